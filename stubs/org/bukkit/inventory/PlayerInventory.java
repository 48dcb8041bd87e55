// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public record PlayerInventory(ItemStack getItemInMainHand, ItemStack getItemInOffHand) {}
