// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.entity.Player;

public class WorldGuardPlugin {
    public static WorldGuardPlugin inst() { return new WorldGuardPlugin(); }
    /**
     * Ignores the player, unlike WorldGuard.
     */
    public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer(); }
}
