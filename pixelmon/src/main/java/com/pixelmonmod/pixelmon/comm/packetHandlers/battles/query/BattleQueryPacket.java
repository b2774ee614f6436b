/*
 * Sends one player a battle challenge and opens the challenge screen for it. The server-side
 * constructor takes the query's id, battle type, rule flag and rule set key, plus the other
 * player's UUID and display name. encode and decode move those six values in one fixed order. On
 * the client, handlePacket stores the packet both in the static current field and on GuiAcceptDeny
 * before opening the screen. SetProposedRulesPacket later rewrites the rule set of current through
 * setRuleSet when new rules are proposed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiAcceptDeny;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A battle challenge between two players: who the other player is, the battle type, the rule set
 * and whether the rules may be changed, for the challenge screen (GuiAcceptDeny) it opens.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class BattleQueryPacket extends AbstractPixelmonPacket {
    /** On the client: the challenge being answered, or null. */
    public static BattleQueryPacket current;

    private UUID queryId;
    private UUID otherPlayer;
    /**
     * The display name is sent as a full text component, so its styling is kept.
     */
    private Component otherName;
    private BattleType battleType;
    private boolean modifiableRules;
    private ResourceLocation ruleSet;

    public BattleQueryPacket() {
        super(true);
    }

    public BattleQueryPacket(BattleQuery query, ServerPlayer otherPlayer) {
        this();
        this.queryId = query.getUniqueId();
        this.otherPlayer = otherPlayer.getUUID();
        this.otherName = otherPlayer.getDisplayName();
        this.battleType = query.getBattleType();
        this.modifiableRules = query.isModifiableRules();
        // Only the registry key of the rule set is sent; orElseThrow throws if the holder has no
        // key, so the rule set has to be one registered by key.
        this.ruleSet = query.getRuleSet().unwrapKey().map(ResourceKey::location).orElseThrow();
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.queryId = buffer.readUUID();
        this.otherPlayer = buffer.readUUID();
        this.otherName = ComponentSerialization.STREAM_CODEC.decode(buffer);
        this.battleType = buffer.readEnum(BattleType.class);
        this.modifiableRules = buffer.readBoolean();
        this.ruleSet = buffer.readResourceLocation();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.queryId);
        buffer.writeUUID(this.otherPlayer);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.otherName);
        buffer.writeEnum(this.battleType);
        buffer.writeBoolean(this.modifiableRules);
        buffer.writeResourceLocation(this.ruleSet);
    }

    /** The challenge screen opens on the client. */
    @Override
    protected void handlePacket(IPayloadContext context) {
        // Both static references point at this same instance, so a later setRuleSet on current is
        // also seen through GuiAcceptDeny.opponent.
        current = this;
        GuiAcceptDeny.opponent = this;
        Minecraft.getInstance().setScreen(new GuiAcceptDeny(this.queryId));
    }

    public UUID getOtherPlayer() {
        return this.otherPlayer;
    }

    public UUID getQueryId() {
        return this.queryId;
    }

    public ResourceLocation getRuleSet() {
        return this.ruleSet;
    }

    /**
     * Changes only this client-side copy; nothing is sent back to the server from here.
     */
    public void setRuleSet(ResourceLocation ruleSet) {
        this.ruleSet = ruleSet;
    }
}
