/*
 * Represents an entity that is neither a player nor a Pokémon as a trainer-side battle participant
 * whose party comes from a PartyStorage. Instances are made through the nested Builder, which
 * checks its inputs and passes them to the constructor; the constructor turns the chosen AI key
 * into a registry holder. When the tier is a boss, preBattleChecks and checkAndHandleBossTier give
 * Pokémon a temporary level scaled from the strongest opposing player. Mega and Dynamax
 * availability combine builder flags with raid and current-Dynamax checks, and copy rebuilds a
 * participant for another controller before copyTo transfers inherited state.
 */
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

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Any entity that is NOT a player or pixelmon.
 * To be seen as a trainer by other entities.
 *
 */
public class EntityParticipant extends BattleParticipant {
    /**
     * Party storage from the builder; Builder.storage also fills the Pokémon list from it, and
     * copies keep this same reference.
     */
    protected final PartyStorage storage;

    /**
     * NOT_BOSS unless the builder set another tier; isBoss() decides whether the level scaling
     * below runs.
     */
    protected final BossTier bossTier;

    /**
     * Builder flags, false by default, that canMegaEvolve and canDynamax require.
     */
    protected final boolean canMega, canDynamax;

    protected EntityParticipant(EntityParticipant.Builder in) {
        super(in.entity, in.pokemon);
        this.storage = in.storage;
        this.bossTier = in.bossTier;
        this.canMega = in.canMega;
        this.canDynamax = in.canDynamax;
        // The AI key is resolved through the current server's registry access, and holderOrThrow
        // throws for an unregistered key, so construction needs a running server and a registered
        // AI.
        this.setBattleAI(ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(in.aiMode));
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();
        // Level is the highest level of any opposing-team player (at least 1; non-player opponents
        // are ignored), times the multiplier truncated to int, plus extra levels. Example: highest
        // 50, multiplier 1.5, extra 5 gives 75 + 5 = 80.
        if (this.bossTier.isBoss()) {
            // Boss variables
            int lvl = 1;
            for (BattleParticipant p : bc.participants()) {
                if (p.team != this.team && p.isPlayer()) {
                    lvl = Math.max(lvl, p.getHighestLevel());
                }
            }
            lvl = (int) (lvl * this.bossTier.getLevelMultiplier());
            lvl += this.bossTier.getExtraLevels();
            // Every Pokémon in allPokemon gets the same temporary level, not only those already in
            // play.
            for (PixelmonWrapper pw : this.allPokemon) {
                pw.setTempLevel(lvl);
            }
        }
    }

    /**
     * Applies the same boss formula to a single wrapper, recomputed from the opposing players
     * present at the time of the call; returns at once for a non-boss tier.
     */
    @Override
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
        if (!this.bossTier.isBoss()) return;
        // Boss variables
        int lvl = 1;
        for (BattleParticipant p : bc.participants()) {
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
        // Raids always refuse Mega Evolution; the null check lets this run when no controller is
        // attached.
        if (this.bc != null && this.bc.isRaid()) {
            return false;
        }
        // Otherwise the builder flag is needed and the inherited dynamax field must be null.
        return this.dynamax == null && this.canMega;
    }

    @Override
    public boolean canDynamax() {
        if (this.bc != null && this.bc.isRaid()) {
            // In a raid only the first opponent is inspected, so the opponents list must be
            // non-empty; against a raid participant Dynamax is refused.
            BattleParticipant opponentParticipant = this.getOpponents().get(0);
            if (opponentParticipant.isRaid()) {
                return false;
            }
        }
        return this.dynamax == null && this.canDynamax;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // Only Pokémon with a spawned entity are recalled; this override does not call the
        // superclass endBattle.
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
        // The copy shares entity and storage, keeps tier and flags, and reuses the current AI's
        // key; since storage() also sets the Pokémon list, the copy's party is
        // storage.getAllNonNull().
        EntityParticipant participant = EntityParticipant.builder()
                .entity(this.entity)
                .storage(this.storage) // TODO: deep copy?
                .bossTier(this.bossTier)
                .aiMode(this.getBattleAI().getKey())
                .canMega(this.canMega)
                .canDynamax(this.canDynamax)
                .build();
        // Binds the copy to the target controller, then copyTo moves the inherited battle state
        // across.
        participant.bc = controller;
        this.copyTo(participant);
        return participant;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults are no boss, random AI and no Mega or Dynamax; entity and storage have no defaults.
     * Setters reject null with NullPointerException.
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

        public Builder entity(Entity entity) {
            Preconditions.checkNotNull(entity, "entity");
            this.entity = entity;
            return this;
        }

        public Builder storage(PartyStorage storage) {
            Preconditions.checkNotNull(storage, "storage");
            this.storage = storage;
            // Replaces any earlier pokemon(...) list with the storage's non-null entries, and a
            // later pokemon(...) call overrides it; an empty storage throws
            // IllegalArgumentException here.
            this.pokemon(storage.getAllNonNull());
            return this;
        }

        public Builder pokemon(Pokemon... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            this.pokemon = pokemon;
            return this;
        }

        public Builder pokemon(PixelmonEntity... pokemon) {
            Preconditions.checkNotNull(pokemon, "pokemon");
            Preconditions.checkArgument(pokemon.length > 0, "pokemon must be non-empty");
            this.pokemon = new Pokemon[pokemon.length];
            for (int i = 0; i < pokemon.length; i++) {
                // Each entity's Pokémon is read at call time; a null element throws
                // NullPointerException.
                this.pokemon[i] = pokemon[i].getPokemon();
            }
            return this;
        }

        public Builder bossTier(BossTier bossTier) {
            Preconditions.checkNotNull(bossTier, "bossTier");
            this.bossTier = bossTier;
            return this;
        }

        public Builder aiMode(ResourceKey aiMode) {
            Preconditions.checkNotNull(aiMode, "aiMode");
            this.aiMode = aiMode;
            return this;
        }

        public Builder canMega(boolean canMega) {
            this.canMega = canMega;
            return this;
        }

        public Builder canDynamax(boolean canDynamax) {
            this.canDynamax = canDynamax;
            return this;
        }

        /**
         * Re-checks every field, so a builder that never received entity or storage fails here
         * instead of in the constructor.
         */
        public EntityParticipant build() {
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
