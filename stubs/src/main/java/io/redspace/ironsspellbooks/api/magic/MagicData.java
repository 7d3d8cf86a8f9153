// Stand-in for Iron's Spells: MagicData, an entity's mana and spell cooldowns; not the real code.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

/**
 * Mana and spell cooldowns, one per entity (kept by UUID, so a player keeps them across a relog).
 * A new entity starts with full mana. Time passes by the entity's level game time: whenever the
 * data is fetched with {@link #getPlayerMagicData(LivingEntity)}, the ticks since the last fetch
 * count the cooldowns down and regenerate mana (1% of max mana per second times the mana regen
 * attribute, up to max mana; mana set above max is kept).
 */
public class MagicData {
    private static final Map<UUID, MagicData> BY_ENTITY = new HashMap<>();

    private final boolean isMob;
    private float mana;
    private final PlayerCooldowns playerCooldowns = new PlayerCooldowns();
    private long lastGameTime = Long.MIN_VALUE;

    public MagicData(boolean isMob) {
        this.isMob = isMob;
    }

    /** Stand-in: forgets every entity's mana and cooldowns, as a new world starts without them. */
    public static void clearAll() {
        BY_ENTITY.clear();
    }

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        MagicData data = BY_ENTITY.get(entity.m_20148_());
        if (data == null) {
            data = new MagicData(!(entity instanceof net.minecraft.world.entity.player.Player));
            data.mana = (float) attribute(entity, AttributeRegistry.MAX_MANA.get(), 100.0);
            BY_ENTITY.put(entity.m_20148_(), data);
        }
        data.catchUp(entity);
        return data;
    }

    private static double attribute(LivingEntity entity, Attribute attribute, double fallback) {
        return entity.m_21051_(attribute) != null ? entity.m_21133_(attribute) : fallback;
    }

    private void catchUp(LivingEntity entity) {
        Level level = entity.m_9236_();
        if (level == null) return;
        long now = level.m_46467_();
        if (lastGameTime != Long.MIN_VALUE && now > lastGameTime) {
            int ticks = (int) Math.min(Integer.MAX_VALUE, now - lastGameTime);
            playerCooldowns.tick(ticks);
            double max = attribute(entity, AttributeRegistry.MAX_MANA.get(), 100.0);
            if (mana < max) {
                double perTick = max * 0.01 * attribute(entity, AttributeRegistry.MANA_REGEN.get(), 1.0) / 20.0;
                mana = (float) Math.min(max, mana + perTick * ticks);
            }
        }
        lastGameTime = now;
    }

    public float getMana() {
        return mana;
    }

    public void setMana(float mana) {
        this.mana = Math.max(0f, mana);
    }

    public PlayerCooldowns getPlayerCooldowns() {
        return playerCooldowns;
    }
}
