/*
 * Handles client-side input and rendering driven by the RPG capability data on players. A per-tick
 * handler times how long the domain key is held, using static start-time and fired flags, and
 * sends one DomainTriggerPacket once the hold reaches the threshold. While the second class-toggle
 * key is down for a LEGEND_MAGE, the same handler also sends telekinesis packets at intervals. The
 * key-input handler turns consumed clicks into a screen to open, a packet to the server, or a flip
 * of the HUD visibility flag, chosen from the player's data. The post-render handler draws small
 * blocks orbiting players who are deified, have a legendary class with a certificate block, or
 * carry a godhead or demon heart item.
 */
package cn.lanvovik.rpg_system_mod_1784632499.event;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.gui.RpgScreen;
import cn.lanvovik.rpg_system_mod_1784632499.item.DemonHeartItem;
import cn.lanvovik.rpg_system_mod_1784632499.item.GodheadItem;
import cn.lanvovik.rpg_system_mod_1784632499.network.ModMessages;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.DomainTriggerPacket;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.UpdateRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID, value = Dist.CLIENT)
public class ClientForgeEvents {

    /**
     * Level time at which the current domain-key hold began; 0 marks that no hold is in progress.
     */
    private static long domainKeyHeldStart = 0;
    /**
     * Set once the packet for the current hold has gone out, so holding past the threshold sends a
     * single packet until the key is released.
     */
    private static boolean domainKeyTriggered = false;
    /**
     * Compared against the difference of two level time readings: a press recorded at 1000 fires
     * when the reading reaches 1040.
     */
    private static final long DOMAIN_HOLD_THRESHOLD_TICKS = 40;

    private static long telekinesisKeyHeldStart = 0;
    private static boolean telekinesisKeyTriggered = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the hold check runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        KeyMapping key = ModBusClientEvents.getDomainKey();
        if (key == null) return;
        Minecraft mc = Minecraft.m_91087_();
        // Without a local player there is no level to read the time from.
        if (mc.f_91074_ == null) return;
        long now = mc.f_91074_.m_9236_().m_46467_();
        if (key.m_90857_()) {
            // The first tick of a press records the start and clears the fired flag left from any
            // earlier hold.
            if (domainKeyHeldStart == 0) {
                domainKeyHeldStart = now;
                domainKeyTriggered = false;
            }
            // Trace: start 1000; at 1039 the difference is 39 and nothing happens; at 1040 the
            // packet is sent and the flag blocks 1041 onward.
            if (!domainKeyTriggered && (now - domainKeyHeldStart) >= DOMAIN_HOLD_THRESHOLD_TICKS) {
                domainKeyTriggered = true;
                ModMessages.sendToServer(new DomainTriggerPacket());
            }
        } else {
            // Releasing clears both values, so the next press needs a full new hold to fire again.
            domainKeyHeldStart = 0;
            domainKeyTriggered = false;
        }

        // Monitor telekinesis key
        KeyMapping tkKey = ModBusClientEvents.getClassToggle2Key();
        // This key is read here as held, every tick, while onKeyInput reads the same key as a
        // click, so one press can reach both handlers.
        if (tkKey != null && tkKey.m_90857_() && mc.f_91074_ != null) {
            mc.f_91074_.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                if (data.isLegendaryClassChosen()
                        && data.getLegendaryClassType() == ClassType.LEGEND_MAGE) {
                    // Sends only when the level time is a multiple of 10, giving about one packet
                    // per 10 ticks of steady holding; a hold shorter than 10 ticks may send none.
                    if (now % 10 == 0) {
                        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_MAGE_TK, ""));
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        KeyMapping key = ModBusClientEvents.getRpgKey();
        if (key != null && key.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player != null) {
                player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                    // Pending choices take priority in a fixed order: legendary, then advancement,
                    // then passive, and only with none pending does the main screen open.
                    if (data.getPendingLegendarySelection() > 0) {
                        mc.m_91152_(new RpgScreen.LegendarySelectScreen(data));
                    } else if (data.getPendingAdvancementSelection() > 0) {
                        mc.m_91152_(new RpgScreen.AdvancementSelectScreen(data));
                    } else if (data.getPendingPassiveSelection() > 0) {
                        // A pending selection of 2 is for an advanced passive; any other is for
                        // a basic one.
                        boolean isAdvanced = (data.getPendingPassiveSelection() == 2);
                        mc.m_91152_(new RpgScreen.PassiveSelectScreen(data, isAdvanced));
                    } else {
                        mc.m_91152_(new RpgScreen());
                    }
                });
            }
        }

        KeyMapping legendKey = ModBusClientEvents.getLegendarySkillKey();
        // The burst packet goes out only after a legendary class is chosen; any other class state
        // makes the click do nothing.
        if (legendKey != null && legendKey.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player != null) {
                player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                    if (data.isLegendaryClassChosen()) {
                        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGENDARY_BURST, ""));
                    }
                });
            }
        }

        // Toggle keys
        KeyMapping ct1 = ModBusClientEvents.getClassToggle1Key();
        // Each listed legendary class sends its own toggle name; a legendary class not listed here
        // sends nothing on this key.
        if (ct1 != null && ct1.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player != null) {
                player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                    if (data.isLegendaryClassChosen()) {
                        ClassType lc = data.getLegendaryClassType();
                        if (lc == ClassType.ANGEL)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_TOGGLE_1, "angel_toggle"));
                        else if (lc == ClassType.ARCANE_MAGE)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_TOGGLE_1, "arcane_mage_toggle"));
                        else if (lc == ClassType.EVIL_CULTIST)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_TOGGLE_1, "evil_cultist_toggle"));
                        else if (lc == ClassType.EXHAUST)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_TOGGLE_1, "exhaust_toggle"));
                        else if (lc == ClassType.BLOOD_FIEND || lc == ClassType.BLOOD_SCION || lc == ClassType.BLOOD_SLUDGE) {
                            // All three blood classes share one toggle, sent as TYPE_LEGEND_TOGGLE_2
                            // unlike the other class toggles.
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_LEGEND_TOGGLE_2, "blood_gravity_toggle"));
                        }
                    }
                });
            }
        }
        KeyMapping ct2 = ModBusClientEvents.getClassToggle2Key();
        // A click on this key acts only for COMET and METEOR_RAIN; LEGEND_MAGE is served by the
        // held-key branch in onClientTick instead.
        if (ct2 != null && ct2.m_90859_()) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player != null) {
                player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                    if (data.isLegendaryClassChosen()) {
                        ClassType lc = data.getLegendaryClassType();
                        if (lc == ClassType.COMET)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_COMET_BOLT, ""));
                        else if (lc == ClassType.METEOR_RAIN)
                            ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_METEOR_STORM, ""));
                    }
                });
            }
        }
        // Clicks on the third toggle key are consumed without an action
        KeyMapping ct3 = ModBusClientEvents.getClassToggle3Key();
        if (ct3 != null && ct3.m_90859_()) {
        }

        // Toggle HUD visibility
        KeyMapping toggleKey = ModBusClientEvents.getToggleHudKey();
        if (toggleKey != null && toggleKey.m_90859_()) {
            // Each click flips a static flag kept on ModBusClientEvents, so visibility is shared
            // client-wide rather than stored per player.
            ModBusClientEvents.rpgHudVisible = !ModBusClientEvents.rpgHudVisible;
        }
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // Three independent layers follow, each read separately from the capability or the held
        // items, so a player can show several at once.
        Player player = event.getEntity();
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            if (!data.isDeified()) return;
            int level = data.getLevel();
            // Block count grows by one per 10 levels above 100, clamped to 1..6: level 100 gives
            // 1, 125 gives 3, 160 gives min(6, 7) = 6, and level 95 gives (−5)/10 + 1 = 1.
            int count = Math.min(6, Math.max(1, (level - 100) / 10 + 1));
            float scale = 0.125F;
            PoseStack poseStack = event.getPoseStack();
            // Level time plus the partial tick gives smooth motion between ticks; at 0.05 per tick
            // the ring turns one radian every 20 ticks.
            float time = (player.m_9236_().m_46467_() + event.getPartialTick()) * 0.05F;
            float bodyY = 1.2F;
            float orbitRadius = 0.5F;

            for (int i = 0; i < count; i++) {
                // Each block gets its own bracketed pose so its offset, scale and spin are dropped
                // before the next block is placed.
                poseStack.m_85836_();
                // Spaces blocks evenly around the circle: with count 4, base angles are 0, 90, 180
                // and 270 degrees, and the shared time turns the whole ring together.
                float baseAngle = (float) Math.toRadians(360.0F / count * i);
                float angle = baseAngle + time;
                float ox = orbitRadius * (float) Math.cos(angle);
                float oz = orbitRadius * (float) Math.sin(angle);
                poseStack.m_252880_(ox, bodyY, oz);
                poseStack.m_85841_(scale, scale, scale);
                // The self-spin is time * 40, so each block turns much faster than the ring it
                // rides on.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 40f));
                Minecraft.m_91087_().m_91289_()
                        .m_110912_(Blocks.f_50141_.m_49966_(), poseStack,
                                event.getMultiBufferSource(), 15728880, OverlayTexture.f_118083_);
                poseStack.m_85849_();
            }
        });

        // 传奇职业证书方块，环绕头顶旋转
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            // Nothing is drawn without a legendary class, for a null class type, or when the
            // class's certificate is Blocks.f_50016_.
            if (!data.isLegendaryClassChosen()) return;
            ClassType legendClass = data.getLegendaryClassType();
            if (legendClass == null) return;
            Block certBlock = legendClass.getLegendaryCert();
            if (certBlock == Blocks.f_50016_) return;

            PoseStack poseStack = event.getPoseStack();
            // A single certificate block circles higher (2.2) and slightly closer (0.45) than the
            // body ring, with a slower time factor of 0.04.
            float time = (player.m_9236_().m_46467_() + event.getPartialTick()) * 0.04F;
            float headY = 2.2F;
            float certRadius = 0.45F;
            float certScale = 0.2F;

            poseStack.m_85836_();
            float ox = certRadius * (float) Math.cos(time);
            float oz = certRadius * (float) Math.sin(time);
            poseStack.m_252880_(ox, headY, oz);
            poseStack.m_85841_(certScale, certScale, certScale);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 30f));
            Minecraft.m_91087_().m_91289_()
                    .m_110912_(certBlock.m_49966_(), poseStack,
                            event.getMultiBufferSource(), 15728880, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        });

        // This block uses the same factor, radius, height, scale and block as the first block of
        // the deified ring, so for a deified player holding the item the two are drawn at the same
        // spot.
        if (GodheadItem.isHoldingOrAccessory(player)) {
            PoseStack poseStack = event.getPoseStack();
            float time = (player.m_9236_().m_46467_() + event.getPartialTick()) * 0.05F;
            float bodyY = 1.2F;
            float orbitRadius = 0.5F;
            float scale = 0.125F;
            poseStack.m_85836_();
            float ox = orbitRadius * (float) Math.cos(time);
            float oz = orbitRadius * (float) Math.sin(time);
            poseStack.m_252880_(ox, bodyY, oz);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 40f));
            Minecraft.m_91087_().m_91289_()
                    .m_110912_(Blocks.f_50141_.m_49966_(), poseStack,
                            event.getMultiBufferSource(), 15728880, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }
        // 恶魔之心：反向旋转的方块
        if (DemonHeartItem.isHoldingOrAccessory(player)) {
            PoseStack poseStack = event.getPoseStack();
            // Negating time sends this block around the orbit the other way; the spin uses −time,
            // which cancels the negation, so only the orbit is reversed.
            float time = -(player.m_9236_().m_46467_() + event.getPartialTick()) * 0.05F;
            float bodyY = 1.2F;
            float orbitRadius = 0.5F;
            float scale = 0.125F;
            poseStack.m_85836_();
            float ox = orbitRadius * (float) Math.cos(time);
            float oz = orbitRadius * (float) Math.sin(time);
            poseStack.m_252880_(ox, bodyY, oz);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-time * 40f));
            Minecraft.m_91087_().m_91289_()
                    .m_110912_(Blocks.f_50080_.m_49966_(), poseStack,
                            event.getMultiBufferSource(), 15728880, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }
    }
}
