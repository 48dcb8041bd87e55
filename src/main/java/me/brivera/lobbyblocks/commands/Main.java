/*
 * Answers /lobbyblocks: only reload as the first argument, in any letter case, from a holder of
 * lobbyblocks.reload re-reads the plugin config. Usage is checked before permission, so an
 * unprivileged sender who mistypes sees the usage line.
 */
package me.brivera.lobbyblocks.commands;

import me.brivera.lobbyblocks.LobbyBlocks;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

// BlockPlace reads the reloaded config.yml from the next placement on
public class Main implements CommandExecutor {
    private final LobbyBlocks plugin = LobbyBlocks.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(args.length == 0 || !args[0].equalsIgnoreCase("reload")){
            sender.sendMessage(ChatColor.RED + "Usage: /lobbyblocks reload");
        } else if(!sender.hasPermission("lobbyblocks.reload")){
            sender.sendMessage(ChatColor.RED + "You don't have permission to do that.");
        } else {
            plugin.reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "LobbyBlocks config reloaded.");
        }
        // Returns true in each branch, so Bukkit never adds the usage text from plugin.yml itself.
        return true;
    }
}
