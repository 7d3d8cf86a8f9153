/*
 * Single-stack item that, used on the server by a deified player, adds 100000 experience through
 * the RPG capability, syncs it, plays a success sound and is reduced by one unless the f_35937_
 * flag is set. A player who is not deified hears a quieter failure sound and keeps the item.
 * Unlike DivineFireItem, there is no hold: everything happens inside m_7203_.
 */
package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Incomplete Divine Fire — grants a deified player 100000 exp.
 */
public class IncompleteDivineFireItem extends Item {

    public IncompleteDivineFireItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
                                                                @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                // Deified status is the only gate, and level is not checked. Because the shrink
                // and both sounds are inside ifPresent, a player without the capability keeps the
                // item and hears nothing.
                if (data.isDeified()) {
                    // A fixed 100_000 is passed to addExp, and addExp alone decides how it changes
                    // level.
                    data.addExp(100_000);
                    data.syncToClient();
                    if (!sp.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    // Success sound
                    level.m_5594_(null, sp.m_20183_(), SoundEvents.f_12275_,
                            SoundSource.PLAYERS, 1.0F, 1.0F);
                } else {
                    // Not deified — failure sound
                    level.m_5594_(null, sp.m_20183_(), SoundEvents.f_11937_,
                            SoundSource.PLAYERS, 0.5F, 1.0F);
                }
            });
        }
        // The same stack is returned on both sides; on the server it may already have been reduced
        // by one.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
