/*
 * Sends the client the full sets of Pokémon the battle screen should show for the player's side,
 * the allies and the opponents. Each list is written as an int count followed by that many
 * PixelmonClientData entries, in the fixed order ours, allies, enemies, and decode reads them back
 * in that order. On the client, handlePacket swaps all three displayed arrays on the battle
 * manager at once, replacing rather than merging the previous contents.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The battle's Pokémon as they are now shown: the player's, the allies' and the opponents'.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class GuiBattleUpdatePacket extends AbstractPixelmonPacket {
    private final List<PixelmonClientData> ourPokemon = new ArrayList<>();
    private final List<PixelmonClientData> allyPokemon = new ArrayList<>();
    private final List<PixelmonClientData> enemyPokemon = new ArrayList<>();

    public GuiBattleUpdatePacket() {
        super(true);
    }

    public GuiBattleUpdatePacket(List<PixelmonClientData> ourPokemon, List<PixelmonClientData> allyPokemon, List<PixelmonClientData> enemyPokemon) {
        this();
        // The entries are copied into the packet's own lists, so later changes to the caller's
        // lists do not change what gets sent.
        this.ourPokemon.addAll(ourPokemon);
        this.allyPokemon.addAll(allyPokemon);
        this.enemyPokemon.addAll(enemyPokemon);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The count tells decode where one list ends; for counts 2, 0 and 3 the buffer holds int
        // 2, two entries, int 0, int 3, then three entries.
        int ourPokemonCount = buffer.readInt();
        for (int i = 0; i < ourPokemonCount; i++) {
            this.ourPokemon.add(new PixelmonClientData(buffer));
        }
        int allyPokemonCount = buffer.readInt();
        for (int i = 0; i < allyPokemonCount; i++) {
            this.allyPokemon.add(new PixelmonClientData(buffer));
        }
        int enemyPokemonCount = buffer.readInt();
        for (int i = 0; i < enemyPokemonCount; i++) {
            this.enemyPokemon.add(new PixelmonClientData(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.ourPokemon.size());
        for (PixelmonClientData e : this.ourPokemon) {
            e.encode(buffer);
        }
        buffer.writeInt(this.allyPokemon.size());
        for (PixelmonClientData e : this.allyPokemon) {
            e.encode(buffer);
        }
        buffer.writeInt(this.enemyPokemon.size());
        for (PixelmonClientData e : this.enemyPokemon) {
            e.encode(buffer);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // An empty list yields an empty array, which clears that group on the screen.
        ClientProxy.battleManager.displayedOurPokemon = this.ourPokemon.toArray(new PixelmonClientData[0]);
        ClientProxy.battleManager.displayedAllyPokemon = this.allyPokemon.toArray(new PixelmonClientData[0]);
        ClientProxy.battleManager.displayedEnemyPokemon = this.enemyPokemon.toArray(new PixelmonClientData[0]);
    }
}
