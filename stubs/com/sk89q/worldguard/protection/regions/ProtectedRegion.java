// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.Flag;
import java.util.Map;
import org.bukkit.Location;

public record ProtectedRegion(int[] corners, Map<Flag<?>, Object> flags) {
    @SuppressWarnings("unchecked")
    public <V> V getFlag(Flag<V> flag) { return (V) flags.get(flag); }

    /**
     * Tests fractional coordinates; real WorldGuard regions test integer block vectors.
     */
    public boolean contains(Location at) {
        double[] p = {at.getX(), at.getY(), at.getZ()};
        for (int i = 0; i < 3; i++) {
            if (p[i] < Math.min(corners[i], corners[i + 3]) || p[i] > Math.max(corners[i], corners[i + 3])) return false;
        }
        return true;
    }
}
