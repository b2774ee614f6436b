package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The chosen switch or flight could not happen (the Pokémon is trapped): the player chooses again
 * from the main menu.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class FailedSwitchFleeTask extends BattleTaskPacket {

    public FailedSwitchFleeTask() {
    }

    @Nullable
    @Override
    public UUID getPokemonID() {
        return null;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.selectedActions.clear();
        bm.setMode(BattleMode.MAIN_MENU);
        return false;
    }
}
