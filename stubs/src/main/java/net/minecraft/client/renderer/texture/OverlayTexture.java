// Stand-in for Minecraft: OverlayTexture, the packed hurt/white-flash overlay coordinates; not the real code.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 */
    public static final int f_118083_ = pack(0, 10);

    /** pack(u, v): u in the low 16 bits, v in the high */
    public static int pack(int u, int v) {
        return u | v << 16;
    }

    /** pack(whiteFlash, hurt): v 3 (red) when hurt, else 10 */
    public static int m_118090_(float whiteFlash, boolean hurt) {
        return pack((int) (whiteFlash * 15.0F), hurt ? 3 : 10);
    }
}
