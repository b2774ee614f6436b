/*
 * Represents healing by passing the health difference and Pokemon UUID straight to HPTask.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.UUID;

public class HealTask extends HPTask {

    public HealTask(int healthDifference, UUID pokemonUUID) { super(healthDifference, pokemonUUID); }
}
