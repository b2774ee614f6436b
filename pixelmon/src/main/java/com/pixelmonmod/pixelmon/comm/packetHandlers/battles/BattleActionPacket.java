/*
 * Client-to-server message carrying a chosen battle action for the battle at a given index. The
 * action is written with BattleAction's codec after the index. On the server the handler resolves
 * the battle and the sending player's participant before letting the action execute against them.
 * If either lookup fails, the client is sent an ExitBattlePacket and the action does not run.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Packet to produce a {@link BattleAction} */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class BattleActionPacket extends AbstractPixelmonPacket {

    private int battleIndex;
    private BattleAction action;

    public BattleActionPacket() {
        super(true);
    }

    public BattleActionPacket(int battleIndex, BattleAction action) {
        this();
        this.battleIndex = battleIndex;
        this.action = action;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        // Uses the same codec as encode, read after the index, so both sides must agree on the
        // codec's layout.
        this.action = BattleAction.CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        BattleAction.CODEC.encode(buffer, this.action);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer)context.player();
        BattleController battleController = BattleRegistry.getBattle(this.battleIndex);
        // Counts as player activity even when the battle turns out to be gone.
        player.resetLastActionTime();
        if (battleController == null){
            // With no battle to act on, the reply is a non-forced exit, since ExitBattlePacket's
            // no-argument constructor leaves force false.
            this.reply(context, new ExitBattlePacket());
            return;
        }
        BattleParticipant participant = battleController.getParticipantForEntity(player);
        // Covers a player who sends the index of a battle they are not part of, so the action
        // never runs for a non-participant.
        if (participant == null) {
            this.reply(context, new ExitBattlePacket());
            return;
        }
        this.action.execute(battleController, participant);
    }

    public BattleAction action() {
        return this.action;
    }
}
