/*
 * Server-to-client battle task with an empty payload, whose only effect on the client is to clear
 * the battle manager's Dynamax-disabled flag.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RaidDynamaxTask extends BattleTaskPacket {

    @Override
    public @Nullable UUID getPokemonID() { return null; }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {}

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {}

    @Override
    public boolean process(ClientBattleManager bm) {
        // Clearing the flag allows Dynamax again for this battle.
        bm.dynamaxDisabled = false;

        return false;
    }
}
