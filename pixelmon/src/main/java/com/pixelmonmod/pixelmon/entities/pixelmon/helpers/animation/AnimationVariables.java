package com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation;

import java.util.HashMap;
import java.util.Map;

/**
 * The animation state a renderer keeps per model of an entity: named counters that advance as it animates.
 */
public class AnimationVariables {

    private final Map<String, IncrementingVariable> variables = new HashMap<>();

    /**
     * The counter of the name, made with the increment and limit on first use.
     */
    public IncrementingVariable getOrCreate(String name, float increment, float limit) {
        return this.variables.computeIfAbsent(name, key -> new IncrementingVariable(increment, limit));
    }

    /**
     * Advances every counter by one tick.
     */
    public void tick() {
        for (IncrementingVariable variable : this.variables.values()) {
            variable.tick();
        }
    }
}
