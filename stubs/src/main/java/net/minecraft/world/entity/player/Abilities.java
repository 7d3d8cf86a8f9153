// Stand-in for Minecraft: what a player may do: fly, build instantly, take no damage; not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild */
    public boolean f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;




    /** addSaveData: under "abilities". */
    public void m_35945_(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", f_35934_);
        a.m_128379_("flying", f_35935_);
        a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_);
        a.m_128379_("mayBuild", f_35938_);
        tag.m_128365_("abilities", a);
    }

    /** loadSaveData */
    public void m_35950_(CompoundTag tag) {
        if (!tag.m_128441_("abilities")) return;
        CompoundTag a = tag.m_128469_("abilities");
        f_35934_ = a.m_128471_("invulnerable");
        f_35935_ = a.m_128471_("flying");
        f_35936_ = a.m_128471_("mayfly");
        f_35937_ = a.m_128471_("instabuild");
        // Unlike Minecraft, this reads mayBuild even when the key is absent.
        f_35938_ = a.m_128471_("mayBuild");
    }

    @Override
    public String toString() {
        return "Abilities{invulnerable=" + f_35934_ + ", flying=" + f_35935_ + ", mayfly=" + f_35936_
                + ", instabuild=" + f_35937_ + "}";
    }
}
