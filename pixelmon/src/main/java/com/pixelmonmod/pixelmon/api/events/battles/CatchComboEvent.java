package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * A player's catch combo (catching the same species in a row) changes.
 */
public abstract class CatchComboEvent extends Event {
    private final ServerPlayer player;
    private final Species species;
    private final int combo;

    protected CatchComboEvent(ServerPlayer player, Species species, int combo) {
        this.player = player;
        this.species = species;
        this.combo = combo;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * The species of the combo.
     */
    public Species getSpecies() {
        return this.species;
    }

    /**
     * The combo count after the change.
     */
    public int getCombo() {
        return this.combo;
    }

    /**
     * Another catch of the combo's species.
     */
    public static class ComboIncrement extends CatchComboEvent {
        public ComboIncrement(ServerPlayer player, Species species, int combo) {
            super(player, species, combo);
        }
    }

    /**
     * A catch of another species ended the combo.
     */
    public static class ComboBroken extends CatchComboEvent {
        public ComboBroken(ServerPlayer player, Species species, int combo) {
            super(player, species, combo);
        }
    }
}
