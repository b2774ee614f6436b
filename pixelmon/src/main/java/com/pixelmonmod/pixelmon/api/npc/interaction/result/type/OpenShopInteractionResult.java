/*
 * Opens a shop screen for the player in context with a fixed item list, tied to the NPC in
 * context. The item list is copied at construction and handed unchanged to ShopOpenPacket.open on
 * each handle call. The CODEC reads it as a list of ShopItem under "items".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopOpenPacket;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Opens a shop with these items on the screen of the player in context (for the NPC in context,
 * whose shop events fire as the player buys, sells and closes it).
 */
public class OpenShopInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<OpenShopInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ShopItem.CODEC.listOf().fieldOf("items").forGetter(o -> o.items)
    ).apply(instance, OpenShopInteractionResult::new));

    protected List<ShopItem> items;

    protected OpenShopInteractionResult(List<ShopItem> items) {
        super(CODEC);
        // Because the copy is unmodifiable, one instance can share its list across players. A null
        // list or a null entry throws here.
        this.items = List.copyOf(items);
    }

    /**
     * Varargs form. List.of also rejects null entries.
     */
    public static OpenShopInteractionResult of(ShopItem... items) {
        return new OpenShopInteractionResult(List.of(items));
    }

    public static OpenShopInteractionResult of(List<ShopItem> items) {
        return new OpenShopInteractionResult(items);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_SHOP;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The NPC may be missing from the context, in which case it is passed on as null. Only the
        // player is required here.
        ShopOpenPacket.open(player, context.getNullableContext(ContextKeys.NPC), this.items, true);
    }
}
