/*
 * Turns each held-item change, after it happens, into an interaction trigger bound to Pixelmon's
 * event bus. Events with no player or an empty new item are ignored. Otherwise it builds a context
 * keyed to the player, with the item and the Pokemon holding it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.HeldItemChangedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.neoforged.bus.api.SubscribeEvent;

public class EquipHeldItemInteractionEventLogic extends ListeningEventLogic {
  /**
   * The type has no fields, so the unit codec encodes to nothing and decodes by constructing a
   * fresh instance.
   */
  public static final MapCodec<EquipHeldItemInteractionEventLogic> CODEC = MapCodec.unit(
      EquipHeldItemInteractionEventLogic::new);

  public EquipHeldItemInteractionEventLogic() {
    super(Pixelmon.EVENT_BUS);
  }

  @Override
  public MapCodec<EquipHeldItemInteractionEventLogic> codec() {
    return CODEC;
  }

  @Override
  public InteractionEventType<? extends InteractionEventLogic> type() {
    return PixelmonInteractionEventTypes.EQUIP_HELD_ITEM;
  }

  @SubscribeEvent
  public void onHeldItemChanged(final HeldItemChangedEvent.Post event) {
    // Because of the empty check, clearing the slot never triggers; only giving the Pokemon an
    // actual item does.
    if (event.getPlayer() == null || event.getHeldItem().isEmpty()) return;
    // A copy of the item is stored, so later changes to the held stack don't alter the item the
    // interaction sees.
    StoredContext context =
        this.createContext(event.getPlayer())
            .setContext(ContextKeys.ITEM, event.getHeldItem().copy())
            .setContext(ContextKeys.POKEMON, event.getPokemon());
    this.triggerInteraction(context);
  }
}
