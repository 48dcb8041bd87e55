/*
 * Plugin entry point that wires the other parts together. onLoad stores the shared static instance
 * and registers the WorldGuard flag. onEnable saves the default config, registers three listeners
 * and the lobbyblocks command, loads MySQL, starts the cache refresh and registers the placeholder
 * expansion. onDisable clears the tracked blocks. Several classes copy getInstance() into fields
 * when they are first loaded, so the instance must be set before any of them is touched.
 */
package me.brivera.lobbyblocks;

import com.sk89q.worldguard.protection.flags.StateFlag;

import me.brivera.lobbyblocks.commands.Main;
import me.brivera.lobbyblocks.database.Cache;
import me.brivera.lobbyblocks.database.MySQL;
import me.brivera.lobbyblocks.hooks.Placeholders;
import me.brivera.lobbyblocks.hooks.WorldGuardHook;
import me.brivera.lobbyblocks.listener.BlockPlace;
import me.brivera.lobbyblocks.listener.InteractListener;
import me.brivera.lobbyblocks.listener.JoinHandler;
import me.brivera.lobbyblocks.tools.BlockHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class LobbyBlocks extends JavaPlugin {

    /**
     * Stays null if another plugin already holds a flag with this name that is not a StateFlag.
     */
    public static StateFlag lobbyBlocks;
    private static LobbyBlocks plugin;

    public static LobbyBlocks getInstance(){
        return plugin;
    }

    @Override
    public void onLoad() {
        // The hook reads the instance while loading, so it has to be set first
        plugin = this;
        WorldGuardHook.hook();
    }

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();

        // Register events
        Bukkit.getPluginManager().registerEvents(new BlockPlace(),plugin);
        Bukkit.getPluginManager().registerEvents(new JoinHandler(),plugin);
        Bukkit.getPluginManager().registerEvents(new InteractListener(),plugin);

        // Register commands
        getCommand("lobbyblocks").setExecutor(new Main());

        // MySQL
        new MySQL(plugin).load();

        // Load cache on enable
        Cache.start();

        // Placeholderapi
        new Placeholders(plugin).register();
    }

    @Override
    public void onDisable() {
        // Remove blocks before shutting down server
        BlockHandler.clearBlocks();
    }
}
