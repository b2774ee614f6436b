package com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem;

import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SSetSlotPacket;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdateSpriteItemRequestPacket extends AbstractPixelmonPacket {

    int position;

    public UpdateSpriteItemRequestPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }
    public UpdateSpriteItemRequestPacket(int position) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = position;
    }

    @Override
    public void encode(PacketBuffer buffer) {
        buffer.writeInt(position);
    }

    @Override
    public void decode(PacketBuffer buffer) {
        position = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayerEntity player = context.getSender();
        if (player == null || position < 0 || position >= player.field_71071_by.func_70302_i_()) return;

        ItemStack sprite = SpriteItemHelper.updateSprite(player.field_71071_by.func_70301_a(position).func_77946_l());
        player.field_71071_by.func_70299_a(position, sprite);

        player.field_71135_a.func_147359_a(new SSetSlotPacket(-2, position, sprite));
    }
}
