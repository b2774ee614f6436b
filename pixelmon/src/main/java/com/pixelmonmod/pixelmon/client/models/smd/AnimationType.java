package com.pixelmonmod.pixelmon.client.models.smd;

/**
 * The animation a modelled entity plays. Sent over the network by ordinal.
 */
public enum AnimationType {
    IDLE,
    BOUNCEOPEN,
    SHAKELEFT,
    SHAKERIGHT
}
