// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketFillEvent {
    private final Player player;
    private final Block blockClicked;

    public PlayerBucketFillEvent(Player player, Block blockClicked) {
        this.player = player;
        this.blockClicked = blockClicked;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockClicked() {
        return blockClicked;
    }
}
