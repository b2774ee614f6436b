package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.EvoInfo;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The screen open while a Pokémon evolves in front of the player. The evolution camera stays on
 * the Pokémon only while this screen is open; the screen cannot be closed with Escape. It asks
 * about the first Pokémon waiting to evolve: accepting or refusing answers the server, and the
 * next one waiting is asked, or the screen closes.
 */
public class EvolveScreen extends Screen {

    public EvolveScreen() {
        super(Component.translatable("pixelmon.evolution.title"));
    }

    @Override
    protected void init() {
        this.addRenderableWidget(Button.builder(Component.translatable("pixelmon.evolution.accept"), button -> this.answer(true))
                .bounds(this.width / 2 - 102, this.height / 2 + 10, 100, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("pixelmon.evolution.refuse"), button -> this.answer(false))
                .bounds(this.width / 2 + 2, this.height / 2 + 10, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        if (!ClientProxy.battleManager.evolveList.isEmpty()) {
            EvoInfo info = ClientProxy.battleManager.evolveList.get(0);
            Pokemon pokemon = ClientStorageManager.party().find(info.pokemonUUID);
            Component name = pokemon == null ? Component.empty() : pokemon.getDisplayName();
            ScreenHelper.drawCenteredString(graphics, Component.translatable("pixelmon.evolution.question", name, info.name), this.width / 2f, this.height / 2f - 20, 0xFFFFFF);
        }
    }

    private void answer(boolean accept) {
        if (!ClientProxy.battleManager.evolveList.isEmpty()) {
            NetworkHelper.sendToServer(new EvolutionResponsePacket(ClientProxy.battleManager.evolveList.remove(0).pokemonUUID, accept));
        }
        if (ClientProxy.battleManager.evolveList.isEmpty()) {
            this.minecraft.setScreen(null);
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
