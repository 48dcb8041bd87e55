// Stand-in for the Bukkit API and a Minecraft server: loads the plugin, then plays lines of input.
package org.bukkit;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.File;
import java.util.*;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final File pluginsFolder;
    private final Player console = new Player("CONSOLE", Set.of("*"));
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    /**
     * Only calls onDisable, so each call runs it again; Bukkit disables a plugin once at shutdown.
     */
    public void stop() { plugin.onDisable(); }

    /**
     * Bukkit's Server has no getBlockAt, which belongs to World; here all blocks share one map.
     */
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(x, y, z)); }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) server.run(line);
        server.stop();
    }

    public void load() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.onLoad();
        plugin.onEnable();
        scheduler.waitAsync();
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "join" -> {
                players.put(a[1], new Player(a[1], Set.of(Arrays.copyOfRange(a, 2, a.length))));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(a[1])));
            }
            // No PlayerQuitEvent fires, unlike Bukkit.
            case "quit" -> players.remove(a[1]);
            case "place" -> place(players.get(a[1]), Material.valueOf(a[2]), getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5])), a.length > 6);
            case "region" -> {
                int[] corners = Arrays.stream(a, 2, 8).mapToInt(Integer::parseInt).toArray();
                WorldGuard.getInstance().getPlatform().getRegionContainer().regions().add(new ProtectedRegion(corners, Map.of(WorldGuard.getInstance().getFlagRegistry().get(a[8]), StateFlag.State.valueOf(a[9].toUpperCase()))));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) scheduler.tick();
            }
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(players.get(a[1]), line.trim().split("\\s+", 3)[2]));
            case "cmd" -> {
                PluginCommand command = plugin.getCommand(a[2]);
                command.getExecutor().onCommand(a[1].equals("console") ? console : players.get(a[1]), command, a[2], Arrays.copyOfRange(a, 3, a.length));
            }
        }
        // Blocks until every async task ends, unlike Bukkit, where they keep running beside the
        // main thread.
        scheduler.waitAsync();
    }

    /** A word after the block picks the off hand; a cancelled event puts back the block and the item. */
    private void place(Player player, Material material, Block block, boolean offHand) {
        ItemStack hand = offHand ? player.getInventory().getItemInOffHand() : player.getInventory().getItemInMainHand();
        if (hand.getType() != material) hand.setAmount(10);
        hand.setType(material);
        Material old = block.getType();
        block.setType(material);
        hand.setAmount(hand.getAmount() - 1);
        BlockPlaceEvent event = new BlockPlaceEvent(block, player, hand);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            block.setType(old);
            hand.setAmount(hand.getAmount() + 1);
        }
        System.out.println(player.getName() + " holds " + hand.getType() + " x" + hand.getAmount());
    }
}
