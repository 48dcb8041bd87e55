// Stand-in for the WorldEdit API.
package com.sk89q.worldedit.bukkit;

public class BukkitAdapter {
    public static org.bukkit.Location adapt(org.bukkit.Location at) { return at; }
}
