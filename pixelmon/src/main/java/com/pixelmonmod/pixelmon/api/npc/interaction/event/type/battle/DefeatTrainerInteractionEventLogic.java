/*
 * Fires a defeat-trainer interaction when a battle ends with a player victorious over a trainer
 * opponent. The context is keyed to the beaten trainer's entity, not the player's. The winning
 * player is attached and that player's prize money multiplier is stored, so interactions on the
 * trainer see who beat them and at what multiplier.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;

public class DefeatTrainerInteractionEventLogic extends ListeningEventLogic {
  public static final MapCodec<DefeatTrainerInteractionEventLogic> CODEC = MapCodec.unit(
      DefeatTrainerInteractionEventLogic::new);

  public DefeatTrainerInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<DefeatTrainerInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.DEFEAT_TRAINER;
  }

  @SubscribeEvent
  public void onBattleEnd(final BattleEndEvent event) {
    // Don't trigger if we defeated a pokemon
    for (Player player : event.getPlayers()) {
      // An absent result becomes null and so fails the VICTORY check, like any other non-victory
      // result.
      BattleResults result = event.getResult(player).orElse(null);
      if (result != BattleResults.VICTORY) continue;

      BattleParticipant participant = event.getBattleController().getParticipantForEntity(player);
      // Players with no participant in this controller are skipped.
      if (participant == null) continue;

      for (BattleParticipant opponent : participant.getOpponents()) {
        // Opponents without an entity to key the context to, or that aren't trainers, are passed
        // over.
        if (opponent.getEntity() == null || !opponent.isTrainer()) continue;

        StoredContext context = this.createContext(opponent.getEntity())
            .setContext(ContextKeys.MONEY_MULTIPLIER, participant.getPrizeMoneyMultiplier())
            .withPlayer((ServerPlayer) player);
        this.triggerInteraction(context);
        // Returning here ends the whole handler, so there is at most one trigger per battle end.
        // It goes to the first victorious player and their first trainer opponent with an entity;
        // later players and trainers get none.
        return;
      }
    }
  }
}
