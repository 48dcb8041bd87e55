// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public Material getType() { return type; }
    public Location getLocation() { return new Location(x, y, z); }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    /**
     * Sets only the type; Bukkit's setType also applies physics.
     */
    public void setType(Material type) {
        this.type = type;
        System.out.println("block " + x + " " + y + " " + z + " -> " + type);
    }
}
