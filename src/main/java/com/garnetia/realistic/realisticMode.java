/*
 * Enables the plugin by wiring its parts into the server: the executor for the realistic command,
 * which plugin.yml must declare or getCommand gives null, and the player and block listeners.
 */
package com.garnetia.realistic;

import com.garnetia.realistic.commands.enablePluginCommand;
import com.garnetia.realistic.listener.blockListener;
import com.garnetia.realistic.listener.playerListener;

import org.bukkit.plugin.java.JavaPlugin;

public class realisticMode extends JavaPlugin {
    @Override
    public void onEnable() {
        getCommand("realistic").setExecutor(new enablePluginCommand());
        getServer().getPluginManager().registerEvents(new playerListener(), this);
        getServer().getPluginManager().registerEvents(new blockListener(), this);
    }
}
