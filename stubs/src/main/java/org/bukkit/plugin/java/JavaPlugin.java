// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.plugin.java;

import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.Command;

/** A plugin's main class; the server gives it its name, the server and its commands, then enables it. */
public abstract class JavaPlugin {
    private String name;
    private Server server;
    private Map<String, Command> commands;

    public final void init(String name, Server server, Map<String, Command> commands) {
        this.name = name;
        this.server = server;
        this.commands = commands;
    }

    public void onEnable() {
    }

    /** The command that plugin.yml declares, else null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }
}
