/*
 * Server-to-client toggle for the custom scoreboard overlay, carried as one boolean. Hiding resets
 * the board. Showing, when the overlay is not already enabled, passes the overlay's own title,
 * lines and scores back into populate.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Shows or hides the custom scoreboard overlay (shown with the title and lines it last had).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class CustomScoreboardDisplayPacket extends AbstractPixelmonPacket {
    private boolean show;

    public CustomScoreboardDisplayPacket() {
        super(true);
    }

    public CustomScoreboardDisplayPacket(boolean show) {
        this();
        this.show = show;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.show = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.show);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        if (!this.show) {
            CustomScoreboardOverlay.resetBoard();
        } else if (!CustomScoreboardOverlay.isEnabled()) {
            // A board that is already enabled is left alone, so a repeated show message does not
            // populate it again; the content comes from the overlay's getters, not from this
            // packet.
            CustomScoreboardOverlay.populate(CustomScoreboardOverlay.getTitle(), CustomScoreboardOverlay.getLines(), CustomScoreboardOverlay.getScores());
        }
    }
}
