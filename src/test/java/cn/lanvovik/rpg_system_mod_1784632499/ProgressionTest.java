/*
 * Plays progression through the client screens, keys and the mod's packets, and checks each result
 * on both the server player and the synced client copy. Each test starts a fresh host in its own
 * temp dir, and a helper runs several console lines and keeps only the last output. It covers the
 * main screen's stats and buttons, spending attribute points and the one-time class pick. It also
 * covers the passive draws at levels 10 and 20, the advancement and legendary screens, the HUD
 * toggle, and packets the server must refuse when sent out of turn.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.network.ModMessages;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.UpdateRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** Progression through the client screens and the mod's packets (issue 9). */
class ProgressionTest {
    /**
     * JUnit injects a fresh temp dir for each test method, since each method runs on a new test
     * instance.
     */
    @TempDir
    Path dir;

    private static PlayerRpgData data(Player p) {
        return p.getCapability(PlayerRpgDataProvider.RPG_DATA).orElseThrow();
    }

    /** Runs the lines in turn and returns what the last one printed. */
    private static String run(ExampleHost host, String... lines) {
        String out = "";
        // Earlier outputs are dropped, so callers see only the screen or message from the last
        // line.
        for (String line : lines) out = host.run(line);
        return out;
    }

    @Test
    void rpgScreenShowsTheStatsAndItsButtonsOpenTheSubScreens() {
        ExampleHost host = new ExampleHost(dir);
        // 500 exp from level 1 give level 3, 0 exp toward the next 900 and 6 points, as the
        // expected lines state.
        String rpg = run(host, "/rpg exp Player 500", "key open_rpg_screen", "screen");
        for (String s : List.of("[RPG System]", "Level: 3", "EXP: 0 / 900", "Class: None", "Attribute Points: 6",
                "Max HP: 20.0", "Max Mana: 100.0", "Attack: 1.0", "Defense: 0.0", "STR 0 | AGI 0 | INT 0", "VIT 0 | LUK 0"))
            assertTrue(rpg.contains(s), s + " in\n" + rpg);
        // Each button replaces the screen, and Back returns to the main RPG screen.
        assertTrue(run(host, "click Attributes", "screen").startsWith("[Attributes]"));
        assertTrue(run(host, "click Back", "screen").startsWith("[RPG System]"));
        assertTrue(run(host, "click Skills", "screen").startsWith("[Skills & Passives]"));
        assertTrue(run(host, "click Back", "click Class", "screen").startsWith("[Select Class]"));
        assertTrue(run(host, "click Back", "screen").startsWith("[RPG System]"));
    }

    @Test
    void attributeButtonsSpendPointsAndTheStatsFollowOnServerAndClient() {
        ExampleHost host = new ExampleHost(dir);
        run(host, "/rpg exp Player 500", "key open_rpg_screen", "click Attributes");
        // One point into each of the five attributes, leaving 1 of the 6.
        for (String attr : List.of("Strength", "Agility", "Intelligence", "Vitality", "Luck")) host.run("click " + attr + ": 0");
        String attrs = run(host, "tick", "screen");
        assertTrue(attrs.contains("[Strength: 1]") && attrs.contains("[Luck: 1]") && attrs.contains(" 1\n"), attrs);
        // With no class, these values rise from the base shown before: max health 20 to 22, attack
        // 1 to 1.5, mana 100 to 110; the main screen then prints the same numbers.
        assertEquals(22.0, host.player.m_21233_(), 1e-9);
        assertEquals(1.5, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(0.6, host.player.m_21133_(Attributes.f_22284_), 1e-9);
        assertEquals(0.101, host.player.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(110.0, host.player.m_21133_(AttributeRegistry.MAX_MANA.get()), 1e-9);
        String rpg = run(host, "click Back", "screen");
        for (String s : List.of("Attribute Points: 1", "Max HP: 22.0", "Max Mana: 110.0", "Attack: 1.5", "Defense: 0.6"))
            assertTrue(rpg.contains(s), s + " in\n" + rpg);

        run(host, "click Attributes", "click Vitality: 1", "tick");
        // The last point went to vitality, so this strength click finds none left and strength
        // stays at 1.
        String spent = run(host, "click Strength: 1", "tick", "screen");
        assertTrue(spent.contains("[Strength: 1]") && spent.contains("[Vitality: 2]"), spent);
        assertEquals(0, data(host.player).getAttributePoints());
        assertEquals(1, data(host.player).getStrength());
    }

    @Test
    void classScreenPicksABaseClassOnceAndRefusesASecondPick() {
        ExampleHost host = new ExampleHost(dir);
        // The Mage click after Warrior must not replace the class already chosen.
        run(host, "key open_rpg_screen", "click Class", "click Warrior", "click Mage");
        assertEquals(ClassType.WARRIOR, data(host.player).getClassType());
        assertEquals(ClassType.WARRIOR, data(host.client).getClassType());
        String again = run(host, "click Back", "click Class", "screen");
        // Once a class is set, the screen shows the others as inactive, with a notice.
        assertTrue(again.contains("[Mage] (inactive)") && again.contains("You have already chosen a class."), again);
        assertTrue(run(host, "close", "/rpg stats").contains("Class: Warrior"));
    }

    @Test
    void drawLevelsOpenThePassivePromptAndPickingLearnsAndEquips() {
        ExampleHost host = new ExampleHost(dir);
        run(host, "key open_rpg_screen", "click Class", "click Warrior", "close");
        // Level 10 opens the basic passive prompt by itself, and reopening the RPG screen brings
        // the prompt back until a pick is made.
        String basic = run(host, "/rpg level Player 10", "screen");
        assertTrue(basic.startsWith("[Select Basic Passive]") && basic.contains("[Block]"), basic);
        assertTrue(run(host, "close", "key open_rpg_screen", "screen").startsWith("[Select Basic Passive]"));
        run(host, "click Block");
        // Level 20 opens the advanced prompt the same way; the final checks show each pick learned
        // and equipped, each using one draw and none left pending.
        String advanced = run(host, "/rpg level Player 20", "screen");
        assertTrue(advanced.startsWith("[Select Advanced Passive]") && advanced.contains("[Ice Blade]"), advanced);
        run(host, "click Ice Blade");
        PlayerRpgData d = data(host.player);
        assertEquals(List.of("block", "ice_blade"), d.getSelectedPassives());
        assertEquals(0, d.getPendingPassiveSelection());
        assertEquals(1, d.getBasicPassiveDrawCount());
        assertEquals(1, d.getAdvancedPassiveDrawCount());
        assertTrue(run(host, "click Skills", "screen").contains("- ice_blade"));
    }

    /**
     * Leaves a level-25 warrior with Block and Ice Blade picked and the RPG key pressed, which
     * then shows the class advancement screen.
     */
    private static void advanceToPaladin(ExampleHost host) {
        run(host, "key open_rpg_screen", "click Class", "click Warrior", "close", "/rpg level Player 25", "click Block",
                "key open_rpg_screen", "click Ice Blade", "key open_rpg_screen");
    }

    @Test
    void advancementScreenOffersTheThreeBranchesThenTheAdvancementPassive() {
        ExampleHost host = new ExampleHost(dir);
        advanceToPaladin(host);
        String adv = host.run("screen");
        // The exact line list allows only these three branches, in this order, plus Back.
        assertEquals(List.of("[Class Advancement]", "Choose your advanced class:", "[Blood Sword]", "[Paladin]",
                "[Magic Swordsman]", "[Back]"), adv.lines().toList());
        String passive = run(host, "click Paladin", "screen");
        assertTrue(passive.startsWith("[Advancement Passive]") && passive.contains("[Judgment]") && passive.contains("[Undying]"), passive);
        assertTrue(run(host, "click Judgment", "screen").contains("Class: Paladin"));
        PlayerRpgData d = data(host.player);
        // Sent directly as a packet; the server must refuse a second advancement passive once
        // Judgment is taken.
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_ADVANCEMENT_PASSIVE, "undying"));
        assertFalse(d.getLearnedPassives().contains("undying")); // one advancement passive
        assertEquals(ClassType.PALADIN, d.getClassType());
        assertTrue(d.isAdvancedClassChosen() && d.getSelectedPassives().contains("judgment"));
        assertEquals(0, d.getPendingAdvancementSelection());
    }

    @Test
    void legendaryScreenOffersTheBranchClasses() {
        ExampleHost host = new ExampleHost(dir);
        advanceToPaladin(host);
        // Level 60 is set twice because each sync takes one draw step; after that the RPG key
        // opens the legendary screen.
        run(host, "click Paladin", "click Judgment", "/rpg level Player 60", "/rpg level Player 60", "close");
        String legend = run(host, "key open_rpg_screen", "screen");
        assertTrue(legend.startsWith("[Legendary Class]") && legend.contains("[Light Knight]")
                && legend.contains("[Holy Blade]") && legend.contains("[Angel]"), legend);
        assertTrue(run(host, "click Angel", "screen").contains("Class: Angel"));
        assertEquals(ClassType.ANGEL, data(host.player).getClassType());
        assertEquals(0, data(host.player).getPendingLegendarySelection());
    }

    @Test
    void toggleHudKeyHidesAndShowsTheHud() {
        ExampleHost host = new ExampleHost(dir);
        assertEquals(List.of("None Lv. 1", "STR 0 | AGI 0 | INT 0", "VIT 0 | LUK 0"), host.run("hud").lines().toList());
        // The first toggle hides the HUD entirely, and the second brings back all three lines.
        assertEquals("", run(host, "key toggle_hud", "hud"));
        assertEquals(3, run(host, "key toggle_hud", "hud").lines().count());
    }

    /** Packets a lagging or altered client sends out of turn are turned away by the server. */
    @Test
    void serverRefusesPicksAndSpendingOutOfTurn() {
        ExampleHost host = new ExampleHost(dir);
        PlayerRpgData d = data(host.player);
        // At level 1 with no class there are no points, no pending draw and no class to advance
        // from, so none of these packets may change the data.
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_ALLOCATE_ATTRIBUTE, "strength:1"));
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_BASIC_PASSIVE, "block"));
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_ADVANCED_CLASS, "paladin"));
        assertEquals(0, d.getStrength());
        assertTrue(d.getLearnedPassives().isEmpty());
        assertFalse(d.hasClass());

        run(host, "key open_rpg_screen", "click Class", "click Warrior", "/rpg level Player 24");
        // Level 24 is one below the level 25 at which the advancement screen opens in these tests.
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_ADVANCED_CLASS, "paladin"));
        run(host, "/rpg level Player 25");
        // Even at level 25 none of these may apply: sniper is not one of the three branches listed
        // for a warrior, the base class is already set, and no advanced class was chosen for a
        // legendary class or an advancement passive to follow.
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_ADVANCED_CLASS, "sniper"));
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_LEGENDARY_CLASS, "angel"));
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_CLASS, "mage"));
        ModMessages.sendToServer(new UpdateRpgDataPacket(UpdateRpgDataPacket.TYPE_SELECT_ADVANCEMENT_PASSIVE, "judgment"));
        assertEquals(ClassType.WARRIOR, d.getClassType());
        assertNull(d.getAdvancedClassType());
        assertFalse(d.isLegendaryClassChosen() || d.isAdvancedClassChosen() || d.getLearnedPassives().contains("judgment"));
    }
}
