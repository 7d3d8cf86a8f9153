// Stand-in for Minecraft/Forge: the default attribute supplier of each living entity type; not the real code.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only six entity types get suppliers at start, unlike the game, which has one for each living
 * entity type, so any other type gives null until put registers it.
 */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20532_, Player.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20501_, Zombie.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20549_, Bat.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_20468_, MagmaCube.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_217014_, Allay.createAttributes().m_22265_());
        SUPPLIERS.put(EntityType.f_217015_, Warden.createAttributes().m_22265_());
    }

    private DefaultAttributes() {
    }

    /** Stand-in: what EntityAttributeCreationEvent.put stores. */
    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** getSupplier: null for a type without one. */
    @Nullable
    public static synchronized AttributeSupplier m_22297_(EntityType<?> type) {
        return SUPPLIERS.get(type);
    }
}
