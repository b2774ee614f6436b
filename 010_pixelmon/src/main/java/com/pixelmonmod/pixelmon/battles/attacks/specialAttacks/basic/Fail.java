/*
 * Decides from the attached modifiers whether the move fails; only an Awake modifier is handled,
 * and it gives true when the user has no Sleep status.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Fail extends SpecialAttackBase
{
    public Fail()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // with the Awake modifier, the attack fails if the user isn't asleep         
        for (ModifierBase m : modifiers)
        {
            // The first Awake modifier decides at once; with none in the list, or with an empty
            // list, the method returns false.
            if (m.type == ModifierType.Awake)
                return !user.pokemon.hasStatus(StatusType.Sleep);
        }
        return false;
    }

}
