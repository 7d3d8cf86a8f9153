/*
 * Checks the mod's translations against its code in two tests. The first drives an ExampleHost in
 * a temporary folder with two commands and expects the stats reply to show "Level: 7" and no text
 * holding the mod id. The second gathers translation keys from quoted literals in the main
 * sources, from every ClassType and its three passive pools, and from the mod's registered items
 * plus the boss entity. It then asserts that Language.getInstance() has every one of them.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class ResourcesTest {
    @Test
    void commandReplyRendersItsValueThroughTheLanguageFile(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg level Player 7");
        String stats = host.run("/rpg stats");
        assertTrue(stats.contains("Level: 7"), stats);
        assertFalse(stats.contains(RpgSystemMod.MOD_ID), stats);
    }

    @Test
    void everyKeyTheCodeUsesHasAnEntry(@TempDir Path dir) throws IOException {
        // The host is built before the lookups below, which read Language.getInstance() and
        // ForgeRegistries.ITEMS rather than the host itself.
        new ExampleHost(dir);
        List<String> keys = new ArrayList<>();
        // Matches a whole quoted key such as "gui.<mod id>.stats", with one or two lowercase words
        // before the mod id. A literal ending in a dot, such as "skill.<mod id>.", does not match,
        // and neither does a literal followed by +, since both only build part of a key.
        Pattern literal = Pattern.compile("\"([a-z_]+\\.(?:[a-z_]+\\.)?" + RpgSystemMod.MOD_ID + "(?:\\.[a-z0-9_]+)*)\"(?!\\s*\\+)");
        // The relative path resolves against the working directory, so the test must run where
        // src/main/java exists.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path f : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = literal.matcher(read(f));
                while (m.find()) keys.add(m.group(1));
            }
        }
        for (ClassType ct : ClassType.values()) {
            keys.add("class." + RpgSystemMod.MOD_ID + "." + ct.getLocalizationSuffix());
            // NORMAL is the only class without a .desc key.
            if (ct != ClassType.NORMAL) keys.add("class." + RpgSystemMod.MOD_ID + "." + ct.getLocalizationSuffix() + ".desc");
            // The passives a player can draw, as the prompts and the skill screen show them.
            for (List<String> pool : List.of(ct.getBasicPassivePool(), ct.getAdvancedPassivePool(), ct.getAdvancementPassivePool())) {
                for (String id : pool) {
                    keys.add("skill." + RpgSystemMod.MOD_ID + "." + id);
                    keys.add("passive." + RpgSystemMod.MOD_ID + "." + id + ".desc");
                }
            }
        }
        ForgeRegistries.ITEMS.getValues().stream().map(ForgeRegistries.ITEMS::getKey)
                .filter(k -> k.getNamespace().equals(RpgSystemMod.MOD_ID))
                .forEach(k -> keys.add("item." + RpgSystemMod.MOD_ID + "." + k.getPath()));
        keys.add("entity." + RpgSystemMod.MOD_ID + ".rpg_boss");
        // distinct() lists each missing key once, even when several sources produce it.
        List<String> missing = keys.stream().filter(k -> !Language.getInstance().has(k)).distinct().toList();
        // This guards against a scan that silently finds nothing. The count is taken before
        // duplicates are removed.
        assertTrue(keys.size() > 200, "keys found: " + keys.size());
        assertEquals(List.of(), missing);
    }

    private static String read(Path f) {
        try {
            return Files.readString(f);
        } catch (IOException e) {
            // An unreadable source file fails the test instead of being skipped.
            throw new RuntimeException(e);
        }
    }
}
