/*
 * Server-bound packet sent when the player uses the hourglass on the cursor against day care
 * boxes; it carries a clicked index and any number of box ids. The handler wraps the hourglass
 * type's handle method in a cancellable Pre event, runs whichever handler the event ends up
 * holding, and on success takes one item from the cursor stack for non-creative players before
 * posting a Post event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class DayCareHourglassUsedPacket extends AbstractPixelmonPacket {

    private int[] boxes;
    private int clicked;

    public DayCareHourglassUsedPacket() {
        super(true);
    }

    public DayCareHourglassUsedPacket(int clicked, int... boxes) {
        this();
        this.clicked = clicked;
        this.boxes = boxes;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.clicked);
        // The length prefix lets decode size the array; zero boxes is allowed.
        buffer.writeInt(this.boxes.length);
        for (int box : this.boxes) {
            buffer.writeInt(box);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.clicked = buffer.readInt();
        int size = buffer.readInt();
        // Each box id needs four bytes. A negative count, or one larger than the remaining bytes
        // divided by four, is rejected before the array is allocated; for example, 20 readable
        // bytes allow at most 5 ids.
        if (size < 0 || size > buffer.readableBytes() / Integer.BYTES) {
            throw new IllegalArgumentException("Invalid box count: " + size);
        }
        this.boxes = new int[size];
        for (int i = 0; i < size; i++) {
            this.boxes[i] = buffer.readInt();
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer sender = (ServerPlayer) context.player();
        // The hourglass is the item held on the cursor
        ItemStack held = sender.containerMenu.getCarried();
        if (!(held.getItem() instanceof IsiHourglassItem)) return;
        IsiHourglassItem item = (IsiHourglassItem)held.getItem();
        IsiHourglassItem.HourGlassType type = item.getType();
        DayCareEvent.HourGlassUsed.Pre pre = new DayCareEvent.HourGlassUsed.Pre(sender, StorageProxy.getPartyNow(sender), held, type::handle);
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled())
            return;
        // The handler comes from the event, not the item, so a listener's replacement runs
        // instead; false means nothing was used and the stack stays whole.
        boolean handle = pre.getHandler().apply(sender, this.clicked, this.boxes);
        if (!handle)
            return;
        if (!sender.isCreative()) {
            sender.containerMenu.getCarried().shrink(1);
            // Window id -1 with slot -1 updates the client's cursor stack to the shrunken count.
            sender.connection.send(new ClientboundContainerSetSlotPacket(-1, 0, -1, sender.containerMenu.getCarried()));
            sender.getInventory().setChanged();
        }
        Pixelmon.EVENT_BUS.post(new DayCareEvent.HourGlassUsed.Post(sender, StorageProxy.getPartyNow(sender), pre.getItem(), pre.getHandler()));
    }
}
