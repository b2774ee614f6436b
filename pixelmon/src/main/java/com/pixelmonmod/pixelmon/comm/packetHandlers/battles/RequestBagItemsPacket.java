package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.PokeBallItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client opens a bag section in battle and asks which items of it the player carries.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestBagItemsPacket extends AbstractPixelmonPacket {
    private BagSection bagSection;

    public RequestBagItemsPacket() {
        super(true);
    }

    public RequestBagItemsPacket(BagSection bagSection) {
        this();
        this.bagSection = bagSection;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.bagSection = buffer.readEnum(BagSection.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.bagSection);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        Map<net.minecraft.world.item.Item, Integer> counts = new java.util.LinkedHashMap<>();
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && inSection(this.bagSection, stack)) {
                counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        List<ItemData> items = new ArrayList<>();
        counts.forEach((item, count) -> items.add(new ItemData(new ItemStack(item, count))));
        this.reply(context, new ReturnBagItemsPacket(this.bagSection, items));
    }

    private static boolean inSection(BagSection section, ItemStack stack) {
        return switch (section) {
            case POKEBALLS -> stack.getItem() instanceof PokeBallItem;
        };
    }
}
