/*
 * Keeps at most one domain per player UUID in a static map, builds it as a hollow dome of themed
 * blocks over several ticks, runs a class-specific effect once it is built, and puts the replaced
 * world back when it ends. startDomain computes the shell positions and registers a DomainData.
 * tickDomain, called each tick for the owner, places one batch per call while recording each
 * replaced state and block-entity NBT; after building it drains mana and fires effects on game
 * times divisible by 20, 60, 100 or 300. endDomain and cleanupAll write the recorded originals
 * back, and isDomainBlock and isPlayerInDomain read the same shared map.
 */
package cn.lanvovik.rpg_system_mod_1784632499.domain;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DomainManager {

    /**
     * Each constant pairs a main block, an accent block, the per-position chance that the accent
     * is used instead, and the default radius. The RpgConfig values are copied into these final
     * fields when the enum class initializes.
     */
    public enum DomainType {
        BLOOD(Blocks.f_50134_, Blocks.f_50141_, RpgConfig.BLOOD_DOMAIN_GLOWSTONE_CHANCE, RpgConfig.BLOOD_DOMAIN_RADIUS), PALADIN(Blocks.f_50333_, Blocks.f_50141_, RpgConfig.DOMAIN_GLOWSTONE_CHANCE, RpgConfig.DOMAIN_RADIUS), MAGIC_SWORDSMAN(Blocks.f_50723_, Blocks.f_50141_, RpgConfig.DOMAIN_GLOWSTONE_CHANCE, RpgConfig.DOMAIN_RADIUS), ARCHMAGE(Blocks.f_50078_, Blocks.f_50141_, RpgConfig.DOMAIN_GLOWSTONE_CHANCE, RpgConfig.DOMAIN_RADIUS), WARLOCK(Blocks.f_50135_, Blocks.f_220855_, RpgConfig.WARLOCK_DOMAIN_SCULK_CHANCE, RpgConfig.DOMAIN_RADIUS), SUMMONER(Blocks.f_152544_, Blocks.f_50141_, RpgConfig.SUMMONER_DOMAIN_GLOWSTONE_CHANCE, RpgConfig.DOMAIN_RADIUS), ASSASSIN(Blocks.f_50752_, Blocks.f_50080_, RpgConfig.ASSASSIN_DOMAIN_OBSIDIAN_CHANCE, RpgConfig.DOMAIN_RADIUS), SNIPER(Blocks.f_50259_, Blocks.f_50456_, RpgConfig.SNIPER_DOMAIN_SHULKER_CHANCE, RpgConfig.DOMAIN_RADIUS), HUNTER(Blocks.f_50440_, Blocks.f_152544_, RpgConfig.HUNTER_DOMAIN_MOSS_CHANCE, RpgConfig.DOMAIN_RADIUS);

        final Block mainBlock;
        final Block accentBlock;
        final double accentChance;
        final int radius;

        DomainType(Block mainBlock, Block accentBlock, double accentChance, int radius) {
            this.mainBlock = mainBlock;
            this.accentBlock = accentBlock;
            this.accentChance = accentChance;
            this.radius = radius;
        }
    }

    /**
     * Keyed by owner UUID, so a player has one entry at most. It is static and shared across every
     * level, which is why isDomainBlock and cleanupAll scan all entries and tickDomain checks
     * other domains for overlap.
     */
    private static final Map<UUID, DomainData> activeDomains = new HashMap<>();

    private static final Random RANDOM = new Random();

    /**
     * Mutable state of one domain. buildQueue is fixed at creation; buildIndex, placedPositions,
     * originalBlocks and originalBlockEntities grow as tickDomain places batches, and another
     * overlapping domain can take entries out of the last three.
     */
    public static class DomainData {
        final UUID ownerUUID;
        final BlockPos center;
        final DomainType domainType;
        final int radius;
        final List<BlockPos> buildQueue;
        /**
         * Index of the next queued position to process; once it equals buildQueue.size() the
         * domain counts as built, which gates the effects in tickDomain and the check in
         * isPlayerInDomain.
         */
        int buildIndex;
        /**
         * Positions actually replaced, in placement order; queued positions skipped in tickDomain
         * never appear here and so are never restored.
         */
        List<BlockPos> placedPositions;
        /**
         * Block state that stood at each replaced position before this domain, used by endDomain
         * and cleanupAll to put it back.
         */
        Map<BlockPos, BlockState> originalBlocks;
        /** What the replaced block entities (chests, signs) held, by position. */
        Map<BlockPos, CompoundTag> originalBlockEntities;
        /** The level the domain stands in, wherever its owner goes. */
        Level level;
        /**
         * Set by endDomain so a caller still holding this object through getDomain can tell it no
         * longer applies.
         */
        boolean ended;

        /** 传奇职业类型，用于方块纹理装饰 */
        ClassType legendClass;

        DomainData(UUID ownerUUID, BlockPos center, DomainType domainType, int radius, List<BlockPos> buildQueue) {
            this.ownerUUID = ownerUUID;
            this.center = center;
            this.domainType = domainType;
            this.radius = radius;
            this.buildQueue = buildQueue;
            this.buildIndex = 0;
            this.placedPositions = new ArrayList<>();
            this.originalBlocks = new HashMap<>();
            this.originalBlockEntities = new HashMap<>();
            this.ended = false;
        }

        public BlockPos getCenter() { return center; }
        public int getRadius() { return radius; }
        public boolean isEnded() { return ended; }
    }

    /**
     * True only while an entry exists and is not marked ended.
     */
    public static boolean hasDomain(UUID playerUUID) {
        DomainData dd = activeDomains.get(playerUUID);
        return dd != null && !dd.ended;
    }

    /**
     * Unlike hasDomain, returns the entry even if it is marked ended, or null when the player has
     * none.
     */
    public static DomainData getDomain(UUID playerUUID) {
        return activeDomains.get(playerUUID);
    }

    public static DomainType getDomainType(UUID playerUUID) {
        DomainData dd = activeDomains.get(playerUUID);
        return (dd != null && !dd.ended) ? dd.domainType : null;
    }

    /**
     * Acts as a toggle: a second call while a domain is active ends it with weakness instead of
     * starting another. The radius comes from the type unless the player is deified, in which case
     * the config's deified radius is used. Registration happens before any block is placed;
     * tickDomain does the building.
     */
    public static void startDomain(ServerPlayer player, DomainType type) {
        UUID uuid = player.m_20148_();
        if (hasDomain(uuid)) {
            endDomain(player, true);
            return;
        }

        BlockPos center = player.m_20183_();
        // Single-element arrays let the capability lambda hand values back, since a lambda cannot
        // assign outer locals.
        final boolean[] deified = { false };
        final ClassType[] legendClass = { null };
        int radius = type.radius;

        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            if (data.isDeified()) {
                deified[0] = true;
            }
            if (data.isLegendaryClassChosen()) {
                legendClass[0] = data.getLegendaryClassType();
            }
        });

        if (deified[0]) {
            radius = RpgConfig.DEIFIED_DOMAIN_RADIUS;
        }

        List<BlockPos> buildQueue = computeDomainBlocks(center, radius);
        // computeDomainBlocks returns an empty list only for a negative radius; radius 0 still
        // queues the center position, so nothing is registered only in that negative case.
        if (buildQueue.isEmpty()) {
            return;
        }

        DomainData dd = new DomainData(uuid, center, type, radius, buildQueue);
        dd.legendClass = legendClass[0];
        // The level is stored so building, effects and restoring stay in the level where the
        // domain was raised, even after the owner changes dimension.
        dd.level = player.m_9236_();
        activeDomains.put(uuid, dd);

        // Apply levitation to all entities in domain range
        if (player.m_9236_() instanceof ServerLevel sl) {
            // The box is the center block grown by radius on every side, a cube, so entities in
            // its corners outside the dome also get the effect; the owner is not excluded.
            for (LivingEntity entity : sl.m_45976_(LivingEntity.class, new AABB(center).m_82400_(radius))) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, RpgConfig.DOMAIN_LEVITATION_TICKS, 0, false, true));
            }
            sl.m_5594_(null, center, SoundEvents.f_215762_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /**
     * Removing the entry first means a second call finds nothing and returns at once, and
     * tickDomain stops seeing the domain on its next call.
     */
    public static void endDomain(ServerPlayer player, boolean giveWeakness) {
        UUID uuid = player.m_20148_();
        DomainData dd = activeDomains.remove(uuid);
        if (dd == null) {
            return;
        }
        dd.ended = true;

        // Restore blocks, in the domain's level
        if (dd.level instanceof ServerLevel sl) {
            // Restores in placement order. A position that had no recorded state falls back to
            // air. A block entity gets back what it held.
            for (BlockPos pos : dd.placedPositions) {
                BlockState original = dd.originalBlocks.get(pos);
                if (original != null) {
                    sl.m_7731_(pos, original, 3);
                } else {
                    sl.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
                // Contents are loaded after the block state is written, so the restored block's
                // new block entity exists to receive them.
                restoreContents(sl, dd, pos);
            }
        }

        if (giveWeakness) {
            // The effect amplifier is zero-based, so the configured level is lowered by one: a
            // level of 2 gives amplifier 1.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, RpgConfig.DOMAIN_END_WEAKNESS_TICKS, RpgConfig.DOMAIN_END_WEAKNESS_LEVEL - 1, false, true));
        }
    }

    /**
     * Does nothing unless the domain's stored level is a ServerLevel. Each call first places one
     * batch, then, once the queue is exhausted, runs the mana drain and the effect for the
     * domain's type; the tick that finishes building goes on to the effects in the same call.
     */
    public static void tickDomain(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        DomainData dd = activeDomains.get(uuid);
        if (dd == null || dd.ended) {
            return;
        }

        if (!(dd.level instanceof ServerLevel sl)) {
            return;
        }

        // Game time is read from the player's current level, not the domain's; periodic effects
        // fire only on calls where this count is an exact multiple, so a call missed on that tick
        // skips that pulse.
        long now = player.m_9236_().m_46467_();

        // Phase 1: Progressive block building
        if (dd.buildIndex < dd.buildQueue.size()) {
            int batchSize = RpgConfig.DOMAIN_BUILD_BATCH;
            // For a batch of 50 and a queue of 120, the calls process indexes 0–49, 50–99 and
            // 100–119, so building takes three calls.
            int end = Math.min(dd.buildIndex + batchSize, dd.buildQueue.size());
            for (int i = dd.buildIndex; i < end; i++) {
                BlockPos pos = dd.buildQueue.get(i);
                BlockState existing = sl.m_8055_(pos);
                // A non-air block for which this check returns a negative value is skipped: it is
                // neither recorded nor replaced, and so not in placedPositions.
                if (!existing.m_60795_()) {
                    if (existing.m_60800_(sl, pos) < 0) {
                        continue;
                    }
                }
                BlockEntity blockEntity = sl.m_7702_(pos);
                // The block entity's data is saved as NBT before the block is replaced, so
                // restoreContents can load it back later.
                CompoundTag contents = blockEntity != null ? blockEntity.m_187480_() : null;
                // Where another domain's block stands, what that domain replaced is the original,
                // and this domain takes it over: the other no longer puts that position back.
                for (DomainData other : activeDomains.values()) {
                    // The scan covers every other domain in the same level; the position moves
                    // into this domain's records, and the other domain stops tracking it.
                    if (other != dd && other.level == sl && other.originalBlocks.containsKey(pos)) {
                        existing = other.originalBlocks.remove(pos);
                        contents = other.originalBlockEntities.remove(pos);
                        other.placedPositions.remove(pos);
                    }
                }
                // Stored as copies so the keys match the entries added to placedPositions when
                // endDomain and cleanupAll look them up.
                dd.originalBlocks.put(pos.m_7949_(), existing);
                if (contents != null) dd.originalBlockEntities.put(pos.m_7949_(), contents);
                // Its contents are kept above; taken out first, it drops nothing when replaced.
                if (blockEntity != null) sl.m_46747_(pos);
                BlockState toPlace = chooseDomainBlock(pos, dd.center, dd.domainType, dd);
                sl.m_7731_(pos, toPlace, 3);
                dd.placedPositions.add(pos.m_7949_());
            }
            dd.buildIndex = end;
        }

        // Phase 2: Only tick effects when building is complete
        if (dd.buildIndex < dd.buildQueue.size()) {
            return;
        }

        // Mana drain
        if (now % 20 == 0) {
            final boolean[] shouldEnd = { false };
            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                if (data.isDeified()) {
                    return;
                }
                double currentMana = data.getCurrentMana();
                if (currentMana < RpgConfig.DOMAIN_MANA_PER_SECOND) {
                    shouldEnd[0] = true;
                } else {
                    data.setCurrentMana(Math.max(0, currentMana - RpgConfig.DOMAIN_MANA_PER_SECOND));
                }
            });
            if (shouldEnd[0]) {
                endDomain(player, false);
                // After endDomain the blocks are restored and the entry is gone, so the effects
                // below must not run on this call.
                return;
            }
        }

        if (dd.domainType == DomainType.BLOOD) {
            // Check pull toggle
            final boolean[] gravityEnabled = { true };
            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpgData -> {
                CompoundTag ext = rpgData.getPassiveExtras();
                // The pull defaults to on: it is off only when the key exists and holds false.
                gravityEnabled[0] = !ext.m_128441_("blood_gravity_toggle") || ext.m_128471_("blood_gravity_toggle");
            });

            if (gravityEnabled[0]) {
                // Pull enemies toward center
                AABB pullBox = new AABB(dd.center).m_82400_(dd.radius);
                // Every living entity in the cube except the owner gets the normalized direction
                // to the center's middle, scaled by the strength, added to its velocity; one
                // within 1 block of that point is left alone so it does not jitter about the
                // center.
                for (LivingEntity entity : sl.m_6443_(LivingEntity.class, pullBox, e -> e != player)) {
                    Vec3 toCenter = Vec3.m_82512_(dd.center).m_82546_(entity.m_20182_()).m_82541_();
                    double strength = RpgConfig.BLOOD_DOMAIN_PULL_STRENGTH;
                    double dist = entity.m_20182_().m_82554_(Vec3.m_82512_(dd.center));
                    if (dist > 1.0) {
                        entity.m_20256_(entity.m_20184_().m_82549_(toCenter.m_82490_(strength)));
                        entity.f_19864_ = true;
                    }
                }
            }

            // Apply acupuncture every second
            if (now % 20 == 0) {
                AbstractSpell acuSpell = SpellRegistry.ACUPUNCTURE_SPELL.get();
                // Cast once a second with the owner as caster, in the owner's current level, with
                // no cast source and no cooldown handling in this code.
                acuSpell.castSpell(player.m_9236_(), RpgConfig.BLOOD_DOMAIN_SPELL_LEVEL, player, CastSource.NONE, false);
            }
        }

        // === Paladin Domain (Sunbeam every 20 ticks) ===
        if (dd.domainType == DomainType.PALADIN && now % 20 == 0) {
            castPeriodicSpell(player, SpellRegistry.SUNBEAM_SPELL.get(), RpgConfig.PALADIN_DOMAIN_SPELL_LEVEL, sl, dd);
        }

        // === Magic Swordsman Domain: Echoing Strikes every 15 seconds ===
        if (dd.domainType == DomainType.MAGIC_SWORDSMAN && now % 300 == 0) {
            castPeriodicSpell(player, SpellRegistry.ECHOING_STRIKES_SPELL.get(), RpgConfig.MAGIC_SWORDSMAN_DOMAIN_SPELL_LEVEL, sl, dd);
        }

        // === Archmage Domain: Thunderstorm every 20 ticks ===
        if (dd.domainType == DomainType.ARCHMAGE && now % 20 == 0) {
            // Elementalists skip the thunderstorm
            boolean[] isElementalist = {false};
            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
                if (data.isLegendaryClassChosen() && data.getLegendaryClassType() == ClassType.ELEMENTALIST) {
                    isElementalist[0] = true;
                }
            });
            if (!isElementalist[0]) {
                // The thunderstorm is cast only for owners who have not chosen the elementalist
                // legendary class.
                castPeriodicSpell(player, SpellRegistry.THUNDERSTORM_SPELL.get(), RpgConfig.ARCHMAGE_DOMAIN_SPELL_LEVEL, sl, dd);
            }
        }

        // === Warlock Domain (Eldritch Blast every 20 ticks) ===
        if (dd.domainType == DomainType.WARLOCK && now % 20 == 0) {
            castPeriodicSpell(player, SpellRegistry.ELDRITCH_BLAST_SPELL.get(), RpgConfig.WARLOCK_DOMAIN_SPELL_LEVEL, sl, dd);
        }

        // === Summoner Domain (Firefly Swarm every 3 seconds) ===
        if (dd.domainType == DomainType.SUMMONER && now % 60 == 0) {
            castPeriodicSpell(player, SpellRegistry.FIREFLY_SWARM_SPELL.get(), RpgConfig.SUMMONER_DOMAIN_SPELL_LEVEL, sl, dd);
        }

        // === Assassin Domain (Blood Step every 5 seconds) ===
        if (dd.domainType == DomainType.ASSASSIN && now % 100 == 0) {
            AbstractSpell assassinSpell = SpellRegistry.BLOOD_STEP_SPELL.get();
            // Unlike the other spell domains, this casts into the owner's current level rather
            // than the domain's stored level.
            assassinSpell.castSpell(player.m_9236_(), RpgConfig.ASSASSIN_DOMAIN_SPELL_LEVEL, player, CastSource.NONE, false);
        }

        // === Hunter Domain (Root every 3 seconds) ===
        if (dd.domainType == DomainType.HUNTER && now % 60 == 0) {
            castPeriodicSpell(player, SpellRegistry.ROOT_SPELL.get(), RpgConfig.HUNTER_DOMAIN_SPELL_LEVEL, sl, dd);
        }

        // === Sniper Domain (AoE damage every 20 ticks) ===
        if (dd.domainType == DomainType.SNIPER && now % 20 == 0) {
            AABB box = new AABB(dd.center).m_82400_(dd.radius);
            // The owner's attribute value is used as the damage unchanged, dealt once a second to
            // every living entity in the cube except the owner.
            float attackDamage = (float) player.m_21133_(Attributes.f_22281_);
            for (LivingEntity entity : sl.m_6443_(LivingEntity.class, box, e -> e != player)) {
                entity.m_6469_(player.m_269291_().m_269075_(player), attackDamage);
            }
            player.m_36346_();
        }
    }

    /** Gives the block entity restored at pos back what the one the domain replaced held. */
    private static void restoreContents(Level level, DomainData dd, BlockPos pos) {
        CompoundTag contents = dd.originalBlockEntities.get(pos);
        BlockEntity blockEntity = level.m_7702_(pos);
        if (contents != null && blockEntity != null) blockEntity.m_142466_(contents);
    }

    /**
     * Cast a spell periodically without triggering cooldown.
     */
    private static void castPeriodicSpell(ServerPlayer player, AbstractSpell spell, int level, ServerLevel sl, DomainData dd) {
        spell.castSpell(sl, level, player, CastSource.NONE, false);
    }

    /**
     * Scans the placed positions of every non-ended domain one by one, so a call costs time in
     * proportion to all blocks placed by active domains.
     */
    public static boolean isDomainBlock(BlockPos pos) {
        for (DomainData dd : activeDomains.values()) {
            if (dd.ended) continue;
            for (BlockPos placed : dd.placedPositions) {
                if (placed.equals(pos)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPlayerInDomain(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        DomainData dd = activeDomains.get(uuid);
        if (dd == null || dd.ended) {
            return false;
        }
        // Counts as inside only after building finishes, and only within the sphere of the stored
        // radius in the domain's level, compared squared against the player's block position.
        if (dd.buildIndex < dd.buildQueue.size() || dd.level != player.m_9236_()) {
            return false;
        }
        int r = dd.radius;
        // Squared distance between block positions against the squared radius: with radius 8, a
        // squared distance of 64 is inside and 65 is outside.
        return player.m_20183_().m_123331_(dd.center) <= r * r;
    }

    /**
     * A legendary-class decoration wins when one matches; otherwise one random roll picks the
     * accent block, so an accentChance of 0.1 makes about one in ten positions accent blocks and
     * the rest main blocks.
     */
    private static BlockState chooseDomainBlock(BlockPos pos, BlockPos center, DomainType type, DomainData dd) {
        // Legendary class texture decoration takes priority
        if (dd != null && dd.legendClass != null) {
            BlockState decorated = applyDomainDecoration(pos, center, type, dd);
            if (decorated != null) {
                return decorated;
            }
        }
        if (RANDOM.nextDouble() < type.accentChance) {
            return type.accentBlock.m_49966_();
        }
        return type.mainBlock.m_49966_();
    }

    /**
     * Returns the first matching rule for the owner's legendary class, or null when none matches.
     * Offsets are relative to the center; distSq is horizontal only, and isGround means the floor
     * layer. Each random check draws a fresh number, so the chance of a later rule depends on the
     * earlier rolls failing.
     */
    private static BlockState applyDomainDecoration(BlockPos pos, BlockPos center, DomainType type, DomainData dd) {
        ClassType lc = dd.legendClass;
        if (lc == null) {
            return null;
        }

        int dx = pos.m_123341_() - center.m_123341_();
        int dy = pos.m_123342_() - center.m_123342_();
        int dz = pos.m_123343_() - center.m_123343_();
        int r = dd.radius;
        double distSq = dx * dx + dz * dz;
        boolean isGround = dy == 0;
        // True within the 3 by 3 column centered on the domain's center.
        boolean isCenterCol = dx >= -1 && dx <= 1 && dz >= -1 && dz <= 1;

        // === Blood Lineage ===
        if (lc == ClassType.BLOOD_FIEND && isCenterCol && dy <= r) {
            return Blocks.f_50686_.m_49966_();
        }
        // Uses integer division and the signed offset, so only the positive-x half of the floor
        // beyond r/2 qualifies; with radius 8 that means dx of 5 or more. The second roll runs
        // only when the first fails, giving 0.7 × 0.05 = 0.035 overall.
        if (lc == ClassType.BLOOD_SCION && isGround && dx > r / 2) {
            if (RANDOM.nextDouble() < 0.3) return Blocks.f_50135_.m_49966_();
            if (RANDOM.nextDouble() < 0.05) return Blocks.f_50310_.m_49966_();
        }
        if (lc == ClassType.BLOOD_SLUDGE && isGround && RANDOM.nextDouble() < 0.15) {
            return Blocks.f_50450_.m_49966_();
        }

        // === Holy Light Lineage ===
        if (lc == ClassType.HOLY_BLADE && isGround && distSq <= r * r && RANDOM.nextDouble() < 0.03) {
            return Blocks.f_152492_.m_49966_();
        }
        // The center column queues only the floor and the top of the shell, so a match needs one
        // of those heights to be a multiple of 3, such as the floor at dy 0.
        if (lc == ClassType.LIGHT_KNIGHT && dx == 0 && dz == 0 && dy >= 0 && dy <= r && dy % 3 == 0) {
            return Blocks.f_50184_.m_49966_();
        }
        if (lc == ClassType.ANGEL && isGround && distSq <= r * r && RANDOM.nextDouble() < 0.02) {
            return Blocks.f_50680_.m_49966_();
        }

        // === Talent Lineage ===
        if (lc == ClassType.MAGIC_BLADE) {
            // Cross pattern at center
            if ((dx == 0 && dz == 0 && dy >= 0 && dy <= 2)) {
                return Blocks.f_50752_.m_49966_();
            }
            if ((dx == 0 && Math.abs(dz) == 1 && dy == 1)) return Blocks.f_50752_.m_49966_();
            if ((Math.abs(dx) == 1 && dz == 0 && dy == 1)) return Blocks.f_50752_.m_49966_();
        }
        if (lc == ClassType.MAGIC_APOSTLE) {
            // Matches floor positions where both |dx| and |dz| reach r − 3 and the disc still
            // contains them: with radius 8, both must be at least 5, so (5, 5), squared 50,
            // qualifies near each diagonal.
            int edge = r - 2;
            double edgeDist = Math.min(Math.abs(dx), Math.abs(dz));
            if (edgeDist >= edge - 1 && distSq <= r * r && dy == 0) {
                return Blocks.f_50752_.m_49966_();
            }
        }
        if (lc == ClassType.TWILIGHT_KNIGHT && RANDOM.nextDouble() < 0.3) {
            return Blocks.f_50259_.m_49966_();
        }

        // === Magic Lineage ===
        if (lc == ClassType.LEGEND_MAGE && isGround && Math.abs(dx) > r * 0.7 && Math.abs(dz) > r * 0.7) {
            return Blocks.f_50201_.m_49966_(); // corners
        }
        if (lc == ClassType.ELEMENTALIST && isCenterCol && dy == 0) {
            return Blocks.f_152490_.m_49966_(); // center
        }
        if (lc == ClassType.ARCANE_MAGE && RANDOM.nextDouble() < 0.2) {
            return Blocks.f_152490_.m_49966_();
        }

        // === Corrupt Lineage ===
        if (lc == ClassType.EVIL_APOSTLE) {
            if (RANDOM.nextDouble() < 0.3) return Blocks.f_50730_.m_49966_();
            if (RANDOM.nextDouble() < 0.15) return Blocks.f_50135_.m_49966_();
        }
        if (lc == ClassType.EVIL_CULTIST && dx >= -2 && dx <= 2 && dz >= -2 && dz <= 2 && dy >= 0 && dy <= 3) {
            return Blocks.f_50730_.m_49966_();
        }
        if (lc == ClassType.SHADOW_ASSASSIN && isGround && distSq <= r * r && RANDOM.nextDouble() < 0.03) {
            return Blocks.f_50682_.m_49966_();
        }

        // === Animal Lineage ===
        if (lc == ClassType.HUNTER_KILL && RANDOM.nextDouble() < 0.08) {
            return Blocks.f_50134_.m_49966_();
        }
        if (lc == ClassType.ONE_STRIKE && RANDOM.nextDouble() < 0.15) {
            return Blocks.f_50134_.m_49966_();
        }
        if (lc == ClassType.DESTRUCTION && RANDOM.nextDouble() < 0.15) {
            return Blocks.f_50730_.m_49966_();
        }
        if (lc == ClassType.EXHAUST && RANDOM.nextDouble() < 0.15) {
            return Blocks.f_50652_.m_49966_();
        }

        // === Star Lineage ===
        if (lc == ClassType.FLYING_STAR && isGround && RANDOM.nextDouble() < 0.05) {
            return Blocks.f_50568_.m_49966_();
        }
        if (lc == ClassType.COMET) {
            // Meteor crater shape
            if (dx >= -1 && dx <= 1 && dz >= -1 && dz <= 1 && dy == r - 1) {
                return Blocks.f_50141_.m_49966_(); // Glowstone at top
            }
            if (dx >= -2 && dx <= 2 && dz >= -2 && dz <= 2 && dy >= r - 2 && dy <= r - 1) {
                return Blocks.f_50126_.m_49966_();
            }
            if (dx >= -3 && dx <= 3 && dz >= -3 && dz <= 3 && dy == r - 2) {
                return Blocks.f_50354_.m_49966_();
            }
        }
        if (lc == ClassType.METEOR_RAIN && RANDOM.nextDouble() < 0.1) {
            return Blocks.f_50141_.m_49966_(); // Glowstone
        }

        return null; // No decoration matched
    }

    /**
     * Queues the full floor disc at y 0 plus only the outer shell of the upper hemisphere: a
     * higher position is kept when moving one up, or one step along x or z, leaves the sphere.
     * With radius 2, column (0, 0) queues y 0 and y 2, while y 1 is left out because all its
     * neighbors stay inside. The order runs by x, then z, then rising y, which is the order
     * tickDomain builds in.
     */
    private static List<BlockPos> computeDomainBlocks(BlockPos center, int radius) {
        List<BlockPos> queue = new ArrayList<>();
        int r2 = radius * radius;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                int xz2 = x * x + z * z;
                if (xz2 <= r2) {
                    // Truncated square root of the height still inside the sphere: with r2 16 and
                    // xz2 7, the root of 9 gives a top of 3.
                    int maxY = (int) Math.sqrt(r2 - xz2);
                    for (int y = 0; y <= maxY; y++) {
                        if (y == 0) {
                            queue.add(center.m_7918_(x, y, z));
                        } else {
                            int y2 = y * y;
                            if (xz2 + (y + 1) * (y + 1) > r2 || (x + 1) * (x + 1) + z * z + y2 > r2 || (x - 1) * (x - 1) + z * z + y2 > r2 || x * x + (z + 1) * (z + 1) + y2 > r2 || x * x + (z - 1) * (z - 1) + y2 > r2) {
                                queue.add(center.m_7918_(x, y, z));
                            }
                        }
                    }
                }
            }
        }
        return queue;
    }

    /**
     * For each non-ended domain whose owner is not found in the server's player list, restores
     * recorded blocks and contents in the domain's own level and drops the entry; the given level
     * serves only to reach the server. Keys are gathered first and removed after the loop so the
     * map is not changed while it is being iterated.
     */
    public static void cleanupAll(ServerLevel level) {
        List<UUID> toRemove = new ArrayList<>();
        for (Map.Entry<UUID, DomainData> entry : activeDomains.entrySet()) {
            DomainData dd = entry.getValue();
            if (dd.ended) continue;
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(dd.ownerUUID);
            if (player == null) {
                for (BlockPos pos : dd.placedPositions) {
                    BlockState original = dd.originalBlocks.get(pos);
                    if (original != null) {
                        dd.level.m_7731_(pos, original, 3);
                    }
                    restoreContents(dd.level, dd, pos);
                }
                toRemove.add(entry.getKey());
            }
        }
        for (UUID uuid : toRemove) {
            activeDomains.remove(uuid);
        }
    }
}
