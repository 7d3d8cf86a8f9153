/*
 * Registers this mod's client-only pieces on the mod event bus: seven key mappings kept in static
 * fields, a stats HUD drawn above the hotbar, and the renderer for the RPG boss entity. The key
 * fields stay null until onRegisterKeyMappings runs, so the getters at the end return null if
 * called before that event. The HUD lambda checks rpgHudVisible and reads the player's RPG
 * capability on every frame, drawing three lines of class, level and attributes; nothing in this
 * file changes rpgHudVisible. When Iron's Spellbooks is loaded, key registration also sets its
 * mana bar display config to Always and saves it.
 */
package cn.lanvovik.rpg_system_mod_1784632499.event;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.client.RpgBossRenderer;
import cn.lanvovik.rpg_system_mod_1784632499.entity.ModEntities;

import com.mojang.blaze3d.platform.InputConstants;

import io.redspace.ironsspellbooks.config.ClientConfigs;
import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Dist.CLIENT keeps this subscriber from loading on a dedicated server, where KeyMapping and the
 * GUI overlay classes do not exist.
 */
@Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModBusClientEvents {

    /** Registered key mappings — use static getters to access. */
    static KeyMapping rpgKey;
    /**
     * These fields are non-final because they are assigned during key registration rather than at
     * class load.
     */
    static KeyMapping toggleHudKey;
    static KeyMapping domainKey;
    static KeyMapping legendarySkillKey;
    static KeyMapping classToggle1Key;
    static KeyMapping classToggle2Key;
    static KeyMapping classToggle3Key;

    /** HUD visibility state. */
    static boolean rpgHudVisible = true;

    /**
     * Each mapping only takes effect once it is passed to event.register, so every creation is
     * paired with a register call. All seven share one category key, so they are listed under one
     * heading in the controls screen.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Uses the three-argument constructor with no conflict context, unlike the mappings that
        // pass KeyConflictContext.IN_GAME.
        rpgKey = new KeyMapping(
                "key.rpg_system_mod_1784632499.open_rpg_screen",
                GLFW.GLFW_KEY_P,
                "key.categories.rpg_system_mod_1784632499");
        event.register(rpgKey);

        // O key — toggle HUD visibility
        toggleHudKey = new KeyMapping(
                "key.rpg_system_mod_1784632499.toggle_hud",
                GLFW.GLFW_KEY_O,
                "key.categories.rpg_system_mod_1784632499");
        event.register(toggleHudKey);

        // Uses the same constructor form and InputConstants.f_84822_ key as the class-toggle
        // mappings below, so it starts with the same default binding as those.
        domainKey = new KeyMapping(
                "key.rpg_system_mod_1784632499.domain_expand",
                KeyConflictContext.IN_GAME,
                InputConstants.f_84822_,
                "key.categories.rpg_system_mod_1784632499");
        event.register(domainKey);

        // R key — legendary skill casting
        legendarySkillKey = new KeyMapping(
                "key.rpg_system_mod_1784632499.legendary_skill",
                GLFW.GLFW_KEY_R,
                "key.categories.rpg_system_mod_1784632499");
        event.register(legendarySkillKey);

        // Unbound by default — toggle class archetypes
        classToggle1Key = new KeyMapping(
                "key.rpg_system_mod_1784632499.class_toggle_1",
                KeyConflictContext.IN_GAME,
                InputConstants.f_84822_,
                "key.categories.rpg_system_mod_1784632499");
        event.register(classToggle1Key);

        classToggle2Key = new KeyMapping(
                "key.rpg_system_mod_1784632499.class_toggle_2",
                KeyConflictContext.IN_GAME,
                InputConstants.f_84822_,
                "key.categories.rpg_system_mod_1784632499");
        event.register(classToggle2Key);

        classToggle3Key = new KeyMapping(
                "key.rpg_system_mod_1784632499.class_toggle_3",
                KeyConflictContext.IN_GAME,
                InputConstants.f_84822_,
                "key.categories.rpg_system_mod_1784632499");
        event.register(classToggle3Key);

        // Force Iron's Spellbooks mana bar to always display
        if (ModList.get().isLoaded("irons_spellbooks")) {
            // Any exception from setting or saving is logged as a warning and swallowed, so the
            // key mappings registered above stay in place and startup continues.
            try {
                ClientConfigs.MANA_BAR_DISPLAY.set(ManaBarOverlay.Display.Always);
                ClientConfigs.SPEC.save();
            } catch (Exception e) {
                RpgSystemMod.LOGGER.warn("Could not set mana bar display config during key mapping registration: {}", e.getMessage());
            }
        }
    }

    /**
     * Registers one overlay named rpg_stats. Its lambda runs on each rendered frame, so it rereads
     * visibility, player and capability every time rather than caching them.
     */
    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Drawn above the vanilla hotbar overlay
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "rpg_stats",
                ((gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
                    // This check comes first, so a hidden HUD skips all further work for the
                    // frame.
                    if (!rpgHudVisible) return;
                    LocalPlayer player = Minecraft.m_91087_().f_91074_;
                    // There is no local player outside a world, so nothing is drawn.
                    if (player == null) return;

                    Font mcFont = Minecraft.m_91087_().f_91062_;
                    int x = 5;
                    // y is a one-element array because the lambda given to ifPresent cannot assign
                    // a captured local. The block starts 58 pixels above the bottom edge; for a
                    // screenHeight of 240 the first line is drawn at y 182.
                    int[] y = {screenHeight - 58};

                    // If the player has no RPG capability, ifPresent does nothing and no text
                    // appears.
                    player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                        String cls = data.getClassType().getLocalizedName().getString();
                        guiGraphics.m_280430_(mcFont,
                                Component.m_237110_("hud.rpg_system_mod_1784632499.class_level", cls, data.getLevel()),
                                x, y[0], 0xFFFFFF);
                        // Each line moves y down by f_92710_ plus one pixel. With f_92710_ at 9
                        // and screenHeight 240, the three lines land at 182, 192 and 202.
                        y[0] += mcFont.f_92710_ + 1;
                        guiGraphics.m_280430_(mcFont,
                                Component.m_237110_("hud.rpg_system_mod_1784632499.str_agi_int", data.getStrength(), data.getAgility(), data.getIntelligence()),
                                x, y[0], 0xFFFFFF);
                        y[0] += mcFont.f_92710_ + 1;
                        guiGraphics.m_280430_(mcFont,
                                Component.m_237110_("hud.rpg_system_mod_1784632499.vit_luk", data.getVitality(), data.getLuck()),
                                x, y[0], 0xFFFFFF);
                    });
                }));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Binds RpgBossRenderer to the boss entity type so the client has a renderer for it.
        event.registerEntityRenderer(ModEntities.RPG_BOSS.get(), RpgBossRenderer::new);
    }

    // ==================== Public key access ====================

    public static KeyMapping getRpgKey() {
        return rpgKey;
    }

    /**
     * Each getter returns what onRegisterKeyMappings stored, or null if that event has not yet
     * run.
     */
    public static KeyMapping getToggleHudKey() {
        return toggleHudKey;
    }

    public static KeyMapping getDomainKey() {
        return domainKey;
    }

    public static KeyMapping getLegendarySkillKey() {
        return legendarySkillKey;
    }

    public static KeyMapping getClassToggle1Key() {
        return classToggle1Key;
    }

    public static KeyMapping getClassToggle2Key() {
        return classToggle2Key;
    }

    public static KeyMapping getClassToggle3Key() {
        return classToggle3Key;
    }

}
