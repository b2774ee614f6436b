package com.pixelmonmod.pixelmon.api.research.event;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/**
 * Base of the research events posted on Pixelmon's event bus. The player is null when the
 * research's owner is offline.
 */
public abstract class ResearchEvent extends Event {

    @Nullable
    private final ServerPlayer player;

    protected ResearchEvent(@Nullable ServerPlayer player) {
        this.player = player;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }
}
