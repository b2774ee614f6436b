package com.pixelmonmod.pixelmon.api.storage.research;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * A player's research as the server keeps it, with access to its owner.
 */
public interface ServerPlayerResearch extends PlayerResearch {

    /**
     * {@return the owner, or null while the owner is offline}
     */
    @Nullable
    ServerPlayer owner();

    default boolean isAssignment() {
        return this.type().isAssignment();
    }

    default boolean isCollection() {
        return this.type().isCollection();
    }
}
