// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.flags.StateFlag.State;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;

public record ApplicableRegionSet(List<ProtectedRegion> regions) {
    /**
     * Ignores the player and region priority, unlike WorldGuard; any DENY wins.
     */
    public boolean testState(LocalPlayer player, StateFlag... flags) {
        List<State> values = regions.stream().flatMap(r -> Arrays.stream(flags).map(r::getFlag)).toList();
        return !values.contains(State.DENY) && (values.contains(State.ALLOW) || Arrays.stream(flags).anyMatch(f -> f.getDefault() == State.ALLOW));
    }
}
