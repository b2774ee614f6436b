/*
 * Turns the Zygarde cells stored in the held cube into a Zygarde in the player's party. The packet
 * carries no payload, so encode and decode do nothing. handlePacket reads the cube's cell count,
 * chooses the form from it and writes the lowered count back.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde;

import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player reassembles Zygarde with the Zygarde Cube in their main hand: with enough cells stored,
 * a Zygarde (10% form at 10, full form at 100) joins them and the cells are used up.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ZygardeReassemblyPacket extends AbstractPixelmonPacket {
    public ZygardeReassemblyPacket() {
        super(true);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ItemStack cube = player.getMainHandItem();
        if (!(cube.getItem() instanceof ZygardeCubeItem)) {
            return;
        }
        // A cube without custom data reads as 0 cells and is turned away by the check below.
        CompoundTag tag = cube.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int cells = tag.getInt("cells");
        if (cells < 10) {
            return;
        }
        // The same threshold of 100 picks both the form here and the cost below. With 135 cells
        // you get the complete form and 35 are left; with 42 you get the 10% form and 32 are left.
        Pokemon zygarde = PokemonSpecificationProxy.create("zygarde", cells >= 100 ? "form:complete" : "form:tenpercent").get().create();
        zygarde.setOriginalTrainer(player);
        StorageProxy.getPartyNow(player).add(zygarde);
        tag.putInt("cells", cells >= 100 ? cells - 100 : cells - 10);
        // tag is a copy, so the cube keeps the leftover count only after this set.
        cube.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
