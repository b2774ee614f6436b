/*
 * Turns a battle heal event into a heal-pokemon interaction. The context is keyed to the healed
 * Pokemon's own entity, or to its participant's entity if it has none; with neither, nothing
 * happens. The context records the controller, the healed wrapper as animation target, the
 * battle's players, the original Pokemon and the wrapper's entity.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.HealPokemonEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;

public class HealPokemonInteractionEventLogic extends ListeningEventLogic {
  public static final MapCodec<HealPokemonInteractionEventLogic> CODEC = MapCodec.unit(
      HealPokemonInteractionEventLogic::new);

  public HealPokemonInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<HealPokemonInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.HEAL_POKEMON;
  }

  @SubscribeEvent
  public void onHealPokemon(final HealPokemonEvent event) {
    PixelmonWrapper pokemon = event.getPokemon();
    if (pokemon == null) return;

    Entity contextEntity = pokemon.getEntity();
    // The participant's entity is used only when the Pokemon has no entity of its own. A null
    // participant leaves the context entity null.
    if (contextEntity == null && pokemon.getParticipant() != null) {
      // Try to get a context entity, in cases where the pokemon does not have an entity instance
      contextEntity = pokemon.getParticipant().getEntity();
    }

    // Still no entity, because the Pokemon and its participant both lack one or there is no
    // participant, so nothing is triggered.
    if (contextEntity == null) return;

    // POKEMON_ENTITY takes the wrapper's own entity even after the fallback, where that value is
    // null. It is never the participant's entity used as the context entity.
    StoredContext context = this.createContext(contextEntity)
        .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
        .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, pokemon)
        .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
        .setContext(ContextKeys.POKEMON, pokemon.getOriginalPokemon())
        .setContext(ContextKeys.POKEMON_ENTITY, pokemon.getEntity());
    this.triggerInteraction(context);
  }
}
