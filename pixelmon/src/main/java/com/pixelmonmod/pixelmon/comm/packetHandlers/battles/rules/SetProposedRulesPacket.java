/*
 * Tells the client which rule set the other player has proposed for the challenge. handlePacket
 * stores the id in the static proposed field. If a challenge packet is held in
 * BattleQueryPacket.current, it also writes the same id into that packet, so the packet carries
 * the new rules.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.BattleQueryPacket;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The other player proposed these rules for the challenge; the player answers them again.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetProposedRulesPacket extends AbstractPixelmonPacket {
    /** On the client: the rules last proposed by the other player. */
    public static ResourceLocation proposed;

    private ResourceLocation ruleSet;

    public SetProposedRulesPacket() {
        super(true);
    }

    public SetProposedRulesPacket(Holder<BattleRuleSet> ruleSet) {
        this();
        // Only the registry key's location is sent; orElseThrow throws when the holder is not tied
        // to a key.
        this.ruleSet = ruleSet.unwrapKey().map(ResourceKey::location).orElseThrow();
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
        proposed = this.ruleSet;
        // With no challenge held, only the static field is updated.
        if (BattleQueryPacket.current != null) {
            BattleQueryPacket.current.setRuleSet(this.ruleSet);
        }
    }
}
