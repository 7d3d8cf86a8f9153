// Stand-in for Forge: a spawn egg item whose use spawns its entity type next to the player; not the real code.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.function.Supplier;

/**
 * Extends Item directly, unlike Forge, whose ForgeSpawnEggItem extends the vanilla SpawnEggItem.
 */
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** Stand-in: the entity type this egg spawns. */
    public EntityType<? extends Mob> getType() {
        return type.get();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19092_(stack, true);
        EntityType<? extends Mob> entityType = getType();
        Entity entity = entityType.m_20615_(level);
        if (entity == null) return InteractionResultHolder.m_19092_(stack, false);
        // two blocks ahead of the player, following its yaw
        double yaw = Math.toRadians(player.m_146908_());
        double x = player.m_20185_() - Math.sin(yaw) * 2.0;
        double z = player.m_20189_() + Math.cos(yaw) * 2.0;
        entity.m_6034_(x, player.m_20186_(), z);
        level.m_7967_(entity);
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        level.record("spawned " + (id != null ? id : "entity") + String.format(" at %.1f %.1f %.1f", x, player.m_20186_(), z));
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, false);
    }
}
