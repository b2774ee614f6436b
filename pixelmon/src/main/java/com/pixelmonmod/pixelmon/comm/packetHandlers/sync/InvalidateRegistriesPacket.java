/*
 * Carries no data. On a remote client, the handler empties the species, attack, Poké Ball, boss
 * tier and ribbon registries so the following sync packets refill them from scratch.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent before the sync packets: the client forgets the registries they fill again. A client that runs the
 * integrated server shares the server's registries, so it keeps them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class InvalidateRegistriesPacket extends AbstractPixelmonPacket {

    public InvalidateRegistriesPacket() {
        super(true);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Without this check, the integrated server's own client would wipe the very registries
        // that server is using.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        // Each registry is cleared in turn. Abilities and move skills are not touched here: their
        // packets add to or replace their own stores.
        PixelmonSpecies.clear();
        AttackRegistry.removeAllAttacks();
        PokeBallRegistry.clear();
        BossTierRegistry.clear();
        RibbonRegistry.clear();
    }
}
