/*
 * Hands the client the id of a rule set to display. handlePacket only stores it in the static
 * displayed field, replacing any earlier value, for other client code to read.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Shows the rule set of a challenge (from the challenge screen's rules button).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class DisplayBattleQueryRulesPacket extends AbstractPixelmonPacket {
    /** On the client: the rule set shown. */
    public static ResourceLocation displayed;

    /**
     * Only the rule set's id travels, written and read as a resource location; the rules
     * themselves are not in the packet.
     */
    private ResourceLocation ruleSet;

    public DisplayBattleQueryRulesPacket() {
        super(true);
    }

    public DisplayBattleQueryRulesPacket(ResourceLocation ruleSet) {
        this();
        this.ruleSet = ruleSet;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.ruleSet = buffer.readResourceLocation();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.ruleSet);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // No screen is opened here; the field is the only effect.
        displayed = this.ruleSet;
    }
}
