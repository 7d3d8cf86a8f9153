/*
 * Server-side Forge event handlers that carry out the RPG combat and progression rules. Deaths
 * award experience and trigger summon, class and boss effects. Each hurt event runs two chains: an
 * attacker chain that reshapes the damage amount, and a victim chain that reduces or cancels it.
 * Each player tick counts down cooldowns, keeps item, domain and legendary-class buffs current,
 * and delivers delayed hits. The handlers share state through the per-player capability data,
 * above all its passive extras tag, where timers, stack counters and staged hits are kept under
 * string keys that the hurt handlers write and the tick handler consumes and deletes.
 */
package cn.lanvovik.rpg_system_mod_1784632499.event;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataImpl;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.domain.DomainManager;
import cn.lanvovik.rpg_system_mod_1784632499.entity.RpgBossEntity;
import cn.lanvovik.rpg_system_mod_1784632499.item.DemonHeartItem;
import cn.lanvovik.rpg_system_mod_1784632499.item.GodheadItem;
import cn.lanvovik.rpg_system_mod_1784632499.item.ModItems;
import cn.lanvovik.rpg_system_mod_1784632499.skill.BasePassive;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import cn.lanvovik.rpg_system_mod_1784632499.skill.SkillRegistry;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;
import io.redspace.ironsspellbooks.entity.mobs.wizards.priest.PriestEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID)
public class ModForgeEvents {

    /**
     * One generator serves every chance roll in this class, from crit and proc chances to spawn
     * offsets.
     */
    private static final Random RANDOM = new Random();
    /** True while an Extinction sweep deals its hits, which are not attacks of their own. */
    private static boolean extinctionSweeping;

    // UUIDs for domain attribute modifiers
    private static final UUID DOMAIN_SPELL_POWER_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567801");
    /**
     * Each domain bonus has its own fixed id, so applyDomainModifiers can remove the previous copy
     * before adding a new one every tick, and removeDomainModifiers can drop it later without
     * knowing its value.
     */
    private static final UUID DOMAIN_COOLDOWN_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567802");
    private static final UUID DOMAIN_MANA_REGEN_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567803");
    private static final UUID DOMAIN_MAX_HP_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567804");
    private static final UUID DOMAIN_MOVE_SPEED_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567805");
    // Legendary domain attribute UUIDs
    private static final UUID LEGEND_DOMAIN_ATTACK_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567806");
    /**
     * Legendary-class domain bonuses use ids separate from the per-type ones, so a legendary
     * player in a domain can carry both sets at once; removeDomainModifiers removes both.
     */
    private static final UUID LEGEND_DOMAIN_SPELL_POWER_UUID = UUID.fromString("d1d2d3d4-e5f6-7890-abcd-ef1234567807");

    // ========================= LIVING DEATH =========================
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Death serialization
        if (event.getEntity() instanceof ServerPlayer dyingPlayer) {
            // Writes the capability's serialized NBT into the dying player's persistent data under
            // the mod-id-prefixed death_data key; the domain is ended only after this snapshot is
            // taken.
            dyingPlayer.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                dyingPlayer.getPersistentData().m_128365_(RpgSystemMod.MOD_ID + ":death_data", data.serializeNBT());
            });
            // End domain on death
            DomainManager.endDomain(dyingPlayer, false);
        }

        // Sacrifice passive trigger
        // When a player's IMagicSummon entity dies, trigger sacrifice black hole on the summoner
        if (event.getEntity() instanceof IMagicSummon summon) {
            // Only summons whose summoner is a server player count. The cooldown is set before the
            // cast, so if several summons die in the same tick only the first death casts the
            // black hole.
            if (summon.getSummoner() instanceof ServerPlayer summoner) {
                summoner.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                    if (data.getSelectedPassives().contains("sacrifice") && data.isPassiveReady("sacrifice")) {
                        data.setPassiveCooldown("sacrifice", RpgConfig.SACRIFICE_COOLDOWN_TICKS);
                        // Cast black hole spell on the summoner
                        AbstractSpell spell = SpellRegistry.BLACK_HOLE_SPELL.get();
                        // The summoner, not the dead summon, is passed as the caster, at the
                        // configured sacrifice level.
                        spell.castSpell(summoner.m_9236_(), RpgConfig.SACRIFICE_SPELL_LEVEL, summoner, CastSource.NONE, false);
                    }
                });
            }
        }

        // Grant player EXP when a player kills a living entity
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            // Experience goes only to a server player that m_7639_ credits for the kill, and the
            // dead entity may be a player, a boss or any other living entity.
            LivingEntity killed = event.getEntity();
            // Experience scales with the victim's max-health value (the same m_21233_ call fills
            // playerMaxHp further down): value × EXP_PER_MAX_HEALTH × EXP_MULTIPLIER, truncated to
            // int. With rates of 0.5 and 1.5, a value of 20 gives 15.0 and so 15, and a value of 7
            // gives 5.25 and so 5.
            int finalExp = (int) (killed.m_21233_() * RpgConfig.EXP_PER_MAX_HEALTH * RpgConfig.EXP_MULTIPLIER);

            // Mob entity EXP bonuses
            String entityKey = ForgeRegistries.ENTITY_TYPES.getKey(killed.m_6095_()).toString();
            double entityBonus = RpgConfig.MOB_XP_BONUSES.getOrDefault(entityKey, 0.0);
            if (entityBonus > 0) {
                finalExp += (int) entityBonus;
            }

            // A final copy is needed because finalExp is reassigned above and so cannot be
            // captured by the lambda below.
            final int expToAdd = finalExp;
            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                data.addExp(expToAdd);

                // Hunter's Kill heal on kill
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.HUNTER_KILL) {
                    player.m_5634_((float) RpgConfig.HUNTER_KILL_HEAL);
                    // Activate buff
                    CompoundTag extras = data.getPassiveExtras();
                    extras.m_128356_("hk_buff_until", player.m_9236_().m_46467_() + RpgConfig.HUNTER_KILL_BUFF_DURATION);
                }

                // The sync runs once, after both the experience change and any Hunter's Kill
                // extras are written, and only for kills credited to a player.
                data.syncToClient();
            });
        }

        // Boss death -> drop Divine Fire
        if (event.getEntity() instanceof RpgBossEntity boss) {
            // The Divine Fire item entity is placed at the boss's position whoever killed it, even
            // when no player is credited, because this check is independent of the experience
            // branch.
            ItemStack divineFire = new ItemStack(ModItems.DIVINE_FIRE.get());
            boss.m_9236_().m_7967_(new ItemEntity(boss.m_9236_(), boss.m_20185_(), boss.m_20186_(), boss.m_20189_(), divineFire));
        }
    }

    // ========================= LIVING HURT =========================
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // If the source is a player attacking (an Extinction sweep's hits already carry the attack's amount)
        if (event.getSource().m_7639_() instanceof ServerPlayer player && !extinctionSweeping) {
            // An Extinction sweep damages nearby entities from inside this handler's own call
            // chain. While extinctionSweeping is true, those nested hurt events skip
            // handlePlayerAttack, so they get no fresh crit, passive or legendary multipliers and
            // start no further sweep. A player hit by the sweep still goes through the victim
            // branch below.
            handlePlayerAttack(event, player);
        }

        // If the victim is a player being hurt
        if (event.getEntity() instanceof ServerPlayer victim) {
            // Both branches can run for one event when a player hurts a player. The attacker's
            // multipliers are applied first, so the victim's reductions scale the boosted amount.
            handlePlayerHurt(event, victim);
        }
    }

    /**
     * Rewrites the damage of a player's hit in fixed stages, each multiplying the running amount.
     * The stages are: a Snipe crit or the normal crit roll, then one additive multiplier summed
     * from passives and domain, then the archer projectile bonus, then the legendary-class
     * effects. Delayed repeat hits are staged after the archer bonus but before the legendary
     * stage, and the per-passive hooks see that same amount. Example: 10 damage, a ×2 crit, a
     * primaryMultiplier of 1.3 and a 0.2 archer bonus give 10 × 2 × 1.3 × 1.2 = 31.2.
     */
    private static void handlePlayerAttack(LivingHurtEvent event, ServerPlayer player) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpgData -> {

            // Crit handling -- snipe replaces the normal crit roll when it triggers
            boolean snipeTriggered = false;
            // Every counter, timer and staged-hit key in this method is read from and written to
            // this tag, and onPlayerTick reads the same keys.
            CompoundTag extras = rpgData.getPassiveExtras();

            // Snipe needs to be checked first before normal crit calculation
            if (rpgData.getSelectedPassives().contains("snipe") && rpgData.isPassiveReady("snipe")) {
                // Check if the attack source is a projectile (arrow)
                Entity directEntity = event.getSource().m_7640_();
                // Snipe needs an arrow whose m_19749_ is this player; melee hits and other
                // projectiles neither trigger it nor spend its cooldown. Its multiplier is the
                // normal crit one plus SNIPE_CRIT_DAMAGE_BONUS, so 1.5 + 0.5 + 1.0 = 3.0 turns 8
                // into 24. Because it replaces the crit roll, Glass Cannon, Backstab, Desperate
                // and domain crit bonuses are skipped on that hit.
                if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                    snipeTriggered = true;
                    rpgData.setPassiveCooldown("snipe", RpgConfig.SNIPE_COOLDOWN_TICKS);
                    float snipeMultiplier = (float)(RpgConfig.BASE_CRIT_MULTIPLIER + rpgData.getCritDamageBonus() + RpgConfig.SNIPE_CRIT_DAMAGE_BONUS);
                    event.setAmount(event.getAmount() * snipeMultiplier);
                    // The same m_5704_ call on the target follows every crit-style boost in this
                    // class: Snipe, the rolled crit, Nuclear Explosion's extra crit and One
                    // Strike.
                    player.m_5704_(event.getEntity());
                }
            }

            if (!snipeTriggered) {
                // Crit roll
                double critRate = rpgData.getCritRate();
                // Crit rate and crit damage bonus start from the player's stats and only grow
                // below. Nothing caps the rate, so a total of 1.0 or more crits on every hit.
                double critDmgBonus = rpgData.getCritDamageBonus();

                // Glass Cannon crit bonuses
                if (rpgData.getSelectedPassives().contains("glass_cannon")) {
                    // Glass Cannon raises both crit rate and crit damage whenever it is selected,
                    // with no cooldown.
                    critRate += RpgConfig.GLASS_CANNON_CRIT_RATE;
                    critDmgBonus += RpgConfig.GLASS_CANNON_CRIT_DAMAGE;
                }

                // Backstab -- crit rate bonus whenever off cooldown
                if (rpgData.getSelectedPassives().contains("backstab") && rpgData.isPassiveReady("backstab")) {
                    // Backstab's cooldown is spent as soon as it is ready and the player lands a
                    // non-Snipe hit, whether or not the crit roll then succeeds.
                    rpgData.setPassiveCooldown("backstab", RpgConfig.BACKSTAB_COOLDOWN_TICKS);
                    critRate += RpgConfig.BACKSTAB_CRIT_RATE_BONUS;
                }

                // Desperate passive -- uses stacks from previous crits
                if (rpgData.getSelectedPassives().contains("desperate")) {
                    // Desperate adds crit damage from stacks earned on earlier crits; this hit's
                    // own crit adds its stack only afterwards. Stacks older than
                    // DESPERATE_DURATION_TICKS since ds_last_crit are reset, both here and in the
                    // tag. For example, 4 stacks at 0.1 each add 0.4 crit damage.
                    int dsStacks = extras.m_128451_("ds_stacks");
                    long dsLastCrit = extras.m_128454_("ds_last_crit");
                    // Reset stacks if expired
                    if (player.m_9236_().m_46467_() - dsLastCrit > RpgConfig.DESPERATE_DURATION_TICKS) {
                        dsStacks = 0;
                        extras.m_128405_("ds_stacks", 0);
                    }
                    critDmgBonus += dsStacks * RpgConfig.DESPERATE_CRIT_DAMAGE_PER_STACK;
                }

                // Blood Hide crit rate bonus buff
                if (rpgData.getSelectedPassives().contains("blood_hide")) {
                    // blood_hide_crit_until is written in handlePlayerHurt when Blood Hide fires,
                    // so being hit opens a window in which attacks crit more often; the window
                    // includes its end tick.
                    long buffUntil = extras.m_128454_("blood_hide_crit_until");
                    if (player.m_9236_().m_46467_() <= buffUntil) {
                        critRate += RpgConfig.BLOOD_HIDE_CRIT_RATE_BONUS;
                    }
                }

                // Nuclear Explosion crit rate
                if (rpgData.getSelectedPassives().contains("nuclear_explosion")) {
                    critRate += RpgConfig.NUCLEAR_EXPLOSION_CRIT_RATE;
                }

                // Domain crit bonuses
                if (DomainManager.isPlayerInDomain(player)) {
                    // The crit rate bonus depends on the domain type stored for this player's
                    // UUID. Each type adds only its own bonus, and Paladin, Archmage, Warlock and
                    // Summoner add none here.
                    DomainManager.DomainType dType = DomainManager.getDomainType(player.m_20148_());
                    if (dType != null) {
                        if (dType == DomainManager.DomainType.BLOOD) {
                            critRate += RpgConfig.BLOOD_DOMAIN_CRIT_BONUS;
                        }
                        if (dType == DomainManager.DomainType.MAGIC_SWORDSMAN) {
                            critRate += RpgConfig.MAGIC_SWORDSMAN_DOMAIN_CRIT_RATE;
                        }
                        if (dType == DomainManager.DomainType.ASSASSIN) {
                            critRate += RpgConfig.ASSASSIN_DOMAIN_CRIT_RATE;
                        }
                        if (dType == DomainManager.DomainType.SNIPER) {
                            critRate += RpgConfig.SNIPER_DOMAIN_CRIT_RATE;
                        }
                        if (dType == DomainManager.DomainType.HUNTER) {
                            critRate += RpgConfig.HUNTER_DOMAIN_CRIT_RATE;
                        }
                    }
                }

                // A rate at or below zero never crits; otherwise nextDouble's range of [0, 1)
                // makes the chance equal to the rate, so 0.35 crits on about 35 % of hits.
                if (critRate > 0 && RANDOM.nextDouble() < critRate) {
                    // On crit
                    float multiplier = (float)(RpgConfig.BASE_CRIT_MULTIPLIER + critDmgBonus);

                    // Domain crit damage bonuses
                    if (DomainManager.isPlayerInDomain(player)) {
                        // The crit multiplier starts as base plus crit damage bonus, then domain
                        // crit damage is added, and One Hit Kill doubles the whole sum for this
                        // player's own arrows. With 1.5 + 0.5 + 0.3, an arrow gets 2.3 × 2 = 4.6.
                        DomainManager.DomainType dType = DomainManager.getDomainType(player.m_20148_());
                        if (dType != null) {
                            if (dType == DomainManager.DomainType.ASSASSIN) {
                                multiplier += (float) RpgConfig.ASSASSIN_DOMAIN_CRIT_DAMAGE;
                            }
                            if (dType == DomainManager.DomainType.SNIPER) {
                                multiplier += (float) RpgConfig.SNIPER_DOMAIN_CRIT_DAMAGE;
                            }
                            if (dType == DomainManager.DomainType.HUNTER) {
                                multiplier += (float) RpgConfig.HUNTER_DOMAIN_CRIT_DAMAGE;
                            }
                        }
                    }

                    // One Hit Kill: projectile damage x2 on crit
                    if (rpgData.getSelectedPassives().contains("one_hit_kill")) {
                        Entity directEntity = event.getSource().m_7640_();
                        if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                            multiplier *= 2.0f;
                        }
                    }

                    event.setAmount(event.getAmount() * multiplier);
                    player.m_5704_(event.getEntity());

                    // Desperate passive: heal + increment stacks
                    if (rpgData.getSelectedPassives().contains("desperate")) {
                        // Each crit gives Desperate users a flat gain, adds one stack (capped at
                        // 10) and restarts the expiry clock from this tick. The new stack takes
                        // effect from the next hit.
                        player.m_5634_((float) RpgConfig.DESPERATE_HEAL_AMOUNT);
                        int dsStacks = extras.m_128451_("ds_stacks");
                        dsStacks = Math.min(dsStacks + 1, 10); // cap at 10 stacks
                        extras.m_128405_("ds_stacks", dsStacks);
                        extras.m_128356_("ds_last_crit", player.m_9236_().m_46467_());
                    }

                    // Nuclear Explosion: chance for an extra crit multiplier
                    if (rpgData.getSelectedPassives().contains("nuclear_explosion")) {
                        // The extra Nuclear Explosion crit multiplies the already-critted amount
                        // again by base multiplier plus crit damage bonus, without the domain or
                        // One Hit Kill additions. For example, 10 × 2.0 = 20, then × 2.0 again =
                        // 40.
                        if (RANDOM.nextDouble() < RpgConfig.NUCLEAR_EXPLOSION_MULTI_CRIT_CHANCE) {
                            // Apply another crit multiplier
                            float nuclearMultiplier = (float)(RpgConfig.BASE_CRIT_MULTIPLIER + critDmgBonus);
                            event.setAmount(event.getAmount() * nuclearMultiplier);
                            player.m_5704_(event.getEntity());
                        }
                    }
                }
            }

            // =============== Passive-specific damage modifications ===============
            float primaryMultiplier = 1.0f;

            // Apply each passive based on its type
            for (String passiveId : rpgData.getSelectedPassives()) {
                // Every bonus in this loop is added into primaryMultiplier, so passives combine
                // additively with one another and with the domain bonuses, then multiply the crit
                // result once. Ids with no registered passive are skipped here and in the hook
                // loop below.
                BasePassive passive = SkillRegistry.getPassive(passiveId);
                if (passive == null) continue;

                // Note: Snipe handled above before crit

                if (passiveId.equals("combo_storm")) {
                    // Combo Storm counts every player hit, this one included. Stacks restart from
                    // zero when more than COMBO_STORM_TIMEOUT_TICKS have passed since cs_last_hit,
                    // then grow by one up to the max. With a max of 5 at 0.05 each, the fifth
                    // quick hit adds 0.25.
                    long now = player.m_9236_().m_46467_();
                    long lastHit = extras.m_128454_("cs_last_hit");
                    int stacks = extras.m_128451_("cs_stacks");
                    if (now - lastHit > RpgConfig.COMBO_STORM_TIMEOUT_TICKS) {
                        stacks = 0;
                    }
                    stacks = Math.min(stacks + 1, RpgConfig.COMBO_STORM_MAX_STACKS);
                    extras.m_128405_("cs_stacks", stacks);
                    extras.m_128356_("cs_last_hit", now);
                    primaryMultiplier += stacks * (float) RpgConfig.COMBO_STORM_DAMAGE_PER_STACK;
                }

                if (passiveId.equals("revenge")) {
                    // Revenge stacks are built and reset in handlePlayerHurt when the player is
                    // hit. Here they are only read, each stack adding REVENGE_DAMAGE_BONUS to this
                    // hit.
                    int stacks = extras.m_128451_("revenge_stacks");
                    primaryMultiplier += stacks * (float) RpgConfig.REVENGE_DAMAGE_BONUS;
                }

                if (passiveId.equals("blood_revenge")) {
                    // blood_revenge_buff_until is set when Blood Revenge keeps the player alive,
                    // giving a damage window after a near-death save.
                    long buffUntil = extras.m_128454_("blood_revenge_buff_until");
                    if (player.m_9236_().m_46467_() <= buffUntil) {
                        primaryMultiplier += (float) RpgConfig.BLOOD_REVENGE_ATTACK_BONUS;
                    }
                }

                // The burning check runs before this hit's m_20254_ call, so the first hit on a
                // target that is not yet burning gets no bonus. FLAME_BLADE_BURN_TICKS / 20 is
                // integer division, so 50 ticks becomes 2.
                if (passiveId.equals("flame_blade")) {
                    // Bonus damage if target is on fire
                    if (event.getEntity().m_6060_()) {
                        primaryMultiplier += (float) RpgConfig.FLAME_BLADE_BURNING_BONUS;
                    }
                    // Set target on fire
                    event.getEntity().m_20254_(RpgConfig.FLAME_BLADE_BURN_TICKS / 20);
                }

                // Ice Blade's slowness and its two per-target timers are set only when it is off
                // cooldown. The keys carry the target's UUID, so several targets can be tracked at
                // once; onPlayerTick deals the periodic damage and removes both keys after the
                // expiry.
                if (passiveId.equals("ice_blade") && rpgData.isPassiveReady("ice_blade")) {
                    rpgData.setPassiveCooldown("ice_blade", RpgConfig.ICE_BLADE_COOLDOWN_TICKS);
                    // Apply slowness to target
                    event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19597_, RpgConfig.ICE_BLADE_SLOWNESS_TICKS, 1));
                    // Store the slowness expiry in extras
                    String key = "ice_blade_target_" + event.getEntity().m_20148_().toString();
                    extras.m_128356_(key, player.m_9236_().m_46467_() + RpgConfig.ICE_BLADE_SLOWNESS_TICKS);
                    // Also store the next periodic damage time
                    extras.m_128356_("ice_blade_next_dmg_" + event.getEntity().m_20148_().toString(),
                        player.m_9236_().m_46467_() + RpgConfig.ICE_BLADE_PERIODIC_INTERVAL);
                }

                // This reads the window opened by an earlier Judgment proc. The proc in the hook
                // loop below comes after this multiplier is applied, so the hit that casts the
                // sunbeam is not boosted itself.
                if (passiveId.equals("judgment")) {
                    long buffUntil = extras.m_128454_("judgment_buff_until");
                    if (player.m_9236_().m_46467_() <= buffUntil) {
                        primaryMultiplier += (float) RpgConfig.JUDGMENT_DAMAGE_BONUS;
                    }
                }

                // Multi Shot only stages here; the repeat hit's damage is computed after the
                // multipliers below. The ms_pending_ guard stays until onPlayerTick delivers the
                // hit, so further arrows on the same target stage nothing in the meantime.
                if (passiveId.equals("multi_shot")) {
                    // Projectile only: schedule a second hit
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        String msKey = "ms_pending_" + event.getEntity().m_20148_().toString();
                        if (!extras.m_128441_(msKey)) {
                            String msUuid = event.getEntity().m_20148_().toString();
                            extras.m_128362_("ms_target_" + msUuid, event.getEntity().m_20148_());
                            // Stage the second hit; its damage is stored after all multipliers
                            extras.m_128379_("ms_staged_" + msUuid, true);
                            // Mark as processing to prevent re-entrant
                            extras.m_128379_(msKey, true);
                        }
                    }
                }

                if (passiveId.equals("lightning_strike")) {
                    // Check if projectile
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        // Lightning Strike boosts arrow hits only while ls_buff_until, set by its
                        // proc in the hook loop, has not passed.
                        long buffUntil = extras.m_128454_("ls_buff_until");
                        if (player.m_9236_().m_46467_() <= buffUntil) {
                            primaryMultiplier += (float) RpgConfig.LIGHTNING_STRIKE_MAGIC_DAMAGE_MULTIPLIER;
                        }
                    }
                }

                if (passiveId.equals("lightning_sword")) {
                    // Lightning Sword stacks grow only when chain lightning procs in the hook
                    // loop, up to LIGHTNING_SWORD_MAX_STACKS, and nothing in this class lowers
                    // them.
                    int stacks = extras.m_128451_("ls_stacks");
                    primaryMultiplier += stacks * (float) RpgConfig.LIGHTNING_SWORD_DAMAGE_PER_STACK;
                }

                if (passiveId.equals("ten_thousand_swords")) {
                    // Count summons within 32 blocks
                    int summonCount = 0;
                    // Summons are counted in the player's box grown by 32 blocks each way; only
                    // IMagicSummon entities whose summoner is this very player count. Four summons
                    // at 0.05 each add 0.2.
                    for (Entity e : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(32))) {
                        if (e instanceof IMagicSummon summon && summon.getSummoner() == player) {
                            summonCount++;
                        }
                    }
                    primaryMultiplier += summonCount * (float) RpgConfig.TEN_THOUSAND_SWORDS_DAMAGE_PER_SUMMON;
                }

                // All for One repeats the same count with its own rate, so selecting both it and
                // Ten Thousand Swords adds both bonuses from one set of summons.
                if (passiveId.equals("all_for_one")) {
                    // Count summons within 32 blocks
                    int summonCount = 0;
                    for (Entity e : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(32))) {
                        if (e instanceof IMagicSummon summon && summon.getSummoner() == player) {
                            summonCount++;
                        }
                    }
                    primaryMultiplier += summonCount * (float) RpgConfig.ALL_FOR_ONE_DAMAGE_PER_SUMMON;
                }

                if (passiveId.equals("glass_cannon")) {
                    // Check if projectile
                    Entity directEntity = event.getSource().m_7640_();
                    // Glass Cannon's projectile bonus comes on top of the crit rate and crit
                    // damage it already added.
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        primaryMultiplier += (float) RpgConfig.GLASS_CANNON_PROJECTILE_DAMAGE;
                    }
                }

                if (passiveId.equals("one_hit_kill")) {
                    // Projectile damage bonus
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        primaryMultiplier += (float) RpgConfig.ONE_HIT_KILL_PROJECTILE_DAMAGE;
                    }
                }

                // Double Hit, like Multi Shot, only stages here, so the repeat hit can store the
                // amount as it stands after the archer bonus.
                if (passiveId.equals("double_hit")) {
                    // Projectile hits are staged for a delayed repeat hit
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        // Stage first hit
                        String dhUuid = event.getEntity().m_20148_().toString();
                        extras.m_128379_("dh_staged_" + dhUuid, true);
                    }
                }
            }

            // Domain general attack bonuses
            if (DomainManager.isPlayerInDomain(player)) {
                // Domain attack bonuses join the same additive sum as the passives; only Blood,
                // Paladin and Magic Swordsman add to it.
                DomainManager.DomainType dType = DomainManager.getDomainType(player.m_20148_());
                if (dType != null) {
                    if (dType == DomainManager.DomainType.BLOOD) {
                        primaryMultiplier += (float) RpgConfig.BLOOD_DOMAIN_ATTACK_BONUS;
                    }
                    if (dType == DomainManager.DomainType.PALADIN) {
                        primaryMultiplier += (float) RpgConfig.PALADIN_DOMAIN_ATTACK_BONUS;
                    }
                    if (dType == DomainManager.DomainType.MAGIC_SWORDSMAN) {
                        primaryMultiplier += (float) RpgConfig.MAGIC_SWORDSMAN_DOMAIN_ATTACK_BONUS;
                    }
                }
            }

            // Apply the multiplier
            event.setAmount(event.getAmount() * primaryMultiplier);

            // Archer projectile damage bonus
            if (rpgData.getClassType().getRootClass() == ClassType.ARCHER) {
                // The archer bonus checks the root class, so any class whose root is ARCHER
                // qualifies. It applies as a separate factor of 1 + bonus after primaryMultiplier:
                // a 0.2 base plus a 0.3 Sniper domain bonus multiplies by 1.5. A total of zero or
                // less leaves the amount unchanged.
                Entity directEntity = event.getSource().m_7640_();
                if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                    double projectileBonus = rpgData.getProjectileDamageBonus();
                    if (DomainManager.isPlayerInDomain(player)) {
                        DomainManager.DomainType dType = DomainManager.getDomainType(player.m_20148_());
                        if (dType != null) {
                            if (dType == DomainManager.DomainType.SNIPER) {
                                projectileBonus += RpgConfig.SNIPER_DOMAIN_PROJECTILE_DAMAGE;
                            }
                            if (dType == DomainManager.DomainType.HUNTER) {
                                projectileBonus += RpgConfig.HUNTER_DOMAIN_PROJECTILE_DAMAGE;
                            }
                        }
                    }
                    if (projectileBonus > 0) {
                        event.setAmount(event.getAmount() * (float)(1.0 + projectileBonus));
                    }
                }
            }

            // Handle multi-shot second hit staging
            List<String> stagedMsKeys = new ArrayList<>();
            // Staged keys are gathered before any is removed, so the tag is never changed while
            // its key set is being iterated.
            for (String key : extras.m_128431_()) {
                if (key.startsWith("ms_staged_")) {
                    stagedMsKeys.add(key);
                }
            }
            for (String key : stagedMsKeys) {
                String msUuid = key.substring("ms_staged_".length());
                // Store the second hit damage for 2 ticks later
                float secondDamage = event.getAmount() * (float) RpgConfig.MULTI_SHOT_SECOND_HIT_MULTIPLIER;
                // The repeat hit is a fraction of the amount as it stands now: after crits,
                // passives and the archer bonus, but before legendary effects. For example, 30 ×
                // 0.5 = 15. onPlayerTick delivers it once the trigger tick, two ticks ahead, is
                // reached.
                extras.m_128350_("ms_damage_" + msUuid, secondDamage);
                extras.m_128356_("ms_trigger_tick", player.m_9236_().m_46467_() + 2);
                // Clean up staging
                extras.m_128473_(key);
            }

            // Handle double hit second hit staging
            List<String> stagedDhKeys = new ArrayList<>();
            for (String key : extras.m_128431_()) {
                if (key.startsWith("dh_staged_")) {
                    stagedDhKeys.add(key);
                }
            }
            // Double Hit stores the full current amount, marks stage 1 and sets its trigger two
            // ticks ahead; onPlayerTick may chain it into stages 2 and 3.
            for (String key : stagedDhKeys) {
                String dhUuid = key.substring("dh_staged_".length());
                extras.m_128350_("dh_damage_" + dhUuid, event.getAmount());
                extras.m_128405_("dh_stage_" + dhUuid, 1);
                extras.m_128356_("dh_trigger_tick", player.m_9236_().m_46467_() + 2);
                extras.m_128473_(key);
            }

            // =============== BasePassive onPlayerAttack per passive ===============
            for (String passiveId : rpgData.getSelectedPassives()) {
                // Hooks and spell procs run after every damage change except the legendary ones.
                // Each passive gets the amount as a float value, so it cannot change this hit's
                // damage through that argument.
                BasePassive passive = SkillRegistry.getPassive(passiveId);
                if (passive == null) continue;
                passive.onPlayerAttack(player, event.getEntity(), event.getSource(), event.getAmount(), rpgData);

                // Blood Slash Strike: chance on hit -> cast blood_slash spell
                if (passiveId.equals("blood_slash_strike")) {
                    // Blood Slash Strike has no cooldown: every hit rolls the chance afresh.
                    if (RANDOM.nextDouble() < RpgConfig.BLOOD_SLASH_STRIKE_TRIGGER_CHANCE) {
                        AbstractSpell spell = SpellRegistry.BLOOD_SLASH_SPELL.get();
                        spell.castSpell(player.m_9236_(), RpgConfig.BLOOD_SLASH_STRIKE_SPELL_LEVEL, player, CastSource.NONE, false);
                    }
                }

                // Judgment: cast sunbeam_spell on self and start the damage buff
                if (passiveId.equals("judgment") && rpgData.isPassiveReady("judgment")) {
                    // The cooldown is set before the cast and the buff window after it. The
                    // Judgment branch of the loop above reads that window on later hits.
                    rpgData.setPassiveCooldown("judgment", RpgConfig.JUDGMENT_COOLDOWN_TICKS);
                    AbstractSpell spell = SpellRegistry.SUNBEAM_SPELL.get();
                    spell.castSpell(player.m_9236_(), RpgConfig.JUDGMENT_SPELL_LEVEL, player, CastSource.NONE, false);
                    extras.m_128356_("judgment_buff_until", player.m_9236_().m_46467_() + RpgConfig.JUDGMENT_DAMAGE_DURATION_TICKS);
                }

                // Magic Blade: cast summon_swords
                if (passiveId.equals("magic_blade") && rpgData.isPassiveReady("magic_blade")) {
                    // Magic Blade casts on every hit while off cooldown, with no chance roll.
                    rpgData.setPassiveCooldown("magic_blade", RpgConfig.MAGIC_BLADE_COOLDOWN_TICKS);
                    AbstractSpell spell = SpellRegistry.SUMMON_SWORDS.get();
                    spell.castSpell(player.m_9236_(), RpgConfig.MAGIC_BLADE_SPELL_LEVEL, player, CastSource.NONE, false);
                }

                // Flame Blade: if target on fire, chance to cast flaming_strike
                if (passiveId.equals("flame_blade") && event.getEntity().m_6060_()) {
                    // This burning check comes after the Flame Blade ignition call in the loop
                    // above.
                    if (RANDOM.nextDouble() < RpgConfig.FLAME_BLADE_TRIGGER_CHANCE) {
                        AbstractSpell spell = SpellRegistry.FLAMING_STRIKE_SPELL.get();
                        spell.castSpell(player.m_9236_(), RpgConfig.FLAME_BLADE_SPELL_LEVEL, player, CastSource.NONE, false);
                    }
                }

                // Ice Blade: if target has slowness, chance to cast ray_of_frost
                if (passiveId.equals("ice_blade")) {
                    // The slowness check comes after the loop above applied Ice Blade's slowness,
                    // so the same hit that applies it may pass this check.
                    if (event.getEntity().m_21023_(MobEffects.f_19597_)) {
                        if (RANDOM.nextDouble() < RpgConfig.ICE_BLADE_TRIGGER_CHANCE) {
                            AbstractSpell spell = SpellRegistry.RAY_OF_FROST_SPELL.get();
                            spell.castSpell(player.m_9236_(), RpgConfig.ICE_BLADE_SPELL_LEVEL, player, CastSource.NONE, false);
                        }
                    }
                }

                // Magic Bind: cast arcane_shackle
                if (passiveId.equals("magic_bind") && rpgData.isPassiveReady("magic_bind")) {
                    rpgData.setPassiveCooldown("magic_bind", RpgConfig.MAGIC_BIND_COOLDOWN_TICKS);
                    AbstractSpell spell = SpellRegistry.ARCANE_SHACKLE_SPELL.get();
                    spell.castSpell(player.m_9236_(), RpgConfig.MAGIC_BIND_SPELL_LEVEL, player, CastSource.NONE, false);
                }

                // 10,000 Swords: chance on hit -> summon_swords
                if (passiveId.equals("ten_thousand_swords") && rpgData.isPassiveReady("ten_thousand_swords")) {
                    // Unlike most procs, the cooldown starts only when the chance roll succeeds; a
                    // failed roll leaves the passive ready for the next hit.
                    if (RANDOM.nextDouble() < RpgConfig.TEN_THOUSAND_SWORDS_TRIGGER_CHANCE) {
                        rpgData.setPassiveCooldown("ten_thousand_swords", RpgConfig.TEN_THOUSAND_SWORDS_COOLDOWN_TICKS);
                        AbstractSpell spell = SpellRegistry.SUMMON_SWORDS.get();
                        spell.castSpell(player.m_9236_(), RpgConfig.TEN_THOUSAND_SWORDS_SPELL_LEVEL, player, CastSource.NONE, false);
                    }
                }

                // Lightning Sword: chance on hit -> chain_lightning, adds a damage stack
                if (passiveId.equals("lightning_sword")) {
                    // Each proc adds one stack, capped at LIGHTNING_SWORD_MAX_STACKS. The stack
                    // bonus is read in the first loop, so it applies from the next hit onwards.
                    if (RANDOM.nextDouble() < RpgConfig.LIGHTNING_SWORD_TRIGGER_CHANCE) {
                        AbstractSpell spell = SpellRegistry.CHAIN_LIGHTNING_SPELL.get();
                        spell.castSpell(player.m_9236_(), RpgConfig.LIGHTNING_SWORD_SPELL_LEVEL, player, CastSource.NONE, false);
                        int stacks = extras.m_128451_("ls_stacks");
                        stacks = Math.min(stacks + 1, RpgConfig.LIGHTNING_SWORD_MAX_STACKS);
                        extras.m_128405_("ls_stacks", stacks);
                    }
                }

                // Overload: apply the Charged effect to the attacker
                if (passiveId.equals("overload") && rpgData.isPassiveReady("overload")) {
                    rpgData.setPassiveCooldown("overload", RpgConfig.OVERLOAD_COOLDOWN_TICKS);
                    // Effect amplifiers count from zero, so an OVERLOAD_EFFECT_LEVEL of 3 gives
                    // amplifier 2.
                    player.m_7292_(new MobEffectInstance(MobEffectRegistry.CHARGED.get(), RpgConfig.OVERLOAD_DURATION_TICKS, RpgConfig.OVERLOAD_EFFECT_LEVEL - 1));
                }

                // Void Power: cast sculk_tentacles when off cooldown
                if (passiveId.equals("void_power") && rpgData.isPassiveReady("void_power")) {
                    // Void Power casts on every hit while ready, with the attacker as caster.
                    rpgData.setPassiveCooldown("void_power", RpgConfig.VOID_POWER_COOLDOWN_TICKS);
                    AbstractSpell spell = SpellRegistry.SCULK_TENTACLES_SPELL.get();
                    spell.castSpell(player.m_9236_(), RpgConfig.VOID_POWER_SPELL_LEVEL, player, CastSource.NONE, false);
                }

                // Fight Together: chance on hit -> wisp, starts summon damage buff
                if (passiveId.equals("fight_together")) {
                    // A proc opens ft_buff_until; onPlayerTick adds the summon damage modifier
                    // while that window is open and removes it afterwards.
                    if (RANDOM.nextDouble() < RpgConfig.FIGHT_TOGETHER_TRIGGER_CHANCE) {
                        AbstractSpell spell = SpellRegistry.WISP_SPELL.get();
                        spell.castSpell(player.m_9236_(), RpgConfig.FIGHT_TOGETHER_SPELL_LEVEL, player, CastSource.NONE, false);
                        extras.m_128356_("ft_buff_until", player.m_9236_().m_46467_() + RpgConfig.FIGHT_TOGETHER_BUFF_DURATION);
                    }
                }

                // Lightning Strike: arrow hit -> cast thunderstorm and start the damage buff
                if (passiveId.equals("lightning_strike")) {
                    // Check if projectile
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        // The buff window is written before the thunderstorm cast, so the next
                        // arrow hit is already boosted by the Lightning Strike branch of the first
                        // loop.
                        if (rpgData.isPassiveReady("lightning_strike")) {
                            rpgData.setPassiveCooldown("lightning_strike", RpgConfig.LIGHTNING_STRIKE_COOLDOWN_TICKS);
                            extras.m_128356_("ls_buff_until", player.m_9236_().m_46467_() + RpgConfig.LIGHTNING_STRIKE_DURATION_TICKS);
                            AbstractSpell spell = SpellRegistry.THUNDERSTORM_SPELL.get();
                            spell.castSpell(player.m_9236_(), RpgConfig.LIGHTNING_STRIKE_SPELL_LEVEL, player, CastSource.NONE, false);
                        }
                    }
                }

                // Quick Draw: arrow hit -> cast magic_arrow
                if (passiveId.equals("quick_draw")) {
                    // Quick Draw and One Shot each need an arrow owned by this player and each
                    // keep their own cooldown, so both can fire on the same hit.
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        if (rpgData.isPassiveReady("quick_draw")) {
                            rpgData.setPassiveCooldown("quick_draw", RpgConfig.QUICK_DRAW_COOLDOWN_TICKS);
                            AbstractSpell spell = SpellRegistry.MAGIC_ARROW_SPELL.get();
                            spell.castSpell(player.m_9236_(), RpgConfig.QUICK_DRAW_SPELL_LEVEL, player, CastSource.NONE, false);
                        }
                    }
                }

                // One Shot: arrow hit -> cast sonic_boom
                if (passiveId.equals("one_shot")) {
                    Entity directEntity = event.getSource().m_7640_();
                    if (directEntity instanceof AbstractArrow arrow && arrow.m_19749_() == player) {
                        if (rpgData.isPassiveReady("one_shot")) {
                            rpgData.setPassiveCooldown("one_shot", RpgConfig.ONE_SHOT_COOLDOWN_TICKS);
                            AbstractSpell spell = SpellRegistry.SONIC_BOOM_SPELL.get();
                            spell.castSpell(player.m_9236_(), RpgConfig.ONE_SHOT_SPELL_LEVEL, player, CastSource.NONE, false);
                        }
                    }
                }
            }

            // =============== Legendary class attack effects ===============
            applyLegendaryAttackEffects(player, event, rpgData, extras);

            // Demon Heart attack -> heal 3 HP
            if (DemonHeartItem.isHoldingOrAccessory(player)) {
                // The flat gain of 3 comes after the legendary effects and does not depend on the
                // damage dealt.
                player.m_5634_(3.0f);
            }

            // Blood domain attacks -> cast acupuncture
            DomainManager.DomainType dType = DomainManager.getDomainType(player.m_20148_());
            // Inside a Blood domain every hit casts acupuncture, with no cooldown or chance.
            if (dType != null && DomainManager.isPlayerInDomain(player)) {
                if (dType == DomainManager.DomainType.BLOOD) {
                    AbstractSpell acupuncture = SpellRegistry.ACUPUNCTURE_SPELL.get();
                    acupuncture.castSpell(player.m_9236_(), RpgConfig.BLOOD_DOMAIN_SPELL_LEVEL, player, CastSource.NONE, false);
                }
            }
        });
    }

    /**
     * Applies the chosen legendary class's attack effects. Each branch multiplies the running
     * amount in turn, so bonuses compound. A player with no legendary type, or one not yet chosen,
     * is left unchanged. Spell casts are wrapped so that an exception from the spell library is
     * dropped and the remaining branches still run. Example: an attack burst of 0.5 followed by a
     * Blood Sludge buff of 0.2 turns 10 into 10 × 1.5 × 1.2 = 18.
     */
    private static void applyLegendaryAttackEffects(ServerPlayer player, LivingHurtEvent event, PlayerRpgData rpgData, CompoundTag extras) {
        ClassType legendClass = rpgData.getLegendaryClassType();
        if (legendClass == null || !rpgData.isLegendaryClassChosen()) return;

        long now = player.m_9236_().m_46467_();

        // Generic: if burst is active and burst type is "attack", increase damage
        long burstUntil = extras.m_128454_("legendary_burst_until");
        // Only an "attack" burst raises damage here; a "spell" burst is turned into a spell power
        // modifier in onPlayerTick.
        if (now <= burstUntil) {
            String burstType = extras.m_128461_("legendary_burst_type");
            double burstAmt = legendClass.getBurstAmount();
            if ("attack".equals(burstType)) {
                event.setAmount(event.getAmount() * (float)(1.0 + burstAmt));
            }
        }

        // Blood Scion: lifesteal (heal when dealing damage)
        if (legendClass == ClassType.BLOOD_SCION) {
            // Blood Scion gets a flat gain on every hit, whatever the damage.
            player.m_5634_((float) RpgConfig.BLOOD_SCION_HEAL_PER_HIT);
        }

        // Hunter's Kill: stacking attack bonus per hit, max +150%
        if (legendClass == ClassType.HUNTER_KILL) {
            // Stacks are zeroed when the hk_buff_until window has lapsed, then one is added and
            // the window is refreshed, so steady hits keep stacking. With a 0.05 buff, the third
            // hit within the window multiplies by 1.15.
            long hkBuffUntil = extras.m_128454_("hk_buff_until");
            // Reset stacks if buff expired
            if (now > hkBuffUntil) {
                extras.m_128405_("hk_stacks", 0);
            }
            int hkStacks = extras.m_128451_("hk_stacks");
            hkStacks = Math.min(hkStacks + 1, 30); // 30 stacks * 5% = +150% max
            extras.m_128405_("hk_stacks", hkStacks);
            // Refresh buff
            extras.m_128356_("hk_buff_until", now + RpgConfig.HUNTER_KILL_BUFF_DURATION);
            // With 30 stacks and the default buff of 0.05 the damage multiplier is 1 + 30 × 0.05 = 2.5.
            event.setAmount(event.getAmount() * (float)(1.0 + hkStacks * RpgConfig.HUNTER_KILL_ATTACK_BUFF));
        }

        // Blood Sludge: damage bonus while the on-hit buff is active
        if (legendClass == ClassType.BLOOD_SLUDGE) {
            // bs_buff_until is set whenever the Blood Sludge player is hit (see
            // applyLegendaryHurtEffects), so taking damage boosts the player's next attacks.
            long bsBuffUntil = extras.m_128454_("bs_buff_until");
            if (now <= bsBuffUntil) {
                event.setAmount(event.getAmount() * (float)(1.0 + RpgConfig.BLOOD_SLUDGE_HIT_ATTACK_BUFF));
            }
        }

        // Blood Fiend: 50% attack -> acupuncture
        if (legendClass == ClassType.BLOOD_FIEND) {
            // The 50 % roll is made only while ready, and the 60-tick cooldown starts only when
            // the roll succeeds.
            if (rpgData.isPassiveReady("blood_fiend_acu") && RANDOM.nextDouble() < 0.5) {
                rpgData.setPassiveCooldown("blood_fiend_acu", 60);
                try {
                    AbstractSpell acuSpell = SpellRegistry.ACUPUNCTURE_SPELL.get();
                    acuSpell.castSpell(player.m_9236_(), 5, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Magic Blade: 20% attack -> summon swords
        if (legendClass == ClassType.MAGIC_BLADE) {
            // The spawn time stored here is removed again by cleanupLegendaryDomain whenever the
            // player is outside a domain.
            if (rpgData.isPassiveReady("magic_blade_legend") && RANDOM.nextDouble() < RpgConfig.MAGIC_BLADE_LEGENDARY_CHANCE) {
                rpgData.setPassiveCooldown("magic_blade_legend", RpgConfig.MAGIC_BLADE_LEGENDARY_CD);
                try {
                    AbstractSpell summonSwords = SpellRegistry.SUMMON_SWORDS.get();
                    summonSwords.castSpell(player.m_9236_(), RpgConfig.MAGIC_BLADE_LEGENDARY_SPELL_LEVEL, player, CastSource.NONE, false);
                    extras.m_128356_("mb_domain_sword_spawn_time", now);
                } catch (Exception e) {}
            }
        }

        // Exhaust: 20% attack -> shockwave (if toggle on)
        if (legendClass == ClassType.EXHAUST) {
            // Cooldown and roll come before the toggle check, so with exhaust_toggle off a
            // successful roll still starts the cooldown but casts nothing.
            if (rpgData.isPassiveReady("exhaust_shockwave") && RANDOM.nextDouble() < RpgConfig.EXHAUST_LEGENDARY_CHANCE) {
                rpgData.setPassiveCooldown("exhaust_shockwave", RpgConfig.EXHAUST_SHOCKWAVE_CD);
                boolean toggle = extras.m_128471_("exhaust_toggle");
                if (toggle) {
                    try {
                        AbstractSpell shockwave = SpellRegistry.SHOCKWAVE_SPELL.get();
                        shockwave.castSpell(player.m_9236_(), RpgConfig.EXHAUST_SHOCKWAVE_LEVEL, player, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Flying Star: 30% attack -> lightning lance level 10
        if (legendClass == ClassType.FLYING_STAR) {
            // This lance has its own 100-tick cooldown key, separate from the domain lance below,
            // so both can fire on one hit inside a domain.
            if (rpgData.isPassiveReady("flying_star_lance") && RANDOM.nextDouble() < 0.3) {
                rpgData.setPassiveCooldown("flying_star_lance", 100);
                try {
                    AbstractSpell lance = SpellRegistry.LIGHTNING_LANCE_SPELL.get();
                    lance.castSpell(player.m_9236_(), 10, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Light Knight: auto divine_smite, cd 60 ticks
        if (legendClass == ClassType.LIGHT_KNIGHT) {
            // light_knight_divine is the same cooldown key used when the Light Knight is hit, so
            // attacking and being hit share one 60-tick cooldown.
            if (rpgData.isPassiveReady("light_knight_divine")) {
                rpgData.setPassiveCooldown("light_knight_divine", 60);
                try {
                    AbstractSpell divine = SpellRegistry.DIVINE_SMITE_SPELL.get();
                    divine.castSpell(player.m_9236_(), 5, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Shadow Assassin: attacks in dark areas -> bonus crit damage
        if (legendClass == ClassType.SHADOW_ASSASSIN) {
            // Only block light at the player's own position is read, not sky light and not the
            // target's position. The bonus applies below SHADOW_ASSASSIN_DARK_LIGHT_LEVEL, for
            // example at light 3 against a threshold of 5.
            BlockPos pos = player.m_20183_();
            int light = player.m_9236_().m_45517_(LightLayer.BLOCK, pos);
            if (light < RpgConfig.SHADOW_ASSASSIN_DARK_LIGHT_LEVEL) {
                // Apply an additional crit damage bonus in dark areas
                float darkMultiplier = (float)(1.0 + RpgConfig.SHADOW_ASSASSIN_DARK_CRIT_DAMAGE);
                event.setAmount(event.getAmount() * darkMultiplier);
            }
        }

        // Extinction: attacks deal AoE damage to all nearby entities
        if (legendClass == ClassType.EXTINCTION) {
            // The sweep copies the amount as it stands at this point, so later branches such as
            // One Strike do not scale it. The flag is cleared in finally, so an exception from a
            // damage call cannot leave later player attacks skipping handlePlayerAttack. The
            // player, the original target and entities failing m_6084_ are excluded.
            LivingEntity target = event.getEntity();
            // The target already gets the base damage; now deal AoE to all others in range
            extinctionSweeping = true;
            try {
                for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(RpgConfig.EXTINCTION_SWEEP_RANGE))) {
                    // The sweep copies the already-multiplied amount onto every other living entity in
                    // range. Each of those hits is player-attack damage and raises its own hurt event,
                    // which leaves the amount as it is and sweeps no further.
                    if (entity != player && entity != target && entity.m_6084_()) {
                        entity.m_6469_(player.m_269291_().m_269075_(player), event.getAmount());
                    }
                }
            } finally {
                extinctionSweeping = false;
            }
        }

        // Evil Tracer: chance on attack -> eldritch_blast
        if (legendClass == ClassType.EVIL_TRACER) {
            // Evil Tracer rolls on every attack, with no cooldown.
            if (RANDOM.nextDouble() < RpgConfig.EVIL_TRACER_RAY_CHANCE) {
                try {
                    AbstractSpell raySpell = SpellRegistry.ELDRITCH_BLAST_SPELL.get();
                    raySpell.castSpell(player.m_9236_(), RpgConfig.EVIL_TRACER_RAY_LEVEL, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Evil Apostle: consecutive attacks within 10s add 10% eldritch spell power
        if (legendClass == ClassType.EVIL_APOSTLE) {
            // The eldritch modifier is re-added only when this attack falls inside the window left
            // by the previous one, and removed otherwise. The window is then refreshed on every
            // attack, so the first attack after a pause only opens it and the second gets the
            // bonus.
            long eaBuffUntil = extras.m_128454_("evil_apostle_buff_until");
            if (now <= eaBuffUntil) {
                AttributeInstance eldPower = player.m_21051_(AttributeRegistry.ELDRITCH_SPELL_POWER.get());
                if (eldPower != null) {
                    eldPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567980"));
                    eldPower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567980"),
                        "EvilApostle eldritch", RpgConfig.EVIL_APOSTLE_ELDRITCH_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
                }
            } else {
                // Remove modifier
                AttributeInstance eldPower = player.m_21051_(AttributeRegistry.ELDRITCH_SPELL_POWER.get());
                if (eldPower != null) {
                    eldPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567980"));
                }
            }
            extras.m_128356_("evil_apostle_buff_until", now + RpgConfig.EVIL_APOSTLE_ELDRITCH_BUFF_TICKS);
        }

        // Arcane Mage: attack -> gravity_fissure (if toggle on)
        if (legendClass == ClassType.ARCANE_MAGE) {
            // Here the toggle is checked together with readiness, so the cooldown starts only when
            // the gravity fissure is actually cast.
            if (rpgData.isPassiveReady("arcane_mage_gravity") && extras.m_128471_("arcane_mage_toggle")) {
                rpgData.setPassiveCooldown("arcane_mage_gravity", RpgConfig.ARCANE_MAGE_GRAVITY_CD);
                try {
                    AbstractSpell gravSpell = SpellRegistry.GRAVITY_FISSURE.get();
                    gravSpell.castSpell(player.m_9236_(), RpgConfig.ARCANE_MAGE_GRAVITY_LEVEL, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // One Strike: guaranteed crit with bonus crit damage whenever off cooldown
        if (legendClass == ClassType.ONE_STRIKE) {
            // One Strike multiplies on top of any crit already rolled: with 1.5 + 2.0 = 3.5, a hit
            // already critted to 20 becomes 70.
            if (rpgData.isPassiveReady("one_strike_legend")) {
                rpgData.setPassiveCooldown("one_strike_legend", RpgConfig.ONE_STRIKE_COOLDOWN);
                float osMultiplier = (float)(RpgConfig.BASE_CRIT_MULTIPLIER + RpgConfig.ONE_STRIKE_CRIT_DAMAGE);
                event.setAmount(event.getAmount() * osMultiplier);
                player.m_5704_(event.getEntity());
            }
        }

        // Destruction: chance on attack -> turret (thunderstorm as substitute)
        if (legendClass == ClassType.DESTRUCTION) {
            if (RANDOM.nextDouble() < RpgConfig.DESTRUCTION_TURRET_CHANCE) {
                try {
                    AbstractSpell creeperSpell = SpellRegistry.THUNDERSTORM_SPELL.get();
                    creeperSpell.castSpell(player.m_9236_(), RpgConfig.DESTRUCTION_TURRET_LEVEL, player, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // One Strike with Domain: shockwave on attack
        if (legendClass == ClassType.ONE_STRIKE) {
            // This domain shockwave has its own key and a fixed 400-tick cooldown, independent of
            // the One Strike crit above.
            if (DomainManager.isPlayerInDomain(player)) {
                if (rpgData.isPassiveReady("one_strike_flood")) {
                    rpgData.setPassiveCooldown("one_strike_flood", 400); // 20s
                    try {
                        AbstractSpell shockwave = SpellRegistry.SHOCKWAVE_SPELL.get();
                        shockwave.castSpell(player.m_9236_(), 5, player, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Hunter's Kill with Domain: 20% strike -> poison_arrow
        if (legendClass == ClassType.HUNTER_KILL) {
            if (DomainManager.isPlayerInDomain(player)) {
                // Hunter's Kill rolls the poison arrow on every hit inside a domain, with no
                // cooldown.
                if (RANDOM.nextDouble() < RpgConfig.HUNTER_KILL_DOMAIN_POISON_CHANCE) {
                    try {
                        AbstractSpell poisonArrow = SpellRegistry.POISON_ARROW_SPELL.get();
                        poisonArrow.castSpell(player.m_9236_(), RpgConfig.HUNTER_KILL_DOMAIN_POISON_LEVEL, player, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Flying Star with Domain: 30% attack -> lightning lance, cd 2s
        if (legendClass == ClassType.FLYING_STAR) {
            if (DomainManager.isPlayerInDomain(player)) {
                if (rpgData.isPassiveReady("flying_star_domain_lance") && RANDOM.nextDouble() < RpgConfig.FLYING_STAR_DOMAIN_TRIGGER_CHANCE) {
                    rpgData.setPassiveCooldown("flying_star_domain_lance", RpgConfig.FLYING_STAR_DOMAIN_LANCE_CD);
                    try {
                        AbstractSpell lance = SpellRegistry.LIGHTNING_LANCE_SPELL.get();
                        lance.castSpell(player.m_9236_(), RpgConfig.FLYING_STAR_DOMAIN_LANCE_LEVEL, player, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Extinction with Domain: attacks deal stacking attack
        if (legendClass == ClassType.EXTINCTION) {
            if (DomainManager.isPlayerInDomain(player)) {
                // Extinction stacks and their window come from tickLegendaryDomain, which adds a
                // stack each second up to 50 and keeps the window 100 ticks ahead. Each stack is
                // +10 %, so 12 stacks give ×2.2 and 50 stacks give ×6.0.
                long xBuffUntil = extras.m_128454_("extinction_buff_until");
                if (now <= xBuffUntil) {
                    int xStacks = extras.m_128451_("extinction_stacks");
                    // Increase damage by stacks (each stack = +10% damage)
                    event.setAmount(event.getAmount() * (float)(1.0 + xStacks * 0.1));
                }
            }
        }
    }

    // ========================= PLAYER HURT =========================
    private static void handlePlayerHurt(LivingHurtEvent event, ServerPlayer victim) {
        // Reduces or cancels damage to a player in a fixed order: legendary hurt effects, then
        // Demon Heart, then the Paladin and Deified reductions, then the passives in iteration
        // order. Each step works on the amount the previous one left, and the survival passives'
        // lethal checks compare health with that reduced amount.
        victim.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpgData -> {

            // =============== Legendary class damage taken effects ===============
            applyLegendaryHurtEffects(victim, event, rpgData, rpgData.getPassiveExtras());

            // Demon Heart -> 99% damage reduction
            if (DemonHeartItem.isHoldingOrAccessory(victim)) {
                // Demon Heart keeps one percent of the damage, so 250 becomes 2.5.
                event.setAmount(event.getAmount() * 0.01f);
            }

            // Domain: Paladin and Deified damage reduction
            if (DomainManager.isPlayerInDomain(victim)) {
                // Both reductions apply only inside a domain, and they multiply: with 0.3 and 0.2,
                // 10 becomes 7 and then 5.6.
                DomainManager.DomainType dType = DomainManager.getDomainType(victim.m_20148_());
                if (dType == DomainManager.DomainType.PALADIN) {
                    event.setAmount(event.getAmount() * (1.0f - (float) RpgConfig.PALADIN_DOMAIN_DAMAGE_REDUCTION));
                }
                if (rpgData.isDeified()) {
                    event.setAmount(event.getAmount() * (1.0f - (float) RpgConfig.DEIFIED_DAMAGE_REDUCTION));
                }
            }

            // Deified: mark hurt
            if (rpgData.isDeified()) {
                ((PlayerRpgDataImpl) rpgData).markHurt();
            }

            // Passive skills triggered when hurt
            for (String passiveId : rpgData.getSelectedPassives()) {
                // Order matters here. A passive visited earlier changes the amount seen by later
                // ones, so Block visited before Moon Reflection shrinks what is split to mana.
                // Once one survival passive zeroes the amount, the others' lethal checks no longer
                // pass.
                BasePassive passive = SkillRegistry.getPassive(passiveId);
                if (passive == null) continue;

                // Block reflects a share of the original amount, taken before its own reduction.
                // With 10 damage, 0.3 reduction and 0.5 reflection, the player takes 7 and 5 goes
                // to the credited attacker, if there is one.
                if (passiveId.equals("block")) {
                    // Reduce damage taken and reflect part of it
                    float original = event.getAmount();
                    event.setAmount(original * (1.0f - (float) RpgConfig.BLOCK_DAMAGE_REDUCTION));
                    // Reflect damage to attacker
                    if (event.getSource().m_7639_() != null) {
                        event.getSource().m_7639_().m_6469_(victim.m_269291_().m_269374_(victim),
                            original * (float) RpgConfig.BLOCK_DAMAGE_REFLECTION);
                    }
                }

                // A hit more than REVENGE_DURATION_TICKS after the last one restarts the stacks at
                // one; otherwise they grow by one up to REVENGE_MAX_STACKS. handlePlayerAttack
                // reads them.
                if (passiveId.equals("revenge")) {
                    // Track hits for stacks
                    long now = victim.m_9236_().m_46467_();
                    CompoundTag extras = rpgData.getPassiveExtras();
                    long lastHurt = extras.m_128454_("revenge_last_hit");
                    int stacks = extras.m_128451_("revenge_stacks");
                    if (now - lastHurt > RpgConfig.REVENGE_DURATION_TICKS) {
                        stacks = 0;
                    }
                    stacks = Math.min(stacks + 1, RpgConfig.REVENGE_MAX_STACKS);
                    extras.m_128405_("revenge_stacks", stacks);
                    extras.m_128356_("revenge_last_hit", now);
                }

                // With 10 damage and 0.4 sent to mana, 4 mana is spent and 6 reaches health. If
                // only 1 mana is left, mana drops to 0, the unpaid 3 joins the 6, and with a 0.5
                // penalty 13.5 reaches health.
                if (passiveId.equals("moon_reflection")) {
                    // Part of the damage goes to mana, the rest to HP
                    float totalDamage = event.getAmount();
                    float manaDamage = totalDamage * (float) RpgConfig.MOON_REFLECTION_DAMAGE_TO_MANA;
                    float hpDamage = totalDamage - manaDamage;
                    double currentMana = rpgData.getCurrentMana();
                    if (currentMana >= manaDamage) {
                        rpgData.setCurrentMana(Math.max(0, currentMana - manaDamage));
                        event.setAmount(Math.max(0.0f, hpDamage));
                    } else {
                        // Not enough mana, the remainder goes to HP with a penalty
                        rpgData.setCurrentMana(0);
                        // Reapply the mana that couldn't be consumed as HP damage with penalty
                        float remainingHpDamage = hpDamage + (manaDamage - (float) currentMana);
                        event.setAmount(remainingHpDamage * (1.0f + (float) RpgConfig.MOON_REFLECTION_DAMAGE_PENALTY));
                    }
                }

                // Blood Hide fires on any hit while ready and opens the crit window that
                // handlePlayerAttack reads.
                if (passiveId.equals("blood_hide")) {
                    if (rpgData.isPassiveReady("blood_hide")) {
                        rpgData.setPassiveCooldown("blood_hide", RpgConfig.BLOOD_HIDE_COOLDOWN_TICKS);
                        // Cast blood_step
                        AbstractSpell spell = SpellRegistry.BLOOD_STEP_SPELL.get();
                        spell.castSpell(victim.m_9236_(), RpgConfig.BLOOD_HIDE_SPELL_LEVEL, victim, CastSource.NONE, false);
                        // Crit rate buff window stored in extras
                        CompoundTag extras = rpgData.getPassiveExtras();
                        extras.m_128356_("blood_hide_crit_until", victim.m_9236_().m_46467_() + RpgConfig.BLOOD_HIDE_CRIT_DURATION_TICKS);
                    }
                }

                if (passiveId.equals("guardian")) {
                    if (rpgData.isPassiveReady("guardian")) {
                        rpgData.setPassiveCooldown("guardian", RpgConfig.GUARDIAN_COOLDOWN_TICKS);
                        // Cast fortify
                        AbstractSpell spell = SpellRegistry.FORTIFY_SPELL.get();
                        spell.castSpell(victim.m_9236_(), RpgConfig.GUARDIAN_SPELL_LEVEL, victim, CastSource.NONE, false);
                    }
                }

                // The lethal test subtracts the amount as reduced so far from m_21223_. Only when
                // the result is zero or less does Blood Revenge spend its cooldown, cancel the
                // damage, set health to 1, cast heartstop and open its attack window.
                if (passiveId.equals("blood_revenge")) {
                    if (rpgData.isPassiveReady("blood_revenge")) {
                        if (victim.m_21223_() - event.getAmount() <= 0) {
                            rpgData.setPassiveCooldown("blood_revenge", RpgConfig.BLOOD_REVENGE_COOLDOWN_TICKS);
                            // Cast heartstop
                            AbstractSpell spell = SpellRegistry.HEARTSTOP_SPELL.get();
                            spell.castSpell(victim.m_9236_(), 1, victim, CastSource.NONE, false);
                            // Zero damage, keep at 1 HP
                            event.setAmount(0);
                            victim.m_21153_(1.0f);
                            // Heal
                            victim.m_5634_((float) RpgConfig.BLOOD_REVENGE_HEAL_AMOUNT);
                            // Attack buff
                            CompoundTag extras = rpgData.getPassiveExtras();
                            extras.m_128356_("blood_revenge_buff_until", victim.m_9236_().m_46467_() + RpgConfig.BLOOD_REVENGE_BUFF_DURATION_TICKS);
                        }
                    }
                }

                // Undying uses the same lethal test. After it zeroes the amount and sets health to
                // 1, later survival passives in the loop see no lethal hit and keep their
                // cooldowns.
                if (passiveId.equals("undying")) {
                    if (rpgData.isPassiveReady("undying")) {
                        if (victim.m_21223_() - event.getAmount() <= 0) {
                            rpgData.setPassiveCooldown("undying", RpgConfig.UNDYING_COOLDOWN_TICKS);
                            event.setAmount(0);
                            victim.m_21153_(1.0f);
                            // Regeneration II for 45s
                            victim.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                            // Absorption II for 5s
                            victim.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                            // Fire Resistance for 40s
                            victim.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
                            // Totem animation
                            victim.m_9236_().m_7605_(victim, (byte) 35);
                        }
                    }
                }

                // Void Walk applies abyssal shroud for VOID_WALK_DURATION_TICKS instead of the
                // regeneration set, and likewise leaves the player at 1.
                if (passiveId.equals("void_walk")) {
                    if (rpgData.isPassiveReady("void_walk")) {
                        if (victim.m_21223_() - event.getAmount() <= 0) {
                            rpgData.setPassiveCooldown("void_walk", RpgConfig.VOID_WALK_COOLDOWN_TICKS);
                            // Apply abyssal shroud
                            victim.m_7292_(new MobEffectInstance(MobEffectRegistry.ABYSSAL_SHROUD.get(), RpgConfig.VOID_WALK_DURATION_TICKS, 0));
                            event.setAmount(0);
                            victim.m_21153_(1.0f);
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the chosen legendary class's reactions to being hit, before any other reduction, so
     * Destruction's lethal check and Blood Sludge's redirect see the unreduced amount. Classes
     * without a branch here pass through unchanged, and spell casts are wrapped so that an
     * exception from the spell library is dropped.
     */
    private static void applyLegendaryHurtEffects(ServerPlayer victim, LivingHurtEvent event, PlayerRpgData rpgData, CompoundTag extras) {
        ClassType legendClass = rpgData.getLegendaryClassType();
        if (legendClass == null || !rpgData.isLegendaryClassChosen()) return;

        long now = victim.m_9236_().m_46467_();

        // Blood Sludge: buff on hit -> more damage dealt
        if (legendClass == ClassType.BLOOD_SLUDGE) {
            // Every hit refreshes the Blood Sludge attack window. Half the damage is split evenly
            // among all magma cubes in the 32-block box, not only the player's own: 20 damage and
            // 4 cubes send 2.5 to each and leave 10 for the player. With no cube nearby, the
            // amount is unchanged.
            extras.m_128356_("bs_buff_until", now + RpgConfig.BLOOD_SLUDGE_HIT_BUFF_TICKS);
            // Redirect 50% damage to nearby magma cubes
            List<MagmaCube> nearbyMagmas = victim.m_9236_().m_45976_(MagmaCube.class, victim.m_20191_().m_82400_(32));
            if (!nearbyMagmas.isEmpty()) {
                float redirectAmount = event.getAmount() * 0.5f;
                float perMagma = redirectAmount / nearbyMagmas.size();
                for (MagmaCube mc : nearbyMagmas) {
                    mc.m_6469_(victim.m_269291_().m_269075_(victim), perMagma);
                }
                event.setAmount(event.getAmount() * 0.5f);
            }
        }

        // Blood Scion: bat swarm when hit
        if (legendClass == ClassType.BLOOD_SCION) {
            // Three bats spawn within 2 blocks sideways and up to 2 blocks above the player. For
            // each bat, a living attacker is hit for atkDmg and the player gains 1, so a proc
            // gives up to three hits and 3 points. The bats spawn even when the attacker is not
            // living.
            if (rpgData.isPassiveReady("blood_scion_bats")) {
                rpgData.setPassiveCooldown("blood_scion_bats", 100);
                // Spawn 3 bats near the player; each one strikes back at the attacker
                float atkDmg = (float) victim.m_21133_(Attributes.f_22281_);
                for (int i = 0; i < 3; i++) {
                    Bat bat = new Bat(EntityType.f_20549_, (ServerLevel) victim.m_9236_());
                    bat.m_6034_(victim.m_20185_() + (RANDOM.nextDouble() - 0.5) * 4, victim.m_20186_() + RANDOM.nextDouble() * 2, victim.m_20189_() + (RANDOM.nextDouble() - 0.5) * 4);
                    victim.m_9236_().m_7967_(bat);
                    // Damage the attacker and heal 1 HP
                    if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                        attacker.m_6469_(victim.m_269291_().m_269333_(bat), atkDmg);
                        victim.m_5634_(1.0f);
                    }
                }
            }
        }

        // Light Knight: hit -> divine_smite, cd 60 ticks
        if (legendClass == ClassType.LIGHT_KNIGHT) {
            // Shares the light_knight_divine cooldown with the attack side.
            if (rpgData.isPassiveReady("light_knight_divine")) {
                rpgData.setPassiveCooldown("light_knight_divine", 60);
                try {
                    AbstractSpell divine = SpellRegistry.DIVINE_SMITE_SPELL.get();
                    divine.castSpell(victim.m_9236_(), 5, victim, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Evil Cultist: hit -> sculk_tentacles (if toggle on)
        if (legendClass == ClassType.EVIL_CULTIST) {
            // Toggle and readiness are checked together, so the cooldown starts only when the
            // tentacles are actually cast.
            if (rpgData.isPassiveReady("evil_cultist_sculk") && extras.m_128471_("evil_cultist_toggle")) {
                rpgData.setPassiveCooldown("evil_cultist_sculk", RpgConfig.EVIL_CULTIST_SCULK_CD);
                try {
                    AbstractSpell sculk = SpellRegistry.SCULK_TENTACLES_SPELL.get();
                    sculk.castSpell(victim.m_9236_(), RpgConfig.EVIL_CULTIST_SCULK_LEVEL, victim, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Destruction: lethal hit -> survive at 1 HP + 20s resistance/regeneration + sculk_tentacles level 8
        if (legendClass == ClassType.DESTRUCTION) {
            // The lethal test comes before the cooldown check. A save cancels the damage and sets
            // health to 1. Amplifiers count from zero, so 4 and 2 are levels V and III, and 400
            // ticks are 20 seconds.
            if (victim.m_21223_() - event.getAmount() <= 0) {
                if (rpgData.isPassiveReady("destruction_death")) {
                    rpgData.setPassiveCooldown("destruction_death", RpgConfig.DESTRUCTION_DEATH_CD);
                    event.setAmount(0);
                    victim.m_21153_(1.0f);
                    // Resistance V + Regeneration III for 20s
                    victim.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 4));
                    victim.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 2));
                    // sculk_tentacles level 8
                    try {
                        AbstractSpell sculk = SpellRegistry.SCULK_TENTACLES_SPELL.get();
                        sculk.castSpell(victim.m_9236_(), RpgConfig.DESTRUCTION_SCULK_LEVEL, victim, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Destruction with Domain: 10s when hit -> earthquake
        if (legendClass == ClassType.DESTRUCTION) {
            // Earthquake fires on any hit taken inside a domain while ready.
            if (DomainManager.isPlayerInDomain(victim)) {
                if (rpgData.isPassiveReady("destruction_domain_quake")) {
                    rpgData.setPassiveCooldown("destruction_domain_quake", RpgConfig.DESTRUCTION_DOMAIN_QUAKE_CD);
                    try {
                        AbstractSpell earthquake = SpellRegistry.EARTHQUAKE_SPELL.get();
                        earthquake.castSpell(victim.m_9236_(), RpgConfig.DESTRUCTION_DOMAIN_QUAKE_LEVEL, victim, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // One Strike with Domain: hit -> fang swirl
        if (legendClass == ClassType.ONE_STRIKE) {
            if (DomainManager.isPlayerInDomain(victim)) {
                // The fang swirl has its own cooldown key, separate from the attack-side One
                // Strike keys.
                if (rpgData.isPassiveReady("one_strike_fang") && RANDOM.nextDouble() > 0.0) {
                    rpgData.setPassiveCooldown("one_strike_fang", RpgConfig.ONE_STRIKE_DOMAIN_FANG_CD);
                    try {
                        AbstractSpell fangSwirl = SpellRegistry.FANG_SWIRL_SPELL.get();
                        fangSwirl.castSpell(victim.m_9236_(), RpgConfig.ONE_STRIKE_DOMAIN_FANG_LEVEL, victim, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }
    }

    // ========================= PLAYER TICK =========================
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks come in a START and an END phase; handling only END runs the body once per
        // tick. The f_46443_ check on the level and the ServerPlayer test below keep it to server
        // players.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        if (event.player instanceof ServerPlayer sp) {
            // Cooldowns are counted down first, so every isPassiveReady check later in this tick
            // sees the updated values.
            sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                // Tick passive cooldowns
                data.tickCooldowns();

                // Godhead item -- flight + regen
                boolean hasGodhead = GodheadItem.isHoldingOrAccessory(sp);

                // Godhead: regen 3 HP/sec, +20% attack and speed
                if (hasGodhead && sp.m_9236_().m_46467_() % 20 == 0) {
                    // Godhead regeneration runs on ticks that are multiples of 20, so once a
                    // second, and only while the player's health is below the max.
                    if (sp.m_21223_() < sp.m_21233_()) {
                        sp.m_5634_(3.0f);
                    }
                }
                // Godhead modifiers are removed and re-added each tick under fixed ids, so exactly
                // one copy is present while the item is held and none after. MULTIPLY_BASE 0.2
                // adds 20 % of the base value, for example 0.2 on a base of 1.
                AttributeInstance atkAttr = sp.m_21051_(Attributes.f_22281_);
                AttributeInstance msAttr = sp.m_21051_(Attributes.f_22279_);
                // Use a fixed UUID per item so we can remove/re-add
                UUID godheadAtkUuid = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234568000");
                UUID godheadMsUuid = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234568001");
                // The persistent marker records that the Godhead itself granted flight, so losing
                // the item revokes only flight it gave. Flight the player already had when the
                // Godhead appeared gets no marker and is kept.
                String godheadFlightKey = RpgSystemMod.MOD_ID + ":godhead_flight";
                if (hasGodhead) {
                    if (atkAttr != null) {
                        atkAttr.m_22120_(godheadAtkUuid);
                        atkAttr.m_22118_(new AttributeModifier(godheadAtkUuid, "Godhead attack", 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
                    }
                    if (msAttr != null) {
                        msAttr.m_22120_(godheadMsUuid);
                        msAttr.m_22118_(new AttributeModifier(godheadMsUuid, "Godhead speed", 0.2, AttributeModifier.Operation.MULTIPLY_BASE));
                    }
                    // Flight, marked as the Godhead's when it gave it
                    if (!sp.m_150110_().f_35936_) {
                        // The marker is written only when this code switches flight on, and
                        // m_6885_ follows each change to these ability flags.
                        sp.m_150110_().f_35936_ = true;
                        sp.getPersistentData().m_128379_(godheadFlightKey, true);
                        sp.m_6885_();
                    }
                } else {
                    if (atkAttr != null) atkAttr.m_22120_(godheadAtkUuid);
                    if (msAttr != null) msAttr.m_22120_(godheadMsUuid);
                    // Flight the Godhead gave ends with it, unless deification or creative mode gives it too
                    if (sp.getPersistentData().m_128471_(godheadFlightKey)) {
                        // The marker is removed first so the revoke runs only once. Flight stays
                        // when the player is deified or m_7500_ holds.
                        sp.getPersistentData().m_128473_(godheadFlightKey);
                        if (!data.isDeified() && !sp.m_7500_()) {
                            sp.m_150110_().f_35936_ = false;
                            sp.m_150110_().f_35935_ = false;
                            sp.m_6885_();
                        }
                    }
                }
                // Demon Heart: healing handled in handlePlayerAttack (3 HP on attack)

                // Deified -- glowing
                if (data.isDeified()) {
                    // The effect lasts 40 ticks and is refreshed every tick, so it stays while the
                    // player is deified and ends within two seconds afterwards. The two false
                    // flags mark it as not ambient and hide its particles.
                    sp.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false));
                }

                CompoundTag extras = data.getPassiveExtras();
                long now = sp.m_9236_().m_46467_();

                // Domain effects for advanced classes at the domain skill level
                ClassType advClass = data.getAdvancedClassType();
                // Domains exist only for advanced classes at DOMAIN_SKILL_LEVEL or higher. Players
                // that don't qualify have every domain modifier removed and their legendary domain
                // entities cleaned up on each tick, in the else branch below.
                if (advClass != null && advClass.isAdvancedClass() && data.getLevel() >= RpgConfig.DOMAIN_SKILL_LEVEL) {
                    // Domain state is advanced before it is read, so the type and membership
                    // checks below see this tick's result.
                    DomainManager.tickDomain(sp);

                    // Re-apply domain-specific modifiers if still in domain
                    DomainManager.DomainType dType = DomainManager.getDomainType(sp.m_20148_());
                    if (dType != null && DomainManager.isPlayerInDomain(sp)) {
                        // Paladin: domain healing every second
                        if (dType == DomainManager.DomainType.PALADIN) {
                            // Paladin regeneration runs on multiples of 20 ticks, once a second.
                            if (sp.m_9236_().m_46467_() % 20 == 0) {
                                sp.m_5634_((float)RpgConfig.PALADIN_DOMAIN_HP_REGEN);
                            }
                        }
                        // Assassin/Sniper/Hunter: Night Vision
                        if (dType == DomainManager.DomainType.ASSASSIN
                            || dType == DomainManager.DomainType.SNIPER
                            || dType == DomainManager.DomainType.HUNTER) {
                            // Night vision lasts 400 ticks and is refreshed every tick in these
                            // domains, so it can outlast the domain by up to 20 seconds.
                            sp.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false));
                        }
                        // Legendary class: Night Vision in domain
                        if (data.isLegendaryClassChosen()) {
                            sp.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false));
                        }
                        // Apply domain-specific attribute modifiers
                        applyDomainModifiers(sp, dType);

                        // Legendary domain tick effects
                        if (data.isLegendaryClassChosen()) {
                            tickLegendaryDomain(sp, data, dType, now, extras);
                        }
                    } else {
                        // Remove domain modifiers when not in domain
                        removeDomainModifiers(sp);
                        // Clean up domain entities dynamically
                        cleanupLegendaryDomain(data, extras, (ServerLevel) sp.m_9236_());
                        // Twilight Knight: remove flight when left domain, but not at night, which grants it
                        if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.TWILIGHT_KNIGHT) {
                            // Outside a domain, a Twilight Knight loses flight during the day part
                            // of the cycle (time modulo 24000 below 13000, so 30000 gives 6000,
                            // which is day) unless the Godhead is held. At night, the periodic
                            // block below grants flight again.
                            if (!hasGodhead && sp.m_9236_().m_46468_() % 24000L < 13000) {
                                sp.m_150110_().f_35936_ = false;
                                sp.m_150110_().f_35935_ = false;
                                sp.m_6885_();
                            }
                        }
                    }
                } else {
                    // cleanupLegendaryDomain returns at once for players without a chosen
                    // legendary class.
                    removeDomainModifiers(sp);
                    cleanupLegendaryDomain(data, extras, (ServerLevel) sp.m_9236_());
                }

                // Auto turret: hold right click with a bow to shoot arrows periodically
                if (data.getSelectedPassives().contains("auto_turret")) {
                    // Auto Turret fires only while m_6117_ holds and the stack from m_21211_ is a
                    // BowItem. Stopping resets its cooldown to the full
                    // AUTO_TURRET_COOLDOWN_TICKS, so the draw must be held that long before firing
                    // starts; after that, at_next_fire spaces the shots.
                    if (sp.m_6117_() && sp.m_21211_().m_41720_() instanceof BowItem) {
                        if (data.isPassiveReady("auto_turret")) {
                            autoShootArrow(sp, extras, "at_next_fire", RpgConfig.AUTO_TURRET_FIRE_INTERVAL);
                        }
                    } else {
                        // Not drawing a bow -- reset cooldown
                        data.setPassiveCooldown("auto_turret", RpgConfig.AUTO_TURRET_COOLDOWN_TICKS);
                    }
                }

                // Leap: periodic arrows while holding right-click with a bow
                if (data.getSelectedPassives().contains("leap")) {
                    // Leap has no cooldown gate; only leap_next_fire spaces its arrows, and
                    // autoShootArrow checks that timer again.
                    if (sp.m_6117_() && sp.m_21211_().m_41720_() instanceof BowItem) {
                        long nextFire = extras.m_128454_("leap_next_fire");
                        if (now >= nextFire) {
                            autoShootArrow(sp, extras, "leap_next_fire", RpgConfig.LEAP_FIRE_INTERVAL);
                        }
                    }
                }

                // Fight Together: summon damage bonus while buff active
                if (data.getSelectedPassives().contains("fight_together")) {
                    // While the window is open, the summon damage modifier is removed and re-added
                    // each tick under one id. Once now reaches ft_buff_until, it is removed and
                    // the key deleted; the check is strict here, whereas most windows in this
                    // class include their end tick.
                    long buffUntil = extras.m_128454_("ft_buff_until");
                    if (now < buffUntil) {
                        AttributeInstance summonDmgAttr = sp.m_21051_(AttributeRegistry.SUMMON_DAMAGE.get());
                        if (summonDmgAttr != null) {
                            summonDmgAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567940"));
                            summonDmgAttr.m_22118_(new AttributeModifier(
                                UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567940"),
                                "FightTogether summon damage", RpgConfig.FIGHT_TOGETHER_SUMMON_DAMAGE_BONUS,
                                AttributeModifier.Operation.ADDITION));
                        }
                    } else {
                        // Remove modifier
                        AttributeInstance summonDmgAttr = sp.m_21051_(AttributeRegistry.SUMMON_DAMAGE.get());
                        if (summonDmgAttr != null) {
                            summonDmgAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567940"));
                        }
                        extras.m_128473_("ft_buff_until");
                    }
                }

                // All for One: spell power per summon
                if (data.getSelectedPassives().contains("all_for_one")) {
                    // The summon count is redone every tick and the spell power modifier rebuilt
                    // from it; with no summons, nothing is re-added. Three summons at 0.05 each
                    // give +0.15.
                    int summonCount = 0;
                    for (Entity e : sp.m_9236_().m_45976_(LivingEntity.class, sp.m_20191_().m_82400_(32))) {
                        if (e instanceof IMagicSummon summon && summon.getSummoner() == sp) {
                            summonCount++;
                        }
                    }
                    AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
                    if (spAttr != null) {
                        spAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567941"));
                        double bonus = summonCount * RpgConfig.ALL_FOR_ONE_SPELL_POWER_PER_SUMMON;
                        if (bonus > 0) {
                            spAttr.m_22118_(new AttributeModifier(
                                UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567941"),
                                "AllForOne spell power", bonus,
                                AttributeModifier.Operation.ADDITION));
                        }
                    }
                }

                // Multi-shot delayed second hit
                List<String> msKeys = new ArrayList<>();
                // Each ms_target_ key names one staged target. Once now reaches ms_trigger_tick,
                // the target, stored damage and pending guard keys are all removed before the hit
                // is dealt, so a new Multi Shot can stage on that target from then on.
                for (String key : extras.m_128431_()) {
                    if (key.startsWith("ms_target_")) {
                        msKeys.add(key);
                    }
                }
                for (String key : msKeys) {
                    long triggerTick = extras.m_128454_("ms_trigger_tick");
                    if (now >= triggerTick) {
                        // The target is looked up by UUID in this level only. If it is gone or not
                        // living, the hit is dropped, but its keys are already cleared.
                        UUID targetId = extras.m_128342_(key);
                        String damageKey = "ms_damage_" + key.substring("ms_target_".length());
                        float storedDmg = extras.m_128457_(damageKey);
                        String guardKey = "ms_pending_" + key.substring("ms_target_".length());
                        // Clear
                        extras.m_128473_(key);
                        extras.m_128473_(damageKey);
                        extras.m_128473_("ms_trigger_tick");
                        extras.m_128473_(guardKey);
                        // Apply second hit
                        if (sp.m_9236_() instanceof ServerLevel sl) {
                            Entity targetEntity = sl.m_8791_(targetId);
                            if (targetEntity instanceof LivingEntity lt) {
                                lt.m_6469_(sp.m_269291_().m_269075_(sp), storedDmg);
                            }
                        }
                    }
                }

                // Double hit stage processing
                List<String> dhKeys = new ArrayList<>();
                // Double Hit repeats the stored amount in up to three more hits, two ticks apart.
                // Stage 1 always fires, stage 2 follows with DOUBLE_HIT_FIRST_CHANCE, and stage 3
                // also needs DOUBLE_HIT_SECOND_CHANCE. With 0.5 and 0.25, a third hit comes half
                // the time and a fourth one time in eight.
                for (String key : extras.m_128431_()) {
                    if (key.startsWith("dh_stage_")) {
                        dhKeys.add(key);
                    }
                }
                for (String key : dhKeys) {
                    long triggerTick = extras.m_128454_("dh_trigger_tick");
                    if (now >= triggerTick) {
                        String uuidKey = key.substring("dh_stage_".length());
                        float storedDmg = extras.m_128457_("dh_damage_" + uuidKey);
                        extras.m_128473_(key);
                        extras.m_128473_("dh_damage_" + uuidKey);
                        extras.m_128473_("dh_trigger_tick");
                        // Apply second hit
                        if (sp.m_9236_() instanceof ServerLevel sl) {
                            // The key suffix is the target's UUID string written in
                            // handlePlayerAttack, so it parses straight back.
                            Entity targetEnt = sl.m_8791_(UUID.fromString(uuidKey));
                            if (targetEnt instanceof LivingEntity lt) {
                                lt.m_6469_(sp.m_269291_().m_269075_(sp), storedDmg);
                            }
                        }
                        // Chance for third hit
                        if (RANDOM.nextDouble() < RpgConfig.DOUBLE_HIT_FIRST_CHANCE) {
                            // Schedule stage 2
                            extras.m_128405_("dh_stage2_" + uuidKey, 2);
                            extras.m_128350_("dh_damage2_" + uuidKey, storedDmg);
                            extras.m_128356_("dh2_trigger_tick", now + 2);
                        }
                    }
                }

                // Double hit stage 2
                List<String> dh2Keys = new ArrayList<>();
                // Stage 2 is scanned after stage 1 in the same tick, but its trigger is two ticks
                // ahead, so it never fires in the tick it was scheduled.
                for (String key : extras.m_128431_()) {
                    if (key.startsWith("dh_stage2_")) {
                        dh2Keys.add(key);
                    }
                }
                for (String key : dh2Keys) {
                    long triggerTick = extras.m_128454_("dh2_trigger_tick");
                    if (now >= triggerTick) {
                        String uuidKey = key.substring("dh_stage2_".length());
                        float storedDmg = extras.m_128457_("dh_damage2_" + uuidKey);
                        extras.m_128473_(key);
                        extras.m_128473_("dh_damage2_" + uuidKey);
                        extras.m_128473_("dh2_trigger_tick");
                        if (sp.m_9236_() instanceof ServerLevel sl) {
                            Entity targetEnt = sl.m_8791_(UUID.fromString(uuidKey));
                            if (targetEnt instanceof LivingEntity lt) {
                                lt.m_6469_(sp.m_269291_().m_269075_(sp), storedDmg);
                            }
                        }
                        // Chance for fourth hit
                        if (RANDOM.nextDouble() < RpgConfig.DOUBLE_HIT_SECOND_CHANCE) {
                            extras.m_128405_("dh_stage3_" + uuidKey, 3);
                            extras.m_128350_("dh_damage3_" + uuidKey, storedDmg);
                            extras.m_128356_("dh3_trigger_tick", now + 2);
                        }
                    }
                }

                // Double hit stage 3
                List<String> dh3Keys = new ArrayList<>();
                // Stage 3 is the last stage; it schedules nothing further.
                for (String key : extras.m_128431_()) {
                    if (key.startsWith("dh_stage3_")) {
                        dh3Keys.add(key);
                    }
                }
                for (String key : dh3Keys) {
                    long triggerTick = extras.m_128454_("dh3_trigger_tick");
                    if (now >= triggerTick) {
                        String uuidKey = key.substring("dh_stage3_".length());
                        float storedDmg = extras.m_128457_("dh_damage3_" + uuidKey);
                        extras.m_128473_(key);
                        extras.m_128473_("dh_damage3_" + uuidKey);
                        extras.m_128473_("dh3_trigger_tick");
                        if (sp.m_9236_() instanceof ServerLevel sl) {
                            Entity targetEnt = sl.m_8791_(UUID.fromString(uuidKey));
                            if (targetEnt instanceof LivingEntity lt) {
                                lt.m_6469_(sp.m_269291_().m_269075_(sp), storedDmg);
                            }
                        }
                    }
                }

                // Ice Blade periodic damage
                List<String> iceKeys = new ArrayList<>();
                // Each entry ends when now reaches its expiry, which removes both of its keys.
                // Until then, the target takes ICE_BLADE_DAMAGE_MULTIPLIER × attack damage every
                // ICE_BLADE_PERIODIC_INTERVAL ticks. With 2.0 and an attack of 6, each pulse deals
                // 12.
                for (String key : extras.m_128431_()) {
                    if (key.startsWith("ice_blade_target_")) {
                        iceKeys.add(key);
                    }
                }
                for (String key : iceKeys) {
                    long expiry = extras.m_128454_(key);
                    if (now >= expiry) {
                        // Expired
                        UUID targetId = UUID.fromString(key.substring("ice_blade_target_".length()));
                        extras.m_128473_(key);
                        extras.m_128473_("ice_blade_next_dmg_" + targetId.toString());
                        continue;
                    }
                    // Check periodic damage
                    String dmgKey = "ice_blade_next_dmg_" + key.substring("ice_blade_target_".length());
                    long nextDmg = extras.m_128454_(dmgKey);
                    if (now >= nextDmg) {
                        if (sp.m_9236_() instanceof ServerLevel sl) {
                            // The next pulse is scheduled before the lookup, so a target missing
                            // from this level still advances the schedule until the entry expires.
                            extras.m_128356_(dmgKey, now + RpgConfig.ICE_BLADE_PERIODIC_INTERVAL);
                            UUID targetId = UUID.fromString(key.substring("ice_blade_target_".length()));
                            Entity targetEntity = sl.m_8791_(targetId);
                            if (targetEntity instanceof LivingEntity lt) {
                                // Multiple of the normal attack damage
                                float doubleAtk = (float)(RpgConfig.ICE_BLADE_DAMAGE_MULTIPLIER * data.getAttackDamage());
                                lt.m_6469_(sp.m_269291_().m_269075_(sp), doubleAtk);
                            }
                        }
                    }
                }

                // =============== Twilight Knight periodic effects ===============
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.TWILIGHT_KNIGHT) {
                    // daytime is the level time modulo 24000, and values below 13000 count as day;
                    // 37000 gives 13000, which is night. Both effect sets last 40 ticks and are
                    // renewed every tick, so after a phase change the old set runs out within two
                    // seconds.
                    long daytime = sp.m_9236_().m_46468_() % 24000L;
                    boolean isDay = daytime < 13000;
                    if (isDay) {
                        sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1, false, false));
                        sp.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false));
                        sp.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 0, false, false));
                    } else {
                        sp.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false));
                        if (!sp.m_150110_().f_35936_) {
                            sp.m_150110_().f_35936_ = true;
                            sp.m_6885_();
                        }
                        sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
                    }
                }

                // Angel fly toggle check
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.ANGEL) {
                    // With angel_toggle on, flight is granted if missing; turning the toggle off
                    // does not revoke it here. While f_35935_ is set, sunbeam is cast on ticks
                    // that are multiples of 20.
                    boolean toggle = extras.m_128471_("angel_toggle");
                    if (toggle) {
                        // Allow flight
                        if (!sp.m_150110_().f_35936_) {
                            sp.m_150110_().f_35936_ = true;
                            sp.m_6885_();
                        }
                        // While flying, cast sunbeam every second
                        if (sp.m_150110_().f_35935_) {
                            if (now % 20 == 0) {
                                try {
                                    AbstractSpell sunbeam = SpellRegistry.SUNBEAM_SPELL.get();
                                    sunbeam.castSpell(sp.m_9236_(), 3, sp, CastSource.NONE, false);
                                } catch (Exception e) {}
                            }
                        }
                    }
                }

                // Magic Apostle: every 10s check if claymore
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.MAGIC_APOSTLE) {
                    // Every 200 ticks, the 32-block box is searched for an entity whose class name
                    // contains SummonedClaymore; one match is enough to cast echoing strikes once.
                    if (now % 200 == 0) {
                        // Check for a summoned claymore entity nearby by class name
                        boolean hasSummonedClaymore = false;
                        for (Entity e : sp.m_9236_().m_45976_(LivingEntity.class, sp.m_20191_().m_82400_(32))) {
                            if (e.getClass().getName().contains("SummonedClaymore")) {
                                hasSummonedClaymore = true;
                                break;
                            }
                        }
                        if (hasSummonedClaymore) {
                            try {
                                AbstractSpell echoing = SpellRegistry.ECHOING_STRIKES_SPELL.get();
                                echoing.castSpell(sp.m_9236_(), 5, sp, CastSource.NONE, false);
                            } catch (Exception e) {}
                        }
                    }
                }

                // Evil Cultist: clear the target of nearby wardens
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.EVIL_CULTIST) {
                    // Every warden within 64 blocks, tracked or not, has m_6710_(null) called on
                    // it each tick.
                    for (Warden w : sp.m_9236_().m_45976_(Warden.class, sp.m_20191_().m_82400_(64))) {
                        w.m_6710_(null); // untarget
                    }
                }

                // Legend Mage: once the spell buff has run out, remove its spell power and stacks
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.LEGEND_MAGE) {
                    // When now passes lm_spell_buff_until, the Legend Mage spell power modifier
                    // and both of its keys are removed.
                    long lmSpellBuff = extras.m_128454_("lm_spell_buff_until");
                    if (now > lmSpellBuff) {
                        AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
                        if (spAttr != null) {
                            spAttr.m_22120_(PlayerRpgDataImpl.LEGEND_MAGE_SPELL_BUFF_UUID);
                        }
                        extras.m_128473_("lm_spell_buff_stacks");
                        extras.m_128473_("lm_spell_buff_until");
                    }
                }

                // Legendary burst of the "spell" type: spell power raised by the burst amount of its
                // base while the burst lasts
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() != null) {
                    // The spell burst modifier is removed every tick and re-added only during a
                    // "spell" burst window, as MULTIPLY_BASE by the class's burst amount; 0.5 adds
                    // half of the base spell power.
                    AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
                    if (spAttr != null) {
                        spAttr.m_22120_(PlayerRpgDataImpl.LEGEND_SPELL_BURST_UUID);
                        if (now <= extras.m_128454_("legendary_burst_until")
                                && "spell".equals(extras.m_128461_("legendary_burst_type"))) {
                            spAttr.m_22118_(new AttributeModifier(PlayerRpgDataImpl.LEGEND_SPELL_BURST_UUID,
                                    "Legendary spell burst", data.getLegendaryClassType().getBurstAmount(),
                                    AttributeModifier.Operation.MULTIPLY_BASE));
                        }
                    }
                }
            });
        }
    }

    /**
     * Fires one arrow for Auto Turret or Leap, using the timer key passed in. The shot is skipped
     * until now reaches that timer, and the timer is moved ahead before the ammo checks.
     */
    private static void autoShootArrow(ServerPlayer sp, CompoundTag extras, String timerKey, int interval) {
        long now = sp.m_9236_().m_46467_();
        long nextFire = extras.m_128454_(timerKey);
        if (now < nextFire) return;
        if (!(sp.m_9236_() instanceof ServerLevel sl)) return;

        // Because the timer is advanced first, a shot that finds no ammo still waits a full
        // interval before the next attempt.
        extras.m_128356_(timerKey, now + interval);

        // Find arrow in inventory
        ItemStack bow = sp.m_21211_();
        // Shots cost nothing when f_35937_ is set or the bow has the f_44952_ enchantment at any
        // level.
        boolean infinite = sp.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack projectile = sp.m_6298_(bow);

        // With no projectile and no free shots, nothing is fired.
        if (projectile.m_41619_() && !infinite) return;

        // Free shots with an empty quiver fall back to a fresh Items.f_42412_ stack.
        if (projectile.m_41619_()) {
            projectile = new ItemStack(Items.f_42412_);
        }

        // A projectile stack whose item is not an ArrowItem is still fired, using Items.f_42412_'s
        // item to create the arrow.
        AbstractArrow arrow = ((ArrowItem) (projectile.m_41720_() instanceof ArrowItem ? projectile.m_41720_() : Items.f_42412_)).m_6394_(sl, projectile, sp);
        arrow.m_37251_(sp, sp.m_146909_(), sp.m_146908_(), 0.0f, 3.0f, 1.0f);
        arrow.m_36762_(true);
        // An arrow that costs nothing can't be picked up, as with the bow's own shots.
        if (infinite) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        sl.m_7967_(arrow);

        // Ammo is used only for shots that are not free; an emptied stack is handed to m_36057_ on
        // the inventory.
        if (!infinite && !sp.m_150110_().f_35937_) {
            projectile.m_41774_(1);
            if (projectile.m_41619_()) {
                sp.m_150109_().m_36057_(projectile);
            }
        }
        // Consume bow durability
        bow.m_41622_(1, sp, p -> p.m_21190_(sp.m_7655_()));
    }

    // ========================= BLOCK BREAK (Domain protection) =========================
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Domain blocks cannot be broken by anyone, the domain owner included; client-side events
        // are ignored.
        if (event.getLevel().m_5776_()) return; // client side
        if (DomainManager.isDomainBlock(event.getPos())) {
            event.setCanceled(true);
        }
    }

    // ========================= PLAYER LOGOFF =========================
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logging out ends the domain with the same false flag used on death.
        if (event.getEntity() instanceof ServerPlayer sp) {
            DomainManager.endDomain(sp, false);
        }
    }

    // ========================= DOMAIN ATTRIBUTE MODIFIERS =========================

    private static void applyDomainModifiers(ServerPlayer sp, DomainManager.DomainType dType) {
        // Spell power bonus for applicable domains
        AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
        // Each attribute's domain modifier is removed by its id and re-added only when the current
        // type gives a positive bonus, so a change of domain type drops the old bonus on the next
        // tick. Each type maps to at most one value per attribute.
        if (spAttr != null) {
            spAttr.m_22120_(DOMAIN_SPELL_POWER_UUID);
            double bonus = 0;
            if (dType == DomainManager.DomainType.MAGIC_SWORDSMAN) bonus = RpgConfig.MAGIC_SWORDSMAN_DOMAIN_SPELL_POWER;
            if (dType == DomainManager.DomainType.ARCHMAGE) bonus = RpgConfig.ARCHMAGE_DOMAIN_SPELL_POWER;
            if (dType == DomainManager.DomainType.WARLOCK) bonus = RpgConfig.WARLOCK_DOMAIN_SPELL_POWER;
            if (dType == DomainManager.DomainType.SUMMONER) bonus = RpgConfig.SUMMONER_DOMAIN_SPELL_POWER;
            if (bonus > 0) {
                spAttr.m_22118_(new AttributeModifier(DOMAIN_SPELL_POWER_UUID, "Domain spell power", bonus, AttributeModifier.Operation.ADDITION));
            }
        }

        // Cooldown reduction
        AttributeInstance cdAttr = sp.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
        if (cdAttr != null) {
            cdAttr.m_22120_(DOMAIN_COOLDOWN_UUID);
            double bonus = 0;
            if (dType == DomainManager.DomainType.ARCHMAGE) bonus = RpgConfig.ARCHMAGE_DOMAIN_COOLDOWN;
            if (dType == DomainManager.DomainType.WARLOCK) bonus = RpgConfig.WARLOCK_DOMAIN_COOLDOWN;
            if (bonus > 0) {
                cdAttr.m_22118_(new AttributeModifier(DOMAIN_COOLDOWN_UUID, "Domain cooldown", bonus, AttributeModifier.Operation.ADDITION));
            }
        }

        // Mana regen bonus
        AttributeInstance mrAttr = sp.m_21051_(AttributeRegistry.MANA_REGEN.get());
        if (mrAttr != null) {
            mrAttr.m_22120_(DOMAIN_MANA_REGEN_UUID);
            double bonus = 0;
            if (dType == DomainManager.DomainType.ARCHMAGE) bonus = RpgConfig.ARCHMAGE_DOMAIN_MANA_REGEN;
            if (dType == DomainManager.DomainType.WARLOCK) bonus = RpgConfig.WARLOCK_DOMAIN_MANA_REGEN;
            if (bonus > 0) {
                mrAttr.m_22118_(new AttributeModifier(DOMAIN_MANA_REGEN_UUID, "Domain mana regen", bonus, AttributeModifier.Operation.ADDITION));
            }
        }

        // Max health bonus (Summoner)
        AttributeInstance hpAttr = sp.m_21051_(Attributes.f_22276_);
        if (hpAttr != null) {
            hpAttr.m_22120_(DOMAIN_MAX_HP_UUID);
            if (dType == DomainManager.DomainType.SUMMONER) {
                // The Summoner's max-health bonus is m_22115_ × SUMMONER_DOMAIN_MAX_HP, added as a
                // flat amount, so 20 × 0.25 = 5. The old modifier is removed first, so the bonus
                // is rebuilt each tick.
                double bonus = hpAttr.m_22115_() * RpgConfig.SUMMONER_DOMAIN_MAX_HP;
                hpAttr.m_22118_(new AttributeModifier(DOMAIN_MAX_HP_UUID, "Domain max HP", bonus, AttributeModifier.Operation.ADDITION));
            }
        }

        // Move speed bonus (Summoner, Assassin)
        AttributeInstance msAttr = sp.m_21051_(Attributes.f_22279_);
        if (msAttr != null) {
            msAttr.m_22120_(DOMAIN_MOVE_SPEED_UUID);
            double bonus = 0;
            if (dType == DomainManager.DomainType.SUMMONER) bonus = RpgConfig.SUMMONER_DOMAIN_MOVE_SPEED;
            if (dType == DomainManager.DomainType.ASSASSIN) bonus = RpgConfig.ASSASSIN_DOMAIN_MOVE_SPEED;
            if (bonus > 0) {
                // Move speed uses MULTIPLY_BASE, so 0.2 means 20 % of the base speed.
                msAttr.m_22118_(new AttributeModifier(DOMAIN_MOVE_SPEED_UUID, "Domain move speed", bonus, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }

        // Legendary class domain: +50% attack damage and spell power
        sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            // Any chosen legendary class also gets +50 % of base attack and of spell power inside
            // a domain, on top of the per-type bonuses above.
            if (data.isLegendaryClassChosen()) {
                AttributeInstance atkAttr = sp.m_21051_(Attributes.f_22281_);
                if (atkAttr != null) {
                    atkAttr.m_22120_(LEGEND_DOMAIN_ATTACK_UUID);
                    atkAttr.m_22118_(new AttributeModifier(LEGEND_DOMAIN_ATTACK_UUID, "LegendDomain attack",
                        0.5, AttributeModifier.Operation.MULTIPLY_BASE));
                }
                AttributeInstance spAttr2 = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
                if (spAttr2 != null) {
                    spAttr2.m_22120_(LEGEND_DOMAIN_SPELL_POWER_UUID);
                    spAttr2.m_22118_(new AttributeModifier(LEGEND_DOMAIN_SPELL_POWER_UUID, "LegendDomain spell power",
                        0.5, AttributeModifier.Operation.MULTIPLY_BASE));
                }
            }
        });
    }

    // ========================= LEGENDARY DOMAIN TICK EFFECTS =========================
    private static void tickLegendaryDomain(ServerPlayer sp, PlayerRpgData data, DomainManager.DomainType dType, long now, CompoundTag extras) {
        // Runs each tick for a legendary player inside a domain. Periodic effects fire on ticks
        // where now is an exact multiple of their period, so a 40-tick effect runs at 40, 80, 120
        // whenever the domain began. Entities are placed around the domain center within its
        // radius, and some are recorded in extras for cleanupLegendaryDomain.
        ClassType legendClass = data.getLegendaryClassType();
        if (legendClass == null) return;
        ServerLevel sl = (ServerLevel) sp.m_9236_();
        DomainManager.DomainData dd = DomainManager.getDomain(sp.m_20148_());
        // A missing or ended domain does nothing here; its tracked entities are left for
        // cleanupLegendaryDomain.
        if (dd == null || dd.isEnded()) return;
        BlockPos domainCenter = dd.getCenter();

        // Blood Fiend: every 2 seconds, burn entities in the domain
        if (legendClass == ClassType.BLOOD_FIEND) {
            // The area is a cube around the center, grown by the radius. Every two seconds,
            // burning entities take 20 and the others get m_20254_(5), so an entity that is not
            // burning is damaged from the next pulse on.
            if (now % 40 == 0) {
                List<LivingEntity> nearby = sl.m_6443_(LivingEntity.class,
                    new AABB(domainCenter).m_82400_(dd.getRadius()),
                    e -> e != sp);
                for (LivingEntity e : nearby) {
                    if (e.m_6060_()) {
                        // Already burning -- deal damage
                        e.m_6469_(sp.m_269291_().m_269075_(sp), 20.0f);
                        sl.m_8767_(ParticleTypes.f_123744_, e.m_20185_(), e.m_20186_() + 1, e.m_20189_(), 10, 0.3, 0.5, 0.3, 0.02);
                    } else {
                        e.m_20254_(5);
                    }
                }
            }
        }

        // Blood Scion: every 2 seconds spawn bats
        if (legendClass == ClassType.BLOOD_SCION) {
            if (now % 40 == 0) {
                float atkDmg = (float) sp.m_21133_(Attributes.f_22281_);
                // Collect tracked bat UUIDs from extras; find actual live bats
                List<UUID> batUuids = new ArrayList<>();
                String batListKey = "bs_domain_bats";
                // Only bats that are still present and pass m_6084_ stay in the tracked list. Ten
                // more are added every pulse, so the list grows by ten minus the bats lost since
                // the last pulse.
                CompoundTag batList = extras.m_128469_(batListKey);
                for (String k : batList.m_128431_()) {
                    if (batList.m_128441_(k)) {
                        UUID batId = batList.m_128342_(k);
                        if (sl.m_8791_(batId) instanceof Bat b && b.m_6084_()) {
                            batUuids.add(batId);
                        }
                    }
                }
                // Remove dead bat UUIDs
                batUuids.removeIf(id -> sl.m_8791_(id) == null);
                // Spawn 10 bats in the domain
                int r = dd.getRadius();
                int toSpawn = 10;
                for (int i = 0; i < toSpawn; i++) {
                    double rx = domainCenter.m_123341_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                    double ry = domainCenter.m_123342_() + RANDOM.nextDouble() * r;
                    double rz = domainCenter.m_123343_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                    Bat bat = new Bat(EntityType.f_20549_, sl);
                    bat.m_6034_(rx, ry, rz);
                    sl.m_7967_(bat);
                    batUuids.add(bat.m_20148_());
                }
                // Update tracked list
                CompoundTag newBatList = new CompoundTag();
                for (UUID bid : batUuids) {
                    newBatList.m_128362_(bid.toString(), bid);
                }
                extras.m_128365_(batListKey, newBatList);
                // Have each bat target the nearest other player
                for (UUID bid : batUuids) {
                    // Each tracked bat is aimed at the nearest player within the radius unless
                    // that player is the owner. Then every living entity within 2 blocks of the
                    // bat, other than the owner and the bat, takes atkDmg, and the owner gains 1
                    // per hit; ten bats each touching two mobs give 20 hits.
                    if (sl.m_8791_(bid) instanceof Mob bat) {
                        Player nearest = bat.m_9236_().m_45930_(bat, r);
                        if (nearest != null && nearest != sp) bat.m_6710_(nearest);
                        // Damage entities next to the bat, healing 1 HP per hit
                        for (LivingEntity e : sl.m_6443_(LivingEntity.class, bat.m_20191_().m_82400_(2.0), e2 -> e2 != sp && e2 != bat)) {
                            e.m_6469_(sp.m_269291_().m_269333_(bat), atkDmg);
                            sp.m_5634_(1.0f);
                        }
                    }
                }
            }
        }

        // Blood Sludge: every 5 seconds spawn magma cubes
        if (legendClass == ClassType.BLOOD_SLUDGE) {
            // Every 100 ticks, five magma cubes are placed at the center's height within a square
            // whose side is twice the radius. They get 0.8 × playerMaxHp and 0.8 × playerAtk (40
            // gives 32) and are filled to the new max. Each targets the first living entity found
            // within the radius, which may be another cube.
            if (now % 100 == 0) {
                float playerMaxHp = sp.m_21233_();
                float playerAtk = (float) sp.m_21133_(Attributes.f_22281_);
                int r = dd.getRadius();
                for (int i = 0; i < 5; i++) {
                    double rx = domainCenter.m_123341_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                    double ry = domainCenter.m_123342_();
                    double rz = domainCenter.m_123343_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                    MagmaCube mc = new MagmaCube(EntityType.f_20468_, sl);
                    mc.m_6034_(rx, ry, rz);
                    // HP = 80% of player max HP, ATK = 80% of player attack
                    mc.m_21051_(Attributes.f_22276_).m_22100_(playerMaxHp * 0.8);
                    mc.m_21153_(mc.m_21233_());
                    mc.m_21051_(Attributes.f_22281_).m_22100_(playerAtk * 0.8);
                    sl.m_7967_(mc);
                    // Target the first nearby entity
                    for (LivingEntity e : sl.m_6443_(LivingEntity.class, mc.m_20191_().m_82400_(r), e2 -> e2 != sp && e2 != mc)) {
                        mc.m_6710_(e);
                        break;
                    }
                }
            }
        }

        // Magic Blade: summon swords if none of the player's summons are in the domain
        if (legendClass == ClassType.MAGIC_BLADE) {
            // Summon swords is cast only when no summon of this player is anywhere in the domain's
            // box, checked every MAGIC_BLADE_DOMAIN_RESPAWN_INTERVAL ticks.
            if (now % RpgConfig.MAGIC_BLADE_DOMAIN_RESPAWN_INTERVAL == 0) {
                // Check if sword already exists nearby
                boolean hasSword = false;
                for (Entity e : sl.m_45976_(LivingEntity.class, new AABB(domainCenter).m_82400_(dd.getRadius()))) {
                    if (e instanceof IMagicSummon summon && summon.getSummoner() == sp) {
                        hasSword = true;
                        break;
                    }
                }
                if (!hasSword) {
                    try {
                        AbstractSpell summonSwords = SpellRegistry.SUMMON_SWORDS.get();
                        summonSwords.castSpell(sl, 5, sp, CastSource.NONE, false);
                    } catch (Exception e) {}
                }
            }
        }

        // Light Knight: keep 2 priests, respawning any that are missing or dead
        if (legendClass == ClassType.LIGHT_KNIGHT) {
            // Two priests are kept under fixed keys. Each is respawned within 2 blocks of the
            // player when its id is missing, not found in this level, or fails m_6084_. The new
            // UUID replaces the old one, and cleanupLegendaryDomain discards both priests on
            // leaving.
            if (now % 20 == 0) { // check every second
                String priestKey = "lk_priest_a";
                String priestBKey = "lk_priest_b";
                UUID priestA = extras.m_128441_(priestKey) ? extras.m_128342_(priestKey) : null;
                UUID priestB = extras.m_128441_(priestBKey) ? extras.m_128342_(priestBKey) : null;
                boolean needRespawnA = priestA == null || sl.m_8791_(priestA) == null || !sl.m_8791_(priestA).m_6084_();
                boolean needRespawnB = priestB == null || sl.m_8791_(priestB) == null || !sl.m_8791_(priestB).m_6084_();
                if (needRespawnA) {
                    PriestEntity priest = new PriestEntity(EntityRegistry.PRIEST.get(), sl);
                    priest.m_6034_(sp.m_20185_() + RANDOM.nextDouble() * 4 - 2, sp.m_20186_(), sp.m_20189_() + RANDOM.nextDouble() * 4 - 2);
                    sl.m_7967_(priest);
                    extras.m_128362_(priestKey, priest.m_20148_());
                }
                if (needRespawnB) {
                    PriestEntity priest = new PriestEntity(EntityRegistry.PRIEST.get(), sl);
                    priest.m_6034_(sp.m_20185_() + RANDOM.nextDouble() * 4 - 2, sp.m_20186_(), sp.m_20189_() + RANDOM.nextDouble() * 4 - 2);
                    sl.m_7967_(priest);
                    extras.m_128362_(priestBKey, priest.m_20148_());
                }
            }
        }

        // Holy Blade: every 5 seconds cast raise_hell
        if (legendClass == ClassType.HOLY_BLADE) {
            // Raise hell is cast at level 5 on multiples of 100 ticks.
            if (now % 100 == 0) {
                try {
                    AbstractSpell raiseHell = SpellRegistry.RAISE_HELL_SPELL.get();
                    raiseHell.castSpell(sl, 5, sp, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Angel: every 4 seconds spawn allay
        if (legendClass == ClassType.ANGEL) {
            // An allay spawns every 80 ticks at a random point in the domain box and targets the
            // first living entity within the radius. Allays are not recorded in extras, so
            // cleanupLegendaryDomain leaves them.
            if (now % 80 == 0) {
                int r = dd.getRadius();
                double rx = domainCenter.m_123341_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                double ry = domainCenter.m_123342_() + RANDOM.nextDouble() * r;
                double rz = domainCenter.m_123343_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                Allay allay = new Allay(EntityType.f_217014_, sl);
                allay.m_6034_(rx, ry, rz);
                sl.m_7967_(allay);
                // Target the first nearby entity
                for (LivingEntity e : sl.m_6443_(LivingEntity.class, allay.m_20191_().m_82400_(r), e2 -> e2 != sp && e2 != allay)) {
                    allay.m_6710_(e);
                    break;
                }
            }
        }

        // Twilight Knight: maintain flight and status
        if (legendClass == ClassType.TWILIGHT_KNIGHT) {
            // Strength III, Resistance II, Regeneration II, Speed II, Flight
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 2, false, false));
            // Inside the domain, the Twilight Knight's first three effects get higher amplifiers
            // (2, 1 and 1) than the day set in onPlayerTick, and flight is granted whatever the
            // time of day.
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 1, false, false));
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 1, false, false));
            if (!sp.m_150110_().f_35936_) {
                sp.m_150110_().f_35936_ = true;
                sp.m_6885_();
            }
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
        }

        // Elementalist: cast blizzard every 3s, fire/ice/lightning spell power +100%
        if (legendClass == ClassType.ELEMENTALIST) {
            // Blizzard fires when now is a multiple of ELEMENTALIST_DOMAIN_BLIZZARD_CD. The three
            // element modifiers are rebuilt every tick under fixed ids and removed by
            // removeDomainModifiers.
            if (now % RpgConfig.ELEMENTALIST_DOMAIN_BLIZZARD_CD == 0) {
                try {
                    AbstractSpell blizzard = SpellRegistry.BLIZZARD_SPELL.get();
                    blizzard.castSpell(sl, RpgConfig.ELEMENTALIST_DOMAIN_BLIZZARD_LEVEL, sp, CastSource.NONE, false);
                } catch (Exception e) {}
            }
            // Apply spell power in all 3 elements as attribute modifier
            AttributeInstance firePower = sp.m_21051_(AttributeRegistry.FIRE_SPELL_POWER.get());
            if (firePower != null) {
                firePower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567981"));
                firePower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567981"),
                    "Elementalist fire", RpgConfig.ELEMENTALIST_FIRE_SPELL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            }
            AttributeInstance icePower = sp.m_21051_(AttributeRegistry.ICE_SPELL_POWER.get());
            if (icePower != null) {
                icePower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567982"));
                icePower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567982"),
                    "Elementalist ice", RpgConfig.ELEMENTALIST_ICE_SPELL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            }
            AttributeInstance lightningPower = sp.m_21051_(AttributeRegistry.LIGHTNING_SPELL_POWER.get());
            if (lightningPower != null) {
                lightningPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567983"));
                lightningPower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567983"),
                    "Elementalist lightning", RpgConfig.ELEMENTALIST_LIGHTNING_SPELL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }

        // Evil Apostle: every second eldritch_blast level 5
        if (legendClass == ClassType.EVIL_APOSTLE) {
            // Eldritch blast is cast at level 5 on every multiple of 20 ticks.
            if (now % 20 == 0) {
                try {
                    AbstractSpell eldritch = SpellRegistry.ELDRITCH_BLAST_SPELL.get();
                    eldritch.castSpell(sl, 5, sp, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Evil Tracer: every 3 seconds eldritch_blast level 5
        if (legendClass == ClassType.EVIL_TRACER) {
            // Every 60 ticks, Evil Tracer casts, adds one stack up to 10, and sets the eldritch
            // modifier to stacks × 0.1 as a flat addition, reaching +1.0 after ten pulses.
            // removeDomainModifiers removes the modifier outside a domain, while the stack count
            // stays in extras.
            if (now % 60 == 0) {
                try {
                    AbstractSpell eldritch = SpellRegistry.ELDRITCH_BLAST_SPELL.get();
                    eldritch.castSpell(sl, 5, sp, CastSource.NONE, false);
                } catch (Exception e) {}
                // Apply +10% eldritch per stack (simulated)
                int stacks = extras.m_128451_("et_eldritch_stacks");
                stacks = Math.min(stacks + 1, 10);
                extras.m_128405_("et_eldritch_stacks", stacks);
                extras.m_128356_("et_eldritch_buff_until", now + 200);
                AttributeInstance eldPower = sp.m_21051_(AttributeRegistry.ELDRITCH_SPELL_POWER.get());
                if (eldPower != null) {
                    eldPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567991"));
                    eldPower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567991"),
                        "EvilTracer eldritch", stacks * 0.1, AttributeModifier.Operation.ADDITION));
                }
            }
        }

        // Hunter's Kill: invisibility while in domain
        if (legendClass == ClassType.HUNTER_KILL) {
            // Invisibility is renewed every tick for 40 ticks, so it ends within two seconds of
            // leaving.
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 40, 0, false, false));
        }

        // Extinction: continuous AoE damage to all nearby entities
        if (legendClass == ClassType.EXTINCTION) {
            // Once a second, every living entity in the domain box except the owner takes atkDmg.
            // Then an Extinction stack is added, up to 50, and the window is set 100 ticks ahead;
            // the attack side applies the stacks only inside a domain and while that window is
            // open.
            if (now % 20 == 0) {
                float atkDmg = (float) sp.m_21133_(Attributes.f_22281_);
                for (LivingEntity e : sl.m_6443_(LivingEntity.class, new AABB(domainCenter).m_82400_(dd.getRadius()), e2 -> e2 != sp)) {
                    e.m_6469_(sp.m_269291_().m_269075_(sp), atkDmg);
                }
                // Stacking attack
                int xStacks = extras.m_128451_("extinction_stacks");
                xStacks = Math.min(xStacks + 1, 50);
                extras.m_128405_("extinction_stacks", xStacks);
                extras.m_128356_("extinction_buff_until", now + 100);
            }
        }

        // One Strike: evocation spell power +5.0
        if (legendClass == ClassType.ONE_STRIKE) {
            // One Strike's flat +5 evocation power is rebuilt each tick under its id and removed
            // by removeDomainModifiers.
            AttributeInstance evoPower = sp.m_21051_(AttributeRegistry.EVOCATION_SPELL_POWER.get());
            if (evoPower != null) {
                evoPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567992"));
                evoPower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567992"),
                    "OneStrike domain evocation", 5.0, AttributeModifier.Operation.ADDITION));
            }
        }

        // Destruction: nature spell power +5.0
        if (legendClass == ClassType.DESTRUCTION) {
            AttributeInstance naturePower = sp.m_21051_(AttributeRegistry.NATURE_SPELL_POWER.get());
            if (naturePower != null) {
                naturePower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567993"));
                naturePower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567993"),
                    "Destruction domain nature", 5.0, AttributeModifier.Operation.ADDITION));
            }
        }

        // Exhaust: lightning spell power +5.0, shockwave every 3s
        if (legendClass == ClassType.EXHAUST) {
            // Exhaust gets a flat +5 lightning power under its own id, separate from the
            // Elementalist's, plus a level 5 shockwave every 60 ticks.
            AttributeInstance lightningPower = sp.m_21051_(AttributeRegistry.LIGHTNING_SPELL_POWER.get());
            if (lightningPower != null) {
                lightningPower.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567994"));
                lightningPower.m_22118_(new AttributeModifier(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567994"),
                    "Exhaust domain lightning", 5.0, AttributeModifier.Operation.ADDITION));
            }
            if (now % 60 == 0) {
                try {
                    AbstractSpell shockwave = SpellRegistry.SHOCKWAVE_SPELL.get();
                    shockwave.castSpell(sl, 5, sp, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Meteor Rain: flaming barrage every 2s
        if (legendClass == ClassType.METEOR_RAIN) {
            // Flaming barrage is cast every 40 ticks at METEOR_RAIN_FLAMING_BARRAGE_LEVEL.
            if (now % 40 == 0) {
                try {
                    AbstractSpell flamingBarrage = SpellRegistry.FLAMING_BARRAGE_SPELL.get();
                    flamingBarrage.castSpell(sl, RpgConfig.METEOR_RAIN_FLAMING_BARRAGE_LEVEL, sp, CastSource.NONE, false);
                } catch (Exception e) {}
            }
        }

        // Evil Cultist: clear blindness + summon wardens every 10s
        if (legendClass == ClassType.EVIL_CULTIST) {
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 0, 0, false, false)); // Blindness
            sp.m_21195_(MobEffects.f_19610_); // removed again right away
            // Every 10 seconds spawn a warden in the domain
            int r = dd.getRadius();
            // A warden spawns every 200 ticks at a random point at the center's height within the
            // domain square. It is tracked under ec_warden_ plus its UUID, so the loop below and
            // cleanupLegendaryDomain can find it.
            if (now % 200 == 0) {
                double rx = domainCenter.m_123341_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                double ry = domainCenter.m_123342_();
                double rz = domainCenter.m_123343_() + (RANDOM.nextDouble() - 0.5) * r * 2;
                Warden warden = new Warden(EntityType.f_217015_, sl);
                warden.m_6034_(rx, ry, rz);
                sl.m_7967_(warden);
                // Track warden
                extras.m_128359_("ec_warden_" + warden.m_20148_().toString(), warden.m_20148_().toString());
            }
            // Tracked wardens target the nearest player other than the owner
            for (String key : extras.m_128431_()) {
                // Each tracked warden found in this level has its target cleared, then is aimed at
                // the nearest player within twice the radius if that player is not the owner. Keys
                // whose warden is gone stay until cleanup, and a key that fails to parse is
                // skipped.
                if (key.startsWith("ec_warden_")) {
                    try {
                        UUID wid = UUID.fromString(key.substring("ec_warden_".length()));
                        if (sl.m_8791_(wid) instanceof Warden w) {
                            w.m_6710_(null); // clear target
                            Player nearest = sl.m_45930_(w, r * 2);
                            if (nearest != null && nearest != sp) {
                                w.m_6710_(nearest);
                            }
                        }
                    } catch (Exception e) {}
                }
            }
        }
    }

    // ========================= REMOVE DOMAIN MODIFIERS =========================

    private static void removeDomainModifiers(ServerPlayer sp) {
        // Removes, by their fixed ids, every modifier that the domain and legendary-domain ticks
        // may add; it is called on every tick the player is outside a domain.
        AttributeInstance spAttr = sp.m_21051_(AttributeRegistry.SPELL_POWER.get());
        if (spAttr != null) {
            spAttr.m_22120_(DOMAIN_SPELL_POWER_UUID);
        }
        AttributeInstance cdAttr = sp.m_21051_(AttributeRegistry.COOLDOWN_REDUCTION.get());
        if (cdAttr != null) {
            cdAttr.m_22120_(DOMAIN_COOLDOWN_UUID);
        }
        AttributeInstance mrAttr = sp.m_21051_(AttributeRegistry.MANA_REGEN.get());
        if (mrAttr != null) {
            mrAttr.m_22120_(DOMAIN_MANA_REGEN_UUID);
        }
        AttributeInstance hpAttr = sp.m_21051_(Attributes.f_22276_);
        if (hpAttr != null) {
            hpAttr.m_22120_(DOMAIN_MAX_HP_UUID);
        }
        AttributeInstance msAttr = sp.m_21051_(Attributes.f_22279_);
        if (msAttr != null) {
            msAttr.m_22120_(DOMAIN_MOVE_SPEED_UUID);
        }
        // Remove legendary domain attribute modifiers
        AttributeInstance atkAttr = sp.m_21051_(Attributes.f_22281_);
        if (atkAttr != null) {
            atkAttr.m_22120_(LEGEND_DOMAIN_ATTACK_UUID);
        }
        if (spAttr != null) {
            spAttr.m_22120_(LEGEND_DOMAIN_SPELL_POWER_UUID);
        }
        // Remove legendary domain-specific attribute modifiers
        AttributeInstance natureAttr = sp.m_21051_(AttributeRegistry.NATURE_SPELL_POWER.get());
        if (natureAttr != null) natureAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567993"));
        AttributeInstance eldAttr = sp.m_21051_(AttributeRegistry.ELDRITCH_SPELL_POWER.get());
        // The Evil Apostle modifier is removed here only once its window has passed. Without
        // capability data the window end is taken as 0, so the modifier is removed.
        if (eldAttr != null) {
            eldAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567991"));
            // The Evil Apostle's bonus comes from attacks, not the domain: it goes once its window is over.
            if (sp.getCapability(PlayerRpgDataProvider.RPG_DATA).map(d -> d.getPassiveExtras().m_128454_("evil_apostle_buff_until"))
                    .orElse(0L) < sp.m_9236_().m_46467_())
                eldAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567980"));
        }
        AttributeInstance evoAttr = sp.m_21051_(AttributeRegistry.EVOCATION_SPELL_POWER.get());
        if (evoAttr != null) evoAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567992"));
        AttributeInstance lightningAttr2 = sp.m_21051_(AttributeRegistry.LIGHTNING_SPELL_POWER.get());
        // Lightning power carries two separate ids, one for Exhaust and one for the Elementalist,
        // and both are removed.
        if (lightningAttr2 != null) lightningAttr2.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567994"));
        AttributeInstance fireAttr = sp.m_21051_(AttributeRegistry.FIRE_SPELL_POWER.get());
        if (fireAttr != null) fireAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567981"));
        AttributeInstance iceAttr = sp.m_21051_(AttributeRegistry.ICE_SPELL_POWER.get());
        if (iceAttr != null) iceAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567982"));
        AttributeInstance lightningAttr = sp.m_21051_(AttributeRegistry.LIGHTNING_SPELL_POWER.get());
        if (lightningAttr != null) lightningAttr.m_22120_(UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567983"));
    }

    /**
     * Undoes what tickLegendaryDomain recorded for the chosen legendary class. Tracked wardens and
     * priests are discarded with m_6074_ and their keys deleted, while Blood Scion's bat list and
     * Magic Blade's spawn time are only forgotten. It runs on every tick outside a domain; with
     * nothing recorded, each step finds no keys to act on.
     */
    private static void cleanupLegendaryDomain(PlayerRpgData data, CompoundTag extras, ServerLevel sl) {
        if (!data.isLegendaryClassChosen()) return;
        ClassType legendClass = data.getLegendaryClassType();
        if (legendClass == null) return;

        // Evil Cultist: cleanup wardens
        if (legendClass == ClassType.EVIL_CULTIST) {
            List<String> wardenKeys = new ArrayList<>();
            // Warden keys are gathered before removal, so the tag is not changed while its key set
            // is being iterated.
            for (String k : extras.m_128431_()) {
                if (k.startsWith("ec_warden_")) {
                    wardenKeys.add(k);
                }
            }
            for (String key : wardenKeys) {
                try {
                    UUID wid = UUID.fromString(key.substring("ec_warden_".length()));
                    // A warden not found in this level is not discarded, but its key is removed
                    // anyway, so it is no longer tracked.
                    if (sl.m_8791_(wid) instanceof LivingEntity w) {
                        w.m_6074_();
                    }
                } catch (Exception e) {}
                extras.m_128473_(key);
            }
        }

        // Magic Blade: cleanup domain sword
        if (legendClass == ClassType.MAGIC_BLADE) {
            extras.m_128473_("mb_domain_sword_spawn_time");
        }

        // Blood Scion: cleanup tracked bats
        if (legendClass == ClassType.BLOOD_SCION) {
            String batListKey = "bs_domain_bats";
            extras.m_128473_(batListKey);
        }

        // Light Knight: cleanup priests
        if (legendClass == ClassType.LIGHT_KNIGHT) {
            // Each priest found as a living entity in this level is discarded, and its key is
            // removed either way.
            for (String pk : new String[]{"lk_priest_a", "lk_priest_b"}) {
                if (extras.m_128441_(pk)) {
                    UUID pid = extras.m_128342_(pk);
                    if (sl.m_8791_(pid) instanceof LivingEntity le) {
                        le.m_6074_();
                    }
                    extras.m_128473_(pk);
                }
            }
        }
    }

}
