// Stand-in for Minecraft: BlockEntity, what a block keeps beside its state (a chest's items, a sign's text); not the real code.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

/** Holds its data as a tag; the stand-in writes no position or id into it. */
public class BlockEntity {
    private CompoundTag data = new CompoundTag();

    /** saveWithFullMetadata: a copy of what it holds. */
    public CompoundTag m_187480_() {
        return data.m_6426_();
    }

    /** load: holds a copy of the tag from now on. */
    public void m_142466_(CompoundTag tag) {
        data = tag.m_6426_();
    }
}
