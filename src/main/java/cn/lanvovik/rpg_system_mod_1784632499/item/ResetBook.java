/*
 * Gives subclasses a one-item book whose right-click handler looks up a ServerPlayer's RPG data
 * capability, lets the subclass clear its own part through reset, and pushes the result to the
 * client with syncToClient. The held stack shrinks by one unless the player's m_7500_ check holds,
 * and it goes back in the result holder either way.
 */
package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * A single-use book that resets one part of the player's data on the server, then syncs it.
 */
abstract class ResetBook extends Item {

    ResetBook() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
                                                                @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The reset only runs when the level's f_46443_ flag is false and the player is a
        // ServerPlayer; otherwise the stack comes back untouched.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                // reset runs before syncToClient so the client receives the values already
                // cleared. If the capability is absent, ifPresent skips both steps, but the shrink
                // below still happens.
                reset(data);
                data.syncToClient();
            });
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /** Resets this book's part of the data. */
    protected abstract void reset(PlayerRpgData data);
}
