// Stand-in for Iron's Spells: SpellOnCastEvent, posted on the game bus when a player casts; not the real code.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Posted before a player's cast takes effect; cancelling it stops the cast. */
public class SpellOnCastEvent extends Event {
    private final Player entity;
    private final String spellId;
    private final int spellLevel;

    public SpellOnCastEvent(Player entity, String spellId, int spellLevel) {
        this.entity = entity;
        this.spellId = spellId;
        this.spellLevel = spellLevel;
    }

    public Player getEntity() {
        return entity;
    }

    public String getSpellId() {
        return spellId;
    }

    public int getSpellLevel() {
        return spellLevel;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
