// Stand-in for Iron's Spells: AttributeRegistry, its player attributes; not the real code.
package io.redspace.ironsspellbooks.api.registry;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

/**
 * Iron's Spells attributes. Max mana is a plain amount (default 100); mana regen, spell power,
 * cooldown reduction, cast time reduction, the school powers and summon damage are multipliers
 * (default 1.0).
 */
public final class AttributeRegistry {
    public static final RegistryObject<Attribute> MAX_MANA = make("max_mana", 100.0, 0.0, 1_000_000.0);
    public static final RegistryObject<Attribute> MANA_REGEN = multiplier("mana_regen");
    public static final RegistryObject<Attribute> SPELL_POWER = multiplier("spell_power");
    public static final RegistryObject<Attribute> COOLDOWN_REDUCTION = multiplier("cooldown_reduction");
    public static final RegistryObject<Attribute> CAST_TIME_REDUCTION = multiplier("cast_time_reduction");
    public static final RegistryObject<Attribute> SUMMON_DAMAGE = multiplier("summon_damage");
    public static final RegistryObject<Attribute> FIRE_SPELL_POWER = multiplier("fire_spell_power");
    public static final RegistryObject<Attribute> ICE_SPELL_POWER = multiplier("ice_spell_power");
    public static final RegistryObject<Attribute> LIGHTNING_SPELL_POWER = multiplier("lightning_spell_power");
    public static final RegistryObject<Attribute> HOLY_SPELL_POWER = multiplier("holy_spell_power");
    public static final RegistryObject<Attribute> BLOOD_SPELL_POWER = multiplier("blood_spell_power");
    public static final RegistryObject<Attribute> EVOCATION_SPELL_POWER = multiplier("evocation_spell_power");
    public static final RegistryObject<Attribute> NATURE_SPELL_POWER = multiplier("nature_spell_power");
    public static final RegistryObject<Attribute> ELDRITCH_SPELL_POWER = multiplier("eldritch_spell_power");

    private static final List<RegistryObject<Attribute>> ALL = List.of(MAX_MANA, MANA_REGEN, SPELL_POWER,
            COOLDOWN_REDUCTION, CAST_TIME_REDUCTION, SUMMON_DAMAGE, FIRE_SPELL_POWER, ICE_SPELL_POWER,
            LIGHTNING_SPELL_POWER, HOLY_SPELL_POWER, BLOOD_SPELL_POWER,
            EVOCATION_SPELL_POWER, NATURE_SPELL_POWER, ELDRITCH_SPELL_POWER);

    private AttributeRegistry() {
    }

    private static RegistryObject<Attribute> multiplier(String name) {
        return make(name, 1.0, 0.0, 100.0);
    }

    /**
     * Attributes are built when this class loads and are put in no Forge registry, unlike Iron's
     * Spells, which registers its attributes through a deferred register.
     */
    private static RegistryObject<Attribute> make(String name, double def, double min, double max) {
        Attribute attribute = new RangedAttribute("attribute.irons_spellbooks." + name, def, min, max);
        return RegistryObject.ofValue(new ResourceLocation("irons_spellbooks", name), attribute);
    }

    /** Stand-in: every Iron's Spells attribute, which every player has. */
    public static List<Attribute> all() {
        return ALL.stream().map(RegistryObject::get).toList();
    }
}
