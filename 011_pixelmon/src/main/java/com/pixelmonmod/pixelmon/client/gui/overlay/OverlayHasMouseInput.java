package com.pixelmonmod.pixelmon.client.gui.overlay;

/**
 * A type of overlay that takes mouse input.
 */
public abstract class OverlayHasMouseInput extends Overlay {
}
