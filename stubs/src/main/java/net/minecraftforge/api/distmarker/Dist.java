// Stand-in for Forge: the physical side (client or dedicated server); not the real code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
