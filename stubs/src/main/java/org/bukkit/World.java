// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;

/** Blocks by position, AIR where unset; biomes by column, PLAINS where unset. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Biome> biomes = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }

    public Biome getBiome(int x, int y, int z) {
        return biomes.getOrDefault(Arrays.asList(x, z), Biome.PLAINS);
    }

    public void setBiome(int x, int z, Biome biome) {
        biomes.put(Arrays.asList(x, z), biome);
    }
}
