/*
 * Runs the loader once into a temp dir and checks what it registered. That covers the eight items,
 * the boss entity type with its default attributes and the "rpg" command root. It also covers the
 * message types on the network channel, the RPG data capability and one passive in the skill
 * registry.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.entity.ModEntities;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.DomainTriggerPacket;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.SyncRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.UpdateRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.skill.SkillRegistry;
import java.nio.file.Path;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Loader;

class LoadTest {
    @Test
    void loaderRegistersEverythingTheModDeclares(@TempDir Path dir) {
        Loader.load(dir);
        for (String item : new String[]{"class_reset_book", "attribute_reset_book", "passive_reset_book", "divine_fire",
                "rpg_boss_spawn_egg", "incomplete_divine_fire", "godhead", "demon_heart"}) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(RpgSystemMod.MOD_ID, item)), item);
        }
        // The registry entry must be the very object the mod's entity holder returns, not an equal
        // one.
        assertSame(ModEntities.RPG_BOSS.get(),
                ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(RpgSystemMod.MOD_ID, "rpg_boss")));
        // The boss must have a default attribute set whose value for this attribute is above 20.
        assertTrue(DefaultAttributes.m_22297_(ModEntities.RPG_BOSS.get()).m_22253_(Attributes.f_22276_) > 20);
        assertNotNull(Loader.dispatcher().getRoot().getChild("rpg"));
        // Set equality means the channel carries exactly these three packet types, no more and no
        // fewer.
        assertEquals(Set.of(SyncRpgDataPacket.class, UpdateRpgDataPacket.class, DomainTriggerPacket.class),
                NetworkRegistry.channel(new ResourceLocation(RpgSystemMod.MOD_ID, "main")).messageTypes());
        assertTrue(PlayerRpgDataProvider.RPG_DATA.isRegistered());
        assertNotNull(SkillRegistry.getPassive("backstab"));
    }
}
