// Stand-in for PixelTweaks' com.strangeone101.pixeltweaks.client.overlay.PokemonOverlay: the overlay over looked-at Pokémon, set up once registration completes.
package com.strangeone101.pixeltweaks.client.overlay;

public class PokemonOverlay {
    private static boolean initialised;

    public static void onAllRegistered() {
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
