// Stand-in for Minecraft: a level holding blocks, block entities, entities, time and light, recording its sounds; not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    /** isClientSide */
    public final boolean f_46443_;

    protected long gameTime;
    protected long dayTime;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
    private final Map<LightLayer, Integer> defaultLight = new EnumMap<>(LightLayer.class);
    private final List<String> records = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
        for (LightLayer layer : LightLayer.values()) light.put(layer, new HashMap<>());
        defaultLight.put(LightLayer.SKY, 15);
        defaultLight.put(LightLayer.BLOCK, 0);
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getServer: none on a client level. */
    @Nullable
    public MinecraftServer m_7654_() {
        // Null on every level here, not only client ones; in Minecraft a server level returns its
        // server.
        return null;
    }

    // ----- time -----

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** Stand-in: one game tick passes (game time and day time each go up by one). */
    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    // ----- blocks -----

    /** getBlockState: air where nothing was set. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /**
     * setBlock: true when the state there changed. Another block in its place ends the block
     * entity there, and what it held is gone; a block that has one gets a new, empty one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here; in Minecraft they decide neighbour updates and sending the
        // change to clients.
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (state == null || state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        Block block = m_8055_(key).m_60734_();
        if (old.m_60734_() != block) {
            blockEntities.remove(key);
            BlockEntity blockEntity = block.newBlockEntity();
            if (blockEntity != null) blockEntities.put(key, blockEntity);
        }
        return old != (state == null ? Blocks.f_50016_.m_49966_() : state);
    }

    /** getBlockEntity */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    // ----- light -----

    /** getBrightness: the value set for that position, else the layer's default (sky 15, block 0). */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        Integer v = light.get(layer).get(pos);
        return v != null ? v : defaultLight.get(layer);
    }

    /** Stand-in: sets the light of one layer at one position (0..15). */
    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.get(layer).put(pos.m_7949_(), Math.max(0, Math.min(15, value)));
    }

    /** Stand-in: sets the light of one layer everywhere nothing more specific was set (0..15). */
    public void setBrightness(LightLayer layer, int value) {
        defaultLight.put(layer, Math.max(0, Math.min(15, value)));
    }

    // ----- entities -----

    /** Stand-in: the live list of entities in this level. */
    public List<Entity> entities() {
        return entities;
    }

    /** addFreshEntity: adds the entity (once). */
    public boolean m_7967_(Entity entity) {
        // Duplicates are found by identity here; Minecraft refuses an entity whose UUID is already
        // in the level.
        if (entity == null || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** getEntitiesOfClass: entities of that class, not removed, whose box meets the given box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** getEntitiesOfClass with a filter */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (!type.isInstance(e) || e.m_213877_()) continue;
            T t = type.cast(e);
            if (e.m_20191_().m_82381_(box) && filter.test(t)) out.add(t);
        }
        return out;
    }

    /** players: the players among the entities. */
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    /** getNearestPlayer: the closest player within maxDistance of the entity (any distance if negative). */
    @Nullable
    public Player m_45930_(Entity from, double maxDistance) {
        return m_45924_(from.m_20185_(), from.m_20186_(), from.m_20189_(), maxDistance, false);
    }

    /** getNearestPlayer(x, y, z, maxDistance, creativeOnly ignored) */
    @Nullable
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean creative) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            // Spectators count here and the flag is ignored; in Minecraft spectators never count,
            // and a true flag also skips creative players.
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    /** broadcastEntityEvent: an animation cue for clients; nothing to show here. */
    public void m_7605_(Entity entity, byte event) {
    }

    // ----- sounds and particles -----

    /** playSound at a block: recorded. */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound " + sound + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
    }

    /** playLocalSound (client side): recorded. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        record("sound " + sound + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z));
    }

    /** addParticle: particles are not recorded. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    private static String fmt(double d) {
        return String.valueOf(Math.round(d * 10) / 10.0);
    }

    /** Stand-in: keeps one line (a sound, a spell cast ...) for the host to print. */
    public void record(String line) {
        records.add(line);
    }

    /** Stand-in: the recorded lines since the last call, in order; clears them. */
    public List<String> drainRecords() {
        List<String> out = new ArrayList<>(records);
        records.clear();
        return out;
    }
}
