/*
 * Lets Eiscue's ice face absorb a physical hit: in the ice_face form, physical damage becomes zero
 * and the form changes to noice_face. The repair helper restores ice_face when hail or snow is
 * present after a switch or when the weather changes. Each hook returns early for any species
 * other than Eiscue, and form changes and messages are skipped in simulate mode. The ability
 * cannot be role-played, received, entrained, traced, swapped, disabled or used by a transformed
 * Pokémon, but it reports itself as ignorable.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Weather;

public class IceFace extends AbstractAbility {
    /*
    Physical damage against the ice face is nullified entirely and breaks it.
    The ice face is restored by Hail or Snow.
    */
    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (!target.getSpecies().is(PixelmonSpecies.EISCUE)) return damage;

        if (target.getForm().isForm("ice_face") && attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            // In simulate mode the damage is still reported as 0 but the form stays, so predicted
            // damage matches the real hit without breaking the face.
            if (!target.bc.simulateMode()) {
                target.bc.sendToAll("pixelmon.abilities.iceface.protected", target.getNickname());
                target.setForm("noice_face");
            }
            return 0;
        }
        return damage;
    }

    @Override
    public void applyPostSwitchEffect(PixelmonWrapper newPokemon) {
        if (!newPokemon.getSpecies().is(PixelmonSpecies.EISCUE)) return;
        if (!newPokemon.bc.simulateMode()) {
            Weather weather = newPokemon.bc.globalStatusController().getWeather(newPokemon);
            if (weather instanceof Hail || weather instanceof Snow) {
                repair(newPokemon);
            }
        }
    }

    @Override
    public void onWeatherChange(PixelmonWrapper pw, Weather weather)
    {
        if (!pw.getSpecies().is(PixelmonSpecies.EISCUE)) return;
        if (!pw.bc.simulateMode()) {
            // A held item that shields the holder from this weather stops the repair; the
            // post-switch path does not make this check.
            if (pw.getUsableHeldItem().preventsEffectsOfWeather(weather))
            {
                return;
            }
            if (weather instanceof Hail || weather instanceof Snow) {
                repair(pw);
            }
        }
    }

    @Override
    public boolean needNewInstance()
    {
        return true;
    }

    private void repair(PixelmonWrapper pw) {
        // Only a broken face on a living holder is repaired, so repeated weather triggers do not
        // resend the message.
        if (pw.getForm().isForm("noice_face") && !pw.isFainted()) {
            pw.bc.sendToAll("pixelmon.abilities.iceface.restore", pw.getNickname());
            pw.setForm("ice_face");
        }
    }

    @Override
    public boolean canBeRoleplayed() { return false; }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() { return false; }

    @Override
    public boolean canBeTraced() { return false; }

    @Override
    public boolean canBeSwapped() { return false; }

    @Override
    public boolean canBeDisabled() { return false; }

    @Override
    public boolean canBeIgnored() { return true; }

    @Override
    public boolean worksWithTransformedPokemon() { return false; }
}
