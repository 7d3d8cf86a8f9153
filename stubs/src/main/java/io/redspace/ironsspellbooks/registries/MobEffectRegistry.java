// Stand-in for Iron's Spells: MobEffectRegistry, its status effects; not the real code.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Plain effects (no effect of their own besides being present), registered under irons_spellbooks. */
public final class MobEffectRegistry {
    public static final RegistryObject<MobEffect> CHARGED = effect("charged", MobEffectCategory.BENEFICIAL, 0x3b7dd6);
    public static final RegistryObject<MobEffect> ABYSSAL_SHROUD = effect("abyssal_shroud", MobEffectCategory.BENEFICIAL, 0x1c1c3c);

    private MobEffectRegistry() {
    }

    private static RegistryObject<MobEffect> effect(String name, MobEffectCategory category, int color) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(id, effect);
        return RegistryObject.ofValue(id, effect);
    }
}
