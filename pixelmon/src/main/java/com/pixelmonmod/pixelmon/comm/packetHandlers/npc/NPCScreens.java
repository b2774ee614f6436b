package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The NPC screens (shops, move tutors and relearners) the server has open for each player, so the screen's answers
 * are checked against what the NPC offered.
 */
final class NPCScreens {

    record Shop(int npcId, List<ShopItem> items, boolean sellable) {
    }

    record Tutor(int npcId, boolean relearner, ItemStack cost) {
    }

    static final Map<UUID, Shop> SHOPS = new ConcurrentHashMap<>();
    static final Map<UUID, Tutor> TUTORS = new ConcurrentHashMap<>();

    private NPCScreens() {
    }

    @Nullable
    static NPC npc(ServerPlayer player, int npcId) {
        return player.level().getEntity(npcId) instanceof NPC npc ? npc : null;
    }

    /**
     * Fires the interaction event for the NPC and the player.
     */
    static void trigger(ServerPlayer player, @Nullable NPC npc, ResourceKey<InteractionEvent> event) {
        if (npc == null) {
            return;
        }
        InteractionEvent interactionEvent = player.getServer().registryAccess().holderOrThrow(event).value();
        interactionEvent.trigger(interactionEvent.createContext(npc).withPlayer(player));
    }
}
