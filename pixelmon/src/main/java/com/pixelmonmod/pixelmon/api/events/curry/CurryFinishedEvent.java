/*
 * Carries the result of a finished curry to event listeners: the cooking player, a quality number,
 * its rating, the curry key and the cooking flavor. Every value is set once in the constructor and
 * read back through plain getters; the class does not implement ICancellableEvent, so listeners
 * can only observe it.
 */
package com.pixelmonmod.pixelmon.api.events.curry;

import com.pixelmonmod.pixelmon.enums.EnumBerryFlavor;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class CurryFinishedEvent extends Event
{
    protected final ServerPlayer player;
    protected final int quality;
    protected final EnumCurryRating rating;
    protected final EnumCurryKey curryKey;
    protected final EnumBerryFlavor cookingFlavor;

    /**
     * The player is marked nullable, so the player getter may return null and listeners must check
     * it.
     */
    public CurryFinishedEvent(@Nullable ServerPlayer player, int quality, EnumCurryRating rating, EnumCurryKey curryKey, EnumBerryFlavor cookingFlavor)
    {
        this.player = player;
        this.quality = quality;
        this.rating = rating;
        this.curryKey = curryKey;
        this.cookingFlavor = cookingFlavor;
    }

    /**
     * The player that initiated the curry
     *
     * @return ServerPlayer
     */
    public ServerPlayer getPlayer() {
        // Null whenever the event was built without a player.
        return player;
    }

    public int getQuality() {
        return quality;
    }

    public EnumCurryRating getRating() {
        return rating;
    }

    public EnumCurryKey getCurryKey() { return curryKey; }

    public EnumBerryFlavor getCookingFlavor() {
        return cookingFlavor;
    }
}
