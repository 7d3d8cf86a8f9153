// Stand-in for Minecraft: the bow, drawn while used and shooting an arrow on release; not the real code.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    /** use: starts drawing when the player has an arrow (or is creative). */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(bow).m_41619_()) {
            return InteractionResultHolder.m_19100_(bow);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(bow);
    }

    /** releaseUsing: shoots an arrow whose speed grows with how long the bow was drawn. */
    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean infinite = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack projectile = player.m_6298_(bow);
        if (projectile.m_41619_() && !infinite) return;
        if (projectile.m_41619_()) projectile = new ItemStack(Items.f_42412_);
        float power = m_40661_(m_8105_(bow) - timeLeft);
        if (power < 0.1F) return;
        if (!level.f_46443_) {
            ArrowItem arrowItem = projectile.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
            AbstractArrow arrow = arrowItem.m_6394_(level, projectile, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            bow.m_41622_(1, player, p -> p.m_21190_(p.m_7655_()));
            level.m_7967_(arrow);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        if (!infinite) {
            projectile.m_41774_(1);
            if (projectile.m_41619_()) player.m_150109_().m_36057_(projectile);
        }
    }

    /** getPowerForTime: 0..1 from the ticks the bow was drawn (full after 20). */
    public static float m_40661_(int ticks) {
        float t = ticks / 20.0F;
        t = (t * t + t * 2.0F) / 3.0F;
        return Math.min(t, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }
}
