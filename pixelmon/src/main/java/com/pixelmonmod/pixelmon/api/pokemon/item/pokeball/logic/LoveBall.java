/*
 * Gives a ball a catch multiplier of 8 when the thrower has a Pokémon in battle of the target's
 * species with a compatible gender. Ultra Beasts always get a fixed low multiplier. After a
 * capture it may also switch the caught Pokémon to a palette named "valentine", announcing the
 * change through pre and post form-change events on the server.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LoveBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        if (pokemon.isUltraBeast()) {
            return 0.10009765625d;
        }
        double ballBonus = type.getCatchBonus();
        //Love Ball
        BattleController bc = entity.getLinkedBattle();
        if (bc != null) {
            // A thrower who is not a participant in the linked battle gets the base bonus, as does
            // any throw outside battle.
            BattleParticipant throwerParticipant = bc.getParticipantForEntity(thrower);
            if (throwerParticipant == null) {
                return ballBonus;
            }
            for (PixelmonWrapper pw : throwerParticipant.controlledPokemon) {
                // The first of the thrower's active Pokémon that matches both species and gender
                // compatibility ends the search with 8; if none matches, the base bonus is
                // returned.
                if (pokemon.getSpecies().is(pw.getSpecies()) && pokemon.getGender().isCompatible(pw.getGender())) {
                    return 8;
                }
            }
        }
        return ballBonus;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {
        // Palettes come from the Pokémon's gender properties and are matched by name ignoring
        // case; if none is named "valentine", nothing changes.
        for (PaletteProperties palette : pixelmon.getGenderProperties().getPalettes()) {
            if (palette.getName().equalsIgnoreCase("valentine")) {
                // Events are posted only on the server, where the owner is cast to a server
                // player; cancelling the pre event stops the palette from being set.
                if (!pixelmon.level().isClientSide()) {
                    ItemFormChangeEvent.Pre event = Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Pre((ServerPlayer) pixelmon.getOwner(), type.getBallItem(), pixelmon));
                    if (event.isCanceled()) {
                        return;
                    }
                }
                pixelmon.getPokemon().setPalette(palette);
                if (!pixelmon.level().isClientSide()) {
                    Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Post((ServerPlayer) pixelmon.getOwner(), type.getBallItem(), pixelmon));
                }
                // Returns after the first matching palette, so at most one palette is applied and
                // one event pair posted.
                return;
            }
        }
    }
}
