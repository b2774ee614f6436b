/*
 * Slides a battle Pokemon's UI panel toward smaller x over a set number of ticks on the client,
 * and can remove the panel when it ends. On the client, play looks up the subject's client data
 * and builds a Playback. Playback records the starting x and a target that is further by the
 * distance plus, for Pokemon that are not the enemy's, a fixed padding. Each tick moves the
 * animated x linearly toward the target, and stop snaps it there, clears the switching flags and
 * may remove the displayed Pokemon. The action judges completion from the animation's own tick
 * count and sends no stop packet.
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

public record PokemonUiSwitchOutAnimationAction(BattleAnimationSubject subject, int distance, int durationTicks,
                                                boolean removeOnFinish)
        implements ClientBackedBattleAnimationAction {
    /**
     * Every field is required, and the data must use these snake_case keys, not the record's
     * camelCase component names.
     */
    public static final MapCodec<PokemonUiSwitchOutAnimationAction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            BattleAnimationSubject.CODEC.fieldOf("subject")
                                    .forGetter(PokemonUiSwitchOutAnimationAction::subject),
                            Codec.INT.fieldOf("distance").forGetter(PokemonUiSwitchOutAnimationAction::distance),
                            Codec.INT.fieldOf("duration_ticks").forGetter(PokemonUiSwitchOutAnimationAction::durationTicks),
                            Codec.BOOL.fieldOf("remove_on_finish").forGetter(PokemonUiSwitchOutAnimationAction::removeOnFinish)
                    )
                    .apply(instance, PokemonUiSwitchOutAnimationAction::new)
    );

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.POKEMON_UI_SWITCH_OUT;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        // Without client data for the subject there is nothing to move, so playback is skipped
        // with NONE rather than failing.
        PixelmonClientData pokemon = context.pokemonData(this.subject);
        if (pokemon == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // The id becomes null when the context has none; Playback uses it only for logging and for
        // the removal in stop.
        return new Playback(context.pokemonId(this.subject).orElse(null), pokemon, this.distance, this.durationTicks, this.removeOnFinish);
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // Checked against the raw durationTicks, unlike Playback, which clamps to at least 1; with
        // a duration of 0 this reports finished at once.
        return animation.ticks() >= this.durationTicks;
    }

    @Override
    public boolean sendsStopPacket() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    private static final class Playback implements ClientBattleAnimationPlayback {
        /**
         * Extra travel added beyond distance for Pokemon that are not the enemy's; enemy panels
         * get none.
         */
        private static final int BOTTOM_OVERLAY_OFF_SCREEN_PADDING = 60;

        private final PixelmonClientData pokemon;
        private final UUID pokemonId;
        private final int startPosition;
        private final int endPosition;
        private final int durationTicks;
        private final boolean removeOnFinish;
        /**
         * Ticks played so far, clamped to durationTicks in tick so that progress never passes 1.
         */
        private int ticks;

        private Playback(UUID pokemonId, PixelmonClientData pokemon, int distance, int durationTicks, boolean removeOnFinish) {
            this.pokemon = pokemon;
            this.pokemonId = pokemonId;
            this.startPosition = pokemon.xPos;
            // Example: xPos 20 and distance 100 on the player's side give 20 - 100 - 60 = -140;
            // for an enemy the same values give -80.
            this.endPosition = this.startPosition - distance - this.bottomOverlayOffScreenPadding(pokemon);
            // Clamped to at least 1 so the progress division in tick never divides by zero; a zero
            // or negative duration completes on the first tick.
            this.durationTicks = Math.max(1, durationTicks);
            this.removeOnFinish = removeOnFinish;
            // The flag is set and animated x begins here, before any tick, so the panel counts as
            // switching out as soon as playback is created.
            this.pokemon.isSwitchingOut = true;
            this.pokemon.beginAnimatedXPos();
            BattleAnimationDebug.log("CLIENT switch-out-create pokemon={} health={} start={} end={} duration={} removeOnFinish={}",
                    BattleAnimationDebug.shortId(this.pokemonId), this.pokemon.health.get(), this.startPosition, this.endPosition,
                    this.durationTicks, this.removeOnFinish);
        }

        private int bottomOverlayOffScreenPadding(PixelmonClientData pokemon) {
            return ClientProxy.battleManager.isEnemyPokemon(pokemon) ? 0 : BOTTOM_OVERLAY_OFF_SCREEN_PADDING;
        }

        @Override
        public void tick() {
            // The increment is clamped so that extra ticks after the end keep the panel at the
            // target instead of overshooting it.
            this.ticks = Math.min(this.ticks + 1, this.durationTicks);
            // Example: duration 10, start 20, end -140; at tick 5, progress is 0.5 and x = 20 +
            // (-160) * 0.5 = -60.
            float progress = (float) this.ticks / this.durationTicks;
            this.pokemon.setAnimatedXPos(this.startPosition + (this.endPosition - this.startPosition) * progress);
            // The flag clears on the final tick, when progress reaches 1.
            this.pokemon.isSwitchingOut = this.ticks < this.durationTicks;
            // Logs only the first and last tick, to keep debug output short.
            if (this.ticks == 1 || this.ticks == this.durationTicks) {
                BattleAnimationDebug.log("CLIENT switch-out-tick pokemon={} tick={}/{} health={} x={} switchingOut={}",
                        BattleAnimationDebug.shortId(this.pokemonId), this.ticks, this.durationTicks, this.pokemon.health.get(),
                        this.pokemon.xPos, this.pokemon.isSwitchingOut);
            }
        }

        @Override
        public void stop() {
            BattleAnimationDebug.log("CLIENT switch-out-stop pokemon={} tick={}/{} health={} snapEnd={} removeOnFinish={}",
                    BattleAnimationDebug.shortId(this.pokemonId), this.ticks, this.durationTicks, this.pokemon.health.get(),
                    this.endPosition, this.removeOnFinish);
            // Snaps to the end even when stopped early, so an interrupted playback does not leave
            // the panel partway across.
            this.pokemon.snapAnimatedXPos(this.endPosition);
            this.pokemon.isSwitchingOut = false;
            // Also clears isSwitchingIn, so neither switching flag survives the stop.
            this.pokemon.isSwitchingIn = false;
            if (this.removeOnFinish) {
                ClientProxy.battleManager.removeDisplayedPokemon(this.pokemonId);
            }
        }

        @Override
        public boolean isFinished() {
            // Because ticks never exceed durationTicks, this becomes true exactly on the final
            // tick.
            return this.ticks >= this.durationTicks;
        }
    }
}
