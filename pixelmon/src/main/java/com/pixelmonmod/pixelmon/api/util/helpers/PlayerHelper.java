package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

/**
 * The mod's permission nodes ("pixelmon.command.pokegive.other", ...). A registered node is held by server
 * operators (permission level 2); a node nobody registered is held by everyone.
 */
public class PlayerHelper {

    public static final int OP_PERMISSION_LEVEL = 2;

    private static final Set<String> PERMISSIONS = new LinkedHashSet<>();

    public static void registerPermission(String node) {
        PERMISSIONS.add(node);
    }

    public static Set<String> getPermissions() {
        return Collections.unmodifiableSet(PERMISSIONS);
    }

    public static boolean hasPermission(ServerPlayer player, String node) {
        return !PERMISSIONS.contains(node) || player.hasPermissions(OP_PERMISSION_LEVEL);
    }
}
