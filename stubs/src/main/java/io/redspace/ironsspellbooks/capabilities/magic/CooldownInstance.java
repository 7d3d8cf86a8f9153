// Stand-in for Iron's Spells: CooldownInstance, one spell's running cooldown; not the real code.
package io.redspace.ironsspellbooks.capabilities.magic;

public class CooldownInstance {
    private final int spellCooldown;
    private int remaining;

    public CooldownInstance(int spellCooldown) {
        this.spellCooldown = spellCooldown;
        this.remaining = spellCooldown;
    }

    /** Takes ticks off the remaining time (not below 0). */
    public void decrementBy(int amount) {
        remaining = Math.max(0, remaining - amount);
    }

    public int getCooldownRemaining() {
        return remaining;
    }

    /** The full length this cooldown started with. */
    public int getSpellCooldown() {
        return spellCooldown;
    }
}
