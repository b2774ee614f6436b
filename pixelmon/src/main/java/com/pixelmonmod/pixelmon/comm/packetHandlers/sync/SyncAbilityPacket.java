/*
 * Carries the server's ability names as a list of strings. A remote client registers each name
 * with AbilityRegistry, while the integrated server's own client skips it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the names of the server's abilities; the client registers each of them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SyncAbilityPacket extends AbstractPixelmonPacket {

    /**
     * Ability names in server order, filled by the sending constructor or by decode.
     */
    private List<String> abilities;

    public SyncAbilityPacket() {
        super(true);
    }

    public SyncAbilityPacket(List<String> abilities) {
        super(true);
        this.abilities = abilities;
    }


    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // writeCollection prefixes the element count, which readList reads back before the
        // strings.
        buffer.writeCollection(this.abilities, (buf, name) -> buf.writeUtf(name));
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.abilities = buffer.readList(buf -> buf.readUtf());
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // The integrated server's own client shares the server's registries, whose entries battles compare by identity.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        // This loop clears nothing before registering; it only adds each received name.
        for (String name : this.abilities) {
            AbilityRegistry.register(name);
        }
    }
}
