/*
 * Drives the boss, its spawn egg and the relic items through ExampleHost, which takes text
 * commands such as give, spawn, attack, tick, hud and render and returns the text of what
 * happened. Each test builds a fresh host in a temporary directory and chains commands through
 * run. It then checks the returned text, the host's player and mob, or the entities in its level.
 * casts and count pick spell casts and drawn blocks out of that text line by line.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.entity.RpgBossEntity;
import cn.lanvovik.rpg_system_mod_1784632499.item.ModItems;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class BossTest {
    /**
     * Namespace prefix for the registry ids passed to give and spawn.
     */
    private static final String MOD = "rpg_system_mod_1784632499:";

    @Test
    void spawnEggSpawnsTheBossWithItsAttributes(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // The use command's output names the spawned entity, and host.mob then holds it.
        assertTrue(run(host, "give " + MOD + "rpg_boss_spawn_egg", "use").contains("spawned " + MOD + "rpg_boss"));
        RpgBossEntity boss = assertInstanceOf(RpgBossEntity.class, host.mob);
        assertEquals(1024f, boss.m_21223_()); // 10000 configured, held to the game's max-health range
        assertEquals(30.0, boss.m_21133_(Attributes.f_22281_));
        assertEquals(10.0, boss.m_21133_(Attributes.f_22284_));
        assertEquals(0.6, boss.m_21133_(Attributes.f_22280_));
        assertTrue(host.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()); // the egg is used up
    }

    @Test
    void bossTargetsThePlayerCastsItsSpellsOnTheirCooldownsHitsAndShowsItsBar(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // the demon heart's 99% cut keeps the 20-health player alive against 30-damage blows
        String out = run(host, "give " + MOD + "demon_heart", "spawn " + MOD + "rpg_boss", "attack", "tick 4");
        assertSame(host.player, ((RpgBossEntity) host.mob).m_5448_()); // it turns on whoever hurt it
        // In the four ticks after the attack, each of the boss's four spells is cast once, in this
        // order.
        assertEquals(List.of("lightning_lance", "thunderstorm", "starfall", "black_hole"), casts(out));
        assertEquals(List.of("lightning_lance"), casts(host.run("tick 100"))); // 100-tick cooldown; the others are longer
        assertTrue(host.player.m_21223_() < 20f && host.player.m_6084_(), "hit in melee: " + host.player.m_21223_());
        assertTrue(host.run("hud").contains("boss bar RPG Boss 100%"));
        double top = 0; // between two hits it circles, rising above the player
        // Sampling every tick, not once at the end, catches the peak of the circling flight
        // whatever phase it is in when the loop stops.
        for (int i = 0; i < 30; i++) {
            host.run("tick");
            top = Math.max(top, host.mob.m_20186_());
        }
        assertTrue(top > 4, "highest " + top);
    }

    @Test
    void hitsOnTheBossAreCappedAndItDropsDivineFireAfterItsDeathSequence(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // After the class and exp are set, the clicks pick Block at the passive prompt and open
        // the Attributes screen where points are spent.
        run(host, "/rpg class Player warrior", "/rpg exp Player 178500", "click Block", "click Attributes"); // level 18
        // Each label names the current Strength value, so the clicks run from "Strength: 0" to
        // "Strength: 50", with a tick after each before the next label is matched. The 51 points
        // take attack from 1.0 to 52.0.
        for (int i = 0; i < 51; i++) run(host, "click Strength: " + i, "tick");
        assertEquals(52.0, host.player.m_21133_(Attributes.f_22281_));
        // The boss is spawned with 60 health, so the capped hit shows against a small pool.
        run(host, "close", "give " + MOD + "demon_heart", "spawn " + MOD + "rpg_boss 60");
        String hit = host.run("attack");
        // The 52 attack is held to 50, and 60 - 50 leaves 10.
        assertTrue(hit.contains("hit RPG Boss for 50.0, health 10.0"), hit);
        // 10 of 60 health is about 16.7%, which the bar shows as 17%.
        assertTrue(run(host, "tick 10", "hud").contains("boss bar RPG Boss 17%"));
        // A second capped hit takes the last 10.
        assertTrue(host.run("attack").contains("it dies"));
        // Divine Fire is on the ground as soon as the boss dies, while its death sequence is still
        // running.
        assertTrue(host.level.entities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.m_32055_().m_41720_() == ModItems.DIVINE_FIRE.get()));
        // 199 ticks after death the boss is still in the level and drawn with the exploding
        // texture; one tick later m_213877_ is true and the bar is gone, so the sequence lasts 200
        // ticks.
        String dying = run(host, "tick 199", "render");
        assertFalse(host.mob.m_213877_());
        assertTrue(dying.contains("dragon_exploding.png") && !dying.contains("pose stack"), dying);
        assertTrue(dying.contains("vertex [lightning] x240"), dying); // 60 sparks, a quad each
        host.run("tick");
        assertTrue(host.mob.m_213877_());
        assertFalse(host.run("hud").contains("boss bar"));
    }

    @Test
    void heldGodheadRegeneratesHealthRaisesAttackAndSpeedAndGrantsFlight(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // hurt 10 takes the player from 20 to 10 health, so the 20 ticks with the Godhead show as
        // 13.
        run(host, "spawn zombie", "hurt 10", "give " + MOD + "godhead", "tick 20");
        assertEquals(13f, host.player.m_21223_()); // 3 health a second
        // Held, the Godhead lifts attack from 1.0 to 1.2 and speed from 0.1 to 0.12; the 1e-9
        // tolerance absorbs floating-point rounding.
        assertEquals(1.2, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(0.12, host.player.m_21133_(Attributes.f_22279_), 1e-9);
        assertTrue(host.player.m_150110_().f_35936_);
        host.player.m_150109_().m_6211_(); // the Godhead put away
        // With a bow in hand instead, one tick is enough for both bonuses and flight to come off.
        run(host, "give minecraft:bow", "tick");
        assertEquals(1.0, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(0.1, host.player.m_21133_(Attributes.f_22279_), 1e-9);
        assertFalse(host.player.m_150110_().f_35936_);
    }

    @Test
    void heldDemonHeartHealsThePlayerOnAttack(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // The same 10-health deficit; one attack while holding the demon heart heals 3, giving 13.
        run(host, "spawn zombie", "hurt 10", "give " + MOD + "demon_heart", "attack");
        assertEquals(13f, host.player.m_21223_());
    }

    @Test
    void renderDrawsRelicCertificateDeifiedBlocksByLevelAndTheBossPoppingEveryPush(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // With nothing held and no level, render lists only the player.
        assertEquals(List.of("player Player"), host.run("render").lines().toList());
        assertTrue(run(host, "give " + MOD + "godhead", "render").contains("block minecraft:glowstone"));
        String heart = run(host, "give " + MOD + "demon_heart", "render");
        // After the second give the output shows obsidian and no glowstone, so the drawn block
        // follows the relic now held, not everything given.
        assertTrue(heart.contains("block minecraft:obsidian") && !heart.contains("glowstone"), heart);
        // This chain takes a warrior through Paladin and Guardian, then Flame Blade and Holy
        // Blade, adding exp between the picks.
        run(host, "/rpg class Player warrior", "/rpg exp Player 8000000", "click Block", "click Class Advancement",
                "click Paladin", "click Guardian", "/rpg exp Player 400000", "click Flame Blade", "/rpg exp Player 400000",
                "key open_rpg_screen", "click Holy Blade", "close");
        assertTrue(host.run("render").contains("block minecraft:iron_block"));
        assertEquals(1, count(run(host, "/rpg deify Player", "render"), "glowstone")); // level 100
        // 500000000 exp lifts the deified player past level 100, adding two more glowstone blocks
        // to the one from deification.
        String all = run(host, "/rpg exp Player 500000000", "spawn " + MOD + "rpg_boss", "render");
        assertEquals(3, count(all, "glowstone"), all); // level 125
        // The boss has its own renderer but draws with ender dragon textures.
        assertTrue(all.contains("entity " + MOD + "rpg_boss with RpgBossRenderer")
                && all.contains("model part head [entity_cutout_no_cull minecraft:textures/entity/enderdragon/dragon.png]")
                && all.contains("model part neck [eyes minecraft:textures/entity/enderdragon/dragon_eyes.png] x12")
                && all.contains("block minecraft:crying_obsidian"), all);
        assertFalse(all.contains("pose stack"), all);
    }

    /**
     * Runs each line through the host in order and joins their outputs, so one assertion can match
     * text from several commands.
     */
    private static String run(ExampleHost host, String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }

    /**
     * Keeps lines of the form "cast irons_spellbooks:<spell> level 10 by RPG Boss" and returns the
     * spell names in order; "cast irons_spellbooks:starfall level 10 by RPG Boss" yields starfall.
     * Casts by the player or at other levels are dropped.
     */
    private static List<String> casts(String out) {
        return out.lines().filter(l -> l.startsWith("cast irons_spellbooks:") && l.endsWith(" level 10 by RPG Boss"))
                .map(l -> l.substring("cast irons_spellbooks:".length(), l.indexOf(" level"))).toList();
    }

    /**
     * The trailing space after the name stops a block from matching a longer id that begins with
     * it.
     */
    private static long count(String out, String block) {
        return out.lines().filter(l -> l.startsWith("block minecraft:" + block + " ")).count();
    }
}
