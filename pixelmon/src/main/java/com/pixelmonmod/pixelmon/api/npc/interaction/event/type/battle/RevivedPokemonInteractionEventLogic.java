/*
 * Turns a battle revive event into a revived-pokemon interaction keyed to the event participant's
 * entity. The context holds the controller, that participant, the revived Pokemon as both
 * animation target and POKEMON, and the battle's players. If the participant returns a player,
 * that player is attached before triggering.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.RevivedPokemonEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;

public class RevivedPokemonInteractionEventLogic extends ListeningEventLogic {
  public static final MapCodec<RevivedPokemonInteractionEventLogic> CODEC = MapCodec.unit(
      RevivedPokemonInteractionEventLogic::new);

  public RevivedPokemonInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<RevivedPokemonInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.REVIVED_POKEMON;
  }

  @SubscribeEvent
  public void onRevivedPokemon(final RevivedPokemonEvent event) {
    // Bails out when the participant, its entity or the revived Pokemon is missing, or when the
    // controller is in simulate mode or a simulated battle. The participant's entity is required
    // because it keys the context.
    if (event.getParticipant() == null || event.getParticipant().getEntity() == null || event.getRevived() == null ||
        event.getBattleController().simulateMode() || event.getBattleController().isSimulatedBattle())
      return;

    StoredContext context = this.createContext(event.getParticipant().getEntity())
        .setContext(ContextKeys.BATTLE_CONTROLLER, event.getBattleController())
        .setContext(ContextKeys.BATTLE_PARTICIPANT, event.getParticipant())
        .setContext(ContextKeys.BATTLE_ANIMATION_TARGET, event.getRevived())
        .setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities())
        .setContext(ContextKeys.POKEMON, event.getRevived());
    // A participant with a player adds it through withPlayer; otherwise the same context triggers
    // with no player attached.
    ServerPlayer player = event.getParticipant().getPlayer();
    if (player != null) {
      this.triggerInteraction(context.withPlayer(player));
    } else {
      this.triggerInteraction(context);
    }
  }
}
