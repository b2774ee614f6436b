package com.pixelmonmod.pixelmon.comm.packetHandlers.mail;

import com.pixelmonmod.pixelmon.items.heldItems.ItemMail;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MailPacket
implements IMessage {
    private Boolean sealed;
    private String author;
    private String contents;
    private String playerUUID;

    public MailPacket() {
    }

    public MailPacket(Boolean sealed, String author, String contents, EntityPlayer player) {
        this.sealed = sealed;
        this.author = author;
        this.contents = contents;
        this.playerUUID = player.func_110124_au().toString();
    }

    public void fromBytes(ByteBuf buffer) {
        this.sealed = buffer.readBoolean();
        this.author = ByteBufUtils.readUTF8String(buffer);
        this.contents = ByteBufUtils.readUTF8String(buffer);
        this.playerUUID = ByteBufUtils.readUTF8String(buffer);
    }

    public void toBytes(ByteBuf buffer) {
        buffer.writeBoolean(this.sealed.booleanValue());
        ByteBufUtils.writeUTF8String(buffer, this.author);
        ByteBufUtils.writeUTF8String(buffer, this.contents);
        ByteBufUtils.writeUTF8String(buffer, this.playerUUID);
    }

    public static class Handler
    implements IMessageHandler<MailPacket, IMessage> {
        @Override
        public IMessage onMessage(MailPacket message, MessageContext context) {
            UUID targetUUID = UUID.fromString(message.playerUUID);
            List<EntityPlayerMP> players = context.getServerHandler().field_147369_b.func_184102_h().func_184103_al().func_181057_v();
            players.stream().filter(player -> player.func_110124_au().equals(targetUUID)).forEach(player -> {
                ItemStack letter = player.func_184614_ca();
                if (letter.func_77973_b() instanceof ItemMail) {
                    NBTTagCompound nbtData = new NBTTagCompound();
                    nbtData.func_74757_a("editable", !message.sealed.booleanValue());
                    nbtData.func_74778_a("author", message.author);
                    nbtData.func_74778_a("contents", message.contents);
                    if (message.sealed.booleanValue()) {
                        letter.func_77964_b(1);
                    }
                    letter.func_77982_d(nbtData);
                } else {
                    FMLLog.info("The hell?", new Object[0]);
                }
            });
            return null;
        }
    }
}
