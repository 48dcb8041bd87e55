/*
 * Static JDBC helpers over the playerdata table, keyed by the UUID string, with a placedblocks
 * count per row. The two writers hand their statement to the Bukkit async scheduler and return at
 * once. The two readers run their query through CompletableFuture.supplyAsync and then block on
 * get(), so callers wait for the result. Each method uses the connection its caller passes in, and
 * any failure is printed and turned into a default of 0 or false.
 */
package me.brivera.lobbyblocks.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import me.brivera.lobbyblocks.LobbyBlocks;

import org.bukkit.Bukkit;

public class PlayerData {
    private static final LobbyBlocks plugin = LobbyBlocks.getInstance();

    /**
     * Raises the stored count by one in a single UPDATE off the main thread. For
     * example, a stored 41 becomes 42. With no row, the UPDATE changes nothing.
     */
    public static void addBlock(UUID playerUUID,Connection connection){
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE playerdata SET placedblocks = placedblocks + 1 WHERE uuid = ?;")) {
                statement.setString(1, playerUUID.toString());
                statement.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Returns the placedblocks value of the first matching row, or 0 when no row matches, the
     * query fails or the wait is interrupted.
     */
    public static int getPlayerBlocks(UUID uuid,Connection connection){
        CompletableFuture<Integer> getValue = CompletableFuture.supplyAsync(() -> {
            try(PreparedStatement statement = connection.prepareStatement("SELECT * FROM playerdata WHERE `uuid`=?;")){
                statement.setString(1,uuid.toString());

                // Closing the statement when the try block ends also closes this result set.
                ResultSet resultSet = statement.executeQuery();
                if(resultSet.next()){
                    return resultSet.getInt("placedblocks");
                }
            } catch (SQLException ex){
                ex.printStackTrace();
                return 0;
            }
            return 0;
        });
        try {
            // Blocks the calling thread, which may be the main server thread, until the query
            // finishes.
            return getValue.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean playerExists(UUID playerUUID,Connection connection) {
        CompletableFuture<Boolean> getValue = CompletableFuture.supplyAsync(() -> {
            try(PreparedStatement statement = connection.prepareStatement("SELECT * FROM playerdata WHERE `uuid`=?;")) {
                statement.setString(1, playerUUID.toString());

                ResultSet resultSet = statement.executeQuery();
                if (resultSet.next()) {
                    return true;
                }
                return false;
            } catch (SQLException ex) {
                ex.printStackTrace();
                return false;
            }
        });
        try {
            return getValue.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inserts a row with a count of 0; since it is queued asynchronously, a read made right after
     * this call may still find no row.
     */
    public static void createPlayerData(UUID playerUUID,Connection connection) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO playerdata (uuid,placedblocks) VALUES ('" + playerUUID + "',0);")) {
                statement.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        });
    }
}
