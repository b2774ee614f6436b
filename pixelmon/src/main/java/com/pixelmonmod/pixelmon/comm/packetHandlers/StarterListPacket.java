/*
 * Client-bound packet that carries an ordered list of starter resource locations. It is encoded as
 * an int count followed by that many locations. On the client thread, the handler replaces the
 * static SHOWN list with the received ids. It then opens the ChooseStarterScreen only if a player
 * exists and no other screen is open. The server's Species list is kept separately in STARTERS,
 * which setStarters replaces in full.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.client.gui.starter.ChooseStarterScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The starters the server offers, in order, shown on the ChooseStarterScreen; the player's pick comes back
 * as a ChooseStarterPacket.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StarterListPacket extends AbstractPixelmonPacket {
    /** The server's starters (those of the Pokédex regions); on the client: the ones it was sent. */
    private static final List<Species> STARTERS = new ArrayList<>();
    /**
     * On the client, each received packet replaces this list in full.
     */
    public static final List<ResourceLocation> SHOWN = new ArrayList<>();

    private final List<ResourceLocation> starterIds = new ArrayList<>();

    public StarterListPacket() {
        super(true);
    }

    public StarterListPacket(List<ResourceLocation> starterIds) {
        this();
        // The ids are copied into this packet's own list, so later changes to the caller's list do
        // not change what is encoded.
        this.starterIds.addAll(starterIds);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The count comes first, and an empty list is sent as just 0; encode writes the same
        // layout.
        int starterIdsCount = buffer.readInt();
        for (int i = 0; i < starterIdsCount; i++) {
            this.starterIds.add(buffer.readResourceLocation());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.starterIds.size());
        for (ResourceLocation e : this.starterIds) {
            buffer.writeResourceLocation(e);
        }
    }

    public static List<Species> starters() {
        return STARTERS;
    }

    public static void setStarters(List<Species> starters) {
        // Cleared first, so each call replaces the starters instead of appending to them.
        STARTERS.clear();
        STARTERS.addAll(starters);
    }

        @Override
        protected void handlePacket(IPayloadContext context) {
            final Minecraft mc = Minecraft.getInstance();
            mc.execute(() -> {
                // With no client player, the packet is ignored and SHOWN keeps its old contents.
                if (mc.player != null) {
                    SHOWN.clear();
                    SHOWN.addAll(this.starterIds);
                    // If another screen is already open, SHOWN is still updated, but the starter
                    // screen is not opened.
                    if (mc.screen == null) {
                        mc.setScreen(new ChooseStarterScreen());
                    }
                }
            });
        }
}
