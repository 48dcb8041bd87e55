// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Object root) {
    /**
     * Ignores defaults, which Bukkit falls back to for missing keys.
     */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }
}
