/*
 * Event types for an egg block, each carrying the level, position and block state it concerns. One
 * branch covers choosing a species and another covers starting a fight with an entity. Each branch
 * has a Pre variant that listeners can cancel and whose value they can replace through a setter,
 * and a Post variant that only exposes the value. Readers call the shared getters from the base
 * class, so a listener that handles the parent type receives every variant.
 */
package com.pixelmonmod.pixelmon.api.block;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.Event;

public class EggBlockEvent extends Event {
    /**
     * These three are set once in the constructor and shared by every subclass through the getters
     * below.
     */
    protected final Level level;

    protected final BlockPos block;
    protected final BlockState state;

    public EggBlockEvent(Level level, BlockPos block, BlockState state) {
        this.level = level;
        this.block = block;
        this.state = state;
    }

    public Level getLevel() {
        return this.level;
    }

    public BlockPos getBlock() {
        return this.block;
    }

    public BlockState getState() {
        return this.state;
    }

    public static class SelectSpecies extends EggBlockEvent {
        /**
         * May be null. It is protected and not final so that Pre.setSpecies can replace it after
         * construction.
         */
        protected Species species;

        public SelectSpecies(Level level, BlockPos block, BlockState state, @Nullable Species species) {
            super(level, block, state);
            this.species = species;
        }

        public Species getSpecies() {
            return this.species;
        }

        public static class Pre extends SelectSpecies implements ICancellableEvent {
            public Pre(Level level, BlockPos block, BlockState state, @Nullable Species species) {
                super(level, block, state, species);
            }

            /**
             * Replaces the species that getSpecies returns to whoever reads this event after the
             * listener. Null is allowed.
             */
            public void setSpecies(@Nullable Species species) {
                this.species = species;
            }
        }

        /**
         * Has no setter, so the species stays as it was when the event was built.
         */
        public static class Post extends SelectSpecies {
            public Post(Level level, BlockPos block, BlockState state, @Nullable Species species) {
                super(level, block, state, species);
            }
        }
    }

    public static class BeginFight extends EggBlockEvent {

        /**
         * It is not final so that Pre.setEntity can swap it. The constructor expects a non-null
         * entity.
         */
        protected PixelmonEntity entity;

        public BeginFight(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
            super(level, block, state);
            this.entity = entity;
        }

        public PixelmonEntity getEntity() {
            return this.entity;
        }

        public static class Pre extends BeginFight implements ICancellableEvent {

            public Pre(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
                super(level, block, state, entity);
            }

            /**
             * Replaces the entity that getEntity returns from this event from then on.
             */
            public void setEntity(PixelmonEntity entity) {
                this.entity = entity;
            }
        }

        /**
         * Has no setter, so the entity stays as it was when the event was built.
         */
        public static class Post extends BeginFight {

            public Post(Level level, BlockPos block, BlockState state, @Nonnull PixelmonEntity entity) {
                super(level, block, state, entity);
            }
        }
    }
}
