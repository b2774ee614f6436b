/*
 * Animates a subject's health bar on the client down to zero for a faint. It looks up the
 * displayed client data for the subject and passes it to the shared health playback with a target
 * of 0. That playback slides the bar to a small visible floor and only sets it to exactly zero
 * once the slide is done.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record PokemonUiFaintAnimationAction(
        BattleAnimationSubject subject,
        int durationTicks,
        int holdTicks) implements ClientBackedBattleAnimationAction {

    /**
     * Same shape as the other health actions: subject, duration and hold, with no target field
     * because the target is fixed at zero.
     */
    public static final MapCodec<PokemonUiFaintAnimationAction> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonUiFaintAnimationAction::subject),
                    Codec.INT.fieldOf("duration_ticks").forGetter(PokemonUiFaintAnimationAction::durationTicks),
                    Codec.INT.fieldOf("hold_ticks").forGetter(PokemonUiFaintAnimationAction::holdTicks)
            ).apply(instance, PokemonUiFaintAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_UI_FAINT;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        // Only displayed data is used here, unlike the plain health action, which also falls back
        // to pending data.
        var pokemon = context.pokemonData(this.subject);
        if (pokemon == null) {
            // With nothing displayed for the subject there is no bar to drain, so an empty
            // playback is returned.
            return ClientBattleAnimationPlayback.NONE;
        }

        // A target of 0 takes the fainting path in the playback, where the bar aims at the visible
        // floor first.
        return PokemonUiHealthPlayback.create(pokemon, 0.0F, this.durationTicks, this.holdTicks);
    }

    @Override
    public boolean sendsStopPacket() {
        return false;
    }
}
