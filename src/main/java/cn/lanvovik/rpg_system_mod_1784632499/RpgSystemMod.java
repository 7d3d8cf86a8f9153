/*
 * Entry point of the mod. Its constructor binds the item and entity registers and the common
 * config to the mod event bus, then hooks three lifecycle listeners. Common setup registers
 * network messages, fills the skill registry and loads the config. Capability registration makes
 * PlayerRpgData attachable, and the creative-tab listener lists the mod's items. The Iron's Spells
 * handlers join the game bus only when that mod is loaded.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.entity.ModEntities;
import cn.lanvovik.rpg_system_mod_1784632499.event.IronSpellsEvents;
import cn.lanvovik.rpg_system_mod_1784632499.item.ModItems;
import cn.lanvovik.rpg_system_mod_1784632499.network.ModMessages;
import cn.lanvovik.rpg_system_mod_1784632499.skill.SkillRegistry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(RpgSystemMod.MOD_ID)
public class RpgSystemMod {
    public static final String MOD_ID = "rpg_system_mod_1784632499";
    public static final Logger LOGGER = LogManager.getLogger();

    public RpgSystemMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // Deferred registers must be bound to the mod bus here in the constructor, before registry
        // events fire, or the items and entities are never registered.
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, cn.lanvovik.rpg_system_mod_1784632499.config.ModConfig.COMMON_SPEC);

        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(this::onRegisterCapabilities);
        modEventBus.addListener(this::onBuildCreativeTabContents);
        // Optional integration — only subscribe if Iron's Spells is installed
        if (ModList.get().isLoaded("irons_spellbooks")) {
            MinecraftForge.EVENT_BUS.register(IronSpellsEvents.class);
        }
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after parallel setup, so messages,
        // skills and config load in this order and not alongside other mods.
        event.enqueueWork(() -> {
            ModMessages.register();
            SkillRegistry.init();
            cn.lanvovik.rpg_system_mod_1784632499.config.ModConfig.load();
        });
    }

    private void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // Registering the interface lets the capability token in PlayerRpgDataProvider resolve to
        // a usable capability.
        event.register(PlayerRpgData.class);
    }

    private void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference: seven items go into one tab and the boss spawn egg
        // into a second.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(ModItems.CLASS_RESET_BOOK.get());
            event.m_246326_(ModItems.ATTRIBUTE_RESET_BOOK.get());
            event.m_246326_(ModItems.PASSIVE_RESET_BOOK.get());
            event.m_246326_(ModItems.DIVINE_FIRE.get());
            event.m_246326_(ModItems.INCOMPLETE_DIVINE_FIRE.get());
            event.m_246326_(ModItems.GODHEAD.get());
            event.m_246326_(ModItems.DEMON_HEART.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.RPG_BOSS_SPAWN_EGG.get());
        }
    }
}
