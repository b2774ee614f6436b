/*
 * Checks the client-side store of a player's extras. Asking for a player with nothing received
 * gives a placeholder that is not ready, and asking again gives the same object. Adding received
 * data for that player's UUID replaces the placeholder, so the next get returns the added object.
 */
package com.pixelmonmod.pixelmon.storage.extras;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.TestGame;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/**
 * The client's extras of a player: not ready until received, then the received ones, one entry per player.
 */
class PlayerExtraDataStoreTest {

    @Test
    void aPlayersExtrasAreNotReadyUntilTheirsArriveAndTakeTheirPlace() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        PixelExtrasData waiting = PlayerExtraDataStore.get(player);
        assertFalse(waiting.isReady());
        // assertSame shows that get keeps the placeholder instead of making a new one on each
        // call.
        assertSame(waiting, PlayerExtraDataStore.get(player));

        PixelExtrasData received = new PixelExtrasData(player.getUUID(), true, Set.of(PixelExtrasData.Category.WINGS),
                PixelExtrasData.WingType.CHARIZARD, Set.of());
        // The entry is matched to the player by the UUID given to the constructor.
        PlayerExtraDataStore.add(received);
        assertSame(received, PlayerExtraDataStore.get(player));
    }
}
