// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One world and its online players. Started as "java -cp STAND_IN_JAR org.bukkit.Server PLUGIN_JAR",
 * it loads the plugin, then carries out the actions typed on standard input, one a line.
 */
public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final CommandSender console = message -> System.out.println("[console] " + message);

    public Server() {
        // Each new Server replaces the one Bukkit hands out, which lets every test start afresh;
        // Bukkit's own setServer throws once a server is set.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            server.handle(line);
        }
    }

    /** Reads plugin.yml through the loader (name, main, the names under commands), then enables its main class. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, String> yml = new HashMap<>();
        Map<String, Command> declared = new HashMap<>();
        String section = "";
        try (BufferedReader in = new BufferedReader(new InputStreamReader(loader.getResource("plugin.yml").openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.matches("[^\\s#][^:]*:.*")) {
                    section = line.substring(0, line.indexOf(':'));
                    yml.put(section, line.substring(line.indexOf(':') + 1).trim().replaceAll("^['\"]|['\"]$", ""));
                } else if (section.equals("commands") && line.matches("  [^\\s#][^:]*:\\s*")) {
                    String name = line.trim().replace(":", "");
                    // A declared command starts with no executor, so cmd on it fails until the
                    // plugin sets one; in Bukkit a PluginCommand falls back to its plugin's
                    // onCommand.
                    declared.put(name, new Command(name));
                }
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(yml.get("name"), this, declared);
        commands.putAll(declared);
        pluginManager.addPlugin(plugin);
        plugin.onEnable();
        return plugin;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Carries out one typed action; a line it cannot read prints "? LINE". */
    public void handle(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return;
        }
        try {
            act(w);
        } catch (RuntimeException e) {
            System.out.println("? " + line);
        }
    }

    private void act(String[] w) {
        if (w[0].equals("cmd") && w.length > 2) {
            Command command = Objects.requireNonNull(commands.get(w[2]));
            CommandSender sender = w[1].equals("console") ? console : player(w[1]);
            command.getExecutor().onCommand(sender, command, w[2], Arrays.copyOfRange(w, 3, w.length));
            return;
        }
        switch (w[0] + " " + w.length) {
            case "join 2":
                Player joined = new Player(w[1], world);
                players.put(w[1], joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                break;
            case "mode 3":
                player(w[1]).setGameMode(GameMode.valueOf(w[2]));
                break;
            case "move 5":
                player(w[1]).teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                pluginManager.callEvent(new PlayerMoveEvent(player(w[1])));
                break;
            case "block 5":
                block(w, 1).setType(Material.valueOf(w[4]));
                break;
            case "biome 4":
                world.setBiome(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Biome.valueOf(w[3]));
                break;
            case "give 4":
                // the first empty slot of 0 to 35; with none, index -1 makes the line unreadable
                ItemStack[] slots = player(w[1]).getInventory().getContents();
                ItemStack stack = new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]));
                player(w[1]).getInventory().setItem(Arrays.asList(slots).subList(0, 36).indexOf(null), stack);
                break;
            case "wear 3":
                Material piece = Material.valueOf(w[2]);
                int slot = Arrays.asList("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET").indexOf(piece.name().replaceAll(".*_", ""));
                if (slot < 0) {
                    throw new IllegalArgumentException(w[2]);
                }
                player(w[1]).getInventory().setItem(36 + slot, new ItemStack(piece, 1));
                break;
            case "punch 2":
                pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.LEFT_CLICK_AIR, null));
                break;
            case "punch 5":
                pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.LEFT_CLICK_BLOCK, block(w, 2)));
                break;
            case "break 5":
                BlockBreakEvent breaking = new BlockBreakEvent(block(w, 2), player(w[1]));
                pluginManager.callEvent(breaking);
                if (!breaking.isCancelled()) {
                    breaking.getBlock().setType(Material.AIR);
                }
                break;
            case "fill 5":
                Block clicked = block(w, 2);
                pluginManager.callEvent(new PlayerBucketFillEvent(player(w[1]), clicked));
                // This PlayerBucketFillEvent cannot be cancelled and the clicked block always
                // turns to AIR; Bukkit's event is cancellable, and a cancel keeps the block.
                clicked.setType(Material.AIR);
                break;
            case "eat 3":
                pluginManager.callEvent(new PlayerItemConsumeEvent(player(w[1]), new ItemStack(Material.valueOf(w[2]), 1)));
                break;
            case "hurt 4":
                player(w[1]).damage(Double.parseDouble(w[3]), DamageCause.valueOf(w[2]));
                break;
            case "respawn 2":
                player(w[1]).respawn();
                pluginManager.callEvent(new PlayerRespawnEvent(player(w[1])));
                break;
            case "wait 2":
                scheduler.advance(Long.parseLong(w[1]));
                break;
            default:
                throw new IllegalArgumentException(w[0]);
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), name);
    }

    private Block block(String[] w, int from) {
        return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }
}
