/*
 * PlaceholderAPI expansion under the identifier lobbyblocks that serves a player's placed-block
 * count from Cache, never from the database. placedblocks gives the plain number and
 * placedblocks_fixed an abbreviated form. persist returning true keeps it registered across
 * PlaceholderAPI reloads.
 */
package me.brivera.lobbyblocks.hooks;

import java.util.Locale;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.brivera.lobbyblocks.LobbyBlocks;
import me.brivera.lobbyblocks.database.Cache;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Placeholders extends  PlaceholderExpansion{

    public LobbyBlocks plugin;

    public Placeholders(LobbyBlocks plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean persist(){
        return true;
    }

    @Override
    public boolean canRegister(){
        return true;
    }

    @NotNull
    @Override
    public String getAuthor(){
        return plugin.getDescription().getAuthors().toString();
    }

    @NotNull
    @Override
    public String getIdentifier(){
        return "lobbyblocks";
    }

    @NotNull
    @Override
    public String getVersion(){
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String identifier) {
        // A null player gives an empty string, and any identifier other than the two below gives
        // "invalid".
        if(player == null){
            return "";
        }

        if(identifier.equals("placedblocks")){
            // String concatenation turns the int into its decimal text, so 1500 stays "1500".
            return Cache.getPlayerBlocks(player.getUniqueId()) + "";
        }
        if(identifier.equals("placedblocks_fixed")){
            return fixValue(Cache.getPlayerBlocks(player.getUniqueId()));
        }

        return "invalid";
    }

    // One decimal place, with a trailing ".0" dropped
    public static String format(double num){
        return String.format(Locale.ROOT, "%.1f", num).replace(".0","");
    }
    /**
     * Picks the largest suffix whose threshold the amount reaches and scales by it: 1500 becomes
     * 1.5 and then "1.5k", 2000000 becomes "2M", and 999 stays "999". Amounts from 1e18 up fall
     * through unscaled.
     */
    public static String fixValue(double amount){
        if(amount < 1000){
            return format(amount);
        }
        if(amount < 1000000){
            return format(amount / 1000.0D) + "k";
        }
        if(amount < 1000000000){
            return format(amount / 1000000.0D) + "M";
        }
        if(amount < 1000000000000L){
            return format(amount / 1.0E9D) + "B";
        }
        if(amount < 1000000000000000L){
            return format(amount / 1.0E12D) + "T";
        }
        if(amount < 1000000000000000000L){
            return format(amount / 1.0E15D) + "Q";
        }
        return format(amount);
    }
}
