package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

/**
 * A link/connector between a source and a target.
 */
public interface IDeltaLink {

    /**
     * Called for every registered link from ModuleDeltaRelation.calcDeltas after its accumulators
     * are reset.
     */
    void apply(Entity2HasModel pixelmon);

}
