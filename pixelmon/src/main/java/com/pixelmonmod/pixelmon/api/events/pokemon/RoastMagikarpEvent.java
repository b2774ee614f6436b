/*
 * Non-cancellable event holding one PixelmonEntity, fixed at construction and read with getEntity.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.neoforged.bus.api.Event;

public class RoastMagikarpEvent extends Event {
    private final PixelmonEntity entity;

    public RoastMagikarpEvent(PixelmonEntity entity) {
        this.entity = entity;
    }

    public PixelmonEntity getEntity() { return this.entity; }
}
