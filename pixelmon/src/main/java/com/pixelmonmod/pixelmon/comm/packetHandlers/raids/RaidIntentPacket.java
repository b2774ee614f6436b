/*
 * Applies a raid action sent by a client to the raid at a den entity on the server. The handler
 * looks up the den by entity id and resolves the raid data that includes the player. It rejects a
 * player more than 30 blocks from the den, then passes the action to the raid's intent processing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries serialized Raid actions across the network to be processed by the game as raid logic.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RaidIntentPacket extends AbstractPixelmonPacket {
    /**
     * Network entity id of the den, resolved against the sender's server level.
     */
    private int denID;
    private RaidIntent action;

    public RaidIntentPacket() {
        super(true);
    }

    public RaidIntentPacket(int denID, RaidIntent action) {
        this();
        this.denID = denID;
        this.action = action;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        this.denID = buf.readInt();
        // The action decodes itself after the id, mirroring encode, which writes the id and then
        // lets the action encode itself.
        this.action = RaidIntent.decode(buf);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeInt(this.denID);
        this.action.encode(buf);
    }

    @Override
    public void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ServerLevel world = player.serverLevel();
        Entity entity = world.getEntity(this.denID);

        // Any failure throws: an id that is not a den, a raid that does not include the player, or
        // a distance over 30 blocks. The raid is resolved before the distance check.
        if (entity instanceof DenEntity den) {
            RaidData raid = getRaid(den, player);
            if (raid == null) {
                throw new IllegalStateException("No raid data found for DenEntity with ID " + this.denID);
            }
            if (den.distanceTo(player) > 30.0F) {
                throw new IllegalStateException("Player is too far from the DenEntity with ID " + this.denID);
            }

            raid.processIntent(this.action, player);
        } else {
            throw new IllegalArgumentException("Entity with ID " + this.denID + " is not a DenEntity");
        }
    }

    /**
     * Prefers the den's server data when the player belongs to it, and otherwise falls back to the
     * in-use raid data. The fallback is returned only when the player belongs to it. For example,
     * with server data lacking the player and in-use data containing them, the in-use data is
     * returned; if neither contains the player, the result is null.
     */
    private RaidData getRaid(DenEntity den, ServerPlayer player) {
        RaidData raid = den.getServerData();
        if (raid == null || raid.getPlayer(player) == null) {
            raid = den.getInUseRaidData();
            return raid == null || raid.getPlayer(player) != null ? raid : null;
        }
        return raid;
    }
}
