package me.brivera.lobbyblocks.hooks;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.registry.FlagConflictException;
import com.sk89q.worldguard.protection.flags.registry.FlagRegistry;

import me.brivera.lobbyblocks.LobbyBlocks;

public class WorldGuardHook {
    private static final LobbyBlocks plugin = LobbyBlocks.getInstance();

    /**
     * Default true means the feature is allowed everywhere unless a region sets the flag to deny.
     */
    public static void hook() {
        FlagRegistry registry = WorldGuard.getInstance().getFlagRegistry();
        try {
            // create a flag with the name "lobbyBlocks", defaulting to true
            StateFlag flag = new StateFlag("lobbyBlocks", true);
            registry.register(flag);
            LobbyBlocks.lobbyBlocks = flag; // only set our field if there was no error
        } catch (FlagConflictException e) {
            // some other plugin registered a flag by the same name already.
            // you can use the existing flag, but this may cause conflicts - be sure to check type
            Flag<?> existing = registry.get("lobbyBlocks");
            // If the name is held by a flag of another type, LobbyBlocks.lobbyBlocks is left
            // unset.
            if (existing instanceof StateFlag) {
                LobbyBlocks.lobbyBlocks = (StateFlag) existing;
            } else {
                // types don't match - some other plugin conflicts with this one
                plugin.getLogger().warning("Could not register flag 'lobbyBlocks' - it was already registered by another plugin");
            }
        }
    }
}
