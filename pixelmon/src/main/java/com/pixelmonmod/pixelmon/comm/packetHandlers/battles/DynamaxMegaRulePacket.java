/*
 * Server-to-client message that pushes two battle rule values into the client battle manager: a
 * Quadstate stored as oldGen and a flag that disables Dynamax. The Quadstate writes and reads
 * itself, followed by the boolean. The handler simply overwrites both fields on the client
 * manager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DynamaxMegaRulePacket extends AbstractPixelmonPacket {
    private Quadstate oldGen;
    private boolean dynamaxDisabled;

    public DynamaxMegaRulePacket() {
        super(true);
    }
    public DynamaxMegaRulePacket(Quadstate oldGen) {
        // The single-argument form leaves Dynamax enabled.
        this(oldGen, false);
    }
    public DynamaxMegaRulePacket(Quadstate oldGen, boolean dynamaxDisabled) {
        super(true);
        this.oldGen = oldGen;
        this.dynamaxDisabled = dynamaxDisabled;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        // The Quadstate is written first and read first. oldGen must be set before encoding, since
        // the no-argument constructor leaves it null and this line calls a method on it.
        this.oldGen.writeToBuffer(buf);
        buf.writeBoolean(this.dynamaxDisabled);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        this.oldGen = Quadstate.readFromBuffer(buf);
        this.dynamaxDisabled = buf.readBoolean();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.oldGen = this.oldGen;
        ClientProxy.battleManager.dynamaxDisabled = this.dynamaxDisabled;
    }
}
