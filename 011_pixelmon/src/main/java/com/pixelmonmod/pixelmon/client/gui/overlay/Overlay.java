package com.pixelmonmod.pixelmon.client.gui.overlay;

/**
 * A class that defines an overlay.
 */
public abstract class Overlay {
}
