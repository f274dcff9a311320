// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Static access to the one running server. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    /** Sends the text to every online player. */
    public static void broadcastMessage(String message) {
        for (Player p : server.getOnlinePlayers()) {
            p.sendMessage(message);
        }
    }
}
