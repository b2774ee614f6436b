/*
 * Handles the client's confirmation that a held pack be opened. On the server thread it finds the
 * pack in either hand, resolves its card set through the registry and rolls the cards. It then
 * checks that the main inventory has a free slot for every card, and only after that consumes one
 * pack and hands out the cards. Every failed check returns before the inventory is touched. The
 * packet carries no data, so the server rereads everything from the player's hands.
 */
package com.pixelmonmod.tcg.network.packets;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;
import com.pixelmonmod.tcg.network.data.TCGPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent by the client when the player confirms opening the pack in their hand. The server takes
 * the pack and gives the cards it holds: one card item per card, each carrying its set.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class OpenPackPacket implements TCGPacket {

    public OpenPackPacket() {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void handle(IPayloadContext context) {
        // Queued onto the server thread so the inventory and registry work does not run on the
        // network thread; the cast relies on the packet's client-to-server direction.
        context.enqueueWork(() -> handlePacket((ServerPlayer) context.player()));
    }

    private void handlePacket(ServerPlayer player) {
        // Prefers the main hand; if the main hand holds no pack, the off hand is picked without a
        // check, and the next test catches a pack in neither hand.
        InteractionHand hand = player.getItemInHand(InteractionHand.MAIN_HAND).is(ItemRegistration.PACK.get()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        ItemStack pack = player.getItemInHand(hand);
        if (!pack.is(ItemRegistration.PACK.get()) || !pack.has(PixelmonDataComponents.CARD_SET)) {
            return;
        }
        ResourceKey<CardSet> setKey = pack.get(PixelmonDataComponents.CARD_SET);
        // A set key missing from the card set registry gives an empty Optional, and the packet is
        // then ignored.
        Optional<Holder.Reference<CardSet>> set = player.registryAccess().registryOrThrow(TCGRegistry.CARD_SET_REGISTRY).getHolder(setKey);
        if (set.isEmpty() || !set.get().value().hasPack()) {
            return;
        }
        // The cards are rolled before the space check, so a refusal for lack of room throws this
        // roll away.
        List<Holder.Reference<ImmutableCard>> cards = set.get().value().openPack(setKey, player.registryAccess(), RandomHelper.getRandom());

        // The pack's own slot frees up if it is the last of its stack.
        int free = pack.getCount() == 1 && hand == InteractionHand.MAIN_HAND ? 1 : 0;
        // Only empty slots of the main inventory list are counted. A pack held in the off hand
        // therefore frees nothing here. For example, three empty slots plus a main-hand pack of
        // count 1 allow four cards.
        for (ItemStack slot : player.getInventory().items) {
            if (slot.isEmpty()) {
                free++;
            }
        }
        // The refusal message receives the number of cards the pack would have given.
        if (free < cards.size()) {
            ChatHandler.sendFormattedChat((CommandSource) player, ChatFormatting.RED, "tcg.pack.fullinventory", cards.size());
            return;
        }

        // The pack is consumed only once the space check has passed; EMPTY is written back to the
        // hand when the stack runs out.
        pack.shrink(1);
        if (pack.isEmpty()) {
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
        for (Holder.Reference<ImmutableCard> card : cards) {
            ItemStack item = new ItemStack(ItemRegistration.CARD.get(), 1);
            // Each card item records both its own card key and the set key of the pack it came
            // from.
            item.set(PixelmonDataComponents.CARD, card.key());
            item.set(PixelmonDataComponents.CARD_SET, setKey);
            // The free-slot count above is what lets every card find room here.
            player.addItem(item);
        }
    }
}
