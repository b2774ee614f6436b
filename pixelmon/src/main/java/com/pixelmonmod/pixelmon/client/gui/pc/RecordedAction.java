package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * One undoable PC action: the positions it moved from and to, and how to take it back and do it
 * again.
 */
public class RecordedAction {

    private final List<StoragePosition> positionsBefore;
    private final List<StoragePosition> positionsAfter;
    private final Step undo;
    private final Step redo;

    public RecordedAction(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter, Step undo, Step redo) {
        this.positionsBefore = new ArrayList<>(positionsBefore);
        this.positionsAfter = new ArrayList<>(positionsAfter);
        this.undo = undo;
        this.redo = redo;
    }

    /** Replays the positions; returns whether it worked. */
    public interface Step {
        boolean apply(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter);
    }

    public boolean undo() {
        return undo.apply(positionsBefore, positionsAfter);
    }

    public boolean redo() {
        return redo.apply(positionsBefore, positionsAfter);
    }

    public List<StoragePosition> getPositionsBefore() {
        return positionsBefore;
    }

    public List<StoragePosition> getPositionsAfter() {
        return positionsAfter;
    }
}
