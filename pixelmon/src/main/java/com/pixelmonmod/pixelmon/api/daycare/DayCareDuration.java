package com.pixelmonmod.pixelmon.api.daycare;

import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * One step of a box's breeding time. Steps run in ascending priority, each one taking the running
 * total in milliseconds and returning the new total.
 */
public class DayCareDuration {

    private final int priority;
    private final long milliseconds;

    public DayCareDuration(int priority, long milliseconds) {
        this.priority = priority;
        this.milliseconds = milliseconds;
    }

    public int getPriority() {
        return this.priority;
    }

    public long getMillisecondValue(ServerPlayer player, DayCareBox box, long current) {
        return current + this.milliseconds;
    }

    public Component getDisplay() {
        long minutes = this.milliseconds / 60_000L;
        return Component.translatable("pixelmon.daycare.duration", minutes / 60, minutes % 60);
    }
}
