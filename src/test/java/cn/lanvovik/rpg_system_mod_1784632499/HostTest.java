/*
 * Drives one console session through the test host and checks the printed text. The player is at
 * level 1 before any exp and at level 3 after 500 exp, and the RPG screen opened by key shows the
 * same level and its sub-screen buttons.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class HostTest {
    @Test
    void consoleSessionShowsStatsBeforeAndAfterExpAndTheRpgScreen(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        assertTrue(host.run("/rpg stats").contains("Level: 1"));
        assertTrue(host.run("/rpg exp Player 500").contains("500"));
        assertTrue(host.run("/rpg stats").contains("Level: 3"));
        // The key only opens the screen; its text is read by the following "screen" line.
        host.run("key open_rpg_screen");
        String screen = host.run("screen");
        assertTrue(screen.contains("Level: 3"), screen);
        assertTrue(screen.contains("[Attributes]") && screen.contains("[Class]"), screen);
    }
}
