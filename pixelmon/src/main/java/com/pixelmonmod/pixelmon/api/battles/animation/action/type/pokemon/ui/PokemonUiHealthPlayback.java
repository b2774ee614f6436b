/*
 * Moves a client health bar from its shown value to a target over a number of ticks, then holds
 * for a number of ticks before reporting finished. A static map keyed by Pokémon UUID records
 * which playback currently owns each bar. A new request with the same target, within 0.001, reuses
 * the running playback through FollowingPlayback. A different target replaces it: the old one
 * stops writing health and defers its finished state to the newer one. The start value is read on
 * the first tick rather than at creation, so earlier animations can move the bar first.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.pokemon.ui;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
final class PokemonUiHealthPlayback implements ClientBattleAnimationPlayback {

    /**
     * Per-Pokémon owner registry; entries are added in the constructor and removed in stop only by
     * the instance that still owns them.
     */
    private static final Map<UUID, PokemonUiHealthPlayback> ACTIVE = new HashMap<>();
    /**
     * Floor used while draining to zero so the bar stays visibly non-empty until the slide ends;
     * see visibleTargetHealth.
     */
    private static final float MIN_VISIBLE_FAINTING_HEALTH = 0.01F;
    private static final float HEALTH_EPSILON = 0.001F;

    private final PixelmonClientData pokemon;
    private final UUID pokemonId;
    private final float targetHealth;
    private final int durationTicks;
    private final int holdTicksTarget;
    /**
     * Interpolated value; clampHealth also compares it with the target to tell which direction the
     * bar is moving.
     */
    private double currentHealth;
    private float startHealth;
    private int ticks;
    private int holdTicks;
    private boolean started;
    private boolean replaced;
    private boolean stopped;
    private PokemonUiHealthPlayback replacement;
    private boolean targetReachedLogged;

    static ClientBattleAnimationPlayback create(PixelmonClientData pokemon, float targetHealth, int durationTicks, int holdTicks) {
        UUID pokemonId = pokemon.pokemonUUID;
        // Clamped first so the follow check compares against the same clamped value the active
        // playback stored.
        float clampedTargetHealth = clamp(targetHealth, 0.0F, pokemon.maxHealth);
        if (pokemonId != null) {
            PokemonUiHealthPlayback active = ACTIVE.get(pokemonId);
            // A matching target means the running slide already covers this request, e.g. two
            // requests for 40 of max 100 share one slide instead of restarting it.
            if (active != null && active.canFollow(clampedTargetHealth)) {
                BattleAnimationDebug.log("CLIENT hp-follow pokemon={} target={} existingTicks={} existingHold={}",
                        BattleAnimationDebug.shortId(pokemonId), clampedTargetHealth, active.ticks, active.holdTicks);
                return new FollowingPlayback(active);
            }
        }
        // The raw target is passed on because the constructor clamps it again.
        return new PokemonUiHealthPlayback(pokemon, targetHealth, durationTicks, holdTicks);
    }

    private PokemonUiHealthPlayback(PixelmonClientData pokemon, float targetHealth, int durationTicks, int holdTicks) {
        this.pokemon = pokemon;
        this.pokemonId = pokemon.pokemonUUID;
        this.targetHealth = clamp(targetHealth, 0.0F, pokemon.maxHealth);
        // A duration of at least 1 keeps the division in tick defined; negative holds become 0.
        this.durationTicks = Math.max(1, durationTicks);
        this.holdTicksTarget = Math.max(0, holdTicks);
        BattleAnimationDebug.log("CLIENT hp-create pokemon={} current={} target={} max={} duration={} hold={}",
                BattleAnimationDebug.shortId(this.pokemonId), pokemon.health.get(), this.targetHealth,
                pokemon.maxHealth, this.durationTicks, this.holdTicksTarget);
        if (this.pokemonId != null) {
            // Registering displaces any earlier owner of this bar: the previous playback stops
            // ticking and reports finished only when this one does.
            PokemonUiHealthPlayback previous = ACTIVE.put(this.pokemonId, this);
            if (previous != null && previous != this) {
                previous.replaced = true;
                previous.replacement = this;
                BattleAnimationDebug.log("CLIENT hp-replace pokemon={} previousTarget={} replacementTarget={} previousTicks={} previousHold={}",
                        BattleAnimationDebug.shortId(this.pokemonId), previous.targetHealth, this.targetHealth,
                        previous.ticks, previous.holdTicks);
            }
        }
    }

    @Override
    public void tick() {
        // A replaced playback no longer writes health, so only the newest owner moves the bar.
        if (this.stopped || this.replaced) {
            return;
        }

        if (!this.started) {
            // Sampling here instead of in the constructor picks up whatever earlier playbacks left
            // on the bar.
            this.currentHealth = this.pokemon.health.get();
            this.startHealth = (float) this.currentHealth;
            this.started = true;
            BattleAnimationDebug.log("CLIENT hp-start pokemon={} start={} target={} visibleTarget={} duration={} hold={}",
                    BattleAnimationDebug.shortId(this.pokemonId), this.startHealth, this.targetHealth,
                    this.visibleTargetHealth(), this.durationTicks, this.holdTicksTarget);
            // With nothing to animate, setting ticks and hold to their targets makes isFinished
            // true at once; for a drain to zero the comparison is against the 0.01 floor, so a bar
            // at 0.01 also finishes here and is set to 0.
            if (Math.abs(this.visibleTargetHealth() - this.startHealth) <= HEALTH_EPSILON) {
                this.ticks = this.durationTicks;
                this.holdTicks = this.holdTicksTarget;
                this.pokemon.health.set(this.targetHealth);
                BattleAnimationDebug.log("CLIENT hp-immediate-finish pokemon={} start={} target={} reason=already_at_visible_target",
                        BattleAnimationDebug.shortId(this.pokemonId), this.startHealth, this.targetHealth);
                return;
            }
        }

        if (this.hasReachedTarget()) {
            if (!this.targetReachedLogged) {
                this.targetReachedLogged = true;
                BattleAnimationDebug.log("CLIENT hp-reached-target pokemon={} visibleHealth={} target={} hold={}/{}",
                        BattleAnimationDebug.shortId(this.pokemonId), this.pokemon.health.get(),
                        this.targetHealth, this.holdTicks, this.holdTicksTarget);
            }
            // In a faint the bar drops from the visible floor to exactly zero only once the slide
            // is complete.
            if (this.targetHealth <= 0.0F) {
                this.currentHealth = this.targetHealth;
                this.pokemon.health.set(this.targetHealth);
            }
            // Hold counts up once per tick after the slide; isFinished compares it with
            // holdTicksTarget.
            this.holdTicks++;
            return;
        }

        // Linear interpolation: with start 80, target 20 and duration 10, tick 3 gives progress
        // 0.3 and health 80 + (20 - 80) * 0.3 = 62.
        this.ticks = Math.min(this.ticks + 1, this.durationTicks);
        float progress = (float) this.ticks / (float) this.durationTicks;
        float visibleTargetHealth = this.visibleTargetHealth();
        this.currentHealth = this.startHealth + (visibleTargetHealth - this.startHealth) * progress;
        this.pokemon.health.set(this.clampHealth((float) this.currentHealth));
    }

    @Override
    public void stop() {
        BattleAnimationDebug.log("CLIENT hp-stop pokemon={} target={} current={} ticks={} hold={} replaced={} stopped={}",
                BattleAnimationDebug.shortId(this.pokemonId), this.targetHealth, this.pokemon.health.get(),
                this.ticks, this.holdTicks, this.replaced, this.stopped);
        this.stopped = true;
        // Without a UUID there is no registry entry, so the bar is simply snapped to the target.
        if (this.pokemonId == null) {
            if (!this.replaced) {
                this.pokemon.health.set(this.targetHealth);
            }
            return;
        }

        // remove(key, value) succeeds only while this instance still owns the bar, so a stale
        // playback cannot overwrite a newer one's value.
        if (ACTIVE.remove(this.pokemonId, this) && !this.replaced) {
            this.pokemon.health.set(this.targetHealth);
        }
    }

    @Override
    public boolean isFinished() {
        if (this.stopped) {
            return true;
        }
        if (this.replaced) {
            // A replaced playback stays unfinished until its replacement finishes, which keeps the
            // animation that spawned it alive for the whole chain.
            return this.replacement == null || this.replacement.isFinished();
        }
        return this.hasReachedTarget() && this.holdTicks >= this.holdTicksTarget;
    }

    /**
     * When draining, the value stays within target..maxHealth, and otherwise within 0..target, so
     * interpolation cannot overshoot the target in either direction.
     */
    private float clampHealth(float health) {
        if (this.targetHealth < this.currentHealth) {
            float lowerBound = Math.min(this.targetHealth, this.pokemon.maxHealth);
            return Math.max(0.0F, clamp(health, lowerBound, this.pokemon.maxHealth));
        }
        return Math.min(clamp(health, 0.0F, this.targetHealth), this.pokemon.maxHealth);
    }

    private boolean hasReachedTarget() {
        if (!this.started) {
            return false;
        }
        return this.ticks >= this.durationTicks;
    }

    /**
     * Stopped or replaced playbacks no longer move the bar, so they cannot be joined.
     */
    private boolean canFollow(float targetHealth) {
        return !this.stopped
                && !this.replaced
                && Math.abs(this.targetHealth - targetHealth) <= HEALTH_EPSILON;
    }

    private float visibleTargetHealth() {
        // A drain to zero from a positive value aims at 0.01, or maxHealth if that is smaller, so
        // the bar does not look empty before the faint completes.
        if (this.targetHealth <= 0.0F && this.startHealth > 0.0F) {
            return Math.min(MIN_VISIBLE_FAINTING_HEALTH, this.pokemon.maxHealth);
        }
        return this.targetHealth;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Handle returned for a duplicate request: it does nothing when ticked and mirrors the active
     * playback's finished state, so only the active playback drives the bar.
     */
    private static final class FollowingPlayback implements ClientBattleAnimationPlayback {

        private final PokemonUiHealthPlayback active;

        private FollowingPlayback(PokemonUiHealthPlayback active) {
            this.active = active;
        }

        @Override
        public void tick() {
        }

        /**
         * Stopping only logs; the shared playback keeps running and is not stopped from here.
         */
        @Override
        public void stop() {
            BattleAnimationDebug.log("CLIENT hp-follow-stop pokemon={} target={} activeFinished={}",
                    BattleAnimationDebug.shortId(this.active.pokemonId), this.active.targetHealth, this.active.isFinished());
        }

        @Override
        public boolean isFinished() {
            return this.active.isFinished();
        }
    }

}
