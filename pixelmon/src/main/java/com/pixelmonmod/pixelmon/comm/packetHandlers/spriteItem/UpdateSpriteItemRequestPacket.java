/*
 * Lets a client ask the server to rebuild the sprite item at one index of its own inventory. The
 * server checks the index, runs a copy of that stack through SpriteItemHelper.updateSprite, stores
 * the result and pushes the new stack back to the client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem;

import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UpdateSpriteItemRequestPacket extends AbstractPixelmonPacket {

    int position;

    public UpdateSpriteItemRequestPacket() {
        super(true);
    }
    public UpdateSpriteItemRequestPacket(int position) {
        super(true);
        this.position = position;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(position);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        position = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Rejects a missing player and any index outside the inventory, so a negative or oversized
        // position from the client does nothing.
        if (player == null || position < 0 || position >= player.getInventory().getContainerSize()) return;

        // Copies the stack first, so updateSprite never works on the instance still in the
        // inventory; the result replaces it on the next line.
        ItemStack sprite = SpriteItemHelper.updateSprite(player.getInventory().getItem(position).copy());
        player.getInventory().setItem(position, sprite);

        // Container id -2 makes the vanilla client write the stack straight into the player
        // inventory at the same index, so client and server stay in step; a state id of 0 is
        // passed.
        player.connection.send(new ClientboundContainerSetSlotPacket(-2, 0, position, sprite));
    }
}
