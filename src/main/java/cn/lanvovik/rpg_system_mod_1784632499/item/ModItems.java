/*
 * Declares the DeferredRegister for this mod's items and registers eight entries on it. Each entry
 * is given a supplier, so the item is only built when the item registry fires. Each RegistryObject
 * resolves only after that registration, and only if ITEMS has been registered to the mod event
 * bus.
 */
package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.entity.ModEntities;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Items for the RPG system.
 */
public final class ModItems {

    /**
     * Keyed to MOD_ID, so each name below is registered under that namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, RpgSystemMod.MOD_ID);

    /**
     * Never instantiated; the class only holds static registrations.
     */
    private ModItems() {}

    public static final RegistryObject<Item> CLASS_RESET_BOOK = ITEMS.register("class_reset_book",
            ClassResetBook::new);

    public static final RegistryObject<Item> ATTRIBUTE_RESET_BOOK = ITEMS.register("attribute_reset_book",
            AttributeResetBook::new);

    public static final RegistryObject<Item> PASSIVE_RESET_BOOK = ITEMS.register("passive_reset_book",
            PassiveResetBook::new);

    public static final RegistryObject<Item> DIVINE_FIRE = ITEMS.register("divine_fire",
            DivineFireItem::new);

    /**
     * ForgeSpawnEggItem receives the RegistryObject rather than the resolved entity type, so the
     * egg can be built before the entity type is looked up. The two ints are the egg's base and
     * spot colours.
     */
    public static final RegistryObject<Item> RPG_BOSS_SPAWN_EGG = ITEMS.register("rpg_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.RPG_BOSS, 0x1A001A, 0x5500AA,
                    new Item.Properties()));

    public static final RegistryObject<Item> INCOMPLETE_DIVINE_FIRE = ITEMS.register("incomplete_divine_fire",
            IncompleteDivineFireItem::new);

    public static final RegistryObject<Item> GODHEAD = ITEMS.register("godhead",
            GodheadItem::new);

    public static final RegistryObject<Item> DEMON_HEART = ITEMS.register("demon_heart",
            DemonHeartItem::new);
}
