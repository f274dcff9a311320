/*
 * Drives the plugin end to end through a scripted Server: each test types action lines such as
 * join, hurt, break or move, then checks Steve's health, potion effects, messages, world blocks
 * and his playerClass entry. The plugin keeps its on/off switch and its player entries in static
 * state, so start resets both before loading the plugin into a new Server. play is the usual entry
 * point: Steve joins and the mode is switched on before the test's own lines. effect formats a
 * potion as amplifier and duration, so one string checks both.
 */
package com.garnetia.realistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnetia.realistic.staticvariable.enablePlugin;
import com.garnetia.realistic.staticvariable.playerClass;
import com.garnetia.realistic.staticvariable.playerClassList;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each effect of the plugin, driven through the stand-in server with typed actions. */
public class realisticModeTest {
    /**
     * Duration part of an effect() string for effects lasting Integer.MAX_VALUE ticks, so "4" +
     * NO_END expects amplifier 4 for that long.
     */
    private static final String NO_END = " " + Integer.MAX_VALUE;
    private Server server;

    @BeforeEach
    public void start() throws Exception {
        // enablePlugin and playerClassList are static and outlive each test and each Server, so
        // they are reset before the plugin is loaded again.
        enablePlugin.turnOff();
        playerClassList.getHashSet().clear();
        // A new Server makes itself the one Bukkit returns; load then reads plugin.yml from the
        // test classpath and enables the plugin against it.
        server = new Server();
        server.load(getClass().getClassLoader());
    }

    /** Types the lines and returns Steve. */
    private Player run(String... lines) {
        for (String line : lines) {
            // handle prints "? LINE" for a line it cannot carry out instead of throwing, so a
            // mistyped line fails only through the assertions that follow.
            server.handle(line);
        }
        return server.getPlayer("Steve");
    }

    /** Steve joins and turns the mode on, then the lines are typed. */
    private Player play(String... lines) {
        run("join Steve", "cmd Steve realistic 1");
        return run(lines);
    }

    private Player repeat(int times, String line) {
        for (int i = 0; i < times; i++) {
            server.handle(line);
        }
        return server.getPlayer("Steve");
    }

    /** "AMPLIFIER DURATION" of the effect, or null. */
    private String effect(Player p, PotionEffectType type) {
        PotionEffect e = p.getPotionEffect(type);
        return e == null ? null : e.getAmplifier() + " " + e.getDuration();
    }

    private playerClass entry(Player p) {
        for (playerClass pc : playerClassList.getHashSet()) {
            // Compared by identity, not by name: after a rejoin the entry is found only if it now
            // holds the new Player object.
            if (pc.getPlayer() == p) {
                return pc;
            }
        }
        return null;
    }

    private String last(Player p) {
        // Throws IndexOutOfBoundsException when the player has no messages yet.
        return p.messages.get(p.messages.size() - 1);
    }

    private Material block(int x, int y, int z) {
        return server.getPlayer("Steve").getWorld().getBlockAt(x, y, z).getType();
    }

    @Test
    public void startEnablesThePluginFromItsPluginYml() {
        assertNotNull(server.getPluginManager().getPlugin("Realistic_Mode"));
        Player p = play();
        assertTrue(enablePlugin.isEnable());
        assertNotNull(entry(p));
    }

    @Test
    public void realisticTogglesSwitchesBroadcastsAndRegisters() {
        run("join Steve", "join Alex");
        // The joins have already registered both players; emptying the set means the size of 2
        // below must come from the command itself.
        playerClassList.getHashSet().clear();
        // With no argument the command toggles, off to on here, and the activation broadcast also
        // reaches Alex.
        Player p = run("cmd Steve realistic");
        assertTrue(enablePlugin.isEnable());
        assertEquals("Realistic mode activated", last(server.getPlayer("Alex")));
        assertEquals(2, playerClassList.getHashSet().size());
        run("cmd Steve realistic 0");
        assertFalse(enablePlugin.isEnable());
        // 1 switches on, then the bare command toggles back off and tells Steve.
        run("cmd Steve realistic 1", "cmd Steve realistic");
        assertFalse(enablePlugin.isEnable());
        assertEquals("Realistic mode deactivated", last(p));
    }

    @Test
    public void realisticRejectsOtherArgumentsAndIgnoresTheConsole() {
        Player p = play("cmd Steve realistic 5");
        // A number other than 0 or 1 is expected to bring the usage hint, as message 1.
        assertTrue(p.messages.get(1).contains("Please type /realistic <number>"));
        run("cmd Steve realistic on");
        // A word in place of a number is expected to send the NumberFormatException text as
        // message 3 and leave the mode on.
        assertTrue(p.messages.get(3).startsWith("java.lang.NumberFormatException"));
        assertTrue(enablePlugin.isEnable());
        // From the console the command is expected to change nothing and send Steve nothing, so
        // his messages stay at 5.
        run("cmd console realistic 0");
        assertTrue(enablePlugin.isEnable());
        assertEquals(5, p.messages.size());
    }

    @Test
    public void joinRegistersAndARejoinKeepsTheScores() {
        Player first = run("join Steve");
        assertNotNull(entry(first));
        // One hit of 1 takes happiness from 20 to 19; the second join makes a new Player object,
        // and the single entry is expected to follow it with the score kept.
        Player second = run("cmd Steve realistic 1", "hurt Steve CUSTOM 1", "join Steve");
        assertNotSame(first, second);
        assertEquals(1, playerClassList.getHashSet().size());
        assertEquals(19, entry(second).getHappyScore());
    }

    @Test
    public void fillDrainsTheWaterBesideTheClickedBlockOnly() {
        // Water on all six sides of 0 64 0; only the four on the same level are expected to drain.
        play("block 1 64 0 WATER", "block -1 64 0 WATER", "block 0 64 1 WATER", "block 0 64 -1 WATER",
                "block 0 65 0 WATER", "block 0 63 0 WATER", "fill Steve 0 64 0");
        // The Server itself turns only the clicked block to AIR, so these four come from the
        // plugin's listener.
        assertEquals(Material.AIR, block(1, 64, 0));
        assertEquals(Material.AIR, block(-1, 64, 0));
        assertEquals(Material.AIR, block(0, 64, 1));
        assertEquals(Material.AIR, block(0, 64, -1));
        assertEquals(Material.WATER, block(0, 65, 0));
        assertEquals(Material.WATER, block(0, 63, 0));
    }

    @Test
    public void bareHandPunchHurtsAndCactusPoisons() {
        // A bare-hand punch on stone costs 1 health, 20 to 19.
        Player p = play("block 1 64 0 STONE", "block 2 64 0 CACTUS", "punch Steve 1 64 0");
        assertEquals(19, p.getHealth());
        run("punch Steve 2 64 0");
        // Cactus costs another point, 19 to 18, and adds POISON amplifier 0 for 100 ticks.
        assertEquals(18, p.getHealth());
        assertEquals("0 100", effect(p, PotionEffectType.POISON));
    }

    @Test
    public void punchSparesSoftBlocksAirCreativeAndAFullHand() {
        Player p = play("block 1 64 0 DIRT", "punch Steve 1 64 0", "punch Steve", "block 2 64 0 STONE");
        // No typed action makes a right click, so the event is fired directly; it too is expected
        // to cost nothing.
        server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getWorld().getBlockAt(2, 64, 0)));
        run("mode Steve CREATIVE", "punch Steve 2 64 0", "mode Steve SURVIVAL", "give Steve STONE 1",
                "punch Steve 2 64 0");
        // Dirt, air, a right click, creative mode and a punch after being given stone: health is
        // expected to stay at its starting 20.
        assertEquals(20, p.getHealth());
    }

    @Test
    public void breakFromTwoBlocksAwayIsCancelledAndNearerCountsHaste() {
        // Steve stands in block 0 64 0, and each break target is two blocks off along one axis, x,
        // y and z in turn.
        Player p = play("move Steve 0.5 64 0.5", "block -2 64 0 STONE", "break Steve -2 64 0",
                "break Steve 0 66 0", "break Steve 0 64 -2");
        // Three far breaks give three warnings; the stone stays because the Server clears a block
        // only when the break is not cancelled.
        assertEquals(3, p.messages.stream().filter("The block is too far..."::equals).count());
        assertEquals(Material.STONE, block(-2, 64, 0));
        run("block -1 64 0 DIAMOND_ORE", "break Steve -1 64 0");
        assertEquals(Material.AIR, block(-1, 64, 0));
        // One block away the break goes through, and the diamond ore takes happiness from 20 to
        // 32.
        assertEquals(32, entry(p).getHappyScore());
        // More near breaks, on a block that is already air, are expected to end with haste level 1
        // announced.
        repeat(15, "break Steve 0 64 0");
        assertEquals("Steve now have haste level: 1", last(p));
    }

    @Test
    public void damageSaddensAndAFallSlows() {
        Player p = play("hurt Steve FALL 1");
        assertEquals("Steve is getting sad. Happiness remaining: 19", last(p));
        // A FALL hit of 1: happiness 20 to 19, then SLOW amplifier 4 and JUMP amplifier 200, both
        // for 200 ticks.
        assertEquals("4 200", effect(p, PotionEffectType.SLOW));
        assertEquals("200 200", effect(p, PotionEffectType.JUMP));
    }

    @Test
    public void happinessStaysAtZero() {
        Player p = play();
        // From 20, 21 hits of 0 would reach -1 without a floor; the score is expected to stop at
        // 0, and with no move yet no slowness is expected.
        repeat(21, "hurt Steve CUSTOM 0");
        assertEquals("Steve feels depressed. Find something to eat", last(p));
        assertEquals(0, entry(p).getHappyScore());
        assertNull(p.getPotionEffect(PotionEffectType.SLOW));
    }

    @Test
    public void everySixtyFourItemsCarriedSlowOneLevelMore() {
        Player p = play("give Steve STONE 63", "move Steve 0 64 0");
        assertNull(p.getPotionEffect(PotionEffectType.SLOW));
        // 63 stone plus 65 bread is 128 items, two full 64s, expected to give SLOW amplifier 1 for
        // 20 ticks, while 63 alone gave none.
        run("give Steve BREAD 65", "move Steve 0 64 0");
        assertEquals("1 20", effect(p, PotionEffectType.SLOW));
    }

    @Test
    public void unhappinessSlowsTiresAndBlinds() {
        play();
        // Twenty hits of 0 take happiness from 20 to 0; the move that follows is expected to bring
        // the unhappy effects with NO_END durations.
        Player p = repeat(20, "hurt Steve CUSTOM 0");
        run("move Steve 0 64 0");
        assertEquals("4" + NO_END, effect(p, PotionEffectType.SLOW));
        assertEquals("4" + NO_END, effect(p, PotionEffectType.SLOW_DIGGING));
        assertEquals("0" + NO_END, effect(p, PotionEffectType.BLINDNESS));
    }

    @Test
    public void coldBiomesChillAndHotOnesBurn() {
        // Biomes are set per x and z column, so column 0 0 covers Steve at 0 64 0, and the move
        // makes the plugin check it.
        Player p = play("biome 0 0 SNOWY_TUNDRA", "move Steve 0 64 0");
        assertEquals("1 200", effect(p, PotionEffectType.SLOW_DIGGING));
        assertEquals("1 200", effect(p, PotionEffectType.SLOW));
        run("biome 0 0 DESERT", "move Steve 0 64 0");
        assertEquals("1 200", effect(p, PotionEffectType.FAST_DIGGING));
        assertEquals("1 200", effect(p, PotionEffectType.SPEED));
        assertEquals("1 200", effect(p, PotionEffectType.JUMP));
        assertEquals(100, p.getFireTicks());
    }

    @Test
    public void aLoneLeatherHelmetSparesTheDesertAndTheFullSetTheCold() {
        // Armor goes to slots 36 to 39; a leather helmet alone is expected to stop the desert
        // fire.
        Player p = play("wear Steve LEATHER_HELMET", "biome 0 0 DESERT", "move Steve 0 64 0");
        assertEquals(0, p.getFireTicks());
        run("wear Steve LEATHER_CHESTPLATE", "wear Steve LEATHER_LEGGINGS", "wear Steve LEATHER_BOOTS",
                "move Steve 0 64 0");
        // With the full leather set the desert burns again.
        assertEquals(100, p.getFireTicks());
        run("biome 0 0 SNOWY_TUNDRA", "move Steve 0 64 0");
        // The full set is expected to keep off the cold biome's mining fatigue.
        assertNull(p.getPotionEffect(PotionEffectType.SLOW_DIGGING));
    }

    @Test
    public void creativeSwitchesOffTheEffectsInPlay() {
        // In creative the desert is expected to set no fire, as the effects apply only in survival
        // or adventure.
        Player p = play("mode Steve CREATIVE", "biome 0 0 DESERT", "move Steve 0 64 0");
        assertEquals(0, p.getFireTicks());
    }

    @Test
    public void hasteLevelGivesFastDigging() {
        play();
        // Sixteen breaks at Steve's own block give haste level 1, expected as FAST_DIGGING
        // amplifier 0 on the next move.
        Player p = repeat(16, "break Steve 0 64 0");
        run("move Steve 0 64 0");
        assertEquals("0" + NO_END, effect(p, PotionEffectType.FAST_DIGGING));
    }

    @Test
    public void eatingLiftsUnhappinessAndRawMeatPoisons() {
        play();
        Player p = repeat(20, "hurt Steve CUSTOM 0");
        // The golden apple is expected to clear the three unhappy effects and raise happiness from
        // 0 to 10.
        run("move Steve 0 64 0", "eat Steve GOLDEN_APPLE");
        assertNull(p.getPotionEffect(PotionEffectType.SLOW));
        assertNull(p.getPotionEffect(PotionEffectType.SLOW_DIGGING));
        assertNull(p.getPotionEffect(PotionEffectType.BLINDNESS));
        assertEquals("Steve is happier. Happiness remaining: 10", last(p));
        // The two foods together take happiness from 10 to 35, and raw BEEF adds POISON amplifier
        // 0 for 100 ticks.
        run("eat Steve ENCHANTED_GOLDEN_APPLE", "eat Steve BEEF");
        assertEquals("Steve is happier. Happiness remaining: 35", last(p));
        assertEquals("0 100", effect(p, PotionEffectType.POISON));
    }

    @Test
    public void respawnResistsFireAndResetsTheScores() {
        // One hit leaves happiness at 19 and sixteen breaks give haste level 1, so the reset to 20
        // and 0 shows.
        play("hurt Steve CUSTOM 0");
        Player p = repeat(16, "break Steve 0 64 0");
        // Player.respawn clears every effect before the event fires, so FIRE_RESISTANCE here has
        // to come from the plugin's respawn handler.
        run("respawn Steve");
        assertEquals("1 6000", effect(p, PotionEffectType.FIRE_RESISTANCE));
        assertEquals(20, entry(p).getHappyScore());
        assertEquals(0, entry(p).getHasteLevel());
    }

    @Test
    public void respawnGivesFireResistanceAgainTenTicksLater() {
        Player p = play("respawn Steve");
        // Removed by hand so that only the delayed grant can bring it back.
        p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
        // The repeat grant is due 10 ticks after the respawn: still absent after 9, present after
        // the 10th.
        run("wait 9");
        assertNull(p.getPotionEffect(PotionEffectType.FIRE_RESISTANCE));
        run("wait 1");
        assertEquals("1 6000", effect(p, PotionEffectType.FIRE_RESISTANCE));
    }
}
