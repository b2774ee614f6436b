// Stand-in for Minecraft's DeltaTracker: how far the client is between two game ticks (0..1).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = ofPartialTick(0.0F);
    DeltaTracker ONE = ofPartialTick(1.0F);

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame);

    float getRealtimeDeltaTicks();

    static DeltaTracker ofPartialTick(float partialTick) {
        return new DeltaTracker() {
            // Fixed at one tick; the game's timer measures it per frame.
            @Override public float getGameTimeDeltaTicks() { return 1.0F; }
            @Override public float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame) { return partialTick; }
            @Override public float getRealtimeDeltaTicks() { return 1.0F; }
        };
    }
}
