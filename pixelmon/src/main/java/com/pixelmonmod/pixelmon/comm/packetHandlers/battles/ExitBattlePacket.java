/*
 * Server-to-client instruction to end the client's battle, with one flag choosing whether the open
 * screen is closed at once. The handler does nothing if there is no client battle manager.
 * Otherwise it asks the manager to end the battle, turns off free movement and resets the forfeit
 * distance to the configured maximum. With force set, any open screen is closed and the camera
 * returns to the local player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet sent from the server to the client to exit a battle.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class ExitBattlePacket extends AbstractPixelmonPacket {

    /**
     * Defaults to false, so the no-argument constructor, as used by BattleActionPacket's replies,
     * produces a non-forced exit.
     */
    private boolean force = false;

    public ExitBattlePacket() {
        super(true);
    }

    public ExitBattlePacket(boolean force) {
        super(true);
        this.force = force;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.force);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.force = buffer.readBoolean();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        ClientBattleManager clientBattleManager = ClientProxy.battleManager;
        if (clientBattleManager == null){
            // No battle to exit from
            return;
        }

        clientBattleManager.requestBattleEnd();
        clientBattleManager.freeToMoveDuringBattle = false;
         // Reloading the distance from config gives the next battle the full allowance rather than
         // whatever remained from this one.
         clientBattleManager.distanceUntilBattleForfeited = PixelmonConfigProxy.getBattle()
                                                                               .getMaxDistancePlayersCanMoveAwayFromBattles();

        if (this.force) {
            // The camera is only reset when a screen was open. With force set and no screen, only
            // the battle-end request and the field resets apply.
            if (Minecraft.getInstance().screen != null) {
                Minecraft.getInstance().screen.onClose();
                Minecraft.getInstance().setCameraEntity(Minecraft.getInstance().player);
            }
        }
    }
}
