/*
 * Sends every Species from PixelmonSpecies to a client in batches: sync splits the list into
 * groups, encode writes a count and each species' JSON as two strings, decode joins and parses
 * each with PixelmonSpecies.read, and handlePacket invalidates PixelmonSpecies, adds that batch's
 * species and calls init.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncSpeciesPacket extends AbstractPixelmonPacket {
    private List<Species> species;

    public SyncSpeciesPacket() {
        super(true);
    }

    private SyncSpeciesPacket(List<Species> species) {
        this();
        this.species = species;
    }

    /**
     * Sends the {@link Species} from {@link PixelmonSpecies} to the player
     */
    public static void sync(ServerPlayer player) {
        List<Species> species = PixelmonSpecies.getAll();
        // Groups are the count divided by 100 rounded down but at least one, and the last group
        // also takes the remainder, so 350 species go out as 3 packets of 116, 116 and 118.
        int groups = Math.max(1, species.size() / 100);
        int size = species.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<Species> sublist = Lists.newArrayList();
            if (group + 1 == groups) {
                for (int i = size * group; i < species.size(); i++) sublist.add(species.get(i));
            } else {
                for (int i = size * group; i < size * (group + 1); i++) sublist.add(species.get(i));
            }
            NetworkHelper.sendPacket(player, new SyncSpeciesPacket(sublist));
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        species = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            // The two reads must follow encode's order, which splits the JSON at length/2 with the
            // longer half second.
            String json = buffer.readUtf() + buffer.readUtf();
            species.add(PixelmonSpecies.read(JsonParser.parseString(json)));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.species.size());
        for (Species species : this.species) {
            int length = species.getJson().length() / 2;

            String firstHalf = species.getJson().substring(0, length);
            String secondHalf = species.getJson().substring(length);

            buffer.writeUtf(firstHalf);
            buffer.writeUtf(secondHalf);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // These three calls run once for every batch received, with invalidate before the batch's
        // species are added and init after all of them.
        PixelmonSpecies.invalidate();
        for (Species species : this.species) PixelmonSpecies.addSpecies(species);
        PixelmonSpecies.init();
    }
}
