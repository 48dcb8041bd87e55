// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.flags.registry;

import com.sk89q.worldguard.protection.flags.Flag;
import java.util.*;

public class FlagRegistry {
    private final Map<String, Flag<?>> flags = new HashMap<>();

    public Flag<?> get(String name) { return flags.get(name); }

    /**
     * Never closes registration, unlike WorldGuard.
     */
    public void register(Flag<?> flag) {
        if (flags.putIfAbsent(flag.getName(), flag) != null) throw new FlagConflictException();
    }
}
