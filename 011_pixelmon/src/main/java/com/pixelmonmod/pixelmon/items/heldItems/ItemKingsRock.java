/*
 * After the holder attacks, rolls a whole number from 1 to 9 and makes the target flinch when the
 * roll is 5, a chance of one in nine. Moves whose base attack already has a Flinch effect never
 * flinch from this item, and a holder with Serene Grace also flinches on 4.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SereneGrace;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemKingsRock extends ItemHeld {

    public ItemKingsRock() {
        super(EnumHeldItems.kingsRock, "King's Rock");
    }
    /**
     * Holds the latest roll, which each call overwrites before reading it.
     */
    protected int randomInt =0;
    @Override
    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, float damage) {
        randomInt = RandomHelper.rand.nextInt(9)+1;
        // Moves that already have a flinch effect get no extra chance
        attack.baseAttack.effects.stream().filter( effect -> effect instanceof Flinch).forEach( effect ->{
            randomInt = 0;
        });
        if ((attacker.pokemon.getBattleAbility()instanceof SereneGrace) && (this.randomInt == 4))
            randomInt = 5;
        if (randomInt == 5)
            Flinch.flinch(attacker,target);
    }

}
