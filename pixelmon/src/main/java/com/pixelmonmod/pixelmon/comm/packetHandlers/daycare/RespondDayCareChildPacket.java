/*
 * Carries the server's breeding result to the client and shows it on the open day care screen. The
 * wire format is three flags, followed by the child only when it is valid. On receipt, the child
 * is shown as is when showChild is set, or turned into an egg first. An invalid result clears the
 * screen's child instead.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RespondDayCareChildPacket extends AbstractPixelmonPacket {
    /**
     * True when a child was produced; only then is a child written and read.
     */
    private boolean valid;
    private Pokemon child;
    private boolean showChild;
    private boolean showPotentialShiny;

    public RespondDayCareChildPacket(boolean valid, @Nullable Pokemon child, boolean showChild,
            boolean showPotentialShiny) {
        super(true);
        this.valid = valid;
        this.child = child;
        this.showChild = showChild;
        this.showPotentialShiny = showPotentialShiny;
    }

    public RespondDayCareChildPacket() {
        super(true);
    }

    /**
     * The field order here must match decode exactly, because the child's presence depends on the
     * first boolean.
     */
    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(valid);
        buffer.writeBoolean(showChild);
        buffer.writeBoolean(showPotentialShiny);
        if (valid) {
            child.writeToByteBuffer(buffer);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.valid = buffer.readBoolean();
        this.showChild = buffer.readBoolean();
        this.showPotentialShiny = buffer.readBoolean();
        if (valid) {
            this.child = PokemonFactory.create(buffer);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // If the day care screen is not open when the reply arrives, the result is dropped.
        Screen screen = Minecraft.getInstance().screen;
        if (!(screen instanceof DayCareScreen)) {
            return;
        }
        
        // With no valid child, the screen gets a null child but still receives the shiny flag.
        if (!this.valid) {
            ((DayCareScreen) screen).setChild(null, showPotentialShiny);
            return;
        }

        // The same decoded child is changed in place before display: showChild sets its egg cycles
        // to -1, and otherwise makeEgg is applied.
        if (showChild) {
            this.child.setEggCycles(-1, false);
        } else {
            this.child.makeEgg();
        }
        ((DayCareScreen) screen).setChild(this.child, this.showPotentialShiny);
    }
}
