// Stand-in for the WorldGuard API.
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.flags.registry.FlagRegistry;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import java.util.ArrayList;

public class WorldGuard {
    private static final WorldGuard instance = new WorldGuard();
    private final FlagRegistry flagRegistry = new FlagRegistry();
    private final RegionContainer regionContainer = new RegionContainer(new ArrayList<>());

    public static WorldGuard getInstance() { return instance; }
    public FlagRegistry getFlagRegistry() { return flagRegistry; }
    /**
     * Returns this object itself; WorldGuard returns a separate platform object.
     */
    public WorldGuard getPlatform() { return this; }
    public RegionContainer getRegionContainer() { return regionContainer; }
}
