// Stand-in for Iron's Spells: SpellRegistry, the spells by id; not the real code.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

/** The spells the mod uses, each with id {@code irons_spellbooks:<name>} and a 10 second base cooldown. */
public final class SpellRegistry {
    /**
     * Every spell here gets this same 200-tick base cooldown, unlike Iron's Spells, where each
     * spell has its own cooldown.
     */
    private static final int COOLDOWN_TICKS = 200;
    private static final Map<String, AbstractSpell> BY_ID = new LinkedHashMap<>();

    public static final RegistryObject<AbstractSpell> ACUPUNCTURE_SPELL = spell("acupuncture");
    public static final RegistryObject<AbstractSpell> ARCANE_SHACKLE_SPELL = spell("arcane_shackle");
    public static final RegistryObject<AbstractSpell> BALL_LIGHTNING_SPELL = spell("ball_lightning");
    public static final RegistryObject<AbstractSpell> BLACK_HOLE_SPELL = spell("black_hole");
    public static final RegistryObject<AbstractSpell> BLIZZARD_SPELL = spell("blizzard");
    public static final RegistryObject<AbstractSpell> BLOOD_SLASH_SPELL = spell("blood_slash");
    public static final RegistryObject<AbstractSpell> BLOOD_STEP_SPELL = spell("blood_step");
    public static final RegistryObject<AbstractSpell> CHAIN_LIGHTNING_SPELL = spell("chain_lightning");
    public static final RegistryObject<AbstractSpell> DIVINE_SMITE_SPELL = spell("divine_smite");
    public static final RegistryObject<AbstractSpell> EARTHQUAKE_SPELL = spell("earthquake");
    public static final RegistryObject<AbstractSpell> ECHOING_STRIKES_SPELL = spell("echoing_strikes");
    public static final RegistryObject<AbstractSpell> ELDRITCH_BLAST_SPELL = spell("eldritch_blast");
    public static final RegistryObject<AbstractSpell> FANG_SWIRL_SPELL = spell("fang_swirl");
    public static final RegistryObject<AbstractSpell> FIREBOLT_SPELL = spell("firebolt");
    public static final RegistryObject<AbstractSpell> FIREFLY_SWARM_SPELL = spell("firefly_swarm");
    public static final RegistryObject<AbstractSpell> FIRE_ARROW_SPELL = spell("fire_arrow");
    public static final RegistryObject<AbstractSpell> FLAMING_BARRAGE_SPELL = spell("flaming_barrage");
    public static final RegistryObject<AbstractSpell> FLAMING_STRIKE_SPELL = spell("flaming_strike");
    public static final RegistryObject<AbstractSpell> FORTIFY_SPELL = spell("fortify");
    public static final RegistryObject<AbstractSpell> GRAVITY_FISSURE = spell("gravity_fissure");
    public static final RegistryObject<AbstractSpell> HEARTSTOP_SPELL = spell("heartstop");
    public static final RegistryObject<AbstractSpell> LIGHTNING_BOLT_SPELL = spell("lightning_bolt");
    public static final RegistryObject<AbstractSpell> LIGHTNING_LANCE_SPELL = spell("lightning_lance");
    public static final RegistryObject<AbstractSpell> MAGIC_ARROW_SPELL = spell("magic_arrow");
    public static final RegistryObject<AbstractSpell> POISON_ARROW_SPELL = spell("poison_arrow");
    public static final RegistryObject<AbstractSpell> RAISE_HELL_SPELL = spell("raise_hell");
    public static final RegistryObject<AbstractSpell> RAY_OF_FROST_SPELL = spell("ray_of_frost");
    public static final RegistryObject<AbstractSpell> ROOT_SPELL = spell("root");
    public static final RegistryObject<AbstractSpell> SCULK_TENTACLES_SPELL = spell("sculk_tentacles");
    public static final RegistryObject<AbstractSpell> SHOCKWAVE_SPELL = spell("shockwave");
    public static final RegistryObject<AbstractSpell> SONIC_BOOM_SPELL = spell("sonic_boom");
    public static final RegistryObject<AbstractSpell> STARFALL_SPELL = spell("starfall");
    public static final RegistryObject<AbstractSpell> SUMMON_SWORDS = spell("summon_swords");
    public static final RegistryObject<AbstractSpell> SUNBEAM_SPELL = spell("sunbeam");
    public static final RegistryObject<AbstractSpell> TELEKINESIS_SPELL = spell("telekinesis");
    public static final RegistryObject<AbstractSpell> THUNDERSTORM_SPELL = spell("thunderstorm");
    public static final RegistryObject<AbstractSpell> WISP_SPELL = spell("wisp");

    private SpellRegistry() {
    }

    private static final class Spell extends AbstractSpell {
        Spell(String name) {
            super(name, COOLDOWN_TICKS);
        }
    }

    /**
     * Spells go into this class's own map when it loads rather than into a Forge registry as in
     * Iron's Spells, so getSpell finds only the ones listed here.
     */
    private static RegistryObject<AbstractSpell> spell(String name) {
        AbstractSpell spell = new Spell(name);
        BY_ID.put(spell.getSpellId(), spell);
        return RegistryObject.ofValue(new ResourceLocation("irons_spellbooks", name), spell);
    }

    /** The spell with id "irons_spellbooks:name" (or just "name"); null when there is none. */
    @Nullable
    public static AbstractSpell getSpell(String id) {
        return BY_ID.get(id.contains(":") ? id : "irons_spellbooks:" + id);
    }
}
