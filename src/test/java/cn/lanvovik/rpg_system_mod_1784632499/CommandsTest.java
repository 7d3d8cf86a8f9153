/*
 * Checks the /rpg subcommands stats, level, exp, class and deify on the server player, and through
 * host.client that each change reaches the client's copy of the data. It also covers the range
 * limit on level, the message for an unknown class, and a player at permission level 0 who is
 * refused level but can still run stats.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import java.nio.file.Path;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class CommandsTest {
    /**
     * Throws rather than returning null when the capability is missing, so a test fails at the
     * lookup.
     */
    private static PlayerRpgData data(Player p) {
        return p.getCapability(PlayerRpgDataProvider.RPG_DATA).orElseThrow();
    }

    @Test
    void statsPrintsEveryStatLineWithItsValue(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg exp Player 550");
        // 550 exp from level 1: 100 reaches level 2 and 400 reaches level 3, leaving 50 of the 900
        // needed for level 4; two levels at 3 points each give 6.
        assertEquals(String.join("\n", "=== RPG Stats ===", "Level: 3", "EXP: 50 / 900", "Class: None",
                "Attribute Points: 6", "Max HP: 20.0", "Max Mana: 100.0", "Mana Regen: 1.0", "Attack: 1.0",
                "Defense: 0.0", "Speed Bonus: 0.0%", "Crit Rate: 0.0%", "Crit Damage Bonus: 0.0%") + "\n",
                host.run("/rpg stats"));
    }

    @Test
    void levelSetsTheNamedPlayersLevelWithinOneToOneHundred(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        assertEquals("Set Player's level to 42\n", host.run("/rpg level Player 42"));
        assertEquals(42, data(host.player).getLevel());
        assertEquals(42, data(host.client).getLevel());
        // 101 is refused by the argument's range before the command runs, so the level stays 42.
        assertTrue(host.run("/rpg level Player 101").startsWith("error: Integer must be at most 100"));
        assertEquals(42, data(host.player).getLevel());
    }

    @Test
    void expAddsToTheNamedPlayerAndLevelsUp(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // 250 exp: 100 takes level 1 to 2, leaving 150, and the one level grants 3 points.
        assertEquals("Added 250 EXP to Player\n", host.run("/rpg exp Player 250"));
        PlayerRpgData d = data(host.player);
        assertEquals(2, d.getLevel());
        assertEquals(150, d.getExp());
        assertEquals(3, d.getAttributePoints());
        assertEquals(150, data(host.client).getExp());
    }

    @Test
    void classSetsTheNamedPlayersClass(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        assertEquals("Set Player's class to Mage\n", host.run("/rpg class Player mage"));
        assertEquals(ClassType.MAGE, data(host.player).getClassType());
        assertEquals(ClassType.MAGE, data(host.client).getClassType());
    }

    @Test
    void unknownClassIdGivesTheErrorAndLeavesTheClass(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg class Player warrior");
        // An unknown id prints a message instead of failing to parse, and the warrior class stays.
        assertEquals("Unknown class: foo\n", host.run("/rpg class Player foo"));
        assertEquals(ClassType.WARRIOR, data(host.player).getClassType());
        assertTrue(host.run("/rpg stats").contains("Class: Warrior"));
    }

    @Test
    void deifyLiftsTheNamedPlayerToTheRequiredLevelAndGrantsFlight(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        assertEquals("Player has been deified\n", host.run("/rpg deify Player"));
        PlayerRpgData d = data(host.player);
        assertTrue(d.isDeified());
        assertEquals(100, d.getLevel());
        assertTrue(host.player.m_150110_().f_35936_);
        assertTrue(data(host.client).isDeified());
    }

    @Test
    void playerWithoutPermissionCannotRunLevelButMayReadStats(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // At permission 0 the level command is hidden, so the parser reports it as unknown.
        host.player.permissionLevel = 0;
        assertTrue(host.run("/rpg level Player 50").startsWith("error: Unknown command"));
        assertEquals(1, data(host.player).getLevel());
        assertTrue(host.run("/rpg stats").contains("Level: 1"));
    }
}
