package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The player must pick the Pokémon that replaces the one at a field position (after a faint, a
 * switching move or an Eject Pack). isMove tells the server's reply that a move caused it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class EnforcedSwitchTask extends BattleTaskPacket {

    private int position;
    private boolean isMove;

    public EnforcedSwitchTask() {
    }

    public EnforcedSwitchTask(int position, boolean isMove) {
        this.position = position;
        this.isMove = isMove;
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.position = buffer.readInt();
        this.isMove = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.position);
        buffer.writeBoolean(this.isMove);
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.enforcedSwitchPosition = this.position;
        bm.enforcedSwitchIsMove = this.isMove;
        bm.setMode(BattleMode.ENFORCED_SWITCH);
        return false;
    }
}
