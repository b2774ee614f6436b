/*
 * Fires a battle-start interaction for each player once the started event has posted, giving each
 * player the Pokemon they face. For every player it walks all participants and skips that player's
 * own side. It collects the original Pokemon behind every active, unfainted wrapper into a fresh
 * list stored under POKEMON_LIST. Each player gets a separate context and a separate trigger.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;

public class BattleStartInteractionEvent extends ListeningEventLogic {
  /**
   * Stateless, so the unit codec just rebuilds a new instance.
   */
  public static final MapCodec<BattleStartInteractionEvent> CODEC = MapCodec.unit(BattleStartInteractionEvent::new);

  public BattleStartInteractionEvent() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<BattleStartInteractionEvent> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.BATTLE_START;
  }

  @SubscribeEvent
  public void onSwitchPokemon(final BattleStartedEvent.Post event) {
    for (Player player : event.getBattleController().getPlayerEntities()) {
      // A new list for each player, since each player's view leaves out a different participant.
      List<Pokemon> onField = new ArrayList<>();
      for (BattleParticipant participant : event.getBattleController().participants()) {
        // Only the participant whose entity is this player is skipped. Example: players A and B
        // each have one active Pokemon, plus one wild Pokemon. A's list holds B's Pokemon and the
        // wild one; B's holds A's and the wild one. With no other active Pokemon, the list is
        // empty.
        if (participant.isPlayer() && participant.getEntity() == player) continue;

        for (PixelmonWrapper pixelmonWrapper : participant.getActiveUnfaintedPokemon()) {
          onField.add(pixelmonWrapper.getOriginalPokemon());
        }
      }

      StoredContext context = this.createContext(player).setContext(ContextKeys.POKEMON_LIST, onField);
      this.triggerInteraction(context);
    }
  }
}
