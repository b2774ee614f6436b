/*
 * Fires an NPC interaction whenever a player picks up an item entity, and attaches the picked-up
 * stack to the context built for that player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventType;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.ListeningEventLogic;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.PixelmonInteractionEventTypes;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

public class PickUpItemInteractionEventLogic extends ListeningEventLogic {
    /**
     * The logic carries no settings, so a unit codec encodes nothing and decodes to a new
     * instance.
     */
    public static final MapCodec<PickUpItemInteractionEventLogic> CODEC = MapCodec.unit(PickUpItemInteractionEventLogic::new);

    public PickUpItemInteractionEventLogic() {
        // Listens on the main NeoForge bus, which is where item pickup events are posted.
        super(NeoForge.EVENT_BUS);
    }

    @Override
    public MapCodec<PickUpItemInteractionEventLogic> codec() {
        return CODEC;
    }

    @Override
    public InteractionEventType<? extends InteractionEventLogic> type() {
        return PixelmonInteractionEventTypes.PICK_UP_ITEM;
    }

    @SubscribeEvent
    public void onPlayerPickup(ItemEntityPickupEvent.Post event) {
        StoredContext context = createContext(event.getPlayer())
                .setContext(ContextKeys.ITEM, event.getOriginalStack().copy());
        triggerInteraction(context);
    }
}
