/*
 * Sends every PokeBall from PokeBallRegistry to a client in batches: sync splits the registry list
 * into groups, encode writes a count, each ball's JSON as two strings and a flag for the final
 * batch, decode joins and parses them with PokeBallRegistry.GSON, and the client-only handler
 * registers each decoded ball.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncPokeBallsPacket extends AbstractPixelmonPacket {
    private List<PokeBall> pokeballs;
    private boolean last;


    public SyncPokeBallsPacket() {
        super(true);
    }

    private SyncPokeBallsPacket(List<PokeBall> pokeballs, boolean last) {
        this();
        this.pokeballs = pokeballs;
        this.last = last;
    }

    /**
     * Sends the {@link PokeBall}s from the {@link PokeBallRegistry} to the player
     */
    public static void sync(ServerPlayer player) {
        List<PokeBall> pokeballs = PokeBallRegistry.getAll();
        // Groups are the count divided by 100 rounded down but at least one, and each group takes
        // count/groups entries with the last group also taking the remainder; 250 balls go out as
        // 125 and 125, 299 as 149 and 150, and 0 as one empty packet.
        int groups = Math.max(1, pokeballs.size() / 100);
        int size = pokeballs.size() / groups;
        for (int group = 0; group < groups; group++) {
            List<PokeBall> sublist = Lists.newArrayList();
            if (group+1 == groups) {
                for (int i = size * group; i < pokeballs.size(); i++) sublist.add(pokeballs.get(i));
            } else {
                for (int i = size * group; i < size * (group + 1); i++) sublist.add(pokeballs.get(i));
            }
            NetworkHelper.sendPacket(player, new SyncPokeBallsPacket(sublist, (group+1 == groups)));
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        pokeballs = Lists.newArrayList();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            // Each ball arrives as two strings that are joined in write order; encode cuts the
            // JSON at length/2, so a 7-character JSON travels as 3 then 4 characters.
            String json = buffer.readUtf() + buffer.readUtf();
            pokeballs.add(PokeBallRegistry.GSON.fromJson(json, PokeBall.class));
        }
        last = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(pokeballs.size());
        for (PokeBall pokeball : pokeballs) {
            int length = pokeball.getJson().length() / 2;

            String firstHalf = pokeball.getJson().substring(0, length);
            String secondHalf = pokeball.getJson().substring(length);

            buffer.writeUtf(firstHalf);
            buffer.writeUtf(secondHalf);
        }
        buffer.writeBoolean(last);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        // Registration waits until handlePacket, after decode has parsed the whole batch.
        for (PokeBall pokeball : pokeballs) { PokeBallRegistry.register(pokeball); }
        // Have the client reload search trees: 1.16's PixelmonLoaders did, which stays out of the build
    }
}
