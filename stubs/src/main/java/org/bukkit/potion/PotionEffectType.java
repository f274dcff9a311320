// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.potion;

public enum PotionEffectType {
    POISON, SLOW, JUMP, SLOW_DIGGING, BLINDNESS, FAST_DIGGING, SPEED, FIRE_RESISTANCE
}
