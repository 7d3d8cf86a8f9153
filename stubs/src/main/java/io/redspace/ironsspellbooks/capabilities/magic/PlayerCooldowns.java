// Stand-in for Iron's Spells: PlayerCooldowns, an entity's spell cooldowns by spell id; not the real code.
package io.redspace.ironsspellbooks.capabilities.magic;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;

/** Spell id -> running cooldown. Cooldowns count down with game ticks and are dropped at 0. */
public class PlayerCooldowns {
    private final Map<String, CooldownInstance> spellCooldowns = new HashMap<>();

    /** The live map (changes to its instances count). */
    public Map<String, CooldownInstance> getSpellCooldowns() {
        return spellCooldowns;
    }

    public void addCooldown(String spellId, int ticks) {
        spellCooldowns.put(spellId, new CooldownInstance(ticks));
    }

    public boolean isOnCooldown(String spellId) {
        CooldownInstance c = spellCooldowns.get(spellId);
        return c != null && c.getCooldownRemaining() > 0;
    }

    /** Counts every cooldown down by {@code ticks} and drops the finished ones. */
    public void tick(int ticks) {
        spellCooldowns.values().forEach(c -> c.decrementBy(ticks));
        spellCooldowns.values().removeIf(c -> c.getCooldownRemaining() <= 0);
    }

    /** Would send the cooldowns to the player's client; the stand-in client reads the same data. */
    public void syncToPlayer(ServerPlayer player) {
        // Sends nothing in this stub; Iron's Spells sends the cooldowns to the client.
        spellCooldowns.values().removeIf(c -> c.getCooldownRemaining() <= 0);
    }
}
