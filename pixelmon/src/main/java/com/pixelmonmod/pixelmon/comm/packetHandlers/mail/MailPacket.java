package com.pixelmonmod.pixelmon.comm.packetHandlers.mail;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player writes the mail in their main hand: its text and signature are stored on the item, and
 * when sealed it becomes the sealed mail.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class MailPacket extends AbstractPixelmonPacket {
    private String author;
    private String contents;
    private boolean seal;

    public MailPacket() {
        super(true);
    }

    public MailPacket(String author, String contents, boolean seal) {
        this();
        this.author = author;
        this.contents = contents;
        this.seal = seal;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.author = buffer.readUtf();
        this.contents = buffer.readUtf();
        this.seal = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.author);
        buffer.writeUtf(this.contents);
        buffer.writeBoolean(this.seal);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof MailItem mail) || this.contents.length() > 1024 || this.author.length() > 64) {
            return;
        }
        CompoundTag tag = new CompoundTag();
        tag.putString("author", this.author);
        tag.putString("contents", this.contents);
        ItemStack written = this.seal && mail.closed != null ? new ItemStack(mail.closed) : stack;
        written.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        if (written != stack) {
            player.setItemInHand(InteractionHand.MAIN_HAND, written);
        }
    }
}
