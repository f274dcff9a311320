package com.garnetia.realistic.staticvariable;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class checkGamemode {
    /**
     * True in survival or adventure, the game modes in which the realistic effects apply.
     */
    public static boolean correct(Player p) {
        return p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE;
    }
}
