// Stand-in for Minecraft: makes the damage sources entities use; not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

import javax.annotation.Nullable;

public class DamageSources {
    public DamageSources() {
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    /** thorns: damage reflected by the entity that was hit */
    public DamageSource m_269374_(Entity entity) {
        return new DamageSource("thorns", entity);
    }

    /** arrow */
    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return new DamageSource("arrow", arrow, owner).projectile();
    }

    /** onFire: burning */
    public DamageSource m_269387_() {
        return new DamageSource("onFire").fire();
    }

    /** genericKill: what kill() uses; reaches invulnerable players too */
    public DamageSource m_287172_() {
        return new DamageSource("genericKill").bypassInvulnerability();
    }

    /** fellOutOfWorld: the void; reaches invulnerable players too */
    public DamageSource m_269341_() {
        return new DamageSource("outOfWorld").bypassInvulnerability();
    }
}
