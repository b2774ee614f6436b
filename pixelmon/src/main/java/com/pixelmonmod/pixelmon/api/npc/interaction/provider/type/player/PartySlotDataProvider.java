/*
 * Finds a Pokémon in three steps: the player under ContextKeys.PLAYER, then that player's party
 * from StorageProxy.getPartyNow, then the slot in that party. When the player or the party is
 * missing, get returns null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;

/**
 * The Pokémon in a party slot (1 to 6) of the player in context.
 */
public class PartySlotDataProvider extends DataProvider<Pokemon> {
    /**
     * Codec.intRange rejects slots outside 1 to 6 only when decoding; of passes the slot through
     * as given, so callers must keep it in range themselves.
     */
    public static final MapCodec<PartySlotDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(1, 6).fieldOf("slot").forGetter(provider -> provider.slot)
    ).apply(instance, PartySlotDataProvider::new));

    protected int slot;

    protected PartySlotDataProvider(int slot) {
        this.slot = slot;
    }

    public static PartySlotDataProvider of(int slot) {
        return new PartySlotDataProvider(slot);
    }

    @Override
    public Pokemon get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        PlayerPartyStorage party = player == null ? null : StorageProxy.getPartyNow(player);
        // The slot is 1-based and the party index 0-based: slot 1 reads index 0, and slot 6 reads
        // index 5.
        return party == null ? null : party.get(this.slot - 1);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.PARTY_SLOT;
    }
}
