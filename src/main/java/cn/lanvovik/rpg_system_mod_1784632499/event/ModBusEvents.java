/*
 * Holds two nested subscribers. ModLifecycle names the mod bus; ModForgeLifecycle names no bus, so
 * it uses the annotation's default Forge bus. During common setup the mod-bus side queues
 * SkillRegistry.init and supplies the boss entity's attribute set. The Forge-bus side hands the
 * command dispatcher to ModCommands each time RegisterCommandsEvent fires.
 */
package cn.lanvovik.rpg_system_mod_1784632499.event;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.command.ModCommands;
import cn.lanvovik.rpg_system_mod_1784632499.entity.ModEntities;
import cn.lanvovik.rpg_system_mod_1784632499.entity.RpgBossEntity;
import cn.lanvovik.rpg_system_mod_1784632499.skill.SkillRegistry;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Common event handlers for the MOD and Forge event buses.
 */
public class ModBusEvents {

    @Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModLifecycle {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // enqueueWork runs init on the main thread after parallel setup, not on the worker
            // thread that delivers the event.
            event.enqueueWork(SkillRegistry::init);
        }

        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            // The boss entity type needs its attribute set registered here. The builder from
            // createAttributes goes through m_22265_, and the result is what gets put.
            event.put(ModEntities.RPG_BOSS.get(),
                    RpgBossEntity.createAttributes().m_22265_());
        }
    }

    @Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID)
    public static class ModForgeLifecycle {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            ModCommands.register(event.getDispatcher());
        }
    }
}
