/*
 * Turns a battle remove-pokemon event into an interaction. The context entity is the removed
 * Pokemon's own entity or, when it has none, its participant's entity; with neither, nothing
 * fires. The wrapper is stored both as the animation user and as POKEMON. The Pokemon entity key
 * is set only when an entity exists.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.RemovePokemonEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;

public class RemovePokemonInteractionEventLogic extends ListeningEventLogic {
  public static final MapCodec<RemovePokemonInteractionEventLogic> CODEC = MapCodec.unit(
      RemovePokemonInteractionEventLogic::new);

  public RemovePokemonInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<RemovePokemonInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.REMOVE_POKEMON;
  }

  @SubscribeEvent
  public void onRemovePokemon(final RemovePokemonEvent event) {
    PixelmonWrapper pokemon = event.getPokemon();
    // With no wrapper there is nothing to report, so it returns at once.
    if (pokemon == null) return;

    Entity contextEntity = pokemon.getEntity();
    // Falls back to the participant's entity only when the Pokemon has no entity of its own; a
    // null participant leaves it null.
    if (contextEntity == null && pokemon.getParticipant() != null) {
      // Try to get a context entity, in cases where the pokemon does not have an entity instance
      contextEntity = pokemon.getParticipant().getEntity();
    }

    if (contextEntity == null) return;

    StoredContext context = this.createContext(contextEntity)
        .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
        .setContext(ContextKeys.BATTLE_ANIMATION_USER, pokemon)
        .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
        .setContext(ContextKeys.POKEMON, pokemon);
    // Re-reads the wrapper's entity rather than using the context entity. So a participant entity
    // from the fallback is never stored as the Pokemon entity, and the key stays unset when there
    // is none.
    PixelmonEntity entity = pokemon.getEntity();
    if (entity != null) context.setContext(ContextKeys.POKEMON_ENTITY, entity);
    this.triggerInteraction(context);
  }
}
