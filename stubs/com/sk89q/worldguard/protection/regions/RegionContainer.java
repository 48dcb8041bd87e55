// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

public record RegionContainer(List<ProtectedRegion> regions) {
    public RegionQuery createQuery() { return new RegionQuery(regions); }
}
