/*
 * Declares no event handlers, so it reacts to no events.
 */
package me.brivera.lobbyblocks.listener;

import org.bukkit.event.Listener;

public class InteractListener implements Listener {
}
