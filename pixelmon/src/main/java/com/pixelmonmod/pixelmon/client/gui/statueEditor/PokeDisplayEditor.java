package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.PokeDisplaySwapPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The editor of a Poké display, opened by the server once the display is locked for this player.
 * Closing it frees the display (a swap with slot -1 only unlocks it).
 */
public class PokeDisplayEditor extends Screen {
    private final BlockPos pos;

    public PokeDisplayEditor(BlockPos pos) {
        super(Component.translatable("block.pixelmon.poke_display"));
        this.pos = pos;
    }

    @Override
    public void onClose() {
        NetworkHelper.sendToServer(new PokeDisplaySwapPacket(this.pos, -1));
        super.onClose();
    }
}
