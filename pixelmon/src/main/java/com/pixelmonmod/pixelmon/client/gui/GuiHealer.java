package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The healer's screen: the party the healer took in, each Pokémon with its health. Closing it (or
 * its cancel button) tells the server, which heals the party.
 */
public class GuiHealer extends Screen {

    public GuiHealer() {
        super(Component.empty());
    }

    public Button cancelButton;

    @Override
    protected void init() {
        super.init();
        this.cancelButton = this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose())
                .bounds(this.width / 2 - 50, this.height / 2 + 40, 100, 20).build());
    }

    /**
     * Empty override, so no backdrop is drawn behind the healer.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        PlayerPartyStorage party = ClientStorageManager.party();
        for (int i = 0; party != null && i < PartyStorage.MAX_PARTY; i++) {
            Pokemon pokemon = party.get(i);
            if (pokemon != null) {
                this.drawPokemonStats(graphics, pokemon, this.width / 2 - 130 + (i % 3) * 90, this.height / 2 - 50 + (i / 3) * 40);
            }
        }
    }

    public void drawPokemonStats(GuiGraphics graphics, Pokemon pokemon, int x, int y) {
        // The nickname, or the species' name without one.
        Component name = pokemon.getDisplayName();
        graphics.drawString(this.font, name, x, y, 0xdddddd);
        // Centred under the name: a name 40 wide puts the health's centre at x + 20.
        graphics.drawCenteredString(this.font, pokemon.getHealth() + "/" + pokemon.getMaxHealth(), x + this.font.width(name) / 2, y + 15, 0xdddddd);
    }

    @Override
    public void onClose() {
        NetworkHelper.sendToServer(new HealerGuiClosePacket());
        super.onClose();
    }
}
