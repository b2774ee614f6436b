/*
 * Represents damage by passing the health difference and Pokemon UUID straight to HPTask.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import java.util.UUID;

public class DamageTask extends HPTask {

    public DamageTask(int healthDifference, UUID pokemonUUID) { super(healthDifference, pokemonUUID); }
}
