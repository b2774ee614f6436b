package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.network.packets.OpenPackPacket;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Asks whether to open the pack in hand. Confirming asks the server to open it.
 */
public class PackConfirmScreen extends Screen {

    public PackConfirmScreen() {
        super(Component.translatable("tcg.gui.pack.confirm"));
    }

    public void confirm() {
        PacketDistributor.sendToServer(new OpenPackPacket());
        this.onClose();
    }
}
