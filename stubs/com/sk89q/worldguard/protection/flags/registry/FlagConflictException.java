// Stand-in for the WorldGuard API.
package com.sk89q.worldguard.protection.flags.registry;

public class FlagConflictException extends RuntimeException {
}
