/*
 * Sets Ivy Cudgel's type from Ogerpon's form or mask. The species and form come from the user, or
 * from the Pokémon it has transformed into. Users that are not Ogerpon keep the move's normal
 * type. The three named forms map to Water, Fire and Rock, and any other form falls back to the
 * type of a held Ogerpon mask.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.items.OgerponMaskItem;

/** Ivy Cudgel's type changing mechanism */
public class IvyCudgel extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A transformed user counts as the Pokémon and form it turned into.
        Species species = user.getSpecies();
        Stats form = user.getForm();
        if (user.getStatus(StatusType.Transformed) instanceof Transformed transformed) {
            species = transformed.transformedPokemon;
            // A transformed form name the species does not know falls back to the species' default
            // form.
            form = species.getForm(transformed.transformedForm) != null ? species.getForm(transformed.transformedForm) : species.getDefaultForm();
        }
        if (!species.is(PixelmonSpecies.OGERPON)) {
            return AttackResult.proceed;
        }
        if (form.isForm("wellspring")) {
            user.attack.overrideType(Type.WATER);
        } else if (form.isForm("hearthflame")) {
            user.attack.overrideType(Type.FIRE);
        } else if (form.isForm("cornerstone")) {
            user.attack.overrideType(Type.ROCK);
        } else if (user.getHeldItemAsItemHeld() instanceof OgerponMaskItem ogerponMask) {
            user.attack.overrideType(ogerponMask.type);
        }
        return AttackResult.proceed;
    }
}
