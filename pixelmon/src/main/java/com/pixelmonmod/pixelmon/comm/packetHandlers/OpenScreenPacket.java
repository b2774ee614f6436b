/*
 * Sends a screen kind and a list of integers from the server to the client. The client records
 * both in the static requested and REQUESTED_DATA, then asks ClientProxy to build the screen and
 * opens it when one comes back. The static open method is the server-side entry point: it packs
 * its varargs into the packet and sends it to one player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the client to open one of the mod's screens, with the screen's numbers (the tab, the slot).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenScreenPacket extends AbstractPixelmonPacket {
    /** On the client: the screen the server last asked to open, and its numbers. */
    public static EnumGuiScreen requested;
    public static final List<Integer> REQUESTED_DATA = new ArrayList<>();

    private EnumGuiScreen screen;
    private final List<Integer> data = new ArrayList<>();

    public OpenScreenPacket() {
        super(true);
    }

    public OpenScreenPacket(EnumGuiScreen screen, List<Integer> data) {
        this();
        this.screen = screen;
        this.data.addAll(data);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.screen = buffer.readEnum(EnumGuiScreen.class);
        int dataCount = buffer.readInt();
        for (int i = 0; i < dataCount; i++) {
            this.data.add(buffer.readInt());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeEnum(this.screen);
        buffer.writeInt(this.data.size());
        for (Integer e : this.data) {
            buffer.writeInt(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        requested = this.screen;
        // The list is cleared first so numbers from an earlier request never linger; a request
        // with no numbers leaves it empty.
        REQUESTED_DATA.clear();
        REQUESTED_DATA.addAll(this.data);
        Minecraft mc = Minecraft.getInstance();
        Screen opened = ClientProxy.createScreen(mc.player, this.screen, this.data);
        // When createScreen returns null, the current screen stays, though the request is still
        // recorded above.
        if (opened != null) mc.setScreen(opened);
    }

    public static void open(ServerPlayer player, EnumGuiScreen screen, Integer... data) {
        // Example: open(player, screen, 2, 5) puts 2 and 5 in data, and the wire carries the enum,
        // a count of 2, then 2 and 5.
        NetworkHelper.sendPacket(player, new OpenScreenPacket(screen, Arrays.asList(data)));
    }
}
