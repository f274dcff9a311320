/*
 * While the plugin switch is on, filling a bucket also turns water in the four horizontal
 * neighbours of the clicked block into air; the blocks above and below are left alone.
 */
package com.garnetia.realistic.listener;

import com.garnetia.realistic.staticvariable.enablePlugin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;

public class blockListener implements Listener {

    @EventHandler
    public void playerFillBucket(PlayerBucketFillEvent e){
        if (enablePlugin.isEnable()) {
            Block b = e.getBlockClicked();
            // Each face is tested on its own, so any mix of the four neighbours may be cleared and
            // non-water neighbours stay untouched.
            if (b.getRelative(BlockFace.NORTH).getType() == Material.WATER) {
                b.getRelative(BlockFace.NORTH).setType(Material.AIR);
            }
            if (b.getRelative(BlockFace.SOUTH).getType() == Material.WATER) {
                b.getRelative(BlockFace.SOUTH).setType(Material.AIR);
            }
            if (b.getRelative(BlockFace.EAST).getType() == Material.WATER) {
                b.getRelative(BlockFace.EAST).setType(Material.AIR);
            }
            if (b.getRelative(BlockFace.WEST).getType() == Material.WATER) {
                b.getRelative(BlockFace.WEST).setType(Material.AIR);
            }
        }
    }

}
