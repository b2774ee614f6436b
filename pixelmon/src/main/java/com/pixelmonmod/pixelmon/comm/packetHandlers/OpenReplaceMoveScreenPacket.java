package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Asks the player which move a party Pokémon forgets to learn a new one. The server keeps the
 * offers; the answer comes back as a ReplaceMovePacket, and then the Pokémon's next offer (two
 * moves of one level) is asked.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenReplaceMoveScreenPacket extends AbstractPixelmonPacket {
    /** On the server: the moves each Pokémon was offered and not yet answered, the one asked first. */
    static final Map<UUID, Deque<ImmutableAttack>> PENDING = new HashMap<>();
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

    /**
     * The battle screen's replace panel asks; outside a battle (and its evolution screen) a battle
     * screen is opened for it.
     */
    @Override
    protected void handlePacket(IPayloadContext context) {
        OFFERS_SHOWN.put(this.pokemonUUID, this.moveName);
        ClientProxy.battleManager.newAttackList.add(this.pokemonUUID);
        if (!(Minecraft.getInstance().screen instanceof BattleScreen) && !(Minecraft.getInstance().screen instanceof EvolveScreen)) {
            Minecraft.getInstance().setScreen(new BattleScreen());
        }
    }

    public static void open(ServerPlayer player, Pokemon pokemon, ImmutableAttack attack) {
        Deque<ImmutableAttack> offers = PENDING.computeIfAbsent(pokemon.getUUID(), uuid -> new ArrayDeque<>());
        offers.add(attack);
        if (offers.size() == 1) {
            ask(player, pokemon);
        }
    }

    /** Asks about the Pokémon's first offer not yet answered, if any. */
    static void ask(ServerPlayer player, Pokemon pokemon) {
        ImmutableAttack attack = PENDING.getOrDefault(pokemon.getUUID(), new ArrayDeque<>()).peek();
        if (attack != null) {
            NetworkHelper.sendPacket(player, new OpenReplaceMoveScreenPacket(pokemon.getUUID(), attack.getTranslatedName(), pokemon.getPokemonLevel()));
        }
    }
}
