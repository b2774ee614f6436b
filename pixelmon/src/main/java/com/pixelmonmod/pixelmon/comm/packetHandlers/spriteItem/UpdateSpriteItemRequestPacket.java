package com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem;

import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The client asks the server to refresh the sprite item in a slot of the player's inventory.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateSpriteItemRequestPacket extends AbstractPixelmonPacket {
    private int position;

    public UpdateSpriteItemRequestPacket() {
        super(true);
    }

    public UpdateSpriteItemRequestPacket(int position) {
        this();
        this.position = position;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.position = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.position);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (this.position < 0 || this.position >= player.getInventory().getContainerSize()) {
            return;
        }
        player.getInventory().setItem(this.position, SpriteItemHelper.updateSprite(player.getInventory().getItem(this.position).copy()));
    }
}
