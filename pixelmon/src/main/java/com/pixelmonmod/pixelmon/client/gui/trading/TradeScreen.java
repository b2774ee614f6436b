/*
 * Tracks this player's offer as a party slot plus the UUID it held, along with a ready flag; every
 * choice sends a trade packet and rebuilds the buttons. Each tick the party is compared with the
 * snapshot taken at the last rebuild, and a change clears the offer and the ready flag. The
 * partner's name, offer and readiness come from shared client trade state and are drawn each
 * frame.
 */
package com.pixelmonmod.pixelmon.client.gui.trading;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ClientTrades;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.ServerTradesPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The trade at a trade machine: a button per party Pokémon offers it, the partner's name and offer
 * (with a tick once they are ready), and Done, once a Pokémon is offered, says this player is ready
 * (again: not). Closing it leaves the trade.
 */
public class TradeScreen extends Screen {
    /**
     * Party slot of the offered Pokémon, -1 while nothing is offered.
     */
    private int offered = -1;
    /**
     * The UUID the offered slot held when it was chosen, used to notice that slot changing.
     */
    private Object offeredId;
    private boolean ready;
    /**
     * Party UUIDs (null for empty slots) as of the last init, compared in tick().
     */
    private List<Object> shownParty = List.of();

    public TradeScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();
        this.shownParty = party();
        for (int slot = 0; slot < PartyStorage.MAX_PARTY; slot++) {
            Pokemon pokemon = ClientStorageManager.party().get(slot);
            // Empty slots get no button but keep their space, since the position comes from the
            // slot.
            if (pokemon == null) {
                continue;
            }
            int chosen = slot;
            // The offered slot is marked with a leading "> ".
            Component name = slot == this.offered ? Component.literal("> ").append(pokemon.getTranslatedName()) : pokemon.getTranslatedName();
            this.addRenderableWidget(Button.builder(name, b -> {
                this.offered = chosen;
                this.offeredId = pokemon.getUUID();
                // A new offer drops readiness, so the player has to confirm again.
                this.ready = false;
                NetworkHelper.sendToServer(new ServerTradesPacket(ServerTradesPacket.Action.SELECT, chosen));
                this.init(this.minecraft, this.width, this.height);
            }).bounds(this.width / 2 - 150, this.height / 2 - 70 + slot * 22, 110, 20).build());
        }
        Component done = this.ready ? CommonComponents.GUI_DONE.copy().append(" ✔") : CommonComponents.GUI_DONE;
        Button doneButton = this.addRenderableWidget(Button.builder(done, b -> {
            this.ready = !this.ready;
            // The offered slot goes along with both ready and unready.
            NetworkHelper.sendToServer(new ServerTradesPacket(this.ready ? ServerTradesPacket.Action.READY : ServerTradesPacket.Action.UNREADY, this.offered));
            this.init(this.minecraft, this.width, this.height);
        }).bounds(this.width / 2 - 50, this.height / 2 + 70, 100, 20).build());
        // with nothing offered there is nothing to be ready with
        doneButton.active = this.offered >= 0;
    }

    /** The party as it is now, to see it change (a trade done). */
    private static List<Object> party() {
        List<Object> party = new ArrayList<>();
        for (int slot = 0; slot < PartyStorage.MAX_PARTY; slot++) {
            Pokemon pokemon = ClientStorageManager.party().get(slot);
            party.add(pokemon == null ? null : pokemon.getUUID());
        }
        return party;
    }

    @Override
    public void tick() {
        super.tick();
        // the party changed (a trade done): nothing is offered any more
        List<Object> party = party();
        // Fires when any slot's UUID differs from the snapshot, or when the offered slot no longer
        // holds the offered one; the rebuild takes a new snapshot and clears the offer, so this
        // fires once per change.
        if (!Objects.equals(this.shownParty, party) || this.offered >= 0 && !Objects.equals(party.get(this.offered), this.offeredId)) {
            this.offered = -1;
            this.ready = false;
            this.init(this.minecraft, this.width, this.height);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        // Both are read from ClientTrades each frame and skipped while unset.
        if (ClientTrades.partnerName != null) {
            graphics.drawString(this.font, ClientTrades.partnerName, this.width / 2 + 40, this.height / 2 - 70, 0xFFFFFF);
        }
        if (ClientTrades.partnerOffer != null) {
            Component offer = ClientTrades.partnerReady ? ClientTrades.partnerOffer.getTranslatedName().append(" ✔") : ClientTrades.partnerOffer.getTranslatedName();
            graphics.drawString(this.font, offer, this.width / 2 + 40, this.height / 2 - 48, 0xFFFFFF);
        }
    }

    @Override
    public void onClose() {
        // Slot -1 goes with leaving, since no offer applies.
        NetworkHelper.sendToServer(new ServerTradesPacket(ServerTradesPacket.Action.LEAVE, -1));
        super.onClose();
    }
}
