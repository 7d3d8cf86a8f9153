// Stand-in for Iron's Spells: EntityRegistry, its entity types (only the priest); not the real code.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.entity.mobs.wizards.priest.PriestEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class EntityRegistry {
    public static final RegistryObject<EntityType<PriestEntity>> PRIEST = priest();

    private EntityRegistry() {
    }

    /**
     * The type and its default attributes are set as soon as this class loads, not during Forge's
     * registration events as in Iron's Spells.
     */
    private static RegistryObject<EntityType<PriestEntity>> priest() {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", "priest");
        EntityType<PriestEntity> type = EntityType.Builder.<PriestEntity>m_20704_(PriestEntity::new, MobCategory.CREATURE)
                .m_20712_("priest");
        ForgeRegistries.ENTITY_TYPES.register(id, type);
        PriestEntity.registerAttributes(type);
        return RegistryObject.ofValue(id, type);
    }
}
