/*
 * Revives a fainted party Pokémon using the ReviveItem in the sender's main hand. The server finds
 * the Pokémon by UUID and checks that it is fainted and that the held item is a revive. It then
 * sets the Pokémon's health from the revive's heal amount and uses up one item outside creative
 * mode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ReviveItem;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player uses the Revive in their main hand on a fainted party Pokémon.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseRevivePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;

    public UseRevivePacket() {
        super(true);
    }

    public UseRevivePacket(UUID pokemonUUID) {
        this();
        this.pokemonUUID = pokemonUUID;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        ItemStack hand = player.getMainHandItem();
        // Both checks run before any change, so a Pokémon that is not fainted, or a hand holding
        // anything other than a revive, consumes nothing.
        if (!pokemon.isFainted() || !(hand.getItem() instanceof ReviveItem revive)) {
            return;
        }
        // The heal amount is computed from the Pokémon's max health. Math.max keeps at least 1 HP,
        // so a computed amount of 0 still revives the Pokémon.
        pokemon.setHealth(Math.max(1, revive.heal.getHealAmount(pokemon.getMaxHealth())));
        // Creative players keep the item, while all others lose one from the stack.
        if (!player.isCreative()) {
            hand.shrink(1);
        }
    }
}
