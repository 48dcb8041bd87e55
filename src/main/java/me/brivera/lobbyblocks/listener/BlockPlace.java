/*
 * Turns placements of the configured block type into temporary blocks. Inside a region where the
 * lobbyBlocks flag tests false, the placement is cancelled unless the player has the bypass
 * permission. Elsewhere the block shows nine crack stages spread over remove-block-after ticks,
 * the held stack is refilled, the block is tracked in BlockHandler, the count rises in both the
 * database and the cache, and the action bar shows the new total. After the delay the block
 * becomes air and is dropped from BlockHandler.
 */
package me.brivera.lobbyblocks.listener;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import me.brivera.lobbyblocks.LobbyBlocks;
import me.brivera.lobbyblocks.database.Cache;
import me.brivera.lobbyblocks.database.Database;
import me.brivera.lobbyblocks.database.PlayerData;
import me.brivera.lobbyblocks.hooks.Placeholders;
import me.brivera.lobbyblocks.tools.ActionBarManager;
import me.brivera.lobbyblocks.tools.BlockHandler;
import me.brivera.lobbyblocks.tools.SendBlockAnimation;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener {
    private final LobbyBlocks plugin = LobbyBlocks.getInstance();

    @EventHandler
    public void onPlayerBlockPlaced(BlockPlaceEvent e){
        Player p = e.getPlayer();
        LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(p);
        Location loc = e.getBlock().getLocation();
        RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionQuery query = container.createQuery();
        ApplicableRegionSet set = query.getApplicableRegions(BukkitAdapter.adapt(loc));

        // Read on every event; a block-type value that is not an exact Material constant name
        // makes valueOf throw.
        Material targetMaterial = Material.valueOf(plugin.getConfig().getString("block-type"));
        if(e.getBlock().getType() != targetMaterial) return;
        if(!set.testState(localPlayer, LobbyBlocks.lobbyBlocks)){
            // Bypass players keep their block as an ordinary placement: it is neither counted nor
            // scheduled for removal.
            if(p.hasPermission("lobbyblocks.bypass")) return;
            e.setCancelled(true);
            if(plugin.getConfig().getBoolean("region.deny.send-error-message")){
                p.sendMessage(plugin.getConfig().getString("region.deny.error-message").replaceAll("&", "§"));
                p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT,1.0F,1.0F);
            }
            return;
        }

        long removeBlockAfter = plugin.getConfig().getLong("remove-block-after");
        // Integer division: with 100 ticks each stage lasts 11, so stages start at ticks 0, 11 and
        // so on up to 88, and the block goes at 100.
        long timePerAnimation = removeBlockAfter / 9;

        for(int i=0;i<9;i++){
            int finalI = i;
            Bukkit.getScheduler().runTaskLater(plugin, () -> {
               new SendBlockAnimation().sendPacket(e.getBlock(), finalI);
            },(timePerAnimation *i));
        }
        // Refilling the held stack to 64 lets the player keep placing without running out.
        e.getItemInHand().setAmount(64);

        BlockHandler.addBlock(e.getBlock());
        PlayerData.addBlock(p.getUniqueId(),Database.getDatabase().getConnection());
        Cache.addBlock(p.getUniqueId());
        ActionBarManager.sendActionbar(p,ChatColor.GOLD + "Placed Blocks " + ChatColor.WHITE + "| " + ChatColor.YELLOW + Placeholders.fixValue(Cache.getPlayerBlocks(p.getUniqueId())));

        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            e.getBlock().setType(Material.AIR);
            BlockHandler.removeBlock(e.getBlock());
        }, removeBlockAfter);
    }
}
