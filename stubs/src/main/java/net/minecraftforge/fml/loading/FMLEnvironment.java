// Stand-in for Forge: the running side; the host is a client with an integrated server; not the real code.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Always CLIENT here; Forge reports the side actually launched.
     */
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
