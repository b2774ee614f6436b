package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * Mimicry: the Pokémon takes the type of the terrain (Electric, Grass, Fairy or Psychic) and its own types
 * back when the terrain ends; a type added on top (Trick-or-Treat) stays unless it is the terrain's.
 */
public class Mimicry extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.onTerrainSwitch(newPokemon.bc, newPokemon, newPokemon.bc.globalStatusController().getTerrain());
    }

    @Override
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper user, @Nullable Terrain terrain) {
        ResourceKey<Type> type = terrain == null || terrain.type == null ? null : switch (terrain.type) {
            case ElectricTerrain -> Type.ELECTRIC;
            case GrassyTerrain -> Type.GRASS;
            case MistyTerrain -> Type.FAIRY;
            case PsychicTerrain -> Type.PSYCHIC;
            default -> null;
        };
        Holder<Type> added = user.getAddedType();
        boolean changed = type != null ? user.setTempType(type) : user.setTempType(user.getForm().getTypes());
        if (changed) {
            // An added type that is the terrain's own type is lost.
            user.setAddedType(added != null && type != null && added.is(type) ? null : added);
            bc.sendToAll("pixelmon.abilities.mimicry", user.getNickname());
        }
    }
}
