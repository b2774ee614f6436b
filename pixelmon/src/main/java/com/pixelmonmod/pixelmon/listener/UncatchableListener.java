package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;

/**
 * Enforces the "uncatchable" spec flag: a capture of a flagged Pokémon, wild or in a raid, is
 * cancelled when it starts.
 */
public class UncatchableListener {

    public UncatchableListener() {
        Pixelmon.EVENT_BUS.addListener(this::onCaptureStart);
    }

    // StartRaidCapture extends StartCapture, so raid captures come through here too.
    public void onCaptureStart(CaptureEvent.StartCapture event) {
        if (event.getPokemon() != null && event.getPokemon().isUncatchable()) {
            event.setCanceled(true);
        }
    }
}
