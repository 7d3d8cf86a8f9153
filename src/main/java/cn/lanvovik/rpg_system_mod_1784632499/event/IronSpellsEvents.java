/*
 * Applies RPG passives and legendary-class effects on the server each time a player casts a spell.
 * Per-player counters and timestamps are kept in the passive extras tag, and cooldown-gated
 * effects go through isPassiveReady and setPassiveCooldown. A single cast may add mana, fire bonus
 * spells, grow reaction stacks, grant intelligence, shorten spell cooldowns and rebuild a spell
 * power modifier. After that it may queue a second cast of the same spell on the server executor.
 */
package cn.lanvovik.rpg_system_mod_1784632499.event;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataImpl;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.item.DemonHeartItem;
import cn.lanvovik.rpg_system_mod_1784632499.item.GodheadItem;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.CooldownInstance;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;

import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class IronSpellsEvents {

    /**
     * One shared generator serves every chance roll below.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onSpellCast(SpellOnCastEvent event) {
        // Casts seen on a client-side level are ignored, and only server players continue.
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            // Counters and timestamps below are read from and written back to this tag by key.
            CompoundTag extras = data.getPassiveExtras();

            boolean hasFreeCast = GodheadItem.isHoldingOrAccessory(sp)
                    || DemonHeartItem.isHoldingOrAccessory(sp);

            // Free spell cast
            if (hasFreeCast) {
                MagicData md = MagicData.getPlayerMagicData(sp);
                // Adds 5000 on every cast while either item is held or worn.
                md.setMana(md.getMana() + 5000);
            }

            // --- 元素爆发：3种基础法术独立判定，满足条件即bonus施放对应法术 ---
            if (data.getSelectedPassives().contains("elemental_burst")) {
                // Each of the three elements rolls separately and has its own cooldown, so one
                // cast can trigger zero to three bonus spells. The cooldown is set before the bonus
                // cast, whose own cast event would otherwise find the element still ready.
                if (data.isPassiveReady("elemental_burst_fire")
                        && RANDOM.nextDouble() < RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE) {
                    data.setPassiveCooldown("elemental_burst_fire", RpgConfig.ELEMENTAL_BURST_FIRE_CD);
                    AbstractSpell burstFire = SpellRegistry.FIRE_ARROW_SPELL.get();
                    burstFire.castSpell(sp.m_9236_(), RpgConfig.ELEMENTAL_BURST_FIRE_LEVEL, sp, CastSource.NONE, false);
                }
                if (data.isPassiveReady("elemental_burst_lightning")
                        && RANDOM.nextDouble() < RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE) {
                    data.setPassiveCooldown("elemental_burst_lightning", RpgConfig.ELEMENTAL_BURST_LIGHTNING_CD);
                    AbstractSpell burstLightning = SpellRegistry.BALL_LIGHTNING_SPELL.get();
                    burstLightning.castSpell(sp.m_9236_(), RpgConfig.ELEMENTAL_BURST_LIGHTNING_LEVEL, sp, CastSource.NONE, false);
                }
                if (data.isPassiveReady("elemental_burst_frost")
                        && RANDOM.nextDouble() < RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE) {
                    data.setPassiveCooldown("elemental_burst_frost", RpgConfig.ELEMENTAL_BURST_ICE_CD);
                    AbstractSpell burstFrost = SpellRegistry.RAY_OF_FROST_SPELL.get();
                    burstFrost.castSpell(sp.m_9236_(), RpgConfig.ELEMENTAL_BURST_ICE_LEVEL, sp, CastSource.NONE, false);
                }
            }

            // --- 元素反应 ---
            if (data.getSelectedPassives().contains("elemental_reaction")) {
                // Stack count rises by one per cast up to the configured maximum: with a maximum
                // of 5, 4 becomes 5 and 5 stays 5.
                int stacks = extras.m_128451_("er_stacks");
                stacks = Math.min(stacks + 1, RpgConfig.ELEMENTAL_REACTION_MAX_STACKS);
                extras.m_128405_("er_stacks", stacks);
                // Stores the time of the latest cast alongside the stack count.
                extras.m_128356_("er_last_cast", sp.m_9236_().m_46467_());
                data.syncToClient();
            }

            // --- 奥术精通 ---
            if (data.getSelectedPassives().contains("expertise")) {
                int intGained = extras.m_128451_("exp_int_gained");
                // Once the gained amount reaches EXPERTISE_MAX_INT_GAIN, the cast counter stops
                // advancing as well.
                if (intGained < RpgConfig.EXPERTISE_MAX_INT_GAIN) {
                    int count = extras.m_128451_("exp_cast_count");
                    count++;
                    // Trace with EXPERTISE_SPELLS_PER_INT = 10: the count goes from 9 to 10, wraps
                    // to 0, and one intelligence is granted without spending points.
                    if (count >= RpgConfig.EXPERTISE_SPELLS_PER_INT) {
                        count -= RpgConfig.EXPERTISE_SPELLS_PER_INT;
                        intGained++;
                        data.addIntelligenceNoPoints(1);
                        extras.m_128405_("exp_int_gained", intGained);
                    }
                    extras.m_128405_("exp_cast_count", count);
                    data.syncToClient();
                }
            }

            // --- 元素术士 Nullflare ---
            if (data.isLegendaryClassChosen()
                    && data.getLegendaryClassType() == ClassType.ELEMENTALIST
                    && data.isPassiveReady("elementalist_nullflare")) {
                // A 20% roll that, on success, puts the passive on a 20 cooldown and casts a level
                // 5 bolt; any exception from the bolt is dropped so the later passives still run.
                if (RANDOM.nextDouble() < 0.20) {
                    data.setPassiveCooldown("elementalist_nullflare", 20);
                    try {
                        AbstractSpell bolt = SpellRegistry.FIREBOLT_SPELL.get();
                        bolt.castSpell(sp.m_9236_(), 5, sp, CastSource.NONE, false);
                    } catch (Exception ignored) {
                    }
                }
            }

            // --- Nonstop: reduce all spell cooldowns, at most once per game tick ---
            if (data.getSelectedPassives().contains("nonstop")) {
                long lastNonstopTick = extras.m_128454_("nonstop_last_tick");
                long currentTick = sp.m_9236_().m_46467_();
                // Comparing with the stored tick limits the reduction to once per tick, even when
                // several casts land in the same tick.
                if (currentTick != lastNonstopTick) {
                    extras.m_128356_("nonstop_last_tick", currentTick);
                    PlayerCooldowns cooldowns = MagicData.getPlayerMagicData(sp).getPlayerCooldowns();
                    // Seconds are converted to ticks and truncated: 1.5 gives 30, and 0.52 gives
                    // 10.4, truncated to 10.
                    int reduction = (int)(RpgConfig.NONSTOP_COOLDOWN_REDUCTION_SECONDS * 20);
                    for (Map.Entry<String, CooldownInstance> entry : cooldowns.getSpellCooldowns().entrySet()) {
                        entry.getValue().decrementBy(reduction);
                    }
                    // Sends the reduced cooldowns to the player after every entry is lowered.
                    cooldowns.syncToPlayer(sp);
                }
            }

            // --- Double Cast：按配置概率触发 ---
            boolean shouldDoubleCast = false;
            if (data.getSelectedPassives().contains("double_cast")) {
                if (RANDOM.nextDouble() < RpgConfig.DOUBLE_CAST_CHANCE) {
                    shouldDoubleCast = true;
                }
            }

            // --- 传奇法师：SpellPower 叠加（最多10层）+ 二次施法 ---
            if (data.isLegendaryClassChosen()
                    && data.getLegendaryClassType() == ClassType.LEGEND_MAGE) {
                // The legendary roll happens only if double_cast did not already succeed, so a
                // cast is repeated at most once either way.
                if (!shouldDoubleCast && RANDOM.nextDouble() < RpgConfig.LEGEND_MAGE_DOUBLE_CAST_CHANCE) {
                    shouldDoubleCast = true;
                }
                // SpellPower stacking
                int stacks = extras.m_128451_("lm_spell_buff_stacks");
                // Stacks cap at 10, and each cast pushes the expiry to the current time plus
                // LEGEND_MAGE_SPELL_POWER_DURATION.
                stacks = Math.min(stacks + 1, 10);
                extras.m_128405_("lm_spell_buff_stacks", stacks);
                long buffUntil = sp.m_9236_().m_46467_() + RpgConfig.LEGEND_MAGE_SPELL_POWER_DURATION;
                extras.m_128356_("lm_spell_buff_until", buffUntil);
                AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
                if (spAttr != null) {
                    // The old modifier is removed by its fixed UUID before the new one is added,
                    // so the bonus replaces the previous one instead of piling up; with 3 stacks
                    // and 0.05 per cast, the addition is 0.15.
                    spAttr.m_22120_(PlayerRpgDataImpl.LEGEND_MAGE_SPELL_BUFF_UUID);
                    double bonus = stacks * RpgConfig.LEGEND_MAGE_SPELL_POWER_PER_CAST;
                    if (bonus > 0)
                        spAttr.m_22118_(new AttributeModifier(
                                PlayerRpgDataImpl.LEGEND_MAGE_SPELL_BUFF_UUID, "LegendMage spell power",
                                bonus, AttributeModifier.Operation.ADDITION));
                }
                data.syncToClient();
            }

            if (shouldDoubleCast) {
                // Cast the same spell again through the server executor
                final String spellId = event.getSpellId();
                if (spellId != null) {
                    // Queuing on the server executor runs the repeat after this handler has
                    // returned rather than inside the current cast; any failure is dropped and the
                    // spell level is read from the event when the task runs.
                    event.getEntity().m_9236_().m_7654_().execute(() -> {
                        try {
                            AbstractSpell spell = SpellRegistry.getSpell(spellId);
                            if (spell != null) {
                                spell.castSpell(event.getEntity().m_9236_(), event.getSpellLevel(),
                                        sp, CastSource.NONE, false);
                            }
                        } catch (Exception ignored) {}
                    });
                }
            }
        });
    }
}
