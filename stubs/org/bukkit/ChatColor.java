// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only a subset of Bukkit's colours is defined.
     */
    GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), GOLD('6');

    private final char code;

    ChatColor(char code) { this.code = code; }
    @Override public String toString() { return "§" + code; }
}
