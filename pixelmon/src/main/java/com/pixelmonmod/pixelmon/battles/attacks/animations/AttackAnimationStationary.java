package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;

import java.util.Map;

/**
 * An animation where nobody moves: each effect is sent on the tick it is keyed by, and the
 * animation lasts durationTicks.
 */
public class AttackAnimationStationary extends AttackAnimation {
    public Map<Integer, AttackAnimationData> effects;
    public int durationTicks;

    @Override
    public boolean tickAnimation(int ticks) {
        AttackAnimationData effect = effects == null ? null : effects.get(ticks);
        if (effect != null) {
            sendEffect(effect);
        }
        return ticks >= durationTicks;
    }
}
