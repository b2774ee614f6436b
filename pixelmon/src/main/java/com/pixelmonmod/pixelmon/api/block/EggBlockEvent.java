package com.pixelmonmod.pixelmon.api.block;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * A player breaks a Pokemon egg block: the species of the boss inside is chosen, then the fight with it begins. The
 * Pre events can be cancelled and change the species or the boss; the Post events tell what was chosen.
 */
public abstract class EggBlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected EggBlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() {
        return this.level;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public BlockState getState() {
        return this.state;
    }

    /**
     * The species of the boss is chosen from the biome; null when the biome has none.
     */
    public abstract static class SelectSpecies extends EggBlockEvent {
        @Nullable
        protected Species species;

        protected SelectSpecies(Level level, BlockPos pos, BlockState state, @Nullable Species species) {
            super(level, pos, state);
            this.species = species;
        }

        @Nullable
        public Species getSpecies() {
            return this.species;
        }

        public static class Pre extends SelectSpecies implements ICancellableEvent {
            public Pre(Level level, BlockPos pos, BlockState state, @Nullable Species species) {
                super(level, pos, state, species);
            }

            public void setSpecies(@Nullable Species species) {
                this.species = species;
            }
        }

        public static class Post extends SelectSpecies {
            public Post(Level level, BlockPos pos, BlockState state, @Nullable Species species) {
                super(level, pos, state, species);
            }
        }
    }

    /**
     * The boss comes out of the egg and the battle with it starts.
     */
    public abstract static class BeginFight extends EggBlockEvent {
        protected PixelmonEntity entity;

        protected BeginFight(Level level, BlockPos pos, BlockState state, PixelmonEntity entity) {
            super(level, pos, state);
            this.entity = entity;
        }

        public PixelmonEntity getEntity() {
            return this.entity;
        }

        public static class Pre extends BeginFight implements ICancellableEvent {
            public Pre(Level level, BlockPos pos, BlockState state, PixelmonEntity entity) {
                super(level, pos, state, entity);
            }

            public void setEntity(PixelmonEntity entity) {
                this.entity = entity;
            }
        }

        public static class Post extends BeginFight {
            public Post(Level level, BlockPos pos, BlockState state, PixelmonEntity entity) {
                super(level, pos, state, entity);
            }
        }
    }
}
