/*
 * Turns a pre-knockout battle event into a knockout-pokemon interaction, keyed to the attacker's
 * entity or, failing that, the knocked-out Pokemon's. The context holds the controller, both
 * wrappers as animation user and target, the battle's players, and the knocked-out wrapper itself
 * as POKEMON. The knocked-out Pokemon's entity is added only if it exists. When the attacking
 * Pokemon has a player owner, that player is attached before triggering.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public class KnockoutPokemonInteractionEventLogic extends ListeningEventLogic {

  public static final MapCodec<KnockoutPokemonInteractionEventLogic> CODEC = MapCodec.unit(
      KnockoutPokemonInteractionEventLogic::new);

  public KnockoutPokemonInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<KnockoutPokemonInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.KNOCKOUT_POKEMON;
  }

  @SubscribeEvent
  public void onKnockOut(final PixelmonKnockoutEvent.Pre event) {
    // Simulate mode and simulated battles produce no interactions.
    if (event.getBattleController().simulateMode() || event.getBattleController().isSimulatedBattle()) return;

    PixelmonWrapper source = event.getSource();
    PixelmonWrapper knockedOut = event.getPokemon();

    // Attacker first: if the source has an entity, the context belongs to it. Otherwise it belongs
    // to the fainted Pokemon's entity, and with neither the handler stops.
    PixelmonEntity contextEntity = source.getEntity() == null ? knockedOut.getEntity() : source.getEntity();
    if (contextEntity == null) return;

    StoredContext context = this.createContext(contextEntity)
        .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
        .setContext(ContextKeys.BATTLE_ANIMATION_USER, source)
        .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, knockedOut)
        .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
        .setContext(ContextKeys.POKEMON, knockedOut);
    PixelmonEntity entity = knockedOut.getEntity();
    if (entity != null) context.setContext(ContextKeys.POKEMON_ENTITY, entity);

    // An owner makes the trigger player-bound through withPlayer; attackers without a player owner
    // trigger without one.
    ServerPlayer player = source.getPlayerOwner();
    if (player != null) {
      this.triggerInteraction(context.withPlayer(player));
    } else {
      this.triggerInteraction(context);
    }
  }
}
