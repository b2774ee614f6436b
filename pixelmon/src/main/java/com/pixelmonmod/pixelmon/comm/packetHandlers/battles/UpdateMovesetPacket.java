/*
 * Sends the server's view of one battling Pokémon's moves to the client. The constructor snapshots
 * the wrapper's moveset into three parallel lists: move name, current PP and disabled flag. encode
 * and decode carry each list count-prefixed, in that order. The client handler stores copies in
 * three maps keyed by the Pokémon's UUID, replacing any earlier entry.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The moves, PP and disabled states of a battling Pokémon of the player changed.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class UpdateMovesetPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private final List<String> moves = new ArrayList<>();
    private final List<Integer> pp = new ArrayList<>();
    private final List<Boolean> disabled = new ArrayList<>();

    public UpdateMovesetPacket() {
        super(true);
    }

    public UpdateMovesetPacket(PixelmonWrapper pw) {
        this();
        this.pokemonUUID = pw.getPokemonUUID();
        // Null slots are skipped, so list positions are not moveset slots. With moves in slots 0,
        // 1 and 3 and slot 2 empty, each list holds three entries, and the slot-3 move sits at
        // index 2.
        for (int i = 0; i < pw.getMoveset().size(); i++) {
            Attack attack = pw.getMoveset().get(i);
            if (attack != null) {
                this.moves.add(attack.getActualMove().getAttackName());
                this.pp.add(attack.getPP());
                this.disabled.add(attack.getDisabled());
            }
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        // Each list carries its own count. Filling all three in one loop gives them equal lengths,
        // but decode still reads every count separately.
        int movesCount = buffer.readInt();
        for (int i = 0; i < movesCount; i++) {
            this.moves.add(buffer.readUtf());
        }
        int ppCount = buffer.readInt();
        for (int i = 0; i < ppCount; i++) {
            this.pp.add(buffer.readInt());
        }
        int disabledCount = buffer.readInt();
        for (int i = 0; i < disabledCount; i++) {
            this.disabled.add(buffer.readBoolean());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.moves.size());
        for (String e : this.moves) {
            buffer.writeUtf(e);
        }
        buffer.writeInt(this.pp.size());
        for (Integer e : this.pp) {
            buffer.writeInt(e);
        }
        buffer.writeInt(this.disabled.size());
        for (Boolean e : this.disabled) {
            buffer.writeBoolean(e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // New ArrayLists are stored, so the three maps don't share list objects with this packet.
        ClientProxy.battleManager.movesets.put(this.pokemonUUID, new ArrayList<>(this.moves));
        ClientProxy.battleManager.movePP.put(this.pokemonUUID, new ArrayList<>(this.pp));
        ClientProxy.battleManager.moveDisabled.put(this.pokemonUUID, new ArrayList<>(this.disabled));
    }
}
