/*
 * Carries one boolean from server to client in reply to CheckPokemonEditorAllowedPacket. When
 * true, the handler opens the team editor on the player's own party, taken from the client store.
 * When false, it closes either editor screen if one is open and shows the refusal message in chat.
 * That message uses the same translation key as PokemonEditorPermission.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorIndividualScreen;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server's answer to {@link CheckPokemonEditorAllowedPacket}: a player who may edit gets the editor on their own
 * party; one who may not has the editor closed.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RespondPokemonEditorAllowed extends AbstractPixelmonPacket {

    /**
     * Result of the server's permission check on the editor node.
     */
    private boolean allowed;

    public RespondPokemonEditorAllowed() {
        super(true);
    }

    public RespondPokemonEditorAllowed(boolean allowed) {
        super(true);
        this.allowed = allowed;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.allowed);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.allowed = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        if (this.allowed) {
            // Arrays.asList wraps the party array as a fixed-size list without copying it.
            List<Pokemon> team = Arrays.asList(ClientStorageManager.party().getAll());
            // The same list is passed for both constructor arguments.
            minecraft.setScreen(new PokemonEditorTeamScreen(team, team));
            return;
        }
        // On refusal, only editor screens close; other screens stay open.
        if (minecraft.screen instanceof PokemonEditorIndividualScreen || minecraft.screen instanceof PokemonEditorTeamScreen) {
            minecraft.setScreen(null);
        }
        // The message is added to the local chat on this client; nothing is sent to the server.
        minecraft.player.sendSystemMessage(Component.translatable("pixelmon.general.needop"));
    }
}
