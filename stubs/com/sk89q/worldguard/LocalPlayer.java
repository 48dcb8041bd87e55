// Stand-in for the WorldGuard API.
package com.sk89q.worldguard;

public class LocalPlayer {
}
