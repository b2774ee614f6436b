/*
 * Moves Zygarde cells between the player's main inventory and the cell count kept in the custom
 * data of the Zygarde Cube held in the main hand. The client sends one boolean that picks the
 * direction. handlePacket reads the count, changes it one way and writes it back onto the cube.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player takes the cells and cores stored in the Zygarde Cube in their main hand out as items,
 * or puts the ones they carry in.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ZygardeCubePacket extends AbstractPixelmonPacket {
    private boolean store;

    public ZygardeCubePacket() {
        super(true);
    }

    public ZygardeCubePacket(boolean store) {
        this();
        this.store = store;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.store = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.store);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ItemStack cube = player.getMainHandItem();
        if (!(cube.getItem() instanceof ZygardeCubeItem)) {
            return;
        }
        // copyTag gives a detached tag, so the changed count reaches the cube only through the set
        // call at the end. A cube with no "cells" key reads as 0.
        CompoundTag tag = cube.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int cells = tag.getInt("cells");
        if (this.store) {
            // Every cell stack in the main inventory is emptied into the count, so stacks of 20
            // and 40 add 60.
            for (ItemStack stack : player.getInventory().items) {
                if (stack.getItem() == BlockRegistration.ZYGARDE_CELL.value().asItem()) {
                    cells += stack.getCount();
                    stack.setCount(0);
                }
            }
        } else if (cells > 0) {
            // At most one stack of 64 comes out per packet: with 150 stored, 64 are given and 86
            // remain.
            ItemStack out = new ItemStack(BlockRegistration.ZYGARDE_CELL.value().asItem(), Math.min(64, cells));
            cells -= out.getCount();
            // The count has already been lowered by then, so when the inventory cannot take the
            // stack it is dropped at the player rather than discarded.
            if (!player.getInventory().add(out)) {
                player.drop(out, false);
            }
        }
        tag.putInt("cells", cells);
        cube.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
