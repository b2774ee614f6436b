package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/**
 * Pixelmon's permission nodes. A node is a plain string; it must be registered before it is checked.
 */
public class PlayerHelper {

    /**
     * Operators of this level or higher hold every registered node.
     */
    public static final int DEFAULT_PERMISSION_LEVEL = 2;

    private static final Set<String> PERMISSIONS = ConcurrentHashMap.newKeySet();

    public static void registerPermission(String node) {
        PERMISSIONS.add(node);
    }

    public static Set<String> getRegisteredPermissions() {
        return Collections.unmodifiableSet(PERMISSIONS);
    }

    /**
     * A registered node is held by operators (permission level 2 and up). An unregistered node is
     * a programming error.
     */
    public static boolean hasPermission(ServerPlayer player, String node) {
        if (!PERMISSIONS.contains(node)) {
            throw new IllegalArgumentException("Permission node " + node + " is not registered");
        }
        return player.hasPermissions(DEFAULT_PERMISSION_LEVEL);
    }
}
