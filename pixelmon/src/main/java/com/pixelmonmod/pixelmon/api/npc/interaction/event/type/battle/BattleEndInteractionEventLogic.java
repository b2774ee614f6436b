package com.pixelmonmod.pixelmon.api.npc.interaction.event.type.battle;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;

/**
 * Fires for each player of a battle that ends, with the player, the controller and all player entities in the context.
 */
public class BattleEndInteractionEventLogic extends ListeningEventLogic {
  public static final MapCodec<BattleEndInteractionEventLogic> CODEC = MapCodec.unit(
      BattleEndInteractionEventLogic::new);

  public BattleEndInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<BattleEndInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.BATTLE_END;
  }

  @SubscribeEvent
  public void onBattleEnd(final BattleEndEvent event) {
    // Each player's own context, so that research and the Pokédex see the player who finished it.
    for (Player player : event.getBattleController().getPlayerEntities()) {
      StoredContext context = this.createContext(player).setContext(ContextKeys.BATTLE_CONTROLLER,
          event.getBattleController()).setContext(ContextKeys.PLAYERS, event.getBattleController().getPlayerEntities());
      this.triggerInteraction(context);
    }
  }
}
