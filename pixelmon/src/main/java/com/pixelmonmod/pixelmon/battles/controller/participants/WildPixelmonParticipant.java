/*
 * Wraps one or more wild Pokémon entities as a single battle side that fights all of them at once.
 * Each entity's Pokémon becomes part of the party, and the first entity stands for the side.
 * startBattle links every entity to the controller, except in simulate mode. endBattle unlinks
 * those still tied to this controller; a fainted one drops items for each player opponent and is
 * then discarded. getMove picks the side's battle AI on first use, from the asking Pokémon's
 * stored AI id, falling back to the random AI.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.api.pokemon.requirement.impl.AIRequirement;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A wild Pokémon (or a horde of them) fighting for itself; its moves are picked by the random
 * battle AI.
 */
public class WildPixelmonParticipant extends BattleParticipant {

    private final PixelmonEntity[] entities;
    private final boolean isRaid;

    public WildPixelmonParticipant(PixelmonEntity... entities) {
        this(false, entities);
    }

    public WildPixelmonParticipant(boolean isRaid, PixelmonEntity... entities) {
        // pokemonOf is static because it has to run before any field is set; with no entities, the
        // base gets a null entity and an empty party.
        super(entities.length > 0 ? entities[0] : null, pokemonOf(entities));
        this.entities = entities;
        this.isRaid = isRaid;
        // A horde of three fights three at once; an empty entity array still counts as one
        // controlled Pokémon.
        this.numControlledPokemon = Math.max(1, entities.length);
    }

    private static Pokemon[] pokemonOf(PixelmonEntity[] entities) {
        Pokemon[] pokemon = new Pokemon[entities.length];
        for (int i = 0; i < entities.length; i++) {
            pokemon[i] = entities[i].getPokemon();
        }
        return pokemon;
    }

    @Override
    public PixelmonEntity getEntity() {
        return this.entities.length > 0 ? this.entities[0] : null;
    }

    /**
     * The wild Pokémon are in this battle (a simulated copy of it leaves them alone).
     */
    @Override
    public void startBattle() {
        if (!this.bc.simulateMode()) {
            for (PixelmonEntity entity : this.entities) {
                entity.battleController = this.bc;
            }
        }
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        super.endBattle(cause);
        for (PixelmonEntity entity : this.entities) {
            // Only entities still pointing at this controller are released, so an entity already
            // linked to a different battle keeps that link.
            if (entity.battleController == this.bc) {
                entity.battleController = null;
                // beaten, it leaves the world as a mob that dies does
                if (entity.getPokemon().isFainted()) {
                    // its drops go to the players who beat it
                    for (BattleParticipant opponent : getOpponents()) {
                        // Non-player opponents get nothing; dropNormalItems runs once for each
                        // player opponent.
                        if (opponent instanceof PlayerParticipant player) {
                            new DropItemHelper(entity).dropNormalItems(player.player);
                        }
                    }
                    entity.discard();
                }
            }
        }
    }

    @Override
    public boolean isWild() {
        return true;
    }

    @Override
    public boolean isRaid() {
        return this.isRaid;
    }

    @Override
    public Component getName() {
        // With an empty party, the generic wild Pokémon text stands in for a species name.
        return this.originalPokemon.length > 0 ? this.originalPokemon[0].getDisplayName() : Component.translatable("pixelmon.battletext.wildpokemon");
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.translatable("pixelmon.battletext.wild", getName());
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        // The AI is chosen once, from whichever Pokémon first asks for a move; every later Pokémon
        // on this side uses that same AI.
        if (getBattleAI() == null) {
            // A spec may have given the Pokémon its own battle AI (ai:tactical).
            String ai = pokemon.getPersistentData().getString(AIRequirement.DATA_KEY);
            // With no stored AI id, the random AI is used; otherwise the stored string is parsed
            // as a registry id.
            ResourceKey<BattleAI> key = ai.isEmpty() ? BattleAI.RANDOM : ResourceKey.create(BattleAI.REGISTRY, ResourceLocation.parse(ai));
            // An id that names no registered AI also falls back to the random AI.
            if (this.bc.registryAccess().holder(key).isEmpty()) {
                key = BattleAI.RANDOM;
            }
            setBattleAI(this.bc.holder(key));
        }
        return getBattleAI().value().getNextMove(pokemon);
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        // The copy shares this participant's entity array rather than a new one; copyTo carries
        // over the base state.
        WildPixelmonParticipant copy = new WildPixelmonParticipant(this.isRaid, this.entities);
        copyTo(copy);
        // Set after copyTo, so the copy answers to the given controller.
        copy.bc = controller;
        return copy;
    }
}
