/*
 * Sends a mail letter's sealed flag, author and text from a client to the server, which writes
 * them onto the letter in the sender's main hand. The fields are encoded and decoded in the same
 * order, a boolean followed by three UTF strings. The server acts only when the packet's UUID
 * string matches the sending player's own UUID; when sealing, a held mail item with a closed
 * variant is first swapped for that variant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.mail;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class MailPacket
extends AbstractPixelmonPacket {
    /**
     * A wrapper Boolean that encode unboxes, so it must be set before sending.
     */
    private Boolean sealed;
    private String author;
    private String contents;
    /**
     * The sender's UUID as text; the handler parses it and compares it with the actual sender.
     */
    private String playerUUID;

    public MailPacket() {
        super(true);
    }

    public MailPacket(Boolean sealed, String author, String contents, Player player) {
        this();
        this.sealed = sealed;
        this.author = author;
        this.contents = contents;
        this.playerUUID = player.getUUID().toString();
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.sealed = buffer.readBoolean();
        this.author = buffer.readUtf();
        this.contents = buffer.readUtf();
        this.playerUUID = buffer.readUtf();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.sealed);
        buffer.writeUtf(this.author);
        buffer.writeUtf(this.contents);
        buffer.writeUtf(this.playerUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        new Handler().onMessage(this, context);
    }

    public static class Handler {
        public Object onMessage(MailPacket message, IPayloadContext context) {
            // UUID.fromString throws on a malformed string, which ends handling here.
            UUID targetUUID = UUID.fromString(message.playerUUID);
            List<ServerPlayer> players = context.player().getServer().getPlayerList().getPlayers();
            // Both conditions must hold, so only the sending player can match; a UUID naming
            // anyone else changes nothing.
            players.stream().filter(player -> player.getUUID().equals(targetUUID) && player.getUUID().equals(context.player().getUUID())).forEach(player -> {
                ItemStack letter = player.getMainHandItem();
                if (letter.getItem() instanceof MailItem) {
                    CompoundTag nbtData = new CompoundTag();
                    // Sealed letters are stored as not editable, open ones as editable.
                    nbtData.putBoolean("editable", !message.sealed);
                    nbtData.putString("author", message.author);
                    nbtData.putString("contents", message.contents);
                    // The closed variant replaces the held stack before the data is written, so
                    // the data lands on the new stack and not on the discarded one.
                    if (message.sealed && ((MailItem) letter.getItem()).closed != null) {
                        letter = new ItemStack(((MailItem) letter.getItem()).closed);
                        player.setItemInHand(InteractionHand.MAIN_HAND, letter);
                    }
                    letter.set(DataComponents.CUSTOM_DATA, CustomData.of(nbtData));
                } else {
                    // Holding anything other than mail only logs a message.
                    Pixelmon.LOGGER.info("The hell?");
                }
            });
            return null;
        }
    }
}
