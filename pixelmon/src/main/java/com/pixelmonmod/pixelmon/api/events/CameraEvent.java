/*
 * Defines the events for camera actions on a Pixelmon entity: taking a photo, using film and
 * duplicating a photo. Each action has its own nested subclass, and the base class holds the
 * acting player and the photographed entity. All three subclasses can be cancelled.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * This event is fired when a pixelmon photo is taken, printed or duplicated.
 */
public abstract class CameraEvent extends Event {
    /**
     * Marked for removal; read it through getPlayer instead, and do the same for the entity field
     * below through getEntity.
     */
    @Deprecated(since = "9.3.10", forRemoval = true)
    public final ServerPlayer player;
    @Deprecated(since = "9.3.10", forRemoval = true)
    public final PixelmonEntity pixelmon;

    /**
     * The constructor is protected and the class is abstract, so every fired instance is one of
     * the three nested types.
     */
    protected CameraEvent(ServerPlayer player, PixelmonEntity pixelmon) {
        this.player = player;
        this.pixelmon = pixelmon;
    }
    
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PixelmonEntity getEntity() {
        return this.pixelmon;
    }

    /**
     * Fires when a photo is taken.
     */
    public static class TakePhoto extends CameraEvent implements ICancellableEvent {

        /**
         * Marked for removal and not final, so it can be reassigned after construction; getPhoto
         * returns whatever the field holds at the time of the call.
         */
        @Deprecated(since = "9.3.10", forRemoval = true)
        public ItemStack photo;

        public TakePhoto(ServerPlayer player, PixelmonEntity pixelmon, ItemStack photo) {
            super(player, pixelmon);
            this.photo = photo;
        }
        
        public ItemStack getPhoto() {
            return this.photo;
        }
    }

    /**
     * Fires when film is consumed.
     */
    public static class ConsumeFilm extends CameraEvent implements ICancellableEvent {
        /**
         * Holds only the player and entity from the base class, with no extra data.
         */
        public ConsumeFilm(ServerPlayer player, PixelmonEntity pixelmon) {
            super(player, pixelmon);
        }
    }

    /**
     * Fired when a photo is duplicated.
     */
    public static class DuplicatePhoto extends CameraEvent implements ICancellableEvent {
        /**
         * Like ConsumeFilm, it adds nothing beyond the player and entity.
         */
        public DuplicatePhoto(ServerPlayer player, PixelmonEntity pixelmon) {
            super(player, pixelmon);
        }
    }
}
