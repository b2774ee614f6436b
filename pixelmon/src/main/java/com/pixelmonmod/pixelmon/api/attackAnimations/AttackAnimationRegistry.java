/*
 * Maps each legacy attack animation class to its string id in both directions, so JSON can name a
 * class by id and an instance's id can be found again from its class.
 */
package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;

/**
 * The legacy attack animation classes by the id their JSON names.
 */
public class AttackAnimationRegistry {
    public static final BiMap<String, Class<? extends AttackAnimation>> animations = HashBiMap.create();

    static {
        animations.put("stationary", AttackAnimationStationary.class);
    }

    public static String getKeyForAnimation(AttackAnimation animation) {
        // Looks up the instance's exact runtime class, so a subclass that was never put in the map
        // gives null.
        return animations.inverse().get(animation.getClass());
    }
}
