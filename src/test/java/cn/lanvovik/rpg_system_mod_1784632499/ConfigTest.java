/*
 * Writes a common config file into the temporary directory before the host is built, so the mod
 * loads it on start. It then checks the values in play: mob exp with a per-mob bonus, the level
 * cap, points per level, and the legendary burst cooldown.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.ModConfig;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class ConfigTest {
    /** A line of the common config setting one value, under the sections the mod pushes. */
    private static String set(ForgeConfigSpec.ConfigValue<?> value, String toml) {
        // For a value whose path is [a, b] and toml 3, this gives "a.b = 3".
        return String.join(".", value.getPath()) + " = " + toml + "\n";
    }

    @Test
    void valuesSetInTheConfigFileShowInPlay(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config/rpg_system_mod_1784632499-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, set(ModConfig.MAX_LEVEL, "3")
                + set(ModConfig.POINTS_PER_LEVEL, "500") // outside 0..100: the default 3 is used
                + set(ModConfig.LEGENDARY_BURST_COOLDOWN_TICKS, "40")
                + "[exp]\nexp_per_level_base = 50\nmob_xp_bonuses = [\"minecraft:zombie:10\"]\n");
        ExampleHost host = new ExampleHost(dir);

        host.run("spawn zombie 1");
        assertTrue(host.run("attack").contains("it dies"));
        assertTrue(host.run("/rpg stats").contains("EXP: 11 / 50")); // 1 for its max health, 10 from the list

        // A million exp stops at the configured cap of 3; two levels at the default 3 points give
        // 6, since the 500 was rejected.
        host.run("/rpg exp Player 1000000");
        String stats = host.run("/rpg stats");
        assertTrue(stats.contains("Level: 3") && stats.contains("Attribute Points: 6"), stats);

        PlayerRpgData data = host.player.getCapability(PlayerRpgDataProvider.RPG_DATA).resolve().get();
        // Setting the classes straight on the data and syncing makes a Blood Fiend legendary
        // without going through the screens.
        data.setClassType(ClassType.WARRIOR);
        data.setAdvancedClassType(ClassType.BLOOD_SWORD);
        data.setLegendaryClassType(ClassType.BLOOD_FIEND);
        data.syncToClient();
        assertTrue(host.run("key legendary_skill").contains("sound"));
        assertEquals(39, data.getPassiveCooldown("legendary_burst")); // 40 set, one tick gone
        assertFalse(host.run("key legendary_skill").contains("sound"));
        // Counting the tick used by the refused press, as with the one noted above, 38 more ticks
        // bring the 39 down to zero.
        host.run("tick 38");
        assertTrue(host.run("key legendary_skill").contains("sound"));
    }
}
