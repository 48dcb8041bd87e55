/*
 * On join, ensures the player has a database row, then loads their count into Cache.
 */
package me.brivera.lobbyblocks.listener;

import java.sql.Connection;
import java.util.UUID;

import me.brivera.lobbyblocks.database.Cache;
import me.brivera.lobbyblocks.database.Database;
import me.brivera.lobbyblocks.database.PlayerData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHandler implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        Connection conn = Database.getDatabase().getConnection();
        UUID uuid = e.getPlayer().getUniqueId();
        if(!PlayerData.playerExists(uuid,conn)){
            PlayerData.createPlayerData(uuid,conn);
        }
        // The insert above is queued asynchronously, so this read may run first; either way a new
        // player starts at 0.
        Cache.cachePlayer(uuid);
    }
}
