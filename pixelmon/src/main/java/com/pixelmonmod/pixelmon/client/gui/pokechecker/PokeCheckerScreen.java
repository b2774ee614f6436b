package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import java.awt.Color;

/**
 * The summary screen of a pokemon. Holds the colours shared with other screens.
 */
public class PokeCheckerScreen {

    /**
     * The colour of each Dynamax level from 1 to 10 (index = level - 1), from orange at level 1
     * to deep red at level 10.
     */
    public static final Color[] DYNAMAX_LEVELS = new Color[10];

    static {
        for (int i = 0; i < DYNAMAX_LEVELS.length; i++) {
            float ratio = i / (float) (DYNAMAX_LEVELS.length - 1);
            DYNAMAX_LEVELS[i] = new Color(255 - (int) (75 * ratio), (int) (160 * (1 - ratio)), 0);
        }
    }

    private PokeCheckerScreen() {
    }
}
