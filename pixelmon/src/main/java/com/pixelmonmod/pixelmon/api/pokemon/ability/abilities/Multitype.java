/*
 * Sets the holder's form to the type of its held Plate or type Z-Crystal when it switches in. Each
 * can-be check overridden here returns false, so the ability cannot be ignored, copied, traced,
 * received, swapped, disabled or replaced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;

import net.minecraft.resources.ResourceKey;

/**
 * Multitype: Arceus takes the type (the form) of the Plate or type Z-Crystal it holds. It cannot be
 * copied, swapped or suppressed.
 */
public class Multitype extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        HeldItem item = newPokemon.getUsableHeldItem();
        // A Plate gives its own type and a Z-Crystal gives the type ZMove maps it to. Any other
        // item, or no item, gives null and ends the method.
        ResourceKey<Type> type = item instanceof PlateItem plate ? plate.type
                : item instanceof ZCrystalItem crystal ? ZMove.getCrystalType(crystal.crystal) : null;
        if (type == null || newPokemon.getSpecies() == null) {
            return;
        }
        // The form is looked up by the path of the type key, so a key with the path "fire" selects
        // the form named "fire". A null result, or the form already in use, leaves the form
        // unchanged.
        Stats form = newPokemon.getSpecies().getForm(type.location().getPath());
        if (form != null && form != newPokemon.getForm()) {
            newPokemon.setForm(form);
        }
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean canBeReplaced() {
        return false;
    }
}
