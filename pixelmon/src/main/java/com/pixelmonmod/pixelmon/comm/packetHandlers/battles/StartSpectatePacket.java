/*
 * Puts this client into spectator mode for a battle. The packet carries, in this order on the
 * wire, the battle index, the watched side's Pokémon as client data, its team as UUIDs, the
 * opposing Pokémon and the battle type. The handler starts the battle with no allies, sets
 * isSpectating and opens the battle screen. Unlike StartBattlePacket, it leaves the catch,
 * forfeit, AFK and combo settings as they were.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * This client starts watching a battle: the Pokémon of both sides as the watched player sees
 * them.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StartSpectatePacket extends AbstractPixelmonPacket {
    private int battleIndex;
    /**
     * Filled with addAll in the constructor; decode appends to whatever the list already holds.
     */
    private final List<PixelmonClientData> ourPokemon = new ArrayList<>();
    private final List<UUID> teamPokemon = new ArrayList<>();
    private final List<PixelmonClientData> enemyPokemon = new ArrayList<>();
    private BattleType battleType;

    public StartSpectatePacket() {
        super(true);
    }

    public StartSpectatePacket(int battleIndex, List<PixelmonClientData> ourPokemon, List<UUID> teamPokemon, List<PixelmonClientData> enemyPokemon, BattleType battleType) {
        this();
        this.battleIndex = battleIndex;
        this.ourPokemon.addAll(ourPokemon);
        this.teamPokemon.addAll(teamPokemon);
        this.enemyPokemon.addAll(enemyPokemon);
        this.battleType = battleType;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        // Each count is an int sent before its list. The layout is StartBattlePacket's without the
        // flags, the timers and the ally list, so the two formats can't be read as each other.
        int ourPokemonCount = buffer.readInt();
        for (int i = 0; i < ourPokemonCount; i++) {
            this.ourPokemon.add(new PixelmonClientData(buffer));
        }
        int teamPokemonCount = buffer.readInt();
        for (int i = 0; i < teamPokemonCount; i++) {
            this.teamPokemon.add(buffer.readUUID());
        }
        int enemyPokemonCount = buffer.readInt();
        for (int i = 0; i < enemyPokemonCount; i++) {
            this.enemyPokemon.add(new PixelmonClientData(buffer));
        }
        this.battleType = buffer.readEnum(BattleType.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeInt(this.ourPokemon.size());
        for (PixelmonClientData e : this.ourPokemon) {
            e.encode(buffer);
        }
        buffer.writeInt(this.teamPokemon.size());
        for (UUID e : this.teamPokemon) {
            buffer.writeUUID(e);
        }
        buffer.writeInt(this.enemyPokemon.size());
        for (PixelmonClientData e : this.enemyPokemon) {
            e.encode(buffer);
        }
        buffer.writeEnum(this.battleType);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Spectators get no allies: List.of() is an immutable empty list, so startBattle receives
        // no ally data for this battle.
        ClientProxy.battleManager.startBattle(this.battleIndex, this.ourPokemon, List.of(), this.teamPokemon, this.enemyPokemon, this.battleType);
        // Set after startBattle, so the flag ends up true whatever startBattle leaves in it.
        ClientProxy.battleManager.isSpectating = true;
        Minecraft.getInstance().setScreen(new BattleScreen());
    }
}
