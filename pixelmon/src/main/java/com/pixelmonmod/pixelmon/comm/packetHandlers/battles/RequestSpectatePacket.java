/*
 * A client asks the server to watch the battle of another online player, named by UUID. The server
 * starts spectating only when that player is in a battle that has not ended and the sender is in
 * no battle.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player asks to watch the battle that the player with this UUID is in.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestSpectatePacket extends AbstractPixelmonPacket {
    private UUID playerUUID;

    public RequestSpectatePacket() {
        super(true);
    }

    public RequestSpectatePacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.playerUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.playerUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Null when no player with that UUID is online, which the next line turns into no battle.
        ServerPlayer target = player.getServer().getPlayerList().getPlayer(this.playerUUID);
        BattleController bc = target == null ? null : BattleRegistry.getBattle(target);
        // Spectating is refused without notice when the target has no battle, the battle has
        // ended, or the sender is battling.
        if (bc != null && !bc.battleEnded() && BattleRegistry.getBattle(player) == null) {
            bc.spectate(player, target);
        }
    }
}
