/*
 * Turns player events into survival penalties and rewards while the global enablePlugin switch is
 * on, keeping per-player state in the shared HashSet from playerClassList. Handlers find a
 * player's playerClass by scanning that set and comparing players by reference, so a player
 * without an entry gets none of the score or haste effects. Joining adds the entry, taking damage
 * lowers its happy score, and breaking blocks raises its haste level and, for diamond ore, its
 * score; eating and respawning restore it. Each PlayerMoveEvent then re-applies effects derived
 * from that state, the carried item count and the biome, so their strength follows the latest
 * values.
 */
package com.garnetia.realistic.listener;

import com.garnetia.realistic.staticvariable.checkGamemode;
import com.garnetia.realistic.staticvariable.enablePlugin;
import com.garnetia.realistic.staticvariable.playerClass;
import com.garnetia.realistic.staticvariable.playerClassList;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class playerListener implements Listener {
    /**
     * Converts seconds to server ticks at 20 per second, so seconds(10) is 200 and seconds(300) is
     * 6000.
     */
    private int seconds(int second){
        return second*20;
    }

    @EventHandler
    public void playerHitBlock(PlayerInteractEvent e){
        // Only left-clicks on a block with an empty main hand in survival or adventure are
        // punished; the returns below drop every other case.
        if (enablePlugin.isEnable() && (e.getPlayer().getGameMode() == GameMode.SURVIVAL || e.getPlayer().getGameMode() == GameMode.ADVENTURE)) {
            Player p = e.getPlayer();
            Block b = e.getClickedBlock();
            if (e.getAction() != Action.LEFT_CLICK_BLOCK) {
                return;
            }

            if (!(p.getInventory().getItemInMainHand().getType() == Material.AIR)) {
                return;
            }
            // clicking into the air has no block
            if (b == null) {
                return;
            }

            // Sand, dirt, plants, snow, water and leaves fall into the empty case and cost
            // nothing. Cactus costs one health point plus 100 ticks (five seconds) of poison at
            // amplifier 0, and any other block costs one health point.
            switch (b.getType()) {
                case SAND:
                case DIRT:
                case GRASS_BLOCK:
                case GRASS:
                case TALL_GRASS:
                case DEAD_BUSH:
                case RED_SAND:
                case WATER:
                case SNOW:
                case SNOW_BLOCK:
                case CHORUS_FLOWER:
                case POPPY:
                case DANDELION:
                case BLUE_ORCHID:
                case ALLIUM:
                case AZURE_BLUET:
                case OXEYE_DAISY:
                case ORANGE_TULIP:
                case PINK_TULIP:
                case RED_TULIP:
                case WHITE_TULIP:
                case CORNFLOWER:
                case LILY_OF_THE_VALLEY:
                case WITHER_ROSE:
                case SUNFLOWER:
                case LILAC:
                case ROSE_BUSH:
                case PEONY:
                case ACACIA_LEAVES:
                case BIRCH_LEAVES:
                case DARK_OAK_LEAVES:
                case JUNGLE_LEAVES:
                case OAK_LEAVES:
                case SPRUCE_LEAVES:
                    break;
                case CACTUS:
                    p.damage(1);
                    p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 0));
                    break;
                default:
                    p.damage(1);
            }
        }
    }

    @EventHandler
    public void playerBreakBlock(BlockBreakEvent e){
        if(enablePlugin.isEnable()){
            if(!checkGamemode.correct(e.getPlayer())){
                return;
            }
            // Only the entry for the breaking player acts, and the loop returns once it is found;
            // a player with no entry breaks blocks with no reach limit.
            HashSet<playerClass> set = playerClassList.getHashSet();
            for(playerClass pc : set){
                if(!(pc.getPlayer() == e.getPlayer())){
                    continue;
                }
                Block b = e.getBlock();
                Location blockLoc = b.getLocation();
                double bx = blockLoc.getX(), by = blockLoc.getY(), bz = blockLoc.getZ();
                Player p = e.getPlayer();
                Location playerLoc = p.getLocation();
                double px = playerLoc.getX(), py = playerLoc.getY(), pz = playerLoc.getZ();
                // With a block at x 5 and the player at x 3.5, x is 1.5 and the break is allowed.
                double x = Math.abs(bx - px), y = Math.abs(by - py),z = Math.abs(bz-pz);
                // Each axis is checked on its own, so the allowed region is a box, and the break
                // is cancelled as soon as any single difference reaches 2. Block coordinates are
                // the block's corner and the player's are the feet, so a block at y 66 with feet
                // at y 64 gives 2 and is refused, while y 65 gives 1 and passes.
                double offset = 2;
                if(x >= offset || y >= offset || z >= offset){
                    p.sendMessage("The block is too far...");
                    e.setCancelled(true);
                    return;
                }
                // Every allowed break raises the haste level that checkHasteLevel turns into a
                // lasting haste effect; diamond ore also adds 12 happiness.
                pc.increaseHaste();
                switch(b.getType()){
                    case DIAMOND_ORE:
                        pc.increaseHappyScore(12);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @EventHandler
    public void playerGetDamage(EntityDamageEvent e){

        if(enablePlugin.isEnable() && e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            HashSet<playerClass> set = playerClassList.getHashSet();
            // Every damage event, whatever its cause or amount, lowers the tracked player's score
            // through decreaseHappyScore.
            for(playerClass pc : set) {
                if (pc.getPlayer() == p) {
                    pc.decreaseHappyScore();
                    // A score at or below zero is pinned to exactly 0, the value
                    // checkPlayerHappiness tests with ==, and the player gets the depressed
                    // message instead of the remaining count.
                    if (pc.getHappyScore() <= 0) {
                        p.sendMessage(p.getDisplayName() + " feels depressed. Find something to eat");
                        pc.setHappyScore(0);
                        continue;
                    }
                    p.sendMessage(p.getDisplayName() + " is getting sad. Happiness remaining: " + pc.getHappyScore());
                }
            }

            // Fall damage also adds ten seconds (200 ticks) of slowness at amplifier 4 and jump
            // boost at amplifier 200.
            if(e.getCause() == EntityDamageEvent.DamageCause.FALL){
                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,seconds(10),4));
                    p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,seconds(10),200));
            }
        }

    }

    @EventHandler
    public void  playerInventoryPenalty(PlayerMoveEvent e){
        if (!enablePlugin.isEnable()){
            return;
        }
        if(!checkGamemode.correct(e.getPlayer())){
            return;
        }

        Player p = e.getPlayer();
        PlayerInventory inventory = p.getInventory();
        // Items are counted, not stacks: the sum of all stack amounts is divided by 64 with
        // integer division. For 130 items the quotient is 2 and slowness gets amplifier 1; 64 to
        // 127 items give amplifier 0, and fewer than 64 give nothing.
        if(!inventory.isEmpty()){
            ItemStack[] items = inventory.getContents();
            int slowness = 0;
            int divider = 64;
            for(ItemStack item : items){
                try{
                    // Empty slots in getContents come back as null, so getAmount throws and the
                    // catch skips them.
                    slowness += item.getAmount();
                }catch (Exception e1){
                    continue;
                }
            }

            if(slowness/divider > 0){
                // The effect lasts 20 ticks, one second, so it is renewed by movement and fades
                // soon after the load drops.
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,20,((slowness/divider)-1)));
            }

        }
    }

    @EventHandler
    public void checkPlayerHappiness(PlayerMoveEvent e){
        if(!enablePlugin.isEnable()){
            return;
        }
        if(!checkGamemode.correct(e.getPlayer())){
            return;
        }

        Player p = e.getPlayer();
        HashSet<playerClass> set = playerClassList.getHashSet();
        for(playerClass pc : set){
            if(pc.getPlayer() != p){
                continue;
            }
            int score = pc.getHappyScore();
            // At exactly 0 the player is marked unhappy and given slowness and mining fatigue at
            // amplifier 4 plus blindness, each for Integer.MAX_VALUE ticks, and they are re-added
            // on every move until eating raises the score and playerEat removes them.
            if(score == 0){
                pc.setHappyStatus(false);
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,Integer.MAX_VALUE,4));
                p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,Integer.MAX_VALUE,4));
                p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,Integer.MAX_VALUE,0));
            }
        }
    }

    @EventHandler
    public void checkPlayerBiome(PlayerMoveEvent e){
        if (!enablePlugin.isEnable()){
            return;
        }
        if(!checkGamemode.correct(e.getPlayer())){
            return;
        }
        Player p = e.getPlayer();
        Location playerLocation = p.getLocation();
        World w = p.getWorld();
        // The biome is read at the player's block position, so each move inside a listed biome
        // re-applies its effects.
        Biome b = w.getBiome(playerLocation.getBlockX(),playerLocation.getBlockY(),playerLocation.getBlockZ());
        int coldEffectAmplifier = 1;
        int hotEffectAmplifier = 1;

        switch(b){
            case SNOWY_BEACH:
            case SNOWY_MOUNTAINS:
            case SNOWY_TAIGA:
            case SNOWY_TAIGA_HILLS:
            case SNOWY_TAIGA_MOUNTAINS:
            case SNOWY_TUNDRA:
            case FROZEN_OCEAN:
            case FROZEN_RIVER:
            case DEEP_FROZEN_OCEAN:
            case ICE_SPIKES:
                // In cold biomes only the full leather set avoids the chill. Any other piece, or
                // an empty slot whose getter yields null and makes getType throw into the catch,
                // gives ten seconds of mining fatigue and slowness at amplifier 1.
                try {
                    Material helmet = p.getInventory().getHelmet().getType();
                    Material chestplate = p.getInventory().getChestplate().getType();
                    Material leggings = p.getInventory().getLeggings().getType();
                    Material boots = p.getInventory().getBoots().getType();
                    if (helmet == Material.LEATHER_HELMET && chestplate == Material.LEATHER_CHESTPLATE && leggings == Material.LEATHER_LEGGINGS && boots == Material.LEATHER_BOOTS) {
                        break;
                    } else {
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, seconds(10), coldEffectAmplifier));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, seconds(10), coldEffectAmplifier));
                    }
                }catch(Exception e2){
                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, seconds(10), coldEffectAmplifier));
                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, seconds(10), coldEffectAmplifier));
                }
                break;
            case DESERT:
            case DESERT_HILLS:
            case DESERT_LAKES:
            case BADLANDS_PLATEAU:
            case BADLANDS:
                try {
                    boolean checkChestplate = false;
                    boolean checkLeggings = false;
                    boolean checkBoots = false;
                    boolean checkHelmet = false;
                    // Each piece is read in its own try, so an empty slot sets that flag instead
                    // of aborting. The chest, leg and boot flags are true when the piece is
                    // missing or not leather, while the helmet flag is true only for a leather
                    // helmet.
                    try {
                        if (p.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE) {
                            checkChestplate = false;
                        } else {
                            checkChestplate = true;
                        }
                    } catch (Exception e2) {
                        checkChestplate = true;
                    }
                    try {
                        if (p.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS) {
                            checkLeggings = false;
                        } else {
                            checkLeggings = true;
                        }
                    } catch (Exception e2) {
                        checkLeggings = true;
                    }
                    try {
                        if (p.getInventory().getBoots().getType() == Material.LEATHER_BOOTS) {
                            checkBoots = false;
                        } else {
                            checkBoots = true;
                        }
                    } catch (Exception e2) {
                        checkBoots = true;
                    }
                    try {
                        if (p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
                            checkHelmet = true;
                        } else {
                            checkHelmet = false;
                        }
                    } catch (Exception e2) {
                        checkHelmet = false;
                    }
                    // The heat effects are skipped only when the helmet is leather and chestplate,
                    // leggings and boots are each missing or not leather. Every other combination
                    // reaches the same ten seconds of haste, speed and jump boost at amplifier 1
                    // plus five seconds (100 ticks) of fire.
                    if (checkHelmet) {
                        if (checkChestplate && checkLeggings && checkBoots) {
                            break;
                        }
                        p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, seconds(10), hotEffectAmplifier));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, seconds(10), hotEffectAmplifier));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, seconds(10), hotEffectAmplifier));
                        p.setFireTicks(seconds(5));
                        break;
                    } else {
                        p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, seconds(10), hotEffectAmplifier));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, seconds(10), hotEffectAmplifier));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, seconds(10), hotEffectAmplifier));
                        p.setFireTicks(seconds(5));
                    }
                }catch(Exception e3){
                    break;
                }
        }

    }

    @EventHandler
    public void checkHasteLevel(PlayerMoveEvent e){
        if (!enablePlugin.isEnable()){
            return;
        }
        if (!checkGamemode.correct(e.getPlayer())){
            return;
        }

        HashSet<playerClass> set = playerClassList.getHashSet();
        for(playerClass pc : set){
            if(pc.getPlayer() == e.getPlayer() && pc.getHasteLevel() > 0){
                // Haste level n becomes amplifier n minus 1, so level 3 gives amplifier 2, and
                // level 0 applies nothing; the effect lasts Integer.MAX_VALUE ticks and is
                // re-added on every move.
                int hasteAmplifier = pc.getHasteLevel()-1;
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, hasteAmplifier));
                return;
            }
        }
    }

    @EventHandler
    public void playerEat(PlayerItemConsumeEvent e){
        if(!enablePlugin.isEnable()){
            return;
        }
        if(!checkGamemode.correct(e.getPlayer())){
            return;
        }

        Player p = e.getPlayer();
        HashSet<playerClass> set = playerClassList.getHashSet();
        for(playerClass pc : set){
            if(pc.getPlayer() != p){
                continue;
            }
            // Any food restores an unhappy player before the score is raised, removing the three
            // effects checkPlayerHappiness added; the loop breaks after the first matching entry.
            if(!pc.isHappy()){
                pc.setHappyStatus(true);
                p.removePotionEffect(PotionEffectType.SLOW);
                p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
                p.removePotionEffect(PotionEffectType.BLINDNESS);
            }

            // Golden apples add 10 and enchanted golden apples add 20; everything else uses
            // increaseHappyScore's own default amount.
            switch(e.getItem().getType()){
                case GOLDEN_APPLE:
                    pc.increaseHappyScore(10);
                    break;
                case ENCHANTED_GOLDEN_APPLE:
                    pc.increaseHappyScore(20);
                    break;
                default:
                    pc.increaseHappyScore();
            }
            break;
        }

        Material consumeItem = e.getItem().getType();

        // Raw meats, raw fish, pufferfish and rotten flesh add five seconds (100 ticks) of poison
        // at amplifier 0; other foods leave the switch with no effect.
        switch(consumeItem){
            case PUFFERFISH:
            case SALMON:
            case ROTTEN_FLESH:
            case TROPICAL_FISH:
            case BEEF:
            case CHICKEN:
            case MUTTON:
            case PORKCHOP:
            case RABBIT:
            case COD:
                p.addPotionEffect(new PotionEffect(PotionEffectType.POISON,seconds(5),0));
                return;
        }

    }

    @EventHandler
    public void playerJoinGameEvent(PlayerJoinEvent e){
        // Registers the player even while the switch is off, so an entry already exists when the
        // mode is turned on.
        playerClassList.addPlayerToList(e.getPlayer());
    }

    @EventHandler
    public void playerRespawn(PlayerRespawnEvent e){
        if(enablePlugin.isEnable()){
            Player respawnPlayer = e.getPlayer();
            // Respawning gives five minutes (6000 ticks) of fire resistance at amplifier 1 and
            // resets the player's score, happy status and haste level.
            respawnPlayer.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,seconds(300),1));
            HashSet<playerClass> set = playerClassList.getHashSet();
            for(playerClass pc : set){
                if(pc.getPlayer() != respawnPlayer){
                    continue;
                }
                pc.resetHappyScore();
                pc.setHappyStatus(true);
                pc.resetHasteLevel();
                break;
            }

            // The same fire resistance is added again by a task that runs 10 ticks, half a second,
            // later, scheduled under the plugin registered as Realistic_Mode.
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Realistic_Mode"), new Runnable() {
                @Override
                public void run() {
                    respawnPlayer.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE,seconds(300),1));
                }
            },10L);
        }
    }

}
