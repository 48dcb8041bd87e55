// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Has no getHand or canBuild, which Bukkit's event offers.
 */
public class BlockPlaceEvent {
    private final Block block;
    private final Player player;
    private final ItemStack itemInHand;
    private boolean cancelled;

    public BlockPlaceEvent(Block block, Player player, ItemStack itemInHand) { this.block = block; this.player = player; this.itemInHand = itemInHand; }
    public Block getBlock() { return block; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return itemInHand; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
