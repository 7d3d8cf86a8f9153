// Stand-in for Iron's Spells: AbstractSpell, a spell with an id that can be cast; not the real code.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

/**
 * A spell. Its effect in the stand-in is a record of the cast in the level
 * ({@code cast <spellId> level <n> by <caster name>}); nothing else happens in the world.
 */
public abstract class AbstractSpell {
    private final String name;
    private final int cooldownTicks;

    protected AbstractSpell(String name, int cooldownTicks) {
        this.name = name;
        this.cooldownTicks = cooldownTicks;
    }

    /** "irons_spellbooks:<name>" */
    public String getSpellId() {
        return "irons_spellbooks:" + name;
    }

    /** Base cooldown in ticks, before the caster's cooldown reduction. */
    public int getSpellCooldown() {
        return cooldownTicks;
    }

    /** The spell's effect: records the cast in the level. */
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData magicData) {
        level.record("cast " + getSpellId() + " level " + spellLevel + " by " + entity.m_7755_().getString());
    }

    /**
     * A player casts the spell: with {@code triggerCooldown} a spell still cooling down fails and a
     * successful cast starts its cooldown (base cooldown divided by the caster's cooldown
     * reduction). {@link SpellOnCastEvent} is posted first; cancelling it stops the cast.
     */
    public void castSpell(Level level, int spellLevel, ServerPlayer player, CastSource castSource, boolean triggerCooldown) {
        MagicData magicData = MagicData.getPlayerMagicData(player);
        PlayerCooldowns cooldowns = magicData.getPlayerCooldowns();
        if (triggerCooldown && cooldowns.isOnCooldown(getSpellId())) {
            level.record("cast " + getSpellId() + " failed: on cooldown for "
                    + cooldowns.getSpellCooldowns().get(getSpellId()).getCooldownRemaining() + " ticks");
            return;
        }
        SpellOnCastEvent event = new SpellOnCastEvent(player, getSpellId(), spellLevel);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            level.record("cast " + getSpellId() + " cancelled");
            return;
        }
        // No mana is checked or spent in this stub; in Iron's Spells a cast from a spellbook draws
        // mana from the caster.
        onCast(level, event.getSpellLevel(), player, castSource, magicData);
        if (triggerCooldown) {
            double reduction = player.m_21133_(AttributeRegistry.COOLDOWN_REDUCTION.get());
            int ticks = (int) Math.round(cooldownTicks / Math.max(0.1, reduction));
            if (ticks > 0) cooldowns.addCooldown(getSpellId(), ticks);
        }
    }

    @Override
    public String toString() {
        return getSpellId();
    }
}
