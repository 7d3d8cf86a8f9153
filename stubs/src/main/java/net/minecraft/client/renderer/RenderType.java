// Stand-in for Minecraft: RenderType, how (and with which texture) geometry is drawn; not the real code.
package net.minecraft.client.renderer;

import java.util.Objects;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/** A named render type, with the texture it draws with when it has one. */
public class RenderType {
    private final String name;
    @Nullable
    private final ResourceLocation texture;

    protected RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** entityDecal */
    public static RenderType m_110479_(ResourceLocation texture) {
        return new RenderType("entity_decal", texture);
    }

    /** eyes */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    /** lightning */
    public static RenderType m_110502_() {
        return new RenderType("lightning", null);
    }

    /** dragonExplosionAlpha */
    public static RenderType m_173235_(ResourceLocation texture) {
        return new RenderType("entity_alpha", texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(String.valueOf(r.texture), String.valueOf(texture));
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return texture == null ? name : name + " " + texture;
    }
}
