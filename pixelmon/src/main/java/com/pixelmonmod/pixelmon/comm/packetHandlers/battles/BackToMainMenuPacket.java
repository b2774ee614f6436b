/*
 * Returns the client's battle screen to the main menu with fresh choice rules from the server. The
 * packet carries per-Pokémon switch flags, the flee flag, the UUIDs of the Pokémon needing an
 * action, and the Mega Evolution, Dynamax and Terastallize flags. Encode writes each list as an
 * int count followed by its items, and decode reads everything in the same order. The handler
 * copies every value into the client battle manager, clears actions already chosen, and sets the
 * mode, with a pending level-up panel taking the screen first.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player chooses again from the main menu: whether each Pokémon to choose for may switch,
 * whether the player may flee, the Pokémon whose action is asked, and whether the player may Mega
 * Evolve, Dynamax and Terastallize.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class BackToMainMenuPacket extends AbstractPixelmonPacket {
    /**
     * This list is sent element by element and handed to the battle manager as its canSwitch list.
     */
    private final List<Boolean> canSwitch = new ArrayList<>();
    private boolean canFlee;
    private final List<UUID> pokemonToChoose = new ArrayList<>();
    private boolean canMegaEvolve;
    private boolean canDynamax;
    private boolean canTerastallize;

    public BackToMainMenuPacket() {
        super(true);
    }

    /**
     * The shorter constructor leaves Mega Evolution, Dynamax and Terastallize at the boolean
     * default of false. They are still written to the buffer as false.
     */
    public BackToMainMenuPacket(List<Boolean> canSwitch, boolean canFlee, List<UUID> pokemonToChoose) {
        this();
        this.canSwitch.addAll(canSwitch);
        this.canFlee = canFlee;
        this.pokemonToChoose.addAll(pokemonToChoose);
    }

    public BackToMainMenuPacket(List<Boolean> canSwitch, boolean canFlee, List<UUID> pokemonToChoose, boolean canMegaEvolve, boolean canDynamax, boolean canTerastallize) {
        this(canSwitch, canFlee, pokemonToChoose);
        this.canMegaEvolve = canMegaEvolve;
        this.canDynamax = canDynamax;
        this.canTerastallize = canTerastallize;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        // The read order must match encode exactly: switch count and flags, flee, Pokémon count
        // and UUIDs, then the three flags. With two switch flags and one Pokémon, the buffer holds
        // int 2, two booleans, one boolean, int 1, one UUID and three booleans.
        int canSwitchCount = buffer.readInt();
        for (int i = 0; i < canSwitchCount; i++) {
            this.canSwitch.add(buffer.readBoolean());
        }
        this.canFlee = buffer.readBoolean();
        int pokemonToChooseCount = buffer.readInt();
        for (int i = 0; i < pokemonToChooseCount; i++) {
            this.pokemonToChoose.add(buffer.readUUID());
        }
        this.canMegaEvolve = buffer.readBoolean();
        this.canDynamax = buffer.readBoolean();
        this.canTerastallize = buffer.readBoolean();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.canSwitch.size());
        for (Boolean e : this.canSwitch) {
            buffer.writeBoolean(e);
        }
        buffer.writeBoolean(this.canFlee);
        buffer.writeInt(this.pokemonToChoose.size());
        for (UUID e : this.pokemonToChoose) {
            buffer.writeUUID(e);
        }
        buffer.writeBoolean(this.canMegaEvolve);
        buffer.writeBoolean(this.canDynamax);
        buffer.writeBoolean(this.canTerastallize);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // New lists are built here so the battle manager does not share this packet's lists.
        ClientProxy.battleManager.canSwitch = new ArrayList<>(this.canSwitch);
        ClientProxy.battleManager.canFlee = this.canFlee;
        ClientProxy.battleManager.teamPokemon = new ArrayList<>(this.pokemonToChoose);
        ClientProxy.battleManager.canMegaEvolve = this.canMegaEvolve;
        ClientProxy.battleManager.canDynamax = this.canDynamax;
        ClientProxy.battleManager.canTerastallize = this.canTerastallize;
        // Choices already made are cleared so the new menu round starts with none selected.
        ClientProxy.battleManager.selectedActions.clear();
        ClientProxy.battleManager.setMode(BattleMode.MAIN_MENU);
        // a level-up panel still to be clicked through stays on top and hands back to the menu
        if (ClientProxy.battleManager.hasLevelUps()) {
            ClientProxy.battleManager.setMode(BattleMode.LEVEL_UP);
        }
    }
}
