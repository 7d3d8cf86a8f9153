/*
 * Holds a passive skill's id and two hooks, one for when the player hits a living target and one
 * for when the player is hurt, each given the damage source, amount and the player's RPG data.
 */
package cn.lanvovik.rpg_system_mod_1784632499.skill;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class BasePassive {

    private final String id;

    public BasePassive(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Both hooks have empty bodies here, so a passive built from this class alone does nothing
     * when they fire.
     */
    public void onPlayerAttack(ServerPlayer player, LivingEntity target,
                                DamageSource source, float amount, PlayerRpgData data) {
    }

    public void onPlayerHurt(ServerPlayer player, DamageSource source, float amount,
                              PlayerRpgData data) {
    }

}
