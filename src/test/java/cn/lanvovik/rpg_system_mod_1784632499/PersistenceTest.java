/*
 * Builds one played-up warrior and carries it through relog, death and respawn, a plain dimension
 * change and leaving the End. Each path must end with a player whose RPG data serializes to the
 * same NBT on both the server and the client. Relog, respawn and leaving the End swap in a new
 * ServerPlayer, so the data must be copied into it. Values derived from the data, such as max
 * health, flight and the skills screen, are checked again afterwards.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class PersistenceTest {
    @Test
    void relogLoadsEverythingFromNbtIntoANewPlayerAndSyncsTheNewClient(@TempDir Path dir) {
        ExampleHost host = playedUp(dir);
        String stats = host.run("/rpg stats");
        // Taken before relog as the reference that both new copies must equal exactly.
        CompoundTag saved = data(host.player).serializeNBT();
        ServerPlayer before = host.player;
        assertTrue(host.run("relog").contains("logged in again"));
        // A new player object is required; with the same one the comparisons below would only
        // check the data against itself.
        assertNotSame(before, host.player);
        assertEquals(stats, host.run("/rpg stats"));
        assertEquals(saved, data(host.player).serializeNBT());
        assertEquals(saved, data(host.client).serializeNBT());
        assertEquals(23.0, host.player.m_21233_(), 1e-9); // a warrior's vitality bonus is applied again
        assertFalse(host.player.m_150110_().f_35936_); // only a deified player is granted flight
    }

    @Test
    void deathSnapshotRestoresTheRespawnedDeifiedPlayerWhoMayFlyAfterRespawnRelogAndDimensionChange(@TempDir Path dir) {
        ExampleHost host = playedUp(dir);
        host.run("/rpg deify Player");
        host.run("/rpg exp Player 1234");
        host.run("/rpg exp Player 0"); // each sync takes one passive draw step; now the advanced choice waits
        assertEquals(1234, data(host.player).getExp());
        // Snapshot of the living player, compared below with the copy stored at death.
        CompoundTag alive = data(host.player).serializeNBT();
        ServerPlayer old = host.player;
        assertTrue(host.run("die").contains("respawned"));
        // The death copy is read from the old player's persistent data under the mod id plus
        // ":death_data".
        CompoundTag saved = old.getPersistentData().m_128469_(RpgSystemMod.MOD_ID + ":death_data");
        // A separate copy, because saved itself still needs its PassiveExtras for the checks
        // below.
        CompoundTag savedBesidesExtras = saved.m_6426_();
        savedBesidesExtras.m_128473_("PassiveExtras"); // the killing hurt still stacked the hurt passives
        alive.m_128473_("PassiveExtras");
        assertEquals(alive, savedBesidesExtras);
        assertEquals(1, saved.m_128469_("PassiveExtras").m_128451_("cs_stacks"));
        assertNotSame(old, host.player);
        // The respawned player and its client get the death copy, PassiveExtras included, rather
        // than the living snapshot.
        assertEquals(saved, data(host.player).serializeNBT());
        assertEquals(saved, data(host.client).serializeNBT());
        assertEquals(23.0, host.player.m_21233_(), 1e-9);
        // Being deified, the player gets flight again after respawn, after relog, and after a
        // dimension change even once the flag was cleared.
        assertTrue(host.player.m_150110_().f_35936_);
        host.run("relog");
        assertTrue(host.player.m_150110_().f_35936_);
        host.player.m_150110_().f_35936_ = false; // flight taken away, as a game mode change would
        host.run("dimension");
        assertTrue(host.player.m_150110_().f_35936_);
        assertEquals(saved, data(host.client).serializeNBT());
    }

    @Test
    void dimensionChangeKeepsTheDataAndSyncsTheNewClient(@TempDir Path dir) {
        ExampleHost host = playedUp(dir);
        String stats = host.run("/rpg stats");
        CompoundTag saved = data(host.player).serializeNBT();
        // A plain dimension change prints nothing, unlike leaving the End below.
        assertEquals("", host.run("dimension"));
        assertEquals(stats, host.run("/rpg stats"));
        assertEquals(saved, data(host.player).serializeNBT());
        assertEquals(saved, data(host.client).serializeNBT());
        // Not deified, so no flight is granted.
        assertFalse(host.player.m_150110_().f_35936_);
    }

    @Test
    void leavingTheEndClonesEverythingIntoTheNewPlayerAndItsClient(@TempDir Path dir) {
        ExampleHost host = playedUp(dir);
        String stats = host.run("/rpg stats");
        // playedUp leaves the attributes screen open, so Back returns to the main screen before
        // Skills is opened and printed.
        String skills = host.run("click Back") + host.run("click Skills") + host.run("screen");
        assertTrue(skills.contains("- combo_storm"), skills);
        CompoundTag saved = data(host.player).serializeNBT();
        ServerPlayer before = host.player;
        assertEquals("left the End\n", host.run("dimension end"));
        assertNotSame(before, host.player);
        assertEquals(stats, host.run("/rpg stats"));
        assertEquals(saved, data(host.player).serializeNBT());
        assertEquals(saved, data(host.client).serializeNBT());
        // The skills text after leaving the End must equal the earlier text exactly, so the
        // passive list came across with the new player.
        assertEquals(skills, host.run("key open_rpg_screen") + host.run("click Skills") + host.run("screen"));
    }

    /** A warrior at level 10 who picked Combo Storm, spent two points and hit a zombie once. */
    private static ExampleHost playedUp(Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg class Player warrior");
        host.run("/rpg exp Player 30000"); // 28500 reach level 10, which opens the basic passive choice
        host.run("click Combo Storm");
        host.run("click Attributes");
        // Each click spends one point.
        host.run("click Strength: 0");
        host.run("click Vitality: 0");
        host.run("spawn zombie");
        // The player's hit on the zombie raises the Combo Storm stack counter to 1.
        host.run("attack");
        PlayerRpgData d = data(host.player);
        // 25 points: nine level-ups to level 10 at three points each give 27, less the two spent.
        assertEquals(List.of(10, 1500, 25, 1, 1), List.of(d.getLevel(), d.getExp(), d.getAttributePoints(),
                d.getStrength(), d.getVitality()));
        assertEquals(ClassType.WARRIOR, d.getClassType());
        assertEquals(List.of("combo_storm"), d.getSelectedPassives());
        assertEquals(1, d.getPassiveExtras().m_128451_("cs_stacks"));
        return host;
    }

    private static PlayerRpgData data(Player p) {
        return p.getCapability(PlayerRpgDataProvider.RPG_DATA).orElseThrow();
    }
}
