// Stand-in for the main mod 1.12.2's CaptureEvent, posted on its own event bus when a player catches a
// Pokémon: SuccessfulCapture once the ball holds it.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

public class CaptureEvent extends Event {
    public final EntityPlayerMP player;

    protected CaptureEvent(EntityPlayerMP player) {
        this.player = player;
    }

    public static class SuccessfulCapture extends CaptureEvent {
        private final EntityPixelmon pokemon;

        public SuccessfulCapture(EntityPlayerMP player, EntityPixelmon pokemon) {
            super(player);
            this.pokemon = pokemon;
        }

        public EntityPixelmon getPokemon() {
            return pokemon;
        }
    }
}
