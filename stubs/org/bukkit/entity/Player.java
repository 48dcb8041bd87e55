// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

/** '*' grants all permissions. What it receives is printed and kept. */
public class Player implements CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(new ItemStack(Material.AIR, 0), new ItemStack(Material.AIR, 0));

    public Player(String name, Set<String> permissions) { this.name = name; this.permissions = permissions; }
    public String getName() { return name; }
    /**
     * Always 0 64 0, wherever the player is.
     */
    public Location getLocation() { return new Location(0, 64, 0); }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Bukkit itself has no '*' wildcard.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission) || permissions.contains("*"); }
    public void sendMessage(String message) { receive("chat", message); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { receive("sound", sound.name()); }
    public Player spigot() { return this; }

    /**
     * Comes from the name alone, as on an offline-mode server, so rejoining keeps the id.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public void sendBlockDamage(Location at, float progress, int sourceId) {
        receive("block damage", String.format("%.0f %.0f %.0f %s %d", at.getX(), at.getY(), at.getZ(), progress, sourceId));
    }

    public void sendMessage(ChatMessageType type, BaseComponent... components) {
        receive(type == ChatMessageType.ACTION_BAR ? "action bar" : "chat", TextComponent.toLegacyText(components));
    }

    private void receive(String kind, String text) {
        received.add(name + " " + kind + ": " + text);
        System.out.println(received.get(received.size() - 1));
    }
}
