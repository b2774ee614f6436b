package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A move that hits several times in one use: between the minimum and maximum number of hits
 * (always the maximum with Skill Link), stopping early when the target faints.
 */
public class MultipleHit extends AttackModifierBase {

    public int minHits;
    public int maxHits;

    public MultipleHit(Value... values) {
        this.minHits = values.length > 0 ? values[0].value : 2;
        this.maxHits = values.length > 1 ? values[1].value : this.minHits;
    }

    /**
     * How many times the move hits in this use.
     */
    public int getHitCount(PixelmonWrapper user) {
        if (this.minHits == this.maxHits || user.getBattleAbility() instanceof SkillLink) {
            return this.maxHits;
        }
        return user.bc.randomness().chooseMultiHitCount(this.minHits, this.maxHits);
    }
}
