/*
 * Defines the level change events, with a shared base holding the owner, the Pokémon, the cause
 * and the levels before and after. Pre is posted before the change and can be cancelled, and its
 * listeners may rewrite afterLevel through setAfterLevel. Post carries the values as they ended
 * up. Only afterLevel is protected and mutable, so Pre can change it while beforeLevel stays
 * fixed.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A Pokémon's level changes.
 */
public abstract class LevelUpEvent extends Event {
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final ExperienceGainType cause;
    private final int beforeLevel;
    /**
     * Not final, so Pre.setAfterLevel can overwrite it. There is no range check, so any int is
     * kept.
     */
    protected int afterLevel;

    protected LevelUpEvent(ServerPlayer player, Pokemon pokemon, ExperienceGainType cause, int beforeLevel, int afterLevel) {
        this.player = player;
        this.pokemon = pokemon;
        this.cause = cause;
        this.beforeLevel = beforeLevel;
        this.afterLevel = afterLevel;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public ExperienceGainType getCause() {
        return this.cause;
    }

    public int getBeforeLevel() {
        return this.beforeLevel;
    }

    public int getAfterLevel() {
        return this.afterLevel;
    }

    /**
     * Levels gained: after minus before (negative if levels were lost).
     */
    public int getLevelChange() {
        // For example, before 10 and after 13 gives 3. If a Pre listener then sets afterLevel to
        // 8, the result is -2.
        return this.afterLevel - this.beforeLevel;
    }

    /**
     * Before the level changes. The new level may be changed; cancelling keeps the old level.
     */
    public static class Pre extends LevelUpEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, Pokemon pokemon, ExperienceGainType cause, int beforeLevel, int afterLevel) {
            super(player, pokemon, cause, beforeLevel, afterLevel);
        }

        /**
         * The value is stored exactly as given, with no clamp, and getLevelChange uses it at once.
         */
        public void setAfterLevel(int afterLevel) {
            this.afterLevel = afterLevel;
        }
    }

    public static class Post extends LevelUpEvent {
        public Post(ServerPlayer player, Pokemon pokemon, ExperienceGainType cause, int beforeLevel, int afterLevel) {
            super(player, pokemon, cause, beforeLevel, afterLevel);
        }
    }
}
