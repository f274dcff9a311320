// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.command;

/** A command that plugin.yml declares, and the executor that runs it. */
public class Command {
    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
