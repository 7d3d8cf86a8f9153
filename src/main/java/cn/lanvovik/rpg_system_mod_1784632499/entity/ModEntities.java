/*
 * Registers the boss entity type through a Forge deferred register keyed by the mod id. The single
 * "rpg_boss" entry builds a monster-category type from the RpgBossEntity constructor. The register
 * method must be handed the mod event bus so that the entries are created when that bus runs its
 * registry events.
 */
package cn.lanvovik.rpg_system_mod_1784632499.entity;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, RpgSystemMod.MOD_ID);

    /**
     * The builder lambda runs only when the registry fires, not when this class loads, so
     * RpgBossEntity and its settings are resolved at that point.
     */
    public static final RegistryObject<EntityType<RpgBossEntity>> RPG_BOSS =
            ENTITY_TYPES.register("rpg_boss",
                    () -> EntityType.Builder.<RpgBossEntity>m_20704_(RpgBossEntity::new, MobCategory.MONSTER)
                            .m_20699_(32.0f, 16.0f)
                            .m_20719_()
                            .m_20702_(10)
                            .m_20712_("rpg_boss"));

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
