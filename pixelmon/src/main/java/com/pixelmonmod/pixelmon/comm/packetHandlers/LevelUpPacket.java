/*
 * Carries a Pokémon's UUID, its level before and after, and each stat's value before and after
 * from the server to the client. There the packet itself is queued on the battle manager's
 * levelUpList, and the battle mode switches to LEVEL_UP. The constructor builds the two stat maps
 * with the same keys, and encode writes them as one record per stat.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A Pokémon of the player levelled up in battle: its level and stats before and after, queued for
 * the level-up screen.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class LevelUpPacket extends AbstractPixelmonPacket {

    public UUID pokemonUUID;
    public int levelBefore;
    public int levelAfter;
    public final Map<BattleStatsType, Integer> statsLevel1 = new EnumMap<>(BattleStatsType.class);
    public final Map<BattleStatsType, Integer> statsLevel2 = new EnumMap<>(BattleStatsType.class);

    public LevelUpPacket() {
        super(true);
    }

    /**
     * before holds the stats the Pokémon had at levelBefore; the ones after are read from it now.
     */
    public LevelUpPacket(Pokemon pokemon, int levelBefore, Map<BattleStatsType, Integer> before) {
        this();
        this.pokemonUUID = pokemon.getUUID();
        this.levelBefore = levelBefore;
        this.levelAfter = pokemon.getPokemonLevel();
        this.statsLevel1.putAll(before);
        // Only the stats present in before are read from the Pokémon, so both maps end up with the
        // same keys.
        for (BattleStatsType stat : before.keySet()) {
            this.statsLevel2.put(stat, pokemon.getStat(stat));
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.levelBefore = buffer.readInt();
        this.levelAfter = buffer.readInt();
        int count = buffer.readInt();
        for (int i = 0; i < count; i++) {
            BattleStatsType stat = buffer.readEnum(BattleStatsType.class);
            this.statsLevel1.put(stat, buffer.readInt());
            this.statsLevel2.put(stat, buffer.readInt());
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeInt(this.levelBefore);
        buffer.writeInt(this.levelAfter);
        buffer.writeInt(this.statsLevel1.size());
        // Each stat is written as its enum, then the value before, then the value after, in the
        // EnumMap's enum order. If statsLevel2 lacks a stat, the before value is sent for both.
        // Example: level 10 to 11 with Attack 20 to 22 writes the UUID, 10, 11, a count of 1, then
        // Attack, 20 and 22.
        for (Map.Entry<BattleStatsType, Integer> entry : this.statsLevel1.entrySet()) {
            buffer.writeEnum(entry.getKey());
            buffer.writeInt(entry.getValue());
            buffer.writeInt(this.statsLevel2.getOrDefault(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientProxy.battleManager.levelUpList.add(this);
        ClientProxy.battleManager.setMode(BattleMode.LEVEL_UP);
    }
}
