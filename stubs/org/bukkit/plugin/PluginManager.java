// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }

    public void callEvent(Object event) {
        handlers.forEach((m, listener) -> {
            try {
                // Runs in registration order, with no priority or ignoreCancelled, unlike Bukkit.
                if (m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
    }
}
