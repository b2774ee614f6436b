package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ServerSwapPacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen showing one box of a PC as a 6 by 5 grid and the party as a footer row of six. Moves
 * go to the server as swaps; the current mode decides what a click does.
 */
public abstract class PokemonScreen extends Screen {

    public static final int COLUMNS = 6;
    public static final int ROWS = 5;
    public static final int SLOT_WIDTH = 30;
    public static final int SLOT_HEIGHT = 28;

    public PCStorage storage;
    public int boxNumber;
    public int pcLeft;
    public int pcTop;
    public int pcRight;
    public int footerLeft;
    public int footerTop;
    /** While set, a search result tints each Pokémon (matching ones normal, the others faded). */
    @Nullable
    public Filter filter;
    protected PCMode mode;

    protected PokemonScreen(Component title, PCStorage storage, int boxNumber) {
        super(title);
        this.storage = storage;
        this.boxNumber = boxNumber;
    }

    /** The tint of a Pokémon in the grid. */
    public interface Filter {
        Color getColor(Pokemon pokemon);
    }

    @Override
    protected void init() {
        pcLeft = width / 2 - COLUMNS * SLOT_WIDTH / 2;
        pcRight = pcLeft + COLUMNS * SLOT_WIDTH;
        pcTop = height / 2 - (ROWS * SLOT_HEIGHT) / 2 - 20;
        footerLeft = pcLeft;
        footerTop = pcTop + ROWS * SLOT_HEIGHT + 16;
    }

    public PCMode getMode() {
        return mode;
    }

    /** The party for box -1, the PC otherwise. */
    public PokemonStorage getStorage(StoragePosition position) {
        return position.box == PartyStorage.PARTY_BOX_INDEX ? ClientStorageManager.party() : storage;
    }

    @Nullable
    public Pokemon getPokemon(@Nullable StoragePosition position) {
        return position == null ? null : getStorage(position).get(position);
    }

    public int getFooterNumWidth() {
        return COLUMNS;
    }

    @Nullable
    public Pokemon getFooterAt(int slot) {
        return ClientStorageManager.party().get(new StoragePosition(PartyStorage.PARTY_BOX_INDEX, slot));
    }

    /** The grid or footer slot under the point, or null. */
    @Nullable
    public StoragePosition getPosAt(double mouseX, double mouseY) {
        if (mouseX >= pcLeft && mouseX < pcLeft + COLUMNS * SLOT_WIDTH && mouseY >= pcTop && mouseY < pcTop + ROWS * SLOT_HEIGHT) {
            int column = (int) ((mouseX - pcLeft) / SLOT_WIDTH);
            int row = (int) ((mouseY - pcTop) / SLOT_HEIGHT);
            return new StoragePosition(boxNumber, row * COLUMNS + column);
        }
        if (mouseX >= footerLeft && mouseX < footerLeft + getFooterNumWidth() * SLOT_WIDTH && mouseY >= footerTop - 3 && mouseY < footerTop - 3 + SLOT_HEIGHT) {
            return new StoragePosition(PartyStorage.PARTY_BOX_INDEX, (int) ((mouseX - footerLeft) / SLOT_WIDTH));
        }
        return null;
    }

    @Nullable
    public Pokemon getSlotAt(double mouseX, double mouseY) {
        return getPokemon(getPosAt(mouseX, mouseY));
    }

    /** (row, column) of the position: its place in the box grid, or row 0 of the footer. */
    public Pair<Integer, Integer> getPositionCoordinates(StoragePosition position) {
        if (position.box == PartyStorage.PARTY_BOX_INDEX) {
            return new Pair<>(0, position.order);
        }
        return new Pair<>(position.order / COLUMNS, position.order % COLUMNS);
    }

    /** Whether the position lies in the rectangle spanned by two corners of the same box. */
    public boolean posIsInRectArea(StoragePosition position, StoragePosition corner1, StoragePosition corner2) {
        if (position.box != corner1.box || corner1.box != corner2.box) {
            return false;
        }
        Pair<Integer, Integer> at = getPositionCoordinates(position);
        Pair<Integer, Integer> first = getPositionCoordinates(corner1);
        Pair<Integer, Integer> second = getPositionCoordinates(corner2);
        return at.getFirst() >= Math.min(first.getFirst(), second.getFirst()) && at.getFirst() <= Math.max(first.getFirst(), second.getFirst())
                && at.getSecond() >= Math.min(first.getSecond(), second.getSecond()) && at.getSecond() <= Math.max(first.getSecond(), second.getSecond());
    }

    public boolean isSelected(StoragePosition position) {
        return mode != null && mode.isSelected(position);
    }

    /** Remembers an action for undo. */
    public void done(RecordedAction action) {
        if (ClientStorageManager.pcActionHistory() != null) {
            ClientStorageManager.pcActionHistory().done(action);
        }
    }

    /**
     * Asks the server to swap the two places and shows the swap at once. The last party Pokémon
     * that can battle cannot leave the party.
     */
    public boolean tryToSwap(PokemonStorage fromStorage, StoragePosition from, PokemonStorage toStorage, StoragePosition to) {
        if (from.equals(to)) {
            return false;
        }
        Pokemon moving = fromStorage.get(from);
        Pokemon replacing = toStorage.get(to);
        Pokemon leaving = fromStorage == ClientStorageManager.party() ? moving : replacing;
        Pokemon entering = fromStorage == ClientStorageManager.party() ? replacing : moving;
        if (fromStorage != toStorage && (fromStorage == ClientStorageManager.party() || toStorage == ClientStorageManager.party())
                && leaving != null && !leaving.isEgg()
                && (entering == null || entering.isEgg()) && countBattlers() <= 1) {
            return false;
        }
        NetworkHelper.sendToServer(new ServerSwapPacket(from, to));
        fromStorage.set(from, replacing);
        toStorage.set(to, moving);
        return true;
    }

    private int countBattlers() {
        int count = 0;
        for (Pokemon pokemon : ClientStorageManager.party().getAll()) {
            if (pokemon != null && !pokemon.isEgg()) count++;
        }
        return count;
    }

    /**
     * Moves a selection so its first entry lands on the target, every other entry keeping its
     * offset from the first. Returns the (from, to) swaps made, or null when some entry would fall
     * outside the box or footer (then nothing moves).
     */
    @Nullable
    public List<Pair<StoragePosition, StoragePosition>> tryToMoveMultiple(PokemonStorage fromStorage, List<Pair<StoragePosition, StoragePosition>> selected,
                                                                           PokemonStorage toStorage, StoragePosition target) {
        if (selected.isEmpty()) {
            return null;
        }
        Pair<Integer, Integer> anchor = getPositionCoordinates(selected.get(0).getFirst());
        Pair<Integer, Integer> targetAt = getPositionCoordinates(target);
        int rows = target.box == PartyStorage.PARTY_BOX_INDEX ? 1 : ROWS;
        int columns = target.box == PartyStorage.PARTY_BOX_INDEX ? getFooterNumWidth() : COLUMNS;
        List<Pair<StoragePosition, StoragePosition>> moves = new ArrayList<>();
        for (Pair<StoragePosition, StoragePosition> entry : selected) {
            Pair<Integer, Integer> at = getPositionCoordinates(entry.getFirst());
            int row = targetAt.getFirst() + at.getFirst() - anchor.getFirst();
            int column = targetAt.getSecond() + at.getSecond() - anchor.getSecond();
            if (row < 0 || row >= rows || column < 0 || column >= columns) {
                return null;
            }
            moves.add(new Pair<>(entry.getFirst(), new StoragePosition(target.box, row * columns + column)));
        }
        if (fromStorage == toStorage && moves.get(0).getFirst().box == target.box) {
            boolean forward = moves.get(0).getSecond().order > moves.get(0).getFirst().order;
            moves.sort((a, b) -> forward ? b.getFirst().order - a.getFirst().order : a.getFirst().order - b.getFirst().order);
        }
        List<Pair<StoragePosition, StoragePosition>> done = new ArrayList<>();
        for (Pair<StoragePosition, StoragePosition> move : moves) {
            if (tryToSwap(fromStorage, move.getFirst(), toStorage, move.getSecond())) {
                done.add(move);
            }
        }
        return done;
    }

    /**
     * Moves a selection into a box: each entry goes to the next free place of the box, in order.
     * Returns the swaps made, or null when the box has too little room (then nothing moves).
     */
    @Nullable
    public List<Pair<StoragePosition, StoragePosition>> tryToMoveMultiple(PokemonStorage fromStorage, List<Pair<StoragePosition, StoragePosition>> selected, int boxIndex) {
        List<StoragePosition> free = new ArrayList<>();
        for (int slot = 0; slot < COLUMNS * ROWS && free.size() < selected.size(); slot++) {
            StoragePosition place = new StoragePosition(boxIndex, slot);
            if (storage.get(place) == null) free.add(place);
        }
        if (free.size() < selected.size()) {
            return null;
        }
        List<Pair<StoragePosition, StoragePosition>> done = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            StoragePosition from = selected.get(i).getFirst();
            if (tryToSwap(fromStorage, from, storage, free.get(i))) {
                done.add(new Pair<>(from, free.get(i)));
            }
        }
        return done;
    }

    /** Shift-click: a party Pokémon goes to the first free PC place, a PC Pokémon to the first free party place. */
    public void quickDepositOrWithdraw(StoragePosition position) {
        PokemonStorage from = getStorage(position);
        PokemonStorage to = from == storage ? ClientStorageManager.party() : storage;
        StoragePosition free = to.getFirstEmptyPosition();
        if (free != null && tryToSwap(from, position, to, free)) {
            done(new RecordedAction(List.of(position), List.of(free),
                    (before, after) -> tryToSwap(getStorage(after.get(0)), after.get(0), getStorage(before.get(0)), before.get(0)),
                    (before, after) -> tryToSwap(getStorage(before.get(0)), before.get(0), getStorage(after.get(0)), after.get(0))));
        }
    }
}
