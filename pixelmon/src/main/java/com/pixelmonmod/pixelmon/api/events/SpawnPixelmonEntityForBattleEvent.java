package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.neoforged.bus.api.ICancellableEvent;

/**
 * A battle sends out the entity of one of its Pokémon.
 */
public abstract class SpawnPixelmonEntityForBattleEvent extends BattleEvent {
    private final PixelmonWrapper pokemon;

    protected SpawnPixelmonEntityForBattleEvent(BattleController battleController, PixelmonWrapper pokemon) {
        super(battleController);
        this.pokemon = pokemon;
    }

    public PixelmonWrapper getPokemon() {
        return this.pokemon;
    }

    /**
     * Before the entity is spawned; cancelling keeps it from being spawned.
     */
    public static class Pre extends SpawnPixelmonEntityForBattleEvent implements ICancellableEvent {
        public Pre(BattleController battleController, PixelmonWrapper pokemon) {
            super(battleController, pokemon);
        }
    }

    /**
     * After the spawn; the entity is null when it could not be spawned.
     */
    public static class Post extends SpawnPixelmonEntityForBattleEvent {
        private final PixelmonEntity entity;

        public Post(BattleController battleController, PixelmonWrapper pokemon, PixelmonEntity entity) {
            super(battleController, pokemon);
            this.entity = entity;
        }

        public PixelmonEntity getEntity() {
            return this.entity;
        }
    }
}
