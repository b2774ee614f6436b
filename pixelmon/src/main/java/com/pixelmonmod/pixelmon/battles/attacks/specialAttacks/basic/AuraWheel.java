/*
 * Restricts Aura Wheel to Morpeko and turns it Dark-type in the Hangry form. For a Transformed
 * user it checks the copied species and form instead of its own. Returning proceed lets the attack
 * go on with any type override in place.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/**
 * Aura Wheel: only Morpeko can use it; it is Dark-type in Morpeko's Hangry Mode.
 */
public class AuraWheel extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A Pokémon transformed into Morpeko uses it in the form it copied.
        Transformed transformed = user.getStatus(StatusType.Transformed) instanceof Transformed t ? t : null;
        Species species = transformed != null ? transformed.transformedPokemon : user.getSpecies();
        // A null species fails, just like any species other than Morpeko.
        if (species == null || !species.is(PixelmonSpecies.MORPEKO.getValueUnsafe())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The copied form is a plain string compared ignoring case; the user's own form is checked
        // with isForm.
        if (transformed != null ? "hangry".equalsIgnoreCase(transformed.transformedForm) : user.getForm().isForm("hangry")) {
            user.attack.overrideType(Type.DARK);
        }
        return AttackResult.proceed;
    }
}
