/*
 * The team is a list of party UUIDs in pick order; each click toggles one entry and rebuilds every
 * button, so the numbered labels and the Done state follow that list. Offered ids are looked up in
 * the client party for their names, and Done sends the list with the query id from the selection
 * packet.
 */
package com.pixelmonmod.pixelmon.client.gui.teamselect;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The team selection of a battle the players agreed to: a button per party Pokémon the server
 * offered (one that may not battle is inactive), each click adding it to the team in order or
 * taking it out, the opponent's Pokémon when shown, and Done, which sends the team.
 */
public class TeamSelectScreen extends Screen {
    private final ShowTeamSelectPacket selection;
    /**
     * Kept across rebuilds, since init only reads it; the order here is the order sent.
     */
    private final List<UUID> team = new ArrayList<>();

    public TeamSelectScreen(ShowTeamSelectPacket selection) {
        super(Component.empty());
        this.selection = selection;
    }

    @Override
    protected void init() {
        super.init();
        List<UUID> pokemon = this.selection.getPokemon();
        for (int i = 0; i < pokemon.size(); i++) {
            UUID id = pokemon.get(i);
            // An offered id not found in the client party is shown as "?".
            Pokemon own = ClientStorageManager.party().getTeam().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
            Component name = own == null ? Component.literal("?") : own.getTranslatedName();
            int place = this.team.indexOf(id);
            // A picked entry shows its 1-based place, e.g. "2. " for the second pick.
            Button button = this.addRenderableWidget(Button.builder(place < 0 ? name : Component.literal((place + 1) + ". ").append(name), b -> {
                // A picked one is removed; an unpicked one is added only while the team is below
                // the team size, so clicks on a full team do nothing, e.g. size 3 with 3 picked
                // ignores a fourth.
                if (!this.team.remove(id) && this.team.size() < this.selection.getTeamSize()) {
                    this.team.add(id);
                }
                // Rebuilding all widgets renumbers the remaining picks after a removal.
                this.init(this.minecraft, this.width, this.height);
            }).bounds(this.width / 2 - 150 + (i % 3) * 100, this.height / 2 - 60 + (i / 3) * 24, 96, 20).build());
            // The disabled flags are indexed like the offered list.
            button.active = !this.selection.getDisabled().get(i);
        }
        Button done = this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> NetworkHelper.sendToServer(new ConfirmTeamSelectPacket(this.selection.getQueryId(), this.team)))
                .bounds(this.width / 2 - 50, this.height / 2 + 40, 100, 20).build());
        // An empty team can't be confirmed.
        done.active = !this.team.isEmpty();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        List<Component> opponent = this.selection.getOpponentPokemon();
        for (int i = 0; i < opponent.size(); i++) {
            graphics.drawString(this.font, opponent.get(i), this.width / 2 + 160, this.height / 2 - 60 + i * 12, 0xFFFFFF);
        }
    }
}
