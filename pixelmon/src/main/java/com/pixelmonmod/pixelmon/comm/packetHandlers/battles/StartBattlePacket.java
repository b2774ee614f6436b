/*
 * Gives a player's client the full starting state of a battle they fight in. The constructor
 * copies the caller's lists. encode writes the scalar settings, then four count-prefixed lists
 * (own, ally and enemy Pokémon as client data, team members as bare UUIDs), then the battle type,
 * and decode reads them back in the same order. The handler starts the battle in the client battle
 * manager, then overwrites its catch, forfeit, AFK and combo settings, marks it as not spectating
 * and opens the battle screen.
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
 * Everything a player's client needs when their battle starts: the battle, whether they may catch
 * or forfeit, the AFK timers, the catch combo and every Pokémon shown.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StartBattlePacket extends AbstractPixelmonPacket {
    private int battleIndex;
    private boolean canCatch;
    private boolean isForfeit;
    private int activateTime;
    private int turnTime;
    private int catchCombo;
    /**
     * The lists are final and filled with addAll, so later changes to the caller's lists don't
     * reach the packet; decode appends to whatever these lists already hold.
     */
    private final List<PixelmonClientData> ourPokemon = new ArrayList<>();
    private final List<PixelmonClientData> allyPokemon = new ArrayList<>();
    /**
     * Team members travel as UUIDs only, unlike the other three lists, which carry full client
     * data.
     */
    private final List<UUID> teamPokemon = new ArrayList<>();
    private final List<PixelmonClientData> enemyPokemon = new ArrayList<>();
    private BattleType battleType;

    public StartBattlePacket() {
        super(true);
    }

    public StartBattlePacket(int battleIndex, boolean canCatch, boolean isForfeit, int activateTime, int turnTime, int catchCombo, List<PixelmonClientData> ourPokemon, List<PixelmonClientData> allyPokemon, List<UUID> teamPokemon, List<PixelmonClientData> enemyPokemon, BattleType battleType) {
        this();
        this.battleIndex = battleIndex;
        this.canCatch = canCatch;
        this.isForfeit = isForfeit;
        this.activateTime = activateTime;
        this.turnTime = turnTime;
        this.catchCombo = catchCombo;
        this.ourPokemon.addAll(ourPokemon);
        this.allyPokemon.addAll(allyPokemon);
        this.teamPokemon.addAll(teamPokemon);
        this.enemyPokemon.addAll(enemyPokemon);
        this.battleType = battleType;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        this.canCatch = buffer.readBoolean();
        this.isForfeit = buffer.readBoolean();
        this.activateTime = buffer.readInt();
        this.turnTime = buffer.readInt();
        this.catchCombo = buffer.readInt();
        // Each list is preceded by its size as an int; a count of 0 skips the loop and leaves that
        // list empty.
        int ourPokemonCount = buffer.readInt();
        for (int i = 0; i < ourPokemonCount; i++) {
            this.ourPokemon.add(new PixelmonClientData(buffer));
        }
        int allyPokemonCount = buffer.readInt();
        for (int i = 0; i < allyPokemonCount; i++) {
            this.allyPokemon.add(new PixelmonClientData(buffer));
        }
        int teamPokemonCount = buffer.readInt();
        for (int i = 0; i < teamPokemonCount; i++) {
            this.teamPokemon.add(buffer.readUUID());
        }
        int enemyPokemonCount = buffer.readInt();
        for (int i = 0; i < enemyPokemonCount; i++) {
            this.enemyPokemon.add(new PixelmonClientData(buffer));
        }
        // readEnum reads the constant's ordinal, so BattleType must list its constants in the same
        // order on both sides.
        this.battleType = buffer.readEnum(BattleType.class);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeBoolean(this.canCatch);
        buffer.writeBoolean(this.isForfeit);
        buffer.writeInt(this.activateTime);
        buffer.writeInt(this.turnTime);
        buffer.writeInt(this.catchCombo);
        buffer.writeInt(this.ourPokemon.size());
        for (PixelmonClientData e : this.ourPokemon) {
            e.encode(buffer);
        }
        buffer.writeInt(this.allyPokemon.size());
        for (PixelmonClientData e : this.allyPokemon) {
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
        // startBattle runs before the assignments below, so whatever it leaves in canCatch,
        // isForfeit, the AFK times or catchCombo is replaced by this packet's values.
        ClientProxy.battleManager.startBattle(this.battleIndex, this.ourPokemon, this.allyPokemon, this.teamPokemon, this.enemyPokemon, this.battleType);
        ClientProxy.battleManager.canCatch = this.canCatch;
        ClientProxy.battleManager.isForfeit = this.isForfeit;
        ClientProxy.battleManager.afkActivateTime = this.activateTime;
        ClientProxy.battleManager.afkTurnTime = this.turnTime;
        ClientProxy.battleManager.catchCombo = this.catchCombo;
        // Clears the spectating flag that StartSpectatePacket sets to true.
        ClientProxy.battleManager.isSpectating = false;
        // The screen is opened last, once the manager holds the new battle and all of its
        // settings.
        Minecraft.getInstance().setScreen(new BattleScreen());
    }
}
