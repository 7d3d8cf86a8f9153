/*
 * Held item that plays an eating animation for 40 ticks. m_7203_ only starts the hold, and m_5922_
 * checks eligibility when the hold completes on the server. A player whose level has reached
 * RpgConfig.DEIFICATION_REQUIRED_LEVEL and who is not yet deified gets the deified flag, a synced
 * capability, a flight ability and a sound, and loses the item. Any other player hears a quieter
 * failure sound and keeps the item.
 */
package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Divine Fire — triggers deification when max level is reached.
 * Use to consume and set deified state.
 */
public class DivineFireItem extends Item {

    public DivineFireItem() {
        super(new Properties().m_41487_(1).m_41503_(0));
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return 40; // 2 seconds
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
                                                                @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Nothing is checked here, so an ineligible player can still complete the full hold before
        // the failure sound plays.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack, @NotNull Level level,
                                       @NotNull LivingEntity entity) {
        // Only a ServerPlayer on the server side is handled. Any other entity that finishes the
        // use gets the stack back unchanged.
        if (!level.f_46443_ && entity instanceof ServerPlayer sp) {
            if (isMaxLevel(sp)) {
                // Apply deification
                performDeification(sp);
                // Consume the item
                if (!sp.m_150110_().f_35937_) {
                    // The stack is reduced only on a successful deification, and a player with the
                    // f_35937_ ability flag keeps it even then.
                    stack.m_41774_(1);
                }
            } else {
                // Not eligible — play a failure sound
                level.m_5594_(null, sp.m_20183_(), SoundEvents.f_11937_,
                        SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        }
        // The same stack object is returned, already reduced if it was consumed, so the hand keeps
        // whatever remains.
        return stack;
    }

    /**
     * Requires both a level at or above the threshold and no existing deification, so using a
     * second Divine Fire fails. If the threshold were 100, level 100 passes and level 99 fails. A
     * missing capability counts as false.
     */
    private boolean isMaxLevel(ServerPlayer player) {
        return player.getCapability(PlayerRpgDataProvider.RPG_DATA).map(data -> {
            return data.getLevel() >= RpgConfig.DEIFICATION_REQUIRED_LEVEL && !data.isDeified();
        }).orElse(false);
    }

    /**
     * The capability flag is set and synced before the abilities change, and m_6885_ runs after
     * f_35936_ is set. If the capability is missing, the flight flag and the sound still apply.
     */
    private void performDeification(ServerPlayer player) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            data.setDeified(true);
            data.syncToClient();
        });
        // Grant creative flight
        player.m_150110_().f_35936_ = true;
        player.m_6885_();
        // Deification sound
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11860_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    @Override
    public boolean m_5812_(@NotNull ItemStack stack) {
        return true;
    }
}
