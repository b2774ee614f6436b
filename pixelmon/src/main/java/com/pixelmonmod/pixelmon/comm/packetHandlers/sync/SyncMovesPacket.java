/*
 * Carries each of the server's moves as JSON text. A remote client builds a Gson from its
 * registries, empties AttackRegistry, and adds every move parsed from that text under a pixelmon
 * moves/ resource location, keeping the JSON alongside. The integrated server's own client skips
 * all of this.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.google.gson.Gson;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the server's moves as the data text each was read from; the client's moves are replaced by them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncMovesPacket extends AbstractPixelmonPacket {

    private List<String> moves;

    public SyncMovesPacket() {
        super(true);
    }

    public SyncMovesPacket(List<String> moves) {
        super(true);
        this.moves = moves;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Integer.MAX_VALUE lifts the default string length cap, so long move JSON can be sent;
        // decode uses the same limit.
        buffer.writeCollection(this.moves, (buf, json) -> buf.writeUtf(json, Integer.MAX_VALUE));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.moves = buffer.readList(buf -> buf.readUtf(Integer.MAX_VALUE));
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The integrated server's own client shares the server's registries, whose entries battles compare by identity.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        // The Gson is built from the player's registry access before the registry is emptied.
        Gson gson = AttackRegistry.gson(context.player().registryAccess());
        AttackRegistry.removeAllAttacks();
        for (String json : this.moves) {
            ImmutableAttack attack = gson.fromJson(json, ImmutableAttack.class);
            // The path is "moves/" plus the lower-cased key of the move name. Locale.ROOT keeps
            // the lower-casing the same under every system locale, so a key of "Tackle" would give
            // pixelmon:moves/tackle.
            AttackRegistry.addAttack(attack, ResourceLocation.fromNamespaceAndPath("pixelmon", "moves/" + AttackRegistry.key(attack.getAttackName()).toLowerCase(Locale.ROOT)), json);
        }
    }
}
