// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.*;

/**
 * Missing keys give null; Bukkit validates them.
 */
@SuppressWarnings("unchecked")
public record PluginDescriptionFile(Map<String, Object> yaml) {
    public String getName() { return (String) yaml.get("name"); }
    public String getVersion() { return (String) yaml.get("version"); }
    public String getMain() { return (String) yaml.get("main"); }
    public List<String> getAuthors() { return (List<String>) yaml.get("authors"); }
    public Map<String, Object> getCommands() { return (Map<String, Object>) yaml.get("commands"); }
}
