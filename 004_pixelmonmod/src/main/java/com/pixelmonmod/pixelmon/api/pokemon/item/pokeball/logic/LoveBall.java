/*
 * Works out the Love Ball's catch multiplier and applies its after-capture palette change.
 * getCatchBonus gives Ultra Beasts the reduced rate, and otherwise the ball's own bonus. That
 * bonus rises to 8 when the thrower's side of the linked battle controls a Pokémon of the same
 * species with a compatible gender. doAfterEffect looks for a palette named "valentine" on the
 * Pokémon's gender properties. If one exists, it applies it between a cancellable Pre and a Post
 * ItemFormChangeEvent.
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

import net.minecraft.world.entity.player.Player;

public class LoveBall implements BallLogic {
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // The Ultra Beast check comes first, so an Ultra Beast gets the reduced rate even when a
        // matching partner is in battle.
        if(pokemon.isUltraBeast()) return BallLogic.ULTRA_BEAST_RATE;
        double ballBonus = type.getCatchBonus();
        // With no ball entity there is no linked battle to inspect, so the ball's plain bonus is
        // returned.
        if(entity == null) return ballBonus;
        BattleController bc = entity.getLinkedBattle();
        if(bc != null) {
            // Only Pokémon controlled by the thrower's own participant are compared. The first one
            // with the same species and a compatible gender returns 8.0. For example, a ball bonus
            // of 1.0 becomes 8.0.
            BattleParticipant throwerParticipant = bc.getParticipantForEntity(thrower);
            for(PixelmonWrapper pw : throwerParticipant.controlledPokemon) {
                if(pokemon.getSpecies().is(pw.getSpecies()) && pokemon.getGender().isCompatible(pw.getGender())) return 8.0D;
            }
        }
        return ballBonus;
    }

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {
        if (pokemon.getGenderProperties() == null) {
            return;
        }
        for (PaletteProperties palette : pokemon.getGenderProperties().getPalettes()) {
            if (palette.getName().equalsIgnoreCase("valentine")) {
                PixelmonEntity pixelmonEntity = pokemon.getEntity();
                // The Pre event is posted only when the Pokémon has a server-side entity, and
                // cancelling it leaves the palette unchanged. Without an entity, the palette is
                // still set, and Post is posted with a null entity.
                if(pixelmonEntity != null && !pixelmonEntity.level().isClientSide() && Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Pre(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)).isCanceled()) {
                    return;
                }
                pokemon.setPalette(palette);
                Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Post(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity));
                // Only the first palette whose name matches "valentine", ignoring case, is
                // applied.
                return;
            }
        }
    }
}
