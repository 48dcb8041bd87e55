package me.brivera.lobbyblocks.tools;

import org.bukkit.block.Block;

public class BlockID {

    // Packs the low 12 bits of x, the low 12 bits of z and the low 8 bits of y into one int
    public static int getBlockEntityId(Block block) {
        // Coordinates 4096 apart in x or z, or 256 in y, share an id.
        return (block.getX() & 0xfff) << 20 | (block.getZ() & 0xfff) << 8 | (block.getY() & 0xff);
    }

}
