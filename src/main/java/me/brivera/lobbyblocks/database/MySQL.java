/*
 * Opens a JDBC connection from the mysql keys of the plugin config and registers itself as the
 * shared Database. The table it ensures keeps one row per player UUID, with a count starting at 0.
 */
package me.brivera.lobbyblocks.database;

import java.sql.DriverManager;
import java.sql.SQLException;

import me.brivera.lobbyblocks.LobbyBlocks;

import org.bukkit.configuration.file.FileConfiguration;

public class MySQL extends Database {
    private final LobbyBlocks plugin;

    public MySQL(LobbyBlocks plugin){
        this.plugin = plugin;
    }

    // Connects to config.yml's mysql database; creates playerdata when missing
    public void load(){
        // Set before connecting, so getDatabase returns this object even if the connection below
        // fails.
        database = this;
        FileConfiguration config = plugin.getConfig();
        String url = "jdbc:mysql://" + config.getString("mysql.host") + ":" + config.getString("mysql.port") + "/" + config.getString("mysql.database");
        try {
            connection = DriverManager.getConnection(url, config.getString("mysql.username"), config.getString("mysql.password"));
            connection.prepareStatement("CREATE TABLE IF NOT EXISTS playerdata (uuid VARCHAR(36) NOT NULL PRIMARY KEY, placedblocks INT NOT NULL DEFAULT 0);").execute();
        } catch (SQLException ex) {
            // Failures are only printed, and the connection then stays unset.
            ex.printStackTrace();
        }
    }
}
