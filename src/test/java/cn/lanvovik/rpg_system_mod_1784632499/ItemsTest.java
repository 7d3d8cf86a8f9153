/*
 * Checks the mod's consumable items by building a player through the host's console and screens,
 * then giving an item by its registry id and using it. Each test then reads the server data, the
 * client data, the printed stats and what is left in the main hand. The reset books are tried on a
 * level-3 strength build and on a full Blood Fiend chain. The two divine fire items are tried
 * against level and deified state. A successful use leaves the hand empty; a refused one keeps the
 * item and plays the extinguish sound.
 */
package cn.lanvovik.rpg_system_mod_1784632499;

import static org.junit.jupiter.api.Assertions.*;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import java.nio.file.Path;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

class ItemsTest {
    private static final String MOD = "rpg_system_mod_1784632499:";

    /**
     * Reads the RPG capability from a server or client player; orElseThrow makes a test fail at
     * once if the capability is absent.
     */
    private static PlayerRpgData data(Player p) {
        return p.getCapability(PlayerRpgDataProvider.RPG_DATA).orElseThrow();
    }

    /**
     * Gives "nothing" when the main-hand stack check holds, otherwise the held item's registry id,
     * so a test can tell whether a use consumed the item.
     */
    private static String held(ExampleHost host) {
        ItemStack stack = host.player.m_21120_(InteractionHand.MAIN_HAND);
        return stack.m_41619_() ? "nothing" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
    }

    /** Level 3 with all 6 points in strength, as a person does it on the attributes screen. */
    private static ExampleHost strongPlayer(Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg exp Player 500");
        host.run("key open_rpg_screen");
        host.run("click Attributes");
        // 500 exp reach level 3 with 6 points, and each of the six clicks spends one of them on
        // strength.
        for (int i = 0; i < 6; i++) host.run("click Strength: 0");
        host.run("close");
        assertEquals(6, data(host.player).getStrength());
        return host;
    }

    /** A warrior turned Blood Sword, then Blood Fiend, through the pick screens. */
    private static ExampleHost bloodFiend(Path dir) {
        ExampleHost host = strongPlayer(dir);
        // Repeating "/rpg level Player 60" syncs the player again, and each sync takes one draw
        // step, so each repeat lets the next pick screen open: basic passive, advanced passive,
        // then the legendary class after the advancement picks.
        for (String line : new String[]{"/rpg class Player warrior", "/rpg level Player 60",
                "key open_rpg_screen", "click Combo Storm", "/rpg level Player 60",
                "key open_rpg_screen", "click Flame Blade", "key open_rpg_screen", "click Class Advancement",
                "click Blood Sword", "click Blood Slash Strike", "/rpg level Player 60",
                "key open_rpg_screen", "click Blood Fiend"}) {
            host.run(line);
        }
        assertTrue(host.run("/rpg stats").contains("Class: Blood Fiend"));
        return host;
    }

    private static String use(ExampleHost host, String item) {
        // The item is given to the player's hand, and "use" returns what the use printed,
        // including the sounds played.
        host.run("give " + MOD + item);
        return host.run("use");
    }

    @Test
    void attributeBookRefundsSpentPointsIntoThePool(@TempDir Path dir) {
        ExampleHost host = strongPlayer(dir);
        use(host, "attribute_reset_book");
        String stats = host.run("/rpg stats");
        // All 6 points return to the pool and attack falls back to the base 1.0.
        assertTrue(stats.contains("Attribute Points: 6") && stats.contains("Attack: 1.0"), stats);
        assertEquals(0, data(host.player).getStrength());
        assertEquals("nothing", held(host));
    }

    @Test
    void classBookLeavesANormalPlayerWithNoLegendaryBonusOnAttack(@TempDir Path dir) {
        ExampleHost host = bloodFiend(dir);
        use(host, "class_reset_book");
        String stats = host.run("/rpg stats");
        // Six free points and, below, a 1.0 hit show that the strength points were refunded along
        // with the class; six strength still in place would raise the hit above 1.0.
        assertTrue(stats.contains("Class: None") && stats.contains("Attribute Points: 6"), stats);
        assertNull(data(host.player).getLegendaryClassType());
        // The zombie spawns with 50 health, so a 1.0 hit leaves 49.0.
        host.run("spawn zombie 50");
        assertTrue(host.run("attack").contains("for 1.0, health 49.0"));
    }

    @Test
    void passiveBookClearsPassivesAndTheClassesBuiltOnThem(@TempDir Path dir) {
        ExampleHost host = bloodFiend(dir);
        use(host, "passive_reset_book");
        PlayerRpgData d = data(host.player);
        assertTrue(d.getLearnedPassives().isEmpty() && d.getSelectedPassives().isEmpty());
        // The advanced and legendary classes go with the passives, while the base class stays.
        assertNull(d.getAdvancedClassType());
        assertNull(d.getLegendaryClassType());
        assertTrue(host.run("/rpg stats").contains("Class: Warrior"));
        // Base 1 plus the warrior's 1 a strength point: no Blood Sword or Blood Fiend bonus is left.
        assertEquals(7.0, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        // The client copy receives the emptied passive lists too.
        assertTrue(data(host.client).getLearnedPassives().isEmpty());
    }

    @Test
    void divineFireBelowTheRequiredLevelFailsAndIsKept(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        // 99 is one below the level 100 at which the next test's use succeeds.
        host.run("/rpg level Player 99");
        assertTrue(use(host, "divine_fire").contains("sound minecraft:block.fire.extinguish"));
        assertFalse(data(host.player).isDeified());
        // The flight flag stays off; only a successful use turns it on.
        assertFalse(host.player.m_150110_().f_35936_);
        assertEquals(MOD + "divine_fire", held(host));
    }

    @Test
    void divineFireAtTheRequiredLevelDeifiesGrantsFlightAndIsUsed(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg level Player 100");
        // At level 100 the use plays the end portal sound, marks both server and client deified,
        // grants flight and consumes the item.
        assertTrue(use(host, "divine_fire").contains("sound minecraft:block.end_portal.spawn"));
        assertTrue(data(host.player).isDeified());
        assertTrue(data(host.client).isDeified());
        assertTrue(host.player.m_150110_().f_35936_);
        assertEquals("nothing", held(host));
    }

    @Test
    void incompleteDivineFireRaisesADeifiedPlayerAndTheClientSeesIt(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg deify Player");
        host.run("/rpg exp Player 950000"); // 50000 short of level 101
        // Of the exp the item grants, 50000 fill the gap to level 101 and 50000 carry over, which
        // the screen shows as "EXP: 50000 / 1200000".
        assertTrue(use(host, "incomplete_divine_fire").contains("sound minecraft:entity.player.levelup"));
        assertEquals(101, data(host.player).getLevel());
        assertEquals(101, data(host.client).getLevel());
        host.run("key open_rpg_screen");
        String screen = host.run("screen");
        assertTrue(screen.contains("Level: 101") && screen.contains("EXP: 50000 / 1200000"), screen);
        assertEquals("nothing", held(host));
    }

    @Test
    void incompleteDivineFireGivesNothingToAPlayerNotDeified(@TempDir Path dir) {
        ExampleHost host = new ExampleHost(dir);
        host.run("/rpg level Player 100");
        // Level 100 without being deified is refused, so level and exp stay as they were and the
        // item remains in hand.
        assertTrue(use(host, "incomplete_divine_fire").contains("sound minecraft:block.fire.extinguish"));
        PlayerRpgData d = data(host.player);
        assertEquals(100, d.getLevel());
        assertEquals(0, d.getExp());
        assertEquals(MOD + "incomplete_divine_fire", held(host));
    }
}
