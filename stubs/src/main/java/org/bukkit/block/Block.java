// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        System.out.println("block " + x + " " + y + " " + z + " is " + type);
    }

    /**
     * y never changes here, as this stub's BlockFace lacks Bukkit's UP and DOWN.
     */
    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y, z + face.getModZ());
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
