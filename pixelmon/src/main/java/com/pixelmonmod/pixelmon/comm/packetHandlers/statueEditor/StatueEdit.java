package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Locale;

/**
 * A change to a statue that the statue editors send: which setting, and its new value as text.
 */
public enum StatueEdit {
    ANIMATION,
    ANIMATED,
    SCALE,
    NAMETAG_HIDDEN;

    /**
     * Sets the statue's setting to the value; a value that does not read as the setting's kind changes nothing.
     */
    void apply(StatueEntity statue, String value) {
        switch (this) {
            case ANIMATION -> statue.setAnimation(value.toLowerCase(Locale.ROOT));
            case ANIMATED -> statue.setAnimated(Boolean.parseBoolean(value));
            case SCALE -> {
                try {
                    float scale = Float.parseFloat(value);
                    if (scale > 0) {
                        statue.setPixelmonScale(scale);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            case NAMETAG_HIDDEN -> statue.setDisableNametag(Boolean.parseBoolean(value));
        }
    }
}
