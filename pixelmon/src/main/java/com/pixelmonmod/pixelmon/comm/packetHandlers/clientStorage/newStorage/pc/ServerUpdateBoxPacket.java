/*
 * Client-to-server message that renames a PC box and sets its wallpaper in one step. The fields go
 * on the wire as an int and two UTF strings, and decode must read them in that same order. On the
 * server the sender's PC is fetched, and both values are applied to the chosen box once the checks
 * pass.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player renames a PC box or changes its wallpaper.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ServerUpdateBoxPacket extends AbstractPixelmonPacket {
    private int box;
    private String name;
    private String wallpaper;

    public ServerUpdateBoxPacket() {
        super(true);
    }

    public ServerUpdateBoxPacket(int box, String name, String wallpaper) {
        this();
        this.box = box;
        this.name = name;
        this.wallpaper = wallpaper;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.box = buffer.readInt();
        this.name = buffer.readUtf();
        this.wallpaper = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.box);
        buffer.writeUtf(this.name);
        buffer.writeUtf(this.wallpaper);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PCStorage pc = StorageProxy.getPCNow(player);
        // A bad index or a name over 32 characters rejects the whole message, so the wallpaper is
        // not changed either; a 33-character name leaves the box exactly as it was.
        if (this.box < 0 || this.box >= pc.getBoxCount() || this.name.length() > 32) {
            return;
        }
        pc.getBox(this.box).setName(this.name);
        pc.getBox(this.box).setWallpaper(this.wallpaper);
    }
}
