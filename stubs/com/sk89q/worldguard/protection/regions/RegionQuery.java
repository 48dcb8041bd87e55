// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import java.util.List;
import org.bukkit.Location;

public record RegionQuery(List<ProtectedRegion> regions) {
    public ApplicableRegionSet getApplicableRegions(Location at) {
        // Ignores worlds, unlike WorldGuard.
        return new ApplicableRegionSet(regions.stream().filter(r -> r.contains(at)).toList());
    }
}
