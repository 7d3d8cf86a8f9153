/*
 * Client-to-server request made of an action code and one string argument. Its meaning depends on
 * the code: "name:amount" for attributes, a class, skill or passive id, or a key in the passive
 * extras. The handler runs on the server main thread, gets the sender's RPG capability and
 * dispatches on the code. Most branches check the player's state, change the data, then call
 * syncToClient. An early return in a branch skips that sync. Codes that match no case do nothing.
 */
package cn.lanvovik.rpg_system_mod_1784632499.network.packet;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端 -> 服务端：更新 RPG 数据
 */
public class UpdateRpgDataPacket {
    /**
     * These numbers travel on the wire, so client and server must agree on each value.
     */
    public static final int TYPE_ALLOCATE_ATTRIBUTE = 1;
    public static final int TYPE_SELECT_CLASS = 2;
    public static final int TYPE_SELECT_SKILL = 3;
    public static final int TYPE_UNSELECT_SKILL = 4;
    public static final int TYPE_SELECT_PASSIVE = 5;
    public static final int TYPE_UNSELECT_PASSIVE = 6;
    public static final int TYPE_SELECT_BASIC_PASSIVE = 7;
    public static final int TYPE_SELECT_ADVANCED_PASSIVE = 8;
    public static final int TYPE_SELECT_ADVANCED_CLASS = 9;
    public static final int TYPE_SELECT_ADVANCEMENT_PASSIVE = 10;

    // 传奇
    public static final int TYPE_SELECT_LEGENDARY_CLASS = 11;
    /**
     * The burst request ignores its string argument.
     */
    public static final int TYPE_LEGENDARY_BURST = 12;

    // 传奇开关（1/2）
    public static final int TYPE_LEGEND_TOGGLE_1 = 13;
    /**
     * Toggle 2 treats a missing key as on, unlike toggle 1.
     */
    public static final int TYPE_LEGEND_TOGGLE_2 = 14;

    // 彗星：立即释放闪电术
    public static final int TYPE_COMET_BOLT = 15;

    // 流星雨：立即释放烈焰弹幕
    public static final int TYPE_METEOR_STORM = 16;

    // 传奇法师：立即释放念动术
    public static final int TYPE_LEGEND_MAGE_TK = 17;

    /**
     * Sent with writeInt ahead of the string; the decoding constructor reads them back in the same
     * order.
     */
    private final int actionType;
    private final String data;

    public UpdateRpgDataPacket(int actionType, String data) {
        this.actionType = actionType;
        this.data = data;
    }

    public UpdateRpgDataPacket(FriendlyByteBuf buf) {
        this.actionType = buf.readInt();
        // Read order must match encode: the int first, then the string.
        this.data = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(actionType);
        buf.m_130070_(data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // No server player, no capability to change.
            if (player == null) return;

            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpgData -> {

                // Codes outside 1 to 17 match no case, so nothing changes and no sync is sent.
                switch (actionType) {
                    case TYPE_ALLOCATE_ATTRIBUTE -> {
                        // Example: "strength:3" splits into ["strength","3"] and calls
                        // addStrength(3). "strength" or "a:b:c" have the wrong part count and
                        // change nothing. A non-numeric amount makes Integer.parseInt throw, so
                        // neither the add nor the sync runs.
                        String[] parts = data.split(":");
                        if (parts.length == 2) {
                            String attrName = parts[0];
                            int amount = Integer.parseInt(parts[1]);
                            switch (attrName) {
                                case "strength" -> rpgData.addStrength(amount);
                                case "agility" -> rpgData.addAgility(amount);
                                case "intelligence" -> rpgData.addIntelligence(amount);
                                case "vitality" -> rpgData.addVitality(amount);
                                case "luck" -> rpgData.addLuck(amount);
                            }
                        }
                        // Syncs even when the name was unknown or the format rejected, so the
                        // client is reset to server state.
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_CLASS -> {
                        // A base class can be set only once; later requests are ignored with no
                        // sync.
                        if (!rpgData.hasClass()) {
                            // An unknown id gives null, and the request is dropped.
                            ClassType type = ClassType.byId(data);
                            if (type != null) {
                                rpgData.setClassType(type);
                                rpgData.syncToClient();
                            }
                        }
                    }
                    case TYPE_SELECT_SKILL -> {
                        // The id is passed through unchecked here; any validation rests with
                        // selectSkill, and the sync follows either way.
                        rpgData.selectSkill(data);
                        rpgData.syncToClient();
                    }
                    case TYPE_UNSELECT_SKILL -> {
                        rpgData.unselectSkill(data);
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_PASSIVE -> {
                        rpgData.selectPassive(data);
                        rpgData.syncToClient();
                    }
                    case TYPE_UNSELECT_PASSIVE -> {
                        rpgData.unselectPassive(data);
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_BASIC_PASSIVE -> {
                        // Needs an outstanding passive choice; returning leaves only this
                        // consumer, so no sync is sent.
                        if (rpgData.getPendingPassiveSelection() <= 0) return;
                        rpgData.learnPassive(data);
                        rpgData.setBasicPassiveDrawCount(rpgData.getBasicPassiveDrawCount() + 1);
                        // Clearing the pending count uses up the choice, so a repeated request is
                        // refused by the check above.
                        rpgData.setPendingPassiveSelection(0);
                        // Equips the new passive only if a slot is free: with 3 slots, 2 equipped
                        // gets it equipped, 3 equipped leaves it learned only.
                        if (rpgData.getSelectedPassives().size() < RpgConfig.PASSIVE_SLOTS) {
                            rpgData.selectPassive(data);
                        }
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_ADVANCED_PASSIVE -> {
                        // Same flow as the basic case, but it bumps the advanced draw counter;
                        // neither case checks whether the pending value was 1 or 2.
                        if (rpgData.getPendingPassiveSelection() <= 0) return;
                        rpgData.learnPassive(data);
                        rpgData.setAdvancedPassiveDrawCount(rpgData.getAdvancedPassiveDrawCount() + 1);
                        rpgData.setPendingPassiveSelection(0);
                        if (rpgData.getSelectedPassives().size() < RpgConfig.PASSIVE_SLOTS) {
                            rpgData.selectPassive(data);
                        }
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_ADVANCED_CLASS -> {
                        // Needs a base class and no advanced class yet.
                        if (!rpgData.hasClass() || rpgData.isAdvancedClass()) return;
                        ClassType advType = ClassType.byId(data);
                        // Rejects unknown ids, non-advanced classes, and classes whose
                        // canPlayerAdvance check fails for this player.
                        if (advType == null || !advType.isAdvancedClass() || !advType.canPlayerAdvance(rpgData))
                            return;
                        rpgData.setAdvancedClassType(advType);
                        // Zeroing the pending flag stops SyncRpgDataPacket from reopening the
                        // advancement screen after the sync.
                        rpgData.setPendingAdvancementSelection(0);
                        rpgData.syncToClient();
                    }
                    case TYPE_SELECT_ADVANCEMENT_PASSIVE -> {
                        // Pending while the advanced class is set and none of its advancement passives is learned.
                        ClassType adv = rpgData.getAdvancedClassType();
                        // Accepts only a passive from the advanced class's pool, and only while
                        // none of that pool is learned: with pool {a,b} and a learned, a request
                        // for b returns.
                        if (adv == null || !adv.getAdvancementPassivePool().contains(data)
                                || adv.getAdvancementPassivePool().stream().anyMatch(rpgData.getLearnedPassives()::contains))
                            return;
                        rpgData.learnPassive(data);
                        // Marks the advanced choice as complete once its passive is learned.
                        rpgData.setAdvancedClassChosen(true);
                        if (rpgData.getSelectedPassives().size() < RpgConfig.PASSIVE_SLOTS) {
                            rpgData.selectPassive(data);
                        }
                        rpgData.syncToClient();
                    }

                    // ===== 传奇：选择传奇职业 =====
                    case TYPE_SELECT_LEGENDARY_CLASS -> {
                        // Needs a base and an advanced class, and no legendary class chosen yet.
                        if (!rpgData.hasClass() || !rpgData.isAdvancedClass() || rpgData.isLegendaryClassChosen())
                            return;
                        ClassType legendType = ClassType.byId(data);
                        if (legendType == null || !legendType.isLegendaryClass() || !legendType.canPlayerAdvance(rpgData))
                            return;
                        rpgData.setLegendaryClassType(legendType);
                        // Clears the pending flag so the legendary choice cannot be made twice.
                        rpgData.setPendingLegendarySelection(0);
                        rpgData.syncToClient();
                    }

                    // ===== 传奇：爆发技 =====
                    case TYPE_LEGENDARY_BURST -> {
                        // Needs a chosen legendary class and a ready "legendary_burst" cooldown;
                        // otherwise the request is ignored.
                        if (!rpgData.isLegendaryClassChosen() || !rpgData.isPassiveReady("legendary_burst")) return;
                        ClassType lt = rpgData.getLegendaryClassType();
                        // The cooldown length comes from the chosen legendary class.
                        rpgData.setPassiveCooldown("legendary_burst", lt.getBurstCooldownTicks());

                        long now = player.m_9236_().m_46467_();
                        // The buff ends at the current game time plus the class's duration: time
                        // 1000 with duration 200 gives 1200.
                        long buffUntil = now + lt.getBurstDurationTicks();
                        rpgData.getPassiveExtras().m_128356_("legendary_burst_until", buffUntil);
                        // The burst type is stored next to the end time, keyed by fixed strings.
                        rpgData.getPassiveExtras().m_128359_("legendary_burst_type", lt.getBurstType());

                        rpgData.syncToClient();
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.5F, 1.5F);
                    }

                    // ===== 开关类被动（无职业绑定）=====
                    case TYPE_LEGEND_TOGGLE_1 -> {
                        // Flips the stored state for whatever key the client names; there is no
                        // presence check as in toggle 2.
                        boolean current = rpgData.getPassiveExtras().m_128471_(data);
                        rpgData.getPassiveExtras().m_128379_(data, !current);
                        rpgData.syncToClient();
                    }
                    case TYPE_LEGEND_TOGGLE_2 -> {
                        // 未设置时视作已开启
                        boolean current = rpgData.getPassiveExtras().m_128441_(data)
                                ? rpgData.getPassiveExtras().m_128471_(data)
                                : true;
                        rpgData.getPassiveExtras().m_128379_(data, !current);
                        rpgData.syncToClient();
                    }

                    // ===== 彗星：立即释放闪电术 =====
                    case TYPE_COMET_BOLT -> {
                        // Only a COMET legendary with a ready "comet_bolt" cooldown fires;
                        // otherwise nothing happens and no sync is sent.
                        if (rpgData.isLegendaryClassChosen()
                                && rpgData.getLegendaryClassType() == ClassType.COMET
                                && rpgData.isPassiveReady("comet_bolt")) {
                            rpgData.setPassiveCooldown("comet_bolt", 100); // 5s
                            // 记录额外伤害（敏捷 × 3）
                            float extraDmg = rpgData.getAgility() * 3.0f;
                            rpgData.getPassiveExtras().m_128350_("comet_extra_dmg", extraDmg);

                            // 释放闪电术（IronsSpellbooks 注册表）
                            try {
                                AbstractSpell bolt = SpellRegistry.LIGHTNING_BOLT_SPELL.get();
                                // Cast at spell level 10. The cooldown is already set before this,
                                // so a failed cast still uses it.
                                bolt.castSpell(player.m_9236_(), 10, player, CastSource.NONE, false);
                            } catch (Exception e) {
                                // A failure is logged and the branch goes on to sync.
                                RpgSystemMod.LOGGER.error("Comet bolt failed to cast", e);
                            }
                            rpgData.syncToClient();
                        }
                    }
                    // ===== 流星雨：立即释放烈焰弹幕 =====
                    case TYPE_METEOR_STORM -> {
                        if (rpgData.isLegendaryClassChosen()
                                && rpgData.getLegendaryClassType() == ClassType.METEOR_RAIN
                                && rpgData.isPassiveReady("meteor_storm")) {
                            // Same flow as the comet, but the cooldown and spell level come from
                            // config.
                            rpgData.setPassiveCooldown("meteor_storm", RpgConfig.METEOR_RAIN_CD); // 4s
                            // 记录额外伤害（敏捷 × 1）
                            float extraDmg = rpgData.getAgility() * 1.0f;
                            rpgData.getPassiveExtras().m_128350_("meteor_extra_dmg", extraDmg);

                            // 释放烈焰弹幕
                            try {
                                AbstractSpell flamingBarrage = SpellRegistry.FLAMING_BARRAGE_SPELL.get();
                                flamingBarrage.castSpell(player.m_9236_(), RpgConfig.METEOR_RAIN_FLAMING_BARRAGE_LEVEL, player, CastSource.NONE, false);
                            } catch (Exception e) {
                                // A failure is logged; the cooldown stays spent and the sync still
                                // runs.
                                RpgSystemMod.LOGGER.error("Meteor storm failed to cast", e);
                            }
                            rpgData.syncToClient();
                        }
                    }
                    // ===== 传奇法师：立即释放念动术 =====
                    case TYPE_LEGEND_MAGE_TK -> {
                        // Checks only the legendary class: this branch neither checks nor sets a
                        // cooldown, and sends no sync.
                        if (rpgData.isLegendaryClassChosen()
                                && rpgData.getLegendaryClassType() == ClassType.LEGEND_MAGE) {
                            // Fixed spell level 5; a failure in the cast below is swallowed
                            // without logging.
                            int tkLvl = 5;
                            try {
                                AbstractSpell tk = SpellRegistry.TELEKINESIS_SPELL.get();
                                tk.castSpell(player.m_9236_(), tkLvl, player, CastSource.NONE, false);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            });
        });
        // Marks the packet handled right away, before the queued work runs.
        ctx.setPacketHandled(true);
        return true;
    }
}
