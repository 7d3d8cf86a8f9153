/*
 * Tests the domain skill. Holding the domain key builds a dome of blocks around the player, takes
 * mana at the start and every second, and casts class spells and raises buffs while it runs.
 * Breaking blocks inside is blocked, and the next hold puts back every block and block entity it
 * replaced. Other tests cover the hold length and level gate, the ways a domain ends, two
 * overlapping domains, night flight, the legendary burst and the class toggle keys. reach plays a
 * fresh player through the class screens, hold presses the key and releases it for a tick, and
 * giveMana funds a domain with a Godhead cast.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.domain.DomainManager;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class DomainTest {
    @Test
    void heldDomainKeyBuildsTheDomeRunsItAndPressingAgainPutsEveryBlockBack(@TempDir Path dir) {
        ExampleHost host = reach(dir, "mage", "Instant Cast", "Expertise", "Archmage", "Arcane Mind");
        // The blocks at x 3 and x 5, with a chest between them at 4, show which placed blocks the
        // domain replaces: 3 changes while it runs and 5 stays.
        host.level.m_7731_(new BlockPos(3, 0, 0), Blocks.f_50652_.m_49966_(), 3);
        host.level.m_7731_(new BlockPos(5, 0, 0), Blocks.f_50752_.m_49966_(), 3);
        BlockPos chest = new BlockPos(4, 0, 0);
        CompoundTag items = chest(host, chest);
        // starfall is this test's own spell for the mana cast, because spell cooldowns carry over
        // between hosts.
        giveMana(host, "starfall");
        float mana = mana(host);
        double power = spellPower(host);

        // The hold starts the domain at once with a sound at the player. The wall at x -16 is
        // already up while x 16 is still air, so the dome goes up over the following ticks.
        assertTrue(hold(host, 41).contains("sound minecraft:entity.warden.sonic_boom at 0 0 0"));
        assertEquals(mana - RpgConfig.DOMAIN_MANA_COST, mana(host), 0.01);
        assertNotEquals(Blocks.f_50016_, block(host, -16, 0, 0));
        assertEquals(Blocks.f_50016_, block(host, 16, 0, 0));
        // After 40 ticks the dome reaches x 16 and y 16 and block 3 is replaced, while 5 is kept.
        // Thunderstorm is cast at level 5, and spell power gains at least the archmage bonus.
        String running = host.run("tick 40");
        assertNotEquals(Blocks.f_50016_, block(host, 16, 0, 0));
        assertNotEquals(Blocks.f_50016_, block(host, 0, 16, 0));
        assertNotEquals(Blocks.f_50652_, block(host, 3, 0, 0));
        assertEquals(Blocks.f_50752_, block(host, 5, 0, 0));
        assertTrue(running.contains("cast irons_spellbooks:thunderstorm level 5 by Player"), running);
        assertTrue(spellPower(host) >= power + RpgConfig.ARCHMAGE_DOMAIN_SPELL_POWER);
        mana = mana(host);
        // One more second takes DOMAIN_MANA_PER_SECOND off the mana.
        host.run("tick 20");
        assertEquals(mana - RpgConfig.DOMAIN_MANA_PER_SECOND, mana(host), 0.01);
        assertEquals("break cancelled\n", host.run("break 16 0 0"));

        mana = mana(host);
        // A second 41-tick hold ends the domain. The dome is gone, block 3 and the chest's items
        // are back, and no new DOMAIN_MANA_COST is taken. Weakness is applied with amplifier
        // DOMAIN_END_WEAKNESS_LEVEL - 1, and spell power falls back below power + 1.
        hold(host, 41);
        assertEquals(Blocks.f_50016_, block(host, 16, 0, 0));
        assertEquals(Blocks.f_50016_, block(host, 0, 16, 0));
        assertEquals(Blocks.f_50652_, block(host, 3, 0, 0));
        assertEquals(items, host.level.m_7702_(chest).m_187480_());
        assertTrue(mana(host) > mana - RpgConfig.DOMAIN_MANA_COST);
        assertEquals(RpgConfig.DOMAIN_END_WEAKNESS_LEVEL - 1, host.player.m_21124_(MobEffects.f_19613_).m_19564_());
        assertTrue(spellPower(host) < power + 1);
        // Once the domain has ended, breaking a block where the dome stood prints nothing.
        assertEquals("", host.run("break 0 16 0"));
    }

    @Test
    void domainKeyDoesNothingBelowTheLevelOrHeldTooShortAndOneHoldSendsOnce(@TempDir Path dir) {
        ExampleHost host = reach(dir, "warrior", "Block", "Ice Blade", "Paladin", "Guardian");
        giveMana(host, "wisp");
        host.run("/rpg level Player " + (RpgConfig.DOMAIN_SKILL_LEVEL - 1));
        // Below DOMAIN_SKILL_LEVEL a 41-tick hold does nothing, and at that level a 40-tick hold
        // is one tick short.
        assertEquals("", hold(host, 41));
        host.run("/rpg level Player " + RpgConfig.DOMAIN_SKILL_LEVEL);
        assertEquals("", hold(host, 40));
        float mana = mana(host);
        // A 100-tick hold still starts the domain, and starting it applies no weakness.
        assertTrue(hold(host, 100).contains("sonic_boom"));
        assertTrue(mana(host) <= mana - RpgConfig.DOMAIN_MANA_COST);
        assertNotEquals(Blocks.f_50016_, block(host, 16, 0, 0));
        assertNull(host.player.m_21124_(MobEffects.f_19613_));
        hold(host, 41); // every host plays the same player (one UUID): end the domain before the next test
        assertEquals(Blocks.f_50016_, block(host, 16, 0, 0));
    }

    @Test
    void runningOutOfManaDyingOrLoggingOutEndsTheDomainWithoutWeaknessAndWithoutManaNothingStarts(@TempDir Path dir) {
        ExampleHost host = reach(dir, "warrior", "Block", "Ice Blade", "Paladin", "Guardian");
        // Each row pairs one way to end the domain (9000 ticks to drain the mana, death, or
        // logging out) with a new spell for that round's mana cast.
        String[][] ends = {{"tick 9000", "fortify"}, {"die", "heartstop"}, {"relog", "shockwave"}};
        for (String[] end : ends) {
            giveMana(host, end[1]);
            BlockPos edge = host.player.m_20183_().m_7918_(16, 0, 0); // the dome rises where the player stands
            hold(host, 41);
            String running = host.run("tick 40");
            assertTrue(running.contains("cast irons_spellbooks:sunbeam level 5 by Player"), running);
            assertNotEquals(Blocks.f_50016_, host.level.m_8055_(edge).m_60734_());
            host.run(end[0]);
            assertEquals(Blocks.f_50016_, host.level.m_8055_(edge).m_60734_(), end[0]);
            assertNull(host.player.m_21124_(MobEffects.f_19613_), end[0]);
            // Once the mana has run out there is not enough for a new domain, so a hold does
            // nothing.
            if (end[0].startsWith("tick")) {
                assertTrue(mana(host) < RpgConfig.DOMAIN_MANA_COST);
                assertEquals("", hold(host, 41));
                assertEquals(Blocks.f_50016_, host.level.m_8055_(edge).m_60734_());
            }
        }
    }

    @Test
    void overlappingDomainsPutBackWhatStoodThereBeforeEitherWhicheverEndsFirst(@TempDir Path dir) {
        // The domains here are started directly through DomainManager rather than with the key.
        ExampleHost host = new ExampleHost(dir);
        host.level.m_7731_(new BlockPos(3, 0, 0), Blocks.f_50652_.m_49966_(), 3);
        BlockPos chest = new BlockPos(4, 0, 0);
        CompoundTag items = chest(host, chest);
        host.run("tick"); // off the second on which a domain takes its mana
        // A second ServerPlayer in the same level owns the first domain.
        ServerPlayer other = new ServerPlayer(host.server, host.level, "Other");
        for (ServerPlayer owner : new ServerPlayer[] {other, host.player}) {
            DomainManager.startDomain(owner, DomainManager.DomainType.PALADIN);
            // Each owner's domain is ticked 100 times before the next starts, so the second dome
            // is built over the first.
            for (int i = 0; i < 100; i++) DomainManager.tickDomain(owner);
        }
        assertNotEquals(Blocks.f_50652_, block(host, 3, 0, 0));
        DomainManager.endDomain(other, false);
        assertNotEquals(Blocks.f_50652_, block(host, 3, 0, 0)); // the later domain's wall stands, no chest to empty
        assertNull(host.level.m_7702_(chest));
        // Ending the later domain restores the stone and the chest with its items, as they stood
        // before either domain.
        DomainManager.endDomain(host.player, false);
        assertEquals(Blocks.f_50652_, block(host, 3, 0, 0));
        assertEquals(items, host.level.m_7702_(chest).m_187480_());
        assertEquals(Blocks.f_50016_, block(host, 16, 0, 0));
        assertEquals(Blocks.f_50016_, block(host, 0, 16, 0));
    }

    @Test
    void aTwilightKnightKeepsFlyingAtNightOutsideHisDomainAndLosesFlightByDay(@TempDir Path dir) {
        ExampleHost host = reach(dir, "warrior", "Block", "Ice Blade", "Magic Swordsman", "Magic Blade", "Twilight Knight");
        // Advances to day time 13000, which is night, from wherever the clock stands.
        host.run("tick " + (13000 - host.level.m_46468_()));
        host.player.m_150110_().f_35935_ = true; // takes off
        host.run("tick");
        assertTrue(host.player.m_150110_().f_35936_ && host.player.m_150110_().f_35935_);
        // 11000 more ticks bring the clock to 24000, the next morning.
        host.run("tick 11000");
        assertFalse(host.player.m_150110_().f_35936_ || host.player.m_150110_().f_35935_);
    }

    @Test
    void legendaryBurstStartsWithTheClassCooldownBoostsHitsAndIgnoresASecondPress(@TempDir Path dir) {
        ExampleHost host = reach(dir, "archer", "Snipe", "Auto Turret", "Sniper", "One Hit Kill", "Comet");
        host.run("spawn zombie 1000");
        // Before the burst, a hit deals the base 1.0.
        assertTrue(host.run("attack").startsWith("hit entity.minecraft.zombie for 1.0,"));
        host.run("tick 20");
        // Game time at the press; legendary_burst_until is stored as this plus the duration.
        long pressed = host.level.m_46467_();
        assertTrue(host.run("key legendary_skill").contains("sound minecraft:block.anvil.land"));
        PlayerRpgData data = data(host);
        assertEquals(pressed + RpgConfig.LEGENDARY_BURST_DURATION_TICKS, data.getPassiveExtras().m_128454_("legendary_burst_until"));
        // The cooldown reads one below the config value because a tick has already passed.
        assertEquals(RpgConfig.LEGENDARY_BURST_COOLDOWN_TICKS - 1, data.getPassiveCooldown("legendary_burst"));
        host.run("tick 20");
        assertTrue(host.run("attack").startsWith("hit entity.minecraft.zombie for 1.2"));
        // A second press during the burst prints nothing and leaves legendary_burst_until
        // unchanged.
        assertEquals("", host.run("key legendary_skill"));
        assertEquals(pressed + RpgConfig.LEGENDARY_BURST_DURATION_TICKS, data.getPassiveExtras().m_128454_("legendary_burst_until"));
        host.run("tick " + RpgConfig.LEGENDARY_BURST_DURATION_TICKS);
        assertTrue(host.run("attack").startsWith("hit entity.minecraft.zombie for 1.0,"));
    }

    @Test
    void classToggleKeysFlipTheClassToggleOrCastTheClassSpell(@TempDir Path dir) {
        ExampleHost angel = reach(dir, "warrior", "Block", "Ice Blade", "Paladin", "Guardian", "Angel");
        angel.run("key class_toggle_1");
        // The first press of Angel's toggle key sets angel_toggle, while Blood Sludge's gravity
        // toggle starts on: the first press turns it off and the second turns it back on.
        assertTrue(data(angel).getPassiveExtras().m_128471_("angel_toggle"));
        ExampleHost blood = reach(dir, "warrior", "Block", "Ice Blade", "Blood Sword", "Blood Hide", "Blood Sludge");
        blood.run("key class_toggle_1");
        assertFalse(data(blood).getPassiveExtras().m_128471_("blood_gravity_toggle"));
        blood.run("key class_toggle_1");
        assertTrue(data(blood).getPassiveExtras().m_128471_("blood_gravity_toggle"));

        ExampleHost comet = reach(dir, "archer", "Snipe", "Auto Turret", "Sniper", "One Hit Kill", "Comet");
        // Comet's class spell casts lightning_bolt, and a second press straight after does
        // nothing.
        assertEquals("cast irons_spellbooks:lightning_bolt level 10 by Player\n", comet.run("key class_toggle_2"));
        assertEquals("", comet.run("key class_toggle_2"));
        ExampleHost meteor = reach(dir, "archer", "Snipe", "Auto Turret", "Sniper", "One Hit Kill", "Meteor Rain");
        assertEquals("cast irons_spellbooks:flaming_barrage level 5 by Player\n", meteor.run("key class_toggle_2"));

        ExampleHost mage = reach(dir, "mage", "Instant Cast", "Expertise", "Archmage", "Arcane Mind", "Legend Mage");
        // Aligns the game time to a multiple of 10 first; holding class_toggle_2 for 9 ticks casts
        // nothing, and 10 ticks cast telekinesis.
        mage.run("tick " + (10 - mage.level.m_46467_() % 10));
        assertEquals("", mage.run("key class_toggle_2 9"));
        mage.run("tick");
        String held = mage.run("key class_toggle_2 10");
        assertTrue(held.startsWith("cast irons_spellbooks:telekinesis level 5 by Player\n"), held);
    }

    /** Plays a fresh player to level 60 through the screens: base class, the two passive picks, the advanced class and its passive, and optionally a legendary class. */
    static ExampleHost reach(Path dir, String base, String... picks) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg class Player " + base);
        // Sets level 60 and reopens the screen before each of the first three picks; picks[3] is
        // clicked without reopening.
        for (int i = 0; i < 3; i++) {
            host.run("/rpg level Player 60");
            host.run("key open_rpg_screen");
            host.run("click " + picks[i]);
        }
        host.run("click " + picks[3]);
        // A fifth name picks a legendary class through the Legendary Class button.
        if (picks.length > 4) {
            host.run("click Legendary Class");
            host.run("click " + picks[4]);
        }
        host.run("close");
        return host;
    }

    /**
     * Holds the domain key for that many ticks, then lets one tick pass with it up, as a hand
     * does between two presses. The packet goes out once the key has been down for 40 ticks
     * after the tick it was first seen on, so on the 41st.
     */
    private static String hold(ExampleHost host, int ticks) {
        String out = host.run("key domain_expand " + ticks);
        host.run("tick");
        return out;
    }

    /**
     * A cast while holding the Godhead adds 5000 mana; the Godhead is then put away and a bow
     * takes its place in the hand. Each call names its own spell: spell cooldowns stay with the
     * player's UUID across hosts.
     */
    private static void giveMana(ExampleHost host, String spell) {
        host.run("give rpg_system_mod_1784632499:godhead");
        assertTrue(host.run("cast " + spell).contains("cast irons_spellbooks:" + spell));
        // Clearing the inventory takes the Godhead out of the hand before the bow is given.
        host.player.m_150109_().m_6211_();
        host.run("give minecraft:bow");
    }

    /** Places a chest holding a torch at pos; returns what it holds. */
    private static CompoundTag chest(ExampleHost host, BlockPos pos) {
        host.level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
        CompoundTag items = new CompoundTag();
        // The Items tag holds only a string, which is enough for the restore check to compare the
        // tags for equality.
        items.m_128359_("Items", "torch");
        host.level.m_7702_(pos).m_142466_(items);
        return items;
    }

    private static PlayerRpgData data(ExampleHost host) {
        return (PlayerRpgData) host.player.getCapability(PlayerRpgDataProvider.RPG_DATA).resolve().get();
    }

    private static float mana(ExampleHost host) {
        return MagicData.getPlayerMagicData(host.player).getMana();
    }

    private static double spellPower(ExampleHost host) {
        return host.player.m_21133_(AttributeRegistry.SPELL_POWER.get());
    }

    private static Block block(ExampleHost host, int x, int y, int z) {
        return host.level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }
}
