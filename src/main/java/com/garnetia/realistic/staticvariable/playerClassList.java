package com.garnetia.realistic.staticvariable;

import java.util.HashSet;

import org.bukkit.entity.Player;

public class playerClassList {
    /**
     * One shared set for all players; entries are never removed here.
     */
    private static HashSet<playerClass> set = new HashSet<>();

    public static void addPlayerToList(Player p) {
        boolean exist = false;
        // a known player (matched by display name) gets the new Player object attached
        for(playerClass currentPlayer : set)
            if (p.getDisplayName().equals(currentPlayer.getPlayer().getDisplayName())) {
                exist = true;
                currentPlayer.setNewPlayer(p);
            }
        if (!exist) {
            set.add(new playerClass(p));
        }
    }

    public static HashSet<playerClass> getHashSet() {
        return set;
    }
}
