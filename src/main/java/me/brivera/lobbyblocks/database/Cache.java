/*
 * Keeps each online player's placed-block count in memory, so placeholders and the action bar can
 * read it without a query. Counts come from the database on join and on a repeating async refresh,
 * and are bumped locally on each placement. The concurrent map lets the async timer and the main
 * thread write at the same time.
 */
package me.brivera.lobbyblocks.database;

import java.sql.Connection;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.brivera.lobbyblocks.LobbyBlocks;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Cache {
    private static final LobbyBlocks plugin = LobbyBlocks.getInstance();
    private static final ConcurrentHashMap<UUID, Integer> playerBlocks = new ConcurrentHashMap<>();

    public static void start(){
        // Starts at once and repeats every 600 ticks (30 seconds at 20 ticks per second). The map
        // keeps online players only, so offline entries drop out.
        plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            Connection conn = Database.getDatabase().getConnection();
            playerBlocks.keySet().retainAll(Bukkit.getOnlinePlayers().stream().map(Player::getUniqueId).toList());
            for(Player p:Bukkit.getOnlinePlayers()){
                playerBlocks.put(p.getUniqueId(),PlayerData.getPlayerBlocks(p.getUniqueId(),conn));
            }
        },0,600);
    }

    public static int getPlayerBlocks(UUID uuid){
        return playerBlocks.getOrDefault(uuid,0);
    }

    public static void addBlock(UUID id){
        // Builds on the cached value: 41 becomes 42, and an uncached player goes from 0 to 1.
        playerBlocks.put(id,getPlayerBlocks(id)+1);
    }

    public static void cachePlayer(UUID id){
        playerBlocks.put(id,PlayerData.getPlayerBlocks(id,Database.getDatabase().getConnection()));
    }
}
