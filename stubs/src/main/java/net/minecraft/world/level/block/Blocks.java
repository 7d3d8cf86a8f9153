// Stand-in for Minecraft: the vanilla blocks the mod uses, registered by id; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(0.0F, false, true));
    public static final Block f_50075_ = register("iron_block", solid(5.0F));
    public static final Block f_50078_ = register("bookshelf", solid(1.5F));
    public static final Block f_50080_ = register("obsidian", solid(50.0F));
    public static final Block f_50087_ = register("chest", new Block(2.5F, false, false) {
        @Override
        public BlockEntity newBlockEntity() {
            return new BlockEntity();
        }
    });
    public static final Block f_50126_ = register("ice", open(0.5F));
    public static final Block f_50134_ = register("netherrack", solid(0.4F));
    public static final Block f_50135_ = register("soul_sand", solid(0.5F));
    public static final Block f_50141_ = register("glowstone", solid(0.3F));
    public static final Block f_50184_ = register("chain", open(5.0F));
    /**
     * No block entity here: newBlockEntity gives null, unlike Minecraft, where the enchanting
     * table has one.
     */
    public static final Block f_50201_ = register("enchanting_table", open(5.0F));
    public static final Block f_50259_ = register("end_stone", solid(3.0F));
    /**
     * Gives null from newBlockEntity in this stub, though Minecraft's skull keeps a block entity.
     */
    public static final Block f_50310_ = register("skeleton_skull", open(1.0F));
    public static final Block f_50333_ = register("quartz_block", solid(0.8F));
    public static final Block f_50354_ = register("black_terracotta", solid(1.25F));
    public static final Block f_50440_ = register("grass_block", solid(0.6F));
    public static final Block f_50450_ = register("magma_block", solid(0.5F));
    /**
     * Has no block entity in this stub, unlike Minecraft, whose shulker box keeps its items in
     * one.
     */
    public static final Block f_50456_ = register("shulker_box", open(2.0F));
    public static final Block f_50568_ = register("blue_ice", solid(2.8F));
    public static final Block f_50652_ = register("cobblestone", solid(2.0F));
    public static final Block f_50680_ = register("stripped_crimson_stem", solid(2.0F));
    public static final Block f_50682_ = register("stripped_crimson_hyphae", solid(2.0F));
    public static final Block f_50686_ = register("weeping_vines", open(0.0F));
    public static final Block f_50716_ = register("target", solid(0.5F));
    public static final Block f_50723_ = register("crying_obsidian", solid(50.0F));
    public static final Block f_50730_ = register("blackstone", solid(1.5F));
    public static final Block f_50752_ = register("bedrock", solid(-1.0F));
    public static final Block f_152490_ = register("amethyst_block", solid(1.5F));
    public static final Block f_152492_ = register("amethyst_cluster", open(1.5F));
    public static final Block f_152544_ = register("moss_block", solid(0.1F));
    public static final Block f_220855_ = register("sculk", solid(0.2F));

    private static Block solid(float destroySpeed) {
        return new Block(destroySpeed, true, false);
    }

    private static Block open(float destroySpeed) {
        return new Block(destroySpeed, false, false);
    }

    private static Block register(String path, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", path), block);
        return block;
    }
}
