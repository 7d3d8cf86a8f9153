package cn.lanvovik.rpg_system_mod_1784632499.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Demon Heart item.
 */
public class DemonHeartItem extends Item {

    public DemonHeartItem() {
        super(new Properties().m_41487_(1));
    }

    /** Check if player holds Demon Heart in either hand or has it anywhere in their inventory. */
    public static boolean isHoldingOrAccessory(Player player) {
        // Hands
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.m_21120_(hand).m_41720_() instanceof DemonHeartItem) return true;
        }
        // Inventory
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() instanceof DemonHeartItem) return true;
        }
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
