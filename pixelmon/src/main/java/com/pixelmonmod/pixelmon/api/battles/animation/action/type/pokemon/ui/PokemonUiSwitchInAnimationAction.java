/*
 * Slides a Pokémon's battle UI panel into place over a number of ticks when it switches in. play
 * picks the displayed client data for the subject, falling back to pending data, and builds a
 * Playback. Playback copies pending data into the displayed entry and works out start and end x
 * positions. It also asks the battle manager to show the incoming Pokémon in place of the user's
 * current one. Each tick moves the panel linearly for at most 60 ticks, then snaps it to the end;
 * finishing depends only on tick counts.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.UUID;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record PokemonUiSwitchInAnimationAction(
        BattleAnimationSubject subject,
        int distance,
        int durationTicks) implements ClientBackedBattleAnimationAction {

    public static final MapCodec<PokemonUiSwitchInAnimationAction> CODEC =
            RecordCodecBuilder.mapCodec(instance -> instance.group(
                    BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(PokemonUiSwitchInAnimationAction::subject),
                    Codec.INT.fieldOf("distance").forGetter(PokemonUiSwitchInAnimationAction::distance),
                    Codec.INT.fieldOf("duration_ticks").forGetter(PokemonUiSwitchInAnimationAction::durationTicks)
            ).apply(instance, PokemonUiSwitchInAnimationAction::new));

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_UI_SWITCH_IN;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        var pendingPokemon = context.pendingPokemonData(this.subject);
        var pokemon = context.pokemonData(this.subject);
        if (pokemon == null) {
            pokemon = pendingPokemon;
        }
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // The outgoing Pokémon is looked up from the USER subject, whatever subject this action
        // animates.
        return new Playback(context.pokemonId(BattleAnimationSubject.USER).orElse(null), pokemon, pendingPokemon, this.distance, this.durationTicks);
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // Uses the animation instance's own tick count, so a duration of 0 or less finishes at
        // once here even though Playback treats it as 1.
        return animation.ticks() >= this.durationTicks;
    }

    @Override
    public boolean sendsStopPacket() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    private static final class Playback implements ClientBattleAnimationPlayback {

        private final PixelmonClientData pokemon;
        private final UUID switchingOutPokemon;
        private final int startPosition;
        private final int endPosition;
        private final int durationTicks;
        private final int slideTicks;
        private int ticks;

        private Playback(UUID switchingOutPokemon, PixelmonClientData pokemon, PixelmonClientData pendingPokemon, int distance, int durationTicks) {
            this.pokemon = pokemon;
            this.switchingOutPokemon = switchingOutPokemon;
            this.durationTicks = Math.max(1, durationTicks);
            // The slide lasts at most 60 ticks and any remaining duration is spent at the end
            // position, e.g. duration 100 slides for 60 ticks and rests for 40.
            this.slideTicks = Math.min(60, this.durationTicks);
            PixelmonClientData switchingOut = switchingOutPokemon == null
                    ? null
                    : ClientProxy.battleManager.getPokemon(switchingOutPokemon);

            // Pending data is copied into the displayed entry so the panel shows the incoming
            // Pokémon.
            if (pendingPokemon != null && pendingPokemon != pokemon) {
                UUID displayedPokemonId = pokemon.pokemonUUID;
                double displayedHealth = pokemon.health.get();
                double pendingHealth = pendingPokemon.health.get();
                pokemon.copyFrom(pendingPokemon);
                // If the pending data is for the Pokémon already shown, its shown health is kept,
                // clamped to the new max, so the bar does not jump; a different Pokémon takes the
                // pending health.
                if (displayedPokemonId != null && displayedPokemonId.equals(pendingPokemon.pokemonUUID)) {
                    pokemon.health.set(Math.max(0.0, Math.min(displayedHealth, pokemon.maxHealth)));
                }
                BattleAnimationDebug.log("CLIENT switch-in-copy pokemon={} pendingHealth={} displayedHealth={} preserved={}",
                        BattleAnimationDebug.shortId(pokemon.pokemonUUID), pendingHealth, displayedHealth,
                        displayedPokemonId != null && displayedPokemonId.equals(pendingPokemon.pokemonUUID));
            }
            // Panels for enemy Pokémon, or replacing an enemy, end at 0 and others at distance;
            // the start is distance before the end, e.g. distance 50 gives -50 to 0 for enemies
            // and 0 to 50 otherwise.
            this.endPosition = switchingOut != null && ClientProxy.battleManager.isEnemyPokemon(switchingOut)
                    || ClientProxy.battleManager.isEnemyPokemon(pokemon)
                    ? 0
                    : distance;
            this.startPosition = this.endPosition - distance;
            // The panel is placed at the start position before any tick runs.
            this.pokemon.snapAnimatedXPos(this.startPosition);
            this.pokemon.isSwitchingIn = true;
            this.pokemon.beginAnimatedXPos();
            if (this.switchingOutPokemon != null) {
                // The swap is done here and again in stop, so it holds even if the playback is
                // stopped before ticking.
                ClientProxy.battleManager.replaceDisplayedPokemon(this.switchingOutPokemon, this.pokemon);
            }
        }

        @Override
        public void tick() {
            this.ticks = Math.min(this.ticks + 1, this.durationTicks);
            // Progress uses slideTicks, so it reaches 1 at the end of the slide; e.g. slide 20 and
            // distance 50 from -50 gives -50 + 50 * 0.25 = -37.5 at tick 5.
            if (this.ticks <= this.slideTicks) {
                float progress = (float) this.ticks / (float) this.slideTicks;
                this.pokemon.setAnimatedXPos(this.startPosition + ((this.endPosition - this.startPosition) * progress));
                this.pokemon.isSwitchingIn = true;
                return;
            }

            // After the slide the panel is held exactly at the end and the switching flag is
            // cleared.
            this.pokemon.snapAnimatedXPos(this.endPosition);
            this.pokemon.isSwitchingIn = false;
        }

        @Override
        public void stop() {
            // Stopping forces the final layout and clears both switching flags, whatever tick was
            // reached.
            this.pokemon.snapAnimatedXPos(this.endPosition);
            this.pokemon.isSwitchingOut = false;
            this.pokemon.isSwitchingIn = false;
            if (this.switchingOutPokemon != null) {
                ClientProxy.battleManager.replaceDisplayedPokemon(this.switchingOutPokemon, this.pokemon);
            }
        }

        @Override
        public boolean isFinished() {
            return this.ticks >= this.durationTicks;
        }
    }

}
