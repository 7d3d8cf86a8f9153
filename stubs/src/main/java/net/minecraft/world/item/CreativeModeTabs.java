// Stand-in for Minecraft: the keys of the vanilla creative tabs the mod fills; not the real code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY =
            ResourceKey.m_135788_(new ResourceLocation("minecraft", "creative_mode_tab"));

    /** TOOLS_AND_UTILITIES */
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");

    private static ResourceKey<CreativeModeTab> key(String path) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", path));
    }
}
