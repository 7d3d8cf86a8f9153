// Stand-in for Minecraft: the state of a placed block (one state per block here); not the real code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** isAir */
    public boolean m_60795_() {
        return block.isAir();
    }

    /** canOcclude */
    public boolean m_60815_() {
        return block.canOcclude();
    }

    /** getDestroySpeed */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.destroySpeed();
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
