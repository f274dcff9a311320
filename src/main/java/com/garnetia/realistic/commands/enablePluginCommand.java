/*
 * Handles the plugin's command for players. With no argument it toggles the global enablePlugin
 * switch, 0 turns it off and 1 turns it on. Any other number, or text that makes parseInt throw,
 * sends the exception's text back to the sender. Senders that are not players change nothing, and
 * true is always returned.
 */
package com.garnetia.realistic.commands;

import com.garnetia.realistic.staticvariable.enablePlugin;
import com.garnetia.realistic.staticvariable.playerClassList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class enablePluginCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            try{
                if(args.length == 0){
                    enablePlugin.toggle();
                }else{
                    int mode = Integer.parseInt(args[0]);
                    if (mode == 0){
                        enablePlugin.turnOff();
                    } else if(mode == 1){
                        enablePlugin.turnOn();
                    } else {
                        throw new Exception("Please type /realistic <number> which 0 to turn off, 1 to turn on, or /realistic to toggle the mode");
                    }
                }
            } catch (Exception e){
                commandSender.sendMessage(e.toString());
            }
            // The catch does not return, so the current state is broadcast even after a bad
            // argument, and when on, every online player is registered.
            if(enablePlugin.isEnable()){
                Bukkit.broadcastMessage("Realistic mode activated");
                for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                    playerClassList.addPlayerToList(p);
                }
            }else{
                Bukkit.broadcastMessage("Realistic mode deactivated");
            }
        }

        return true;
    }
}
