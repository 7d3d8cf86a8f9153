// Stand-in for Forge: the game's registries, by kind; not the real code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import java.util.List;

/**
 * Builds one registry per kind, each named in the minecraft namespace and paired with the name of
 * a game class, and lists all six in a fixed order.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", "net.minecraft.world.level.block.Blocks");
    public static final IForgeRegistry<Item> ITEMS = make("item", "net.minecraft.world.item.Items");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", "net.minecraft.world.effect.MobEffects");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", "net.minecraft.sounds.SoundEvents");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", "net.minecraft.world.entity.EntityType");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", "net.minecraft.world.entity.ai.attributes.Attributes");

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> make(String name, String vanillaHolder) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name), vanillaHolder);
    }

    /** Stand-in: every registry, in the order the loader fills them. */
    public static List<IForgeRegistry<?>> all() {
        return List.of(BLOCKS, ITEMS, MOB_EFFECTS, SOUND_EVENTS, ENTITY_TYPES, ATTRIBUTES);
    }
}
