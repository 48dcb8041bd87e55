// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(double getX, double getY, double getZ) {}
