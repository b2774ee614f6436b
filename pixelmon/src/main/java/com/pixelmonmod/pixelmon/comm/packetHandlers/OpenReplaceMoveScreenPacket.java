package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the player which move a party Pokémon forgets to learn a new one. The server keeps the
 * offer; the answer comes back as a ReplaceMovePacket.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenReplaceMoveScreenPacket extends AbstractPixelmonPacket {
    /** On the server: the move each Pokémon was offered and not yet answered. */
    static final Map<UUID, ImmutableAttack> PENDING = new HashMap<>();
    /** On the client: the offers waiting for the player's answer. */
    public static final Map<UUID, Component> OFFERS_SHOWN = new HashMap<>();

    private UUID pokemonUUID;
    private Component moveName;
    private int level;

    public OpenReplaceMoveScreenPacket() {
        super(true);
    }

    public OpenReplaceMoveScreenPacket(UUID pokemonUUID, Component moveName, int level) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moveName = moveName;
        this.level = level;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.moveName = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.level = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.moveName);
        buffer.writeInt(this.level);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        OFFERS_SHOWN.put(this.pokemonUUID, this.moveName);
    }

    public static void open(ServerPlayer player, Pokemon pokemon, ImmutableAttack attack) {
        PENDING.put(pokemon.getUUID(), attack);
        NetworkHelper.sendPacket(player, new OpenReplaceMoveScreenPacket(pokemon.getUUID(), attack.getTranslatedName(), pokemon.getPokemonLevel()));
    }
}
