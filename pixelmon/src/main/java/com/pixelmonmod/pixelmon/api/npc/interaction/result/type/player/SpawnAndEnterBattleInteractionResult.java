/*
 * Interaction result that spawns a Pokémon from a specification string at the player's position
 * and starts a battle between it and the player's first able Pokémon. canExecute requires the
 * player's party to hold an able Pokémon. handle then closes any open container, parses the spec,
 * sends out the player's lead, creates and places the spawned entity, and may roll it shiny.
 * Finally it starts the battle under the AG rule set, with the player as team one.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

public class SpawnAndEnterBattleInteractionResult extends ImmutableInteractionResult {

    /**
     * The serialized form has a required spec string and an optional shinyRate float; an absent
     * shinyRate decodes to an empty Optional, which disables the shiny roll.
     */
    public static final MapCodec<SpawnAndEnterBattleInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("spec").forGetter(o -> o.spec),
            Codec.FLOAT.optionalFieldOf("shinyRate").forGetter(o -> o.shinyRate)
    ).apply(instance, SpawnAndEnterBattleInteractionResult::new));

    protected final String spec;
    /**
     * Used as the N of a 1-in-N chance rather than as a probability.
     */
    protected final Optional<Float> shinyRate;

    protected SpawnAndEnterBattleInteractionResult(String spec, Optional<Float> shinyRate) {
        super(CODEC);
        this.spec = spec;
        this.shinyRate = shinyRate;
    }

    public static SpawnAndEnterBattleInteractionResult of(String spec) {
        return new SpawnAndEnterBattleInteractionResult(spec, Optional.empty());
    }

    public static SpawnAndEnterBattleInteractionResult of(String spec, float shinyRate) {
        return new SpawnAndEnterBattleInteractionResult(spec, Optional.of(shinyRate));
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.SPAWN_AND_ENTER_BATTLE;
    }

    @Override
    public void handle(StoredContext context) {
        // Without a player in the context there is nobody to battle, so nothing happens.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }

        player.closeContainer();

        // A spec that yields null aborts the result before any Pokémon is sent out or spawned.
        PokemonSpecification pokemon = PokemonSpecificationProxy.create(this.spec).get();
        if (pokemon == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The player's lead is sent out before the spawned entity is created, and its Pokémon
        // becomes the player's side of the battle.
        PixelmonEntity starter = party.getAndSendOutFirstAblePokemon(player);

        PixelmonEntity entity = pokemon.create(player.level);
        // Rolls a 1 / shinyRate chance: shinyRate 8 gives 1f / 8 = 0.125, a one-in-eight chance. A
        // rate of zero or below is skipped, so 1f / 0 is never evaluated.
        if (this.shinyRate.isPresent() && this.shinyRate.get() > 0 && RandomHelper.getRandomChance(1f / this.shinyRate.get())) {
            entity.getPokemon().setShiny();
        }

        // The spawned Pokémon is placed at the player's exact coordinates and added to the
        // player's level before the battle is built.
        entity.setPos(player.getX(), player.getY(), player.getZ());
        player.level.addFreshEntity(entity);

        PlayerParticipant playerParticipant = new PlayerParticipant(player, starter.getPokemon());
        // The wild side holds only the one spawned entity; the false flag is passed as given.
        WildPixelmonParticipant wildPixelmonParticipant = new WildPixelmonParticipant(false, new PixelmonEntity[]{entity});
        BattleBuilder.builder()
                .rules(BattleRuleSet.AG)
                .teamOne(playerParticipant)
                .teamTwo(wildPixelmonParticipant)
                .start(player.registryAccess());
    }

    @Override
    public boolean canExecute(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Checks only that the party has some able Pokémon, which handle later takes as the
        // starter.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        return party != null && party.getFirstAblePokemon() != null;
    }
}
