// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, LEFT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
