/*
 * Exercises combat from end to end: exp from kills, passive stacks and timers, class bonuses on
 * hits, blocking and reflection, regeneration, cast-driven buffs and legendary bursts. Tests set a
 * class and exp through /rpg commands and pick passives by clicking their screen labels. They then
 * measure the health lost or gained with dealt and hurt. Several tests change a static RpgConfig
 * chance and restore it in finally, because that value is shared by every test in the run.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.nio.file.Path;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class CombatTest {
    @Test
    void killingAZombieGivesExpByMaxHealthAndLevelsUpIntoThePassivePrompt(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        run(host, "/rpg class Player warrior", "/rpg level Player 9", "/rpg exp Player 8090", "spawn zombie 20");
        String hits = "";
        // Attacks every 10 ticks, at most 30 times, until the output reports the death; hits keeps
        // only the last round's output.
        for (int i = 0; i < 30 && !hits.contains("it dies"); i++) hits = run(host, "tick 10", "attack");
        assertTrue(hits.contains("it dies"), hits);
        PlayerRpgData data = data(host);
        assertEquals(10, data.getLevel());
        assertEquals(10, data.getExp()); // 8090 + 20 (the zombie's max health) - 8100 for level 10
        assertEquals(3, data.getAttributePoints());
        String screen = host.run("screen");
        // Reaching level 10 opens the basic passive prompt, which lists Combo Storm.
        assertTrue(screen.contains("[Select Basic Passive]") && screen.contains("[Combo Storm]"), screen);
    }

    @Test
    void aWarriorsComboStormStacksOnEachHitAndResetsAfterAPause(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // The click works straight after the exp because the level-up has put the passive prompt
        // on screen.
        run(host, "/rpg class Player warrior", "/rpg exp Player 28500", "click Combo Storm", "spawn zombie 100");
        // Base attack 1.0 plus 2% per stack: the first hit deals 1.02 and the hit 10 ticks later
        // deals 1.04. After 101 idle ticks the stacks are gone, and the next hit starts again at
        // one stack.
        assertEquals(1.02f, dealt(host, "attack"), 1e-4f);
        host.run("tick 10");
        assertEquals(1.04f, dealt(host, "attack"), 1e-4f);
        host.run("tick 101");
        assertEquals(1.02f, dealt(host, "attack"), 1e-4f);
    }

    @Test
    void aSnipersArrowGetsTheArcherProjectileBonusAndBackstabMakesItACrit(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // Picks Quick Draw and Auto Turret, then the Sniper advanced class with its Backstab
        // passive, reopening the screen between prompts.
        run(host, "/rpg class Player archer", "/rpg exp Player 490000", "click Quick Draw", "key open_rpg_screen",
                "click Auto Turret", "key open_rpg_screen", "click Sniper", "click Backstab", "close", "spawn zombie 100");
        assertTrue(host.run("/rpg stats").contains("Class: Sniper"));
        assertEquals(6f * 2f * 1.75f, dealt(host, "attack bow"), 1e-3f); // crit x2, then 25 levels x 0.03 projectile bonus
        host.run("tick 10");
        assertEquals(6f * 1.75f, dealt(host, "attack bow"), 1e-3f); // backstab cools down for 100 ticks
    }

    @Test
    void anArchersAutoTurretShootsTheArrowsHeldInTheInventoryWhileTheBowIsDrawn(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        run(host, "/rpg class Player archer", "/rpg exp Player 490000", "click Quick Draw");
        assertTrue(host.run("screen").contains("[Select Advanced Passive]")); // the server's next prompt, after the click's own screen
        run(host, "click Auto Turret", "close", "give minecraft:arrow", "give minecraft:arrow", "give minecraft:bow");
        // Holding use for two fire intervals makes the turret fire twice, once for each arrow
        // given, and afterwards m_6117_ is false.
        String shot = run(host, "use " + 2 * RpgConfig.AUTO_TURRET_FIRE_INTERVAL, "render");
        assertTrue(shot.contains("entity minecraft:arrow (vanilla renderer) x2"), shot);
        assertFalse(host.player.m_6117_());
    }

    @Test
    void blockCutsAndReflectsDamageAndADeifiedPlayerInHisDomainTakesLess(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // Builds a warrior with Block, Flame Blade and the Blood Sword advanced class; Back and
        // close then leave the screens.
        run(host, "/rpg class Player warrior", "/rpg exp Player 490000", "click Block", "key open_rpg_screen",
                "click Flame Blade", "key open_rpg_screen", "click Blood Sword", "click Back", "close", "spawn zombie 100");
        // A blow of 10 arrives as 7 with Block, and the zombie loses 5 of its 100.
        assertEquals(7f, hurt(host, 10), 1e-4f);
        assertEquals(95f, host.mob.m_21223_(), 1e-4f); // half the blow is reflected
        try {
            // Holding domain_expand for 41 ticks starts the domain, and the 120 ticks let it run
            // before the next blow.
            run(host, "/rpg deify Player", "close", "key domain_expand 41", "tick 120");
            // Inside the domain the 10 is cut to 20%, then by Block's 0.7, leaving 1.4.
            assertEquals(10f * 0.2f * 0.7f, hurt(host, 10), 1e-4f);
        } finally {
            host.run("relog"); // logging out ends the domain, which the mod keeps by player across hosts
        }
    }

    @Test
    void ticksRegenerateHealthAndManaCountDownCooldownsAndExpirePassiveTimers(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        mage(host);
        // On the mage's attribute screen one Vitality point is spent, then Warlock and Void Power
        // are chosen.
        run(host, "click Vitality: 0", "click Warlock", "click Void Power", "close", "spawn zombie 100");
        PlayerRpgData data = data(host);
        float health = host.player.m_21223_();
        double mana = data.getCurrentMana();
        host.run("hurt 10"); // moon reflection sends 3 of the 10 to mana
        assertEquals(health - 7f, host.player.m_21223_(), 1e-4f);
        assertEquals(mana - 3, data.getCurrentMana(), 1e-3);
        assertTrue(host.run("attack").contains("cast irons_spellbooks:sculk_tentacles"));
        // The attack that casts sculk tentacles also adds one er_stacks entry to the passive
        // extras.
        assertEquals(1, data.getPassiveExtras().m_128451_("er_stacks"));
        host.run("tick 20");
        assertEquals(health - 7f + 0.01f, host.player.m_21223_(), 1e-4f); // 1 vitality x 0.01 per second
        // Twenty ticks must give back more than 0.9 mana on top of the value after the hit.
        assertTrue(data.getCurrentMana() > mana - 3 + 0.9, "mana " + data.getCurrentMana());
        assertFalse(host.run("attack").contains("sculk_tentacles")); // void power cools down for 300 ticks
        // These 280 ticks and the earlier 20 make 300, the void power cooldown, and by then
        // er_stacks has been removed.
        host.run("tick 280");
        assertFalse(data.getPassiveExtras().m_128441_("er_stacks")); // reaction stacks last 100 ticks
        assertTrue(host.run("attack").contains("cast irons_spellbooks:sculk_tentacles"));
    }

    @Test
    void castingWithTheGodheadAddsManaStacksReactionsAndTrainsIntelligence(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        mage(host);
        // Closes the attribute screen, then puts the Godhead in hand.
        run(host, "close", "give rpg_system_mod_1784632499:godhead");
        PlayerRpgData data = data(host);
        int intelligence = data.getIntelligence();
        double mana = data.getCurrentMana();
        double spellPower = host.player.m_21133_(AttributeRegistry.SPELL_POWER.get());
        String out = run(host, "cast firebolt");
        assertTrue(out.contains("cast irons_spellbooks:firebolt level 1 by Player"), out);
        assertEquals(mana + 5000, data.getCurrentMana(), 1e-2);
        // Nine more spells, all different, make ten casts: er_stacks stops at 5 and intelligence
        // goes up once.
        for (String spell : new String[] {"fire_arrow", "ray_of_frost", "blizzard", "heartstop", "root", "shockwave",
                "starfall", "wisp", "sunbeam"}) {
            host.run("cast " + spell);
        }
        assertEquals(5, data.getPassiveExtras().m_128451_("er_stacks")); // capped
        assertEquals(intelligence + 1, data.getIntelligence()); // one point per 10 casts
        // Spell power rises by 0.1 for each of the 5 stacks, plus 0.02 for the one new
        // intelligence point.
        assertEquals(spellPower + 5 * 0.1 + 0.02, host.player.m_21133_(AttributeRegistry.SPELL_POWER.get()), 1e-6);
    }

    @Test
    void elementalBurstCastsEachElementOnceACastAndEachWaitsForItsOwnCooldown(@TempDir Path dir) {
        // DomainTest.reach builds an Archmage whose legendary pick is Elemental Burst.
        ExampleHost host = DomainTest.reach(dir, "mage", "Instant Cast", "Expertise", "Archmage", "Elemental Burst");
        double chance = RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE;
        RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE = 1.0; // every ready element casts
        try {
            String out = host.run("cast firebolt");
            for (String bonus : new String[] {"fire_arrow", "ball_lightning", "ray_of_frost"}) {
                // Splitting on the spell id with its trailing space counts the casts: exactly one
                // of each of the three bonus elements.
                assertEquals(1, out.split("cast irons_spellbooks:" + bonus + " ").length - 1, out);
            }
            // After the ice cooldown only ray_of_frost is ready again, while fire and lightning
            // still wait on theirs.
            host.run("tick " + RpgConfig.ELEMENTAL_BURST_ICE_CD);
            out = host.run("cast blizzard");
            assertTrue(out.contains("ray_of_frost") && !out.contains("fire_arrow") && !out.contains("ball_lightning"), out);
        } finally {
            RpgConfig.ELEMENTAL_BURST_TRIGGER_CHANCE = chance;
        }
    }

    @Test
    void legendMageSpellPowerFromCastsRunsOutAndAClassResetTakesItAndTheBurstOff(@TempDir Path dir) {
        ExampleHost host = DomainTest.reach(dir, "mage", "Instant Cast", "Expertise", "Archmage", "Arcane Mind", "Legend Mage");
        double chance = RpgConfig.LEGEND_MAGE_DOUBLE_CAST_CHANCE;
        RpgConfig.LEGEND_MAGE_DOUBLE_CAST_CHANCE = 0; // bonus casts would train intelligence, which adds spell power
        try {
            legendMageSpellPower(host);
        } finally {
            RpgConfig.LEGEND_MAGE_DOUBLE_CAST_CHANCE = chance;
        }
    }

    private static void legendMageSpellPower(ExampleHost host) {
        double base = spellPower(host);
        host.run("cast firebolt");
        // The bonus from one cast lasts LEGEND_MAGE_SPELL_POWER_DURATION ticks and is gone one
        // tick later, together with its stack counter.
        assertTrue(spellPower(host) > base);
        host.run("tick " + RpgConfig.LEGEND_MAGE_SPELL_POWER_DURATION);
        assertTrue(spellPower(host) > base);
        host.run("tick");
        assertEquals(base, spellPower(host), 1e-9);
        assertFalse(data(host).getPassiveExtras().m_128441_("lm_spell_buff_stacks"));

        // A new cast and the legendary skill stack two spell-power sources; the class reset book
        // then clears the class and both, leaving spell power at 1.0.
        run(host, "cast fire_arrow", "key legendary_skill", "give rpg_system_mod_1784632499:class_reset_book", "use");
        assertTrue(host.run("/rpg stats").contains("Class: None"));
        assertEquals(1.0, spellPower(host), 1e-9);
    }

    @Test
    void anExtinctionHitSweepsItsAmountOntoTheMobsAroundItOnce(@TempDir Path dir) {
        ExampleHost host = DomainTest.reach(dir, "archer", "Snipe", "Auto Turret", "Assassin", "Desperate", "Extinction");
        host.run("spawn zombie 1000");
        LivingEntity near = host.mob;
        // A second zombie becomes host.mob, while near keeps the first.
        run(host, "spawn zombie 1000", "key legendary_skill");
        assertEquals(1.2f, dealt(host, "attack"), 1e-4); // the attack burst's 20%
        // The hit on the second zombie lands the same 1.2 on the nearby one, and only once.
        assertEquals(1000 - 1.2f, near.m_21223_(), 1e-4);
    }

    @Test
    void anEvilApostlesSecondHitRaisesEldritchPowerForItsWindowOutsideADomain(@TempDir Path dir) {
        ExampleHost host = DomainTest.reach(dir, "mage", "Instant Cast", "Expertise", "Warlock", "Void Walk", "Evil Apostle");
        // Two attacks ten ticks apart, then a tick, raise eldritch spell power from 1.0 to 1.1;
        // 200 more ticks close the window.
        run(host, "spawn zombie 1000", "attack", "tick 10", "attack", "tick");
        assertEquals(1.1, host.player.m_21133_(AttributeRegistry.ELDRITCH_SPELL_POWER.get()), 1e-9);
        host.run("tick 200");
        assertEquals(1.0, host.player.m_21133_(AttributeRegistry.ELDRITCH_SPELL_POWER.get()), 1e-9);
    }

    @Test
    void aSpellLegendarysBurstRaisesSpellPowerByItsAmountOfTheBaseWhileItLasts(@TempDir Path dir) {
        ExampleHost host = DomainTest.reach(dir, "mage", "Instant Cast", "Expertise", "Archmage", "Arcane Mind", "Legend Mage");
        double base = spellPower(host);
        // The key press answers with a sound, and the buff shows on the following tick.
        assertTrue(host.run("key legendary_skill").contains("sound"));
        host.run("tick");
        assertEquals(base + RpgConfig.LEGENDARY_BURST_AMOUNT, spellPower(host), 1e-9); // of the base 1.0
        host.run("tick " + RpgConfig.LEGENDARY_BURST_DURATION_TICKS);
        assertEquals(base, spellPower(host), 1e-9);
    }

    private static double spellPower(ExampleHost host) {
        return host.player.m_21133_(AttributeRegistry.SPELL_POWER.get());
    }

    /** A level 81 mage holding Moon Reflection, Elemental Reaction and Expertise, on the attribute screen. */
    private static void mage(ExampleHost host) {
        // The Intelligence labels go 0, 1 and 2 as points are spent; the check below confirms all
        // three passives ended up selected.
        run(host, "/rpg class Player mage", "/rpg exp Player 17388000", "click Instant Cast", "key open_rpg_screen",
                "click Attributes", "click Intelligence: 0", "tick", "click Intelligence: 1", "click Elemental Reaction",
                "key open_rpg_screen", "click Attributes", "click Intelligence: 2", "tick");
        assertTrue(data(host).getSelectedPassives().containsAll(
                java.util.List.of("moon_reflection", "elemental_reaction", "expertise")));
    }

    private static String run(ExampleHost host, String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.run(line));
        return out.toString();
    }

    /**
     * Returns null when the player has no RPG data capability.
     */
    private static PlayerRpgData data(ExampleHost host) {
        return host.player.getCapability(PlayerRpgDataProvider.RPG_DATA).orElse(null);
    }

    /**
     * The health the mob lost to one attack command; the test fails unless the output starts with
     * hit.
     */
    private static float dealt(ExampleHost host, String attack) {
        float before = host.mob.m_21223_();
        assertTrue(host.run(attack).startsWith("hit"));
        return before - host.mob.m_21223_();
    }

    /**
     * The health the player lost to a hurt command for the given amount, after any cuts.
     */
    private static float hurt(ExampleHost host, float amount) {
        float before = host.player.m_21223_();
        host.run("hurt " + amount);
        return before - host.player.m_21223_();
    }
}
