// Stand-in for Minecraft: the common type of NBT values; not the real code.
package net.minecraft.nbt;

/** The common type of the stand-in's NBT values (only CompoundTag is a separate class). */
public interface Tag {
    /** Deep copy. */
    Tag m_6426_();
}
