// Stand-in for Minecraft: a kind of block with its destroy speed; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final float destroySpeed;
    private final boolean canOcclude;
    private final boolean air;
    private final BlockState defaultState;

    /**
     * Stand-in constructor. {@code destroySpeed} below zero means unbreakable; {@code canOcclude}
     * is whether the block is a full solid cube.
     */
    public Block(float destroySpeed, boolean canOcclude, boolean air) {
        this.destroySpeed = destroySpeed;
        this.canOcclude = canOcclude;
        this.air = air;
        this.defaultState = new BlockState(this);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** Stand-in: the destroy speed (hardness); negative for unbreakable blocks. */
    public float destroySpeed() {
        return destroySpeed;
    }

    /** Stand-in: whether the block is a full solid cube. */
    public boolean canOcclude() {
        return canOcclude;
    }

    /** Stand-in: a new, empty block entity for this block, or null for a block that has none. */
    public BlockEntity newBlockEntity() {
        return null;
    }

    /** Stand-in: whether this is an air block. */
    public boolean isAir() {
        return air;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
