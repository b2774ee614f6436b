/*
 * Carries a move choice for one of the sender's battling Pokémon from client to server: the move's
 * index in that Pokémon's moveset, the UUIDs of its targets, and two flags. The server checks that
 * the sender owns the Pokémon and that the index is in range. It then resolves the target UUIDs
 * against the battle, stores the attack on the Pokémon and clears its wait flag.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The move a battling Pokémon of the player uses this turn, its targets, and whether it mega
 * evolves or terastallizes first.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class ChooseAttackPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private int moveIndex;
    /**
     * Filled only by appending, in the constructor or in decode, so each instance starts from an
     * empty list.
     */
    private final List<UUID> targets = new ArrayList<>();
    private boolean megaEvolve;
    private boolean terastallize;

    public ChooseAttackPacket() {
        super(true);
    }

    public ChooseAttackPacket(UUID pokemonUUID, int moveIndex, List<UUID> targets, boolean megaEvolve, boolean terastallize) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moveIndex = moveIndex;
        this.targets.addAll(targets);
        this.megaEvolve = megaEvolve;
        this.terastallize = terastallize;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.moveIndex = buffer.readInt();
        // Targets travel as a count followed by that many UUIDs; a count of zero or below reads
        // none.
        int targetsCount = buffer.readInt();
        for (int i = 0; i < targetsCount; i++) {
            this.targets.add(buffer.readUUID());
        }
        this.megaEvolve = buffer.readBoolean();
        this.terastallize = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.moveIndex);
        buffer.writeInt(this.targets.size());
        for (UUID e : this.targets) {
            buffer.writeUUID(e);
        }
        buffer.writeBoolean(this.megaEvolve);
        buffer.writeBoolean(this.terastallize);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        BattleController bc = BattleRegistry.getBattle(player);
        if (bc == null) {
            return;
        }
        PixelmonWrapper pw = bc.getPokemonFromUUID(this.pokemonUUID);
        if (pw == null || pw.getParticipant().getEntity() != player) {
            return;
        }
        // With a four-move moveset only indexes 0 to 3 pass; -1 or 4 drops the choice before
        // anything is stored.
        if (this.moveIndex < 0 || this.moveIndex >= pw.getMoveset().size()) {
            return;
        }
        List<PixelmonWrapper> targetList = new ArrayList<>();
        // UUIDs that match no Pokémon in the battle are skipped, so the stored target list can be
        // shorter than the one sent, or empty.
        for (UUID target : this.targets) {
            PixelmonWrapper targetWrapper = bc.getPokemonFromUUID(target);
            if (targetWrapper != null) {
                targetList.add(targetWrapper);
            }
        }
        // Each flag takes effect only when the participant can also do it, so a request to mega
        // evolve without the means still stores the move, without mega evolution.
        pw.setAttack(pw.getMoveset().get(this.moveIndex), targetList, this.megaEvolve && pw.getParticipant().canMegaEvolve(),
                this.terastallize && pw.getParticipant().canTerastallize());
        // Reached only after the attack is stored; every early return above leaves the flag as it
        // was.
        pw.wait = false;
    }
}
