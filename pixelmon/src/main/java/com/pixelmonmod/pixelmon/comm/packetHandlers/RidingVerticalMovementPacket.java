/*
 * Sends a rider's vertical movement keys from client to server. The packet holds a movement-type
 * tag and an array of movement enums, written as a byte ordinal, a short count, and one short per
 * movement. On the server, only the Riding type is acted on: the keys go to the mounted Pokémon's
 * flying parameters.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractMovesEntity;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RidingVerticalMovementPacket extends AbstractPixelmonPacket {

    private EnumMovementType type;
    private EnumMovement[] movement;

    public RidingVerticalMovementPacket() {
        super(true);
    }

    public RidingVerticalMovementPacket(EnumMovement[] movement, EnumMovementType type) {
        super(true);
        this.movement = movement;
        this.type = type;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.type = EnumMovementType.getFromOrdinal(buffer.readByte());
        // The count is a short, so it decides the array size exactly; encode writes the array
        // length the same way.
        int numMovements = buffer.readShort();
        this.movement = new EnumMovement[numMovements];
        for (int i = 0; i < numMovements; i++) {
            // Each movement is rebuilt from its ordinal through EnumMovement.getMovement, matching
            // the ordinal() written in encode.
            this.movement[i] = EnumMovement.getMovement(buffer.readShort());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeByte(this.type.ordinal());
        buffer.writeShort(this.movement.length);
        for (EnumMovement aMovement : this.movement) {
            buffer.writeShort(aMovement.ordinal());
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Any other movement type is decoded but then ignored.
        if (this.type == EnumMovementType.Riding) {
            Player player = context.player();
            if (player.getVehicle() == null) return;
            // Only mounts that are AbstractMovesEntity instances have movement data to consult, so
            // other vehicles are skipped without effect.
            if (player.getVehicle() instanceof AbstractMovesEntity mount) {
                // If it somehow happened, just don't do anything
                if (mount.getPokemon().getForm().getMovement().getMountedFlyingParameters() == null) return;
                // The keys are passed as a new mutable list built from the decoded array, together
                // with the mount they apply to.
                mount.getPokemon().getForm().getMovement().getMountedFlyingParameters().handleKeybindMovement(Lists.newArrayList(this.movement), mount);
            }
        }
    }
}
