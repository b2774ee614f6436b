/*
 * Sends a title, colour and icon item from the server to one client and shows them there as a
 * toast. The values travel in the order title, ARGB int, optional item stack, and decode reads
 * them back in that order into a new ToastData. The client wraps that data in DataToast and hands
 * it to Minecraft's toast manager, which calls render each frame until render returns HIDE.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.toast;

import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Shows a toast on the player's client: the title on the toast's colour with the icon item.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SendToastPacket extends AbstractPixelmonPacket {
    private ToastData data;

    public SendToastPacket() {
        super(true);
    }

    public SendToastPacket(ToastData data) {
        this();
        this.data = data;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.data.title());
        // getRGB includes the alpha byte, which is why decode builds the Color with hasalpha set
        // to true; without that flag the alpha read back would be treated as opaque.
        buffer.writeInt(this.data.color().getRGB());
        // The optional codec also accepts an empty stack, so a toast without an icon still
        // encodes.
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, this.data.icon());
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.data = new ToastData(ComponentSerialization.STREAM_CODEC.decode(buffer), new Color(buffer.readInt(), true),
                ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Minecraft.getInstance().getToasts().addToast(new DataToast(this.data));
    }

    /**
     * Shown for five seconds.
     */
    private record DataToast(ToastData data) implements Toast {
        /**
         * Milliseconds, compared against the time the toast manager passes to render.
         */
        private static final long DISPLAY_TIME = 5000L;

        @Override
        public Visibility render(GuiGraphics graphics, ToastComponent toasts, long timeSinceLastVisible) {
            // Fills a 160 by 32 pixel box; OR-ing 0xFF000000 forces full alpha, so a colour sent
            // with, for example, alpha 0x80 still draws opaque.
            graphics.fill(0, 0, 160, 32, 0xFF000000 | this.data.color().getRGB());
            graphics.renderItem(this.data.icon(), 8, 8);
            // The title is drawn at x 30, clear of the 16 pixel icon at x 8, in opaque black;
            // getString flattens the component and drops its styling.
            graphics.drawString(Minecraft.getInstance().font, this.data.title().getString(), 30, 12, 0xFF000000);
            // At 5000 ms or more the toast asks to be hidden; at 4999 it still shows.
            return timeSinceLastVisible >= DISPLAY_TIME ? Visibility.HIDE : Visibility.SHOW;
        }
    }
}
