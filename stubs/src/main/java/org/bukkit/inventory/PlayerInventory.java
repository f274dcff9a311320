// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Slots 0 to 35, slot 0 the main hand, then boots, leggings, chestplate and helmet in 36 to 39. */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[40];

    /** Every slot, armour included, null where empty. */
    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public boolean isEmpty() {
        for (ItemStack item : contents) {
            if (item != null) {
                return false;
            }
        }
        return true;
    }

    public ItemStack getItemInMainHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    public ItemStack getBoots() {
        return contents[36];
    }

    public ItemStack getLeggings() {
        return contents[37];
    }

    public ItemStack getChestplate() {
        return contents[38];
    }

    public ItemStack getHelmet() {
        return contents[39];
    }
}
