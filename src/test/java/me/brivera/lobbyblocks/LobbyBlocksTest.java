/*
 * Drives the plugin through one shared Server, loaded once from a temporary plugins folder and fed
 * text lines such as join, place, tick, region and cmd. Each test then checks stored block counts,
 * hand amounts, block types and received messages. All tests share the database, the plugin and
 * its config.yml, so player names carry a per-run suffix.
 */
package me.brivera.lobbyblocks;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.IntStream;

import com.sk89q.worldguard.WorldGuard;

import me.brivera.lobbyblocks.commands.Main;
import me.brivera.lobbyblocks.database.*;
import me.brivera.lobbyblocks.hooks.WorldGuardHook;
import me.brivera.lobbyblocks.tools.BlockID;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** $ in a line is this run's suffix to player names. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LobbyBlocksTest {
    /**
     * This is the start time in base 36. A player's UUID comes only from the name, so the suffix
     * gives each run its own playerdata rows.
     */
    static final String run = Long.toString(System.currentTimeMillis(), 36);
    static Server server;
    static Path config;

    @BeforeAll
    static void start(@TempDir Path plugins) throws Exception {
        server = new Server(plugins.toFile());
        server.load();
        // The plugin saves its config here on start; config() rewrites it by plain text
        // replacement.
        config = plugins.resolve("LobbyBlocks/config.yml");
    }

    static void run(String... lines) {
        for (String line : lines) server.run(line.replace("$", run));
    }

    /**
     * Rejoining a name replaces its Player and fires a new join event. Older objects still work in
     * state() and store() because the UUID depends only on the name.
     */
    static Player join(String name, String... permissions) {
        run("join " + name + "$ " + String.join(" ", permissions));
        return server.players.get(name + run);
    }

    /**
     * Holds the stored count, then the main-hand amount, then the block type at each x on row y
     * 64, z 0, for example [2, 64, SANDSTONE, SANDSTONE].
     */
    static List<Object> state(Player p, int... xs) {
        List<Object> state = new ArrayList<>(List.of(PlayerData.getPlayerBlocks(p.getUniqueId(), Database.getDatabase().getConnection()), p.getInventory().getItemInMainHand().getAmount()));
        for (int x : xs) state.add(server.getBlockAt(x, 64, 0).getType());
        return state;
    }

    static List<String> lines(Player p, String part) {
        // Drops everything up to the first space, which is the player's name; an empty part keeps
        // every line.
        return p.received.stream().filter(l -> l.contains(part)).map(l -> l.substring(l.indexOf(' ') + 1)).toList();
    }

    static void store(Player p, int blocks) throws Exception {
        // Writes the row directly, past the plugin's cache, and changes nothing if no row has that
        // uuid.
        var s = Database.getDatabase().getConnection().prepareStatement("UPDATE playerdata SET placedblocks = ? WHERE uuid = ?");
        s.setInt(1, blocks);
        s.setString(2, p.getUniqueId().toString());
        s.executeUpdate();
    }

    static String papi(Player p, String params) {
        return PlaceholderAPI.setPlaceholders(p, "%lobbyblocks_" + params + "%");
    }

    static void config(String from, String to, String sender) throws Exception {
        // If from is absent, the file stays unchanged but the reload still runs as sender; console
        // holds every permission.
        Files.writeString(config, Files.readString(config).replace(from, to));
        run("cmd " + sender + " lobbyblocks reload");
    }

    /**
     * JUnit runs unannotated tests between this Order(1) and the shutdown test's
     * Integer.MAX_VALUE.
     */
    @Test @Order(1)
    void startRegistersFlagOnceConfigCommandAndExpansion() {
        Object flag = LobbyBlocks.lobbyBlocks;
        assertSame(flag, WorldGuard.getInstance().getFlagRegistry().get("lobbyBlocks"));
        // The registry rejects a second flag of the same name, so a second hook must keep the
        // first flag.
        WorldGuardHook.hook();
        assertSame(flag, LobbyBlocks.lobbyBlocks);
        assertInstanceOf(Main.class, LobbyBlocks.getInstance().getCommand("lobbyblocks").getExecutor());
        assertEquals("0", papi(join("start"), "placedblocks"));
    }

    @Test
    void joinStoresNewPlayerAndCachesStoredCount() throws Exception {
        Player p = join("join");
        assertEquals(List.of(0, 0), state(p));
        store(p, 7);
        // Rejoining loads the stored 7 into the cache that the placeholder reads.
        join("join");
        assertEquals(List.of(7, "7"), List.of(state(p).get(0), papi(p, "placedblocks")));
    }

    @Test
    void placingCountsCracksAndRemovesOnlyTheConfiguredBlock() {
        Player p = join("place"), other = join("watch");
        run("place place$ SANDSTONE 5 64 0", "tick 19", "place place$ SANDSTONE 6 64 0");
        String id = " " + BlockID.getBlockEntityId(server.getBlockAt(5, 64, 0));
        assertEquals(1, lines(other, id).size());
        run("tick 160");
        // Nine stages, 0/9 through 8/9, come one per 20 ticks, at ticks 0 to 160, and reach the
        // placer and the watcher alike.
        for (Player w : List.of(p, other)) assertEquals(IntStream.range(0, 9).mapToObj(s -> "block damage: 5 64 0 " + s / 9F + id).toList(), lines(w, id));
        assertEquals(List.of("action bar: §6Placed Blocks §f| §e1", "action bar: §6Placed Blocks §f| §e2"), lines(p, "action bar"));
        assertEquals(List.of(List.of(2, 64, SANDSTONE, SANDSTONE), "2"), List.of(state(p, 5, 6), papi(p, "placedblocks")));
        run("tick 1");
        // Block 5 goes on its 180th tick; block 6, placed at tick 19, stays.
        assertEquals(List.of(2, 64, AIR, SANDSTONE), state(p, 5, 6));
        for (int i = 0; i < 8; i++) PlayerData.addBlock(p.getUniqueId(), Database.getDatabase().getConnection());
        // The direct additions bring the count to 10. The DIRT block is not counted and its hand
        // drops from 10 to 9, while the off-hand SANDSTONE adds 1 to reach 11 and is refilled.
        run("tick 19", "place place$ DIRT 7 64 0", "place place$ SANDSTONE 8 64 0 off", "tick 200");
        assertEquals(List.of(List.of(11, 9, AIR, DIRT, AIR), 64), List.of(state(p, 6, 7, 8), p.getInventory().getItemInOffHand().getAmount()));
    }

    @Test
    void deniedRegionCancelsAndCountsNothing() throws Exception {
        Player p = join("denied"), bypass = join("bypass", "lobbyblocks.bypass");
        // The region spans x 100 to 110, y 0 to 99 and z 0, with lobbyBlocks set to deny.
        run("region r$ 100 0 0 110 99 0 lobbyBlocks deny", "place denied$ SANDSTONE 105 64 0");
        config("send-error-message: true", "send-error-message: false", "console");
        // With error messages off, the second denied placement sends nothing; the bypass player's
        // block is kept and not counted.
        run("place denied$ SANDSTONE 105 64 0", "place bypass$ SANDSTONE 106 64 0", "tick 200");
        assertEquals(List.of("chat: §cYou can not place blocks here.", "sound: ENTITY_ENDERMAN_TELEPORT"), lines(p, ""));
        // The denied player has count 0, the cancelled item back at 10 and no block. The bypass
        // player has count 0 and hand 9, and the block stays.
        assertEquals(List.of(List.of(0, 10, AIR), List.of(0, 9, SANDSTONE)), List.of(state(p, 105), state(bypass, 106)));
    }

    @Test
    void placeholdersReadCacheRefreshedForOnlinePlayers() throws Exception {
        Player p = join("cache");
        store(p, 5);
        // A direct database write stays unseen until the 600-tick refresh.
        assertEquals("0", papi(p, "placedblocks"));
        run("tick 600");
        assertEquals("5", papi(p, "placedblocks"));
        run("quit cache$", "tick 600");
        // After quitting, the refresh no longer covers the player, so the placeholder reads 0.
        assertEquals("0", papi(p, "placedblocks"));
        for (String c : List.of("999 999", "1500 1.5k", "2000000 2M")) {
            store(join("papi"), Integer.parseInt(c.split(" ")[0]));
            assertEquals(c.split(" ")[1], papi(join("papi"), "placedblocks_fixed"));
        }
        assertEquals(List.of("", "invalid"), List.of(papi(null, "placedblocks"), papi(join("papi"), "other")));
    }

    @Test
    void reloadCommandAppliesChangedConfig() throws Exception {
        Player p = join("reload"), admin = join("admin", "lobbyblocks.reload");
        // The file is written but not applied, because reload$ lacks lobbyblocks.reload.
        config("block-type: SANDSTONE", "block-type: STONE", "reload$");
        run("cmd reload$ lobbyblocks", "cmd admin$ lobbyblocks reload");
        // After the admin's reload only STONE counts, so SANDSTONE at 30 stays, and STONE at 31 is
        // removed with the hand refilled to 64.
        run("place reload$ SANDSTONE 30 64 0", "place reload$ STONE 31 64 0", "tick 200");
        config("block-type: STONE", "block-type: SANDSTONE", "console");
        assertEquals(List.of("chat: §cYou don't have permission to do that.", "chat: §cUsage: /lobbyblocks reload"), lines(p, "chat"));
        assertEquals(List.of("chat: §aLobbyBlocks config reloaded."), lines(admin, "chat"));
        assertEquals(List.of(1, 64, SANDSTONE, AIR), state(p, 30, 31));
    }

    @Test @Order(Integer.MAX_VALUE)
    void disableClearsBlocksAwaitingRemoval() {
        Player p = join("disable");
        run("place disable$ SANDSTONE 40 64 0");
        server.stop();
        // Stopping clears the block still awaiting removal, and the count keeps its 1.
        assertEquals(List.of(1, 64, AIR), state(p, 40));
        run("place disable$ DIRT 40 64 0");
        server.stop();
        // A second stop leaves the DIRT block, which was never tracked.
        assertEquals(List.of(1, 9, DIRT), state(p, 40));
    }
}
