/*
 * Keeps one static record of placed blocks; clearBlocks turns each recorded block to air, then
 * empties the record.
 */
package me.brivera.lobbyblocks.tools;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class BlockHandler {

    private static final HashMap<Block, Boolean> currentPlacedBlocks = new HashMap<>();

    public static void addBlock(Block block) {
        currentPlacedBlocks.put(block, true);
    }

    public static void removeBlock(Block block) {
        currentPlacedBlocks.remove(block);
    }

    public static void clearBlocks() {
        for (Block block : currentPlacedBlocks.keySet()) {
            block.setType(Material.AIR);
        }
        // Cleared only after the loop, since removing entries while iterating the key set would
        // throw a ConcurrentModificationException.
        currentPlacedBlocks.clear();
    }

}
