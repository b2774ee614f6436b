package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Battle participant backed by a non-player entity. It always reports as a trainer and is created
 * only through Builder.
 */
public class EntityParticipant extends BattleParticipant {

    protected final PartyStorage storage;
    protected final BossTier bossTier;
    protected final boolean canMega;
    protected final boolean canDynamax;

    protected EntityParticipant(Builder builder) {
        super(builder.entity, builder.pokemon);
        this.storage = builder.storage;
        this.bossTier = builder.bossTier;
        this.canMega = builder.canMega;
        this.canDynamax = builder.canDynamax;
        // Needs a running server. Throws if the AI key isn't registered.
        setBattleAI(ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(builder.aiMode));
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();

        // Boss level is the highest level among opposing players, at least 1, times the
        // multiplier, plus extra levels. For example, 50 × 1.5 + 5 = 80. checkAndHandleBossTier
        // repeats this formula, so change both together.
        if (this.bossTier.isBoss()) {
            int lvl = 1;
            for (BattleParticipant p : this.bc.participants()) {
                if (p.team != this.team && p.isPlayer()) {
                    lvl = Math.max(lvl, p.getHighestLevel());
                }
            }

            // The cast truncates, so 33 × 1.5 = 49.5 becomes 49.
            lvl = (int) (lvl * this.bossTier.getLevelMultiplier());
            lvl += this.bossTier.getExtraLevels();

            for (PixelmonWrapper pw : this.allPokemon) {
                pw.setTempLevel(lvl);
            }
        }
    }

    /**
     * Sets the boss level on a single wrapper. It is recomputed from the current opponents, so it
     * can differ from the level given in preBattleChecks.
     */
    @Override
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
        if (!this.bossTier.isBoss()) {
            return;
        }

        int lvl = 1;
        for (BattleParticipant p : this.bc.participants()) {
            if (p.team != this.team && p.isPlayer()) {
                lvl = Math.max(lvl, p.getHighestLevel());
            }
        }

        lvl = (int) (lvl * this.bossTier.getLevelMultiplier());
        lvl += this.bossTier.getExtraLevels();

        wrapper.setTempLevel(lvl);
    }

    @Override
    public MutableComponent getDisplayName() {
        return this.entity.getDisplayName().copy();
    }

    @Override
    public boolean canMegaEvolve() {
        // Raids never allow mega evolution. It is also refused while dynamax is set.
        if (this.bc != null && this.bc.isRaid()) {
            return false;
        }
        return this.dynamax == null && this.canMega;
    }

    @Override
    public boolean canDynamax() {
        if (this.bc != null && this.bc.isRaid()) {
            // Assumes at least one opponent, since get(0) throws on an empty list. Only the first
            // opponent is checked.
            BattleParticipant opponentParticipant = this.getOpponents().get(0);
            if (opponentParticipant.isRaid()) {
                return false;
            }
        }

        return this.dynamax == null && this.canDynamax;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // Pokémon without an entity are skipped.
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.getEntity() != null) {
                this.retrieveEntityDuringBattleUnlessRiding(pw);
            }
        }
    }

    @Override
    public PartyStorage getStorage() {
        return this.storage;
    }

    @Override
    public boolean isTrainer() {
        return true;
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        // The copy shares the same storage object, and the builder re-reads its Pokémon from that
        // storage.
        EntityParticipant participant = EntityParticipant.builder()
                .entity(this.entity)
                .storage(this.storage) // TODO: deep copy?
                .bossTier(this.bossTier)
                .aiMode(this.getBattleAI().getKey())
                .canMega(this.canMega)
                .canDynamax(this.canDynamax)
                .build();
        // The builder has no setter for the controller, so it is bound here before the state is
        // copied.
        participant.bc = controller;
        this.copyTo(participant);
        return participant;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults are not a boss, random AI, and no mega or dynamax. Entity and storage must be set
     * before build.
     */
    public static class Builder {

        protected Entity entity = null;
        protected PartyStorage storage = null;
        protected Pokemon[] pokemon = null;
        protected BossTier bossTier = BossTierRegistry.NOT_BOSS;
        protected ResourceKey<BattleAI> aiMode = BattleAI.RANDOM;
        protected boolean canMega = false;
        protected boolean canDynamax = false;

        protected Builder() {
        }

        /**
         * Sets the Entity of the Entity Participant.
         *
         * @param entity the Entity
         * @return the Builder
         */
        public Builder entity(Entity entity) {
            Preconditions.checkNotNull(entity, "entity");
            this.entity = entity;
            return this;
        }

        /**
         * Sets the Party Storage of the Entity Participant's Pokemon.
         *
         * @param storage the Party Storage
         * @return the Builder
         */
        public Builder storage(PartyStorage storage) {
            Preconditions.checkNotNull(storage, "storage");
            this.storage = storage;
            // Also replaces pokemon with the party's non-null members. Calling pokemon()
            // afterwards overrides this. An empty party fails the non-empty check.
            this.pokemon(storage.getAllNonNull());
            return this;
        }

        /**
         * Sets the array of Pokemon of the Entity Participant.
         *
         * @param pokemon an array of Pokemon
         * @return the Builder
         */
        public Builder pokemon(Pokemon... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            this.pokemon = pokemon;
            return this;
        }

        /**
         * Sets the Pokemon of the Entity Participant from a list.
         *
         * @param pokemon a list of Pokemon
         * @return the Builder
         */
        public Builder pokemon(List<Pokemon> pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            return this.pokemon(pokemon.toArray(new Pokemon[0]));
        }

        /**
         * Sets the array of Pokemon of the Entity Participant, from an array of Pixelmon Entities.
         *
         * @param pokemon an array of Pokemon Entities
         * @return the Builder
         */
        public Builder pokemon(PixelmonEntity... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            this.pokemon = new Pokemon[pokemon.length];
            for (int i = 0; i < pokemon.length; i++) {
                // Keeps each entity's Pokemon, not the entity itself.
                this.pokemon[i] = pokemon[i].getPokemon();
            }
            return this;
        }

        /**
         * Sets the Boss Tier of the Entity Participant.
         *
         * @param bossTier the Boss Tier
         * @return the Builder
         */
        public Builder bossTier(BossTier bossTier) {
            Preconditions.checkNotNull(bossTier, "bossTier");
            this.bossTier = bossTier;
            return this;
        }

        /**
         * Sets the AI Mode of the Entity Participant.
         *
         * @param aiMode the AI Mode
         * @return the Builder
         */
        public Builder aiMode(ResourceKey aiMode) {
            // Nothing here checks that the key names a BattleAI. The constructor's lookup fails if
            // it isn't registered.
            Preconditions.checkNotNull(aiMode, "aiMode");
            this.aiMode = aiMode;
            return this;
        }

        /**
         * Sets whether the Entity Participant can Mega Evolve.
         *
         * @param canMega whether this Entity Participant can Mega Evolve
         * @return the Builder
         */
        public Builder canMega(boolean canMega) {
            this.canMega = canMega;
            return this;
        }

        /**
         * Sets whether the Entity Participant can Dynamax.
         *
         * @param canDynamax whether this Entity Participant can Dynamax
         * @return the Builder
         */
        public Builder canDynamax(boolean canDynamax) {
            this.canDynamax = canDynamax;
            return this;
        }

        public EntityParticipant build() {
            // Entity, storage and pokemon default to null, so all are checked again here. Storage
            // is required even when pokemon was set directly.
            Preconditions.checkNotNull(this.entity, "entity");
            Preconditions.checkNotNull(this.storage, "storage");
            Preconditions.checkNotNull(this.pokemon, "pokemon");
            Preconditions.checkArgument(this.pokemon.length > 0, "pokemon must be non-empty");
            Preconditions.checkNotNull(this.bossTier, "bossTier");
            Preconditions.checkNotNull(this.aiMode, "aiMode");
            return new EntityParticipant(this);
        }
    }
}
