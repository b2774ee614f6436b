/*
 * Immutable record of which player claimed loot and the long time value supplied at claim; a null
 * player ID throws NullPointerException.
 */
package com.pixelmonmod.pixelmon.pokeloot.data;

import com.google.common.base.Preconditions;

import java.util.UUID;

public class LootClaim {
	private final UUID playerID;
    private final long timeClaimed;

    public LootClaim(UUID playerID, long timeClaimed) {
        this.playerID = Preconditions.checkNotNull(playerID);
        this.timeClaimed = timeClaimed;
    }

    public UUID getPlayerID() {
        return this.playerID;
    }

    public long getTimeClaimed() {
        return this.timeClaimed;
    }
}
