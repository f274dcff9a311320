// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player: prints each message it gets, each effect, health and fire change. */
public class Player implements Entity, CommandSender {
    /** Every message the player got, in order. */
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private GameMode gameMode = GameMode.SURVIVAL;
    private Location location;
    private double health = 20;
    private int fireTicks;

    public Player(String name, World world) {
        this.name = name;
        this.location = new Location(world, 0, 64, 0);
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void damage(double amount) {
        damage(amount, DamageCause.CUSTOM);
    }

    /** Fires EntityDamageEvent with this cause, then takes the health. */
    public void damage(double amount, DamageCause cause) {
        Bukkit.getPluginManager().callEvent(new EntityDamageEvent(this, cause));
        // Health only goes down in this stub: it is not clamped, the player never dies at 0, and
        // the event cannot cancel or change the amount, whereas Bukkit's EntityDamageEvent is
        // cancellable.
        health -= amount;
        System.out.println(name + " loses " + amount + " health, " + health + " left");
    }

    public double getHealth() {
        return health;
    }

    /** Replaces the effect of the same type. */
    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        System.out.println(name + " gets " + effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            System.out.println(name + " loses " + type);
        }
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
        System.out.println(name + " burns for " + fireTicks + " ticks");
    }

    public int getFireTicks() {
        return fireTicks;
    }

    /** Full health and no effects, as after a death. */
    public void respawn() {
        health = 20;
        effects.clear();
        System.out.println(name + " respawns");
    }
}
