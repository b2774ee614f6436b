package com.pixelmonmod.pixelmon.client.models.smd;

/**
 * The animation a modelled entity plays. Sent over the network by ordinal.
 */
public enum AnimationType {
    IDLE,
    BOUNCEOPEN,
    SHAKELEFT,
    SHAKERIGHT;

    /**
     * The type of the name, in any case; IDLE for a name that is none.
     */
    public static AnimationType getTypeFor(String name) {
        for (AnimationType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return IDLE;
    }
}
