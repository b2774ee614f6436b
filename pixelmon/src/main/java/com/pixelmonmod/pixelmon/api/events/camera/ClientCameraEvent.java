package com.pixelmonmod.pixelmon.api.events.camera;

import net.neoforged.bus.api.Event;

/**
 * Base type for client camera events.
 */
public class ClientCameraEvent extends Event {

    /**
     * This is fired each time the camera is toggled on or off.
     */
    public static class ToggleCamera extends ClientCameraEvent {
        private final boolean toggledOn;

        /**
         * True when the camera was switched on, false when switched off.
         */
        public ToggleCamera(boolean toggledOn) { this.toggledOn = toggledOn; }

        /**
         * Returns if the camera has been toggled on or off
         */
        public boolean isToggledOn() { return this.toggledOn; }
    }

}
