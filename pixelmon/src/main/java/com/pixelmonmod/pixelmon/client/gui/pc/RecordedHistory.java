package com.pixelmonmod.pixelmon.client.gui.pc;

import java.util.Stack;

/**
 * The undo and redo stacks of the PC. A new action clears what could be redone.
 */
public class RecordedHistory {

    private final Stack<RecordedAction> undoStack;
    private final Stack<RecordedAction> redoStack;

    public RecordedHistory(Stack<RecordedAction> undoStack, Stack<RecordedAction> redoStack) {
        this.undoStack = undoStack;
        this.redoStack = redoStack;
    }

    public void done(RecordedAction action) {
        undoStack.push(action);
        redoStack.clear();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * Takes back the last action. An action that fails to undo is dropped from the history.
     */
    public boolean undo() {
        if (undoStack.isEmpty()) return false;
        RecordedAction action = undoStack.pop();
        if (!action.undo()) return false;
        redoStack.push(action);
        return true;
    }

    /**
     * Does the last undone action again. An action that fails to redo is dropped from the history.
     */
    public boolean redo() {
        if (redoStack.isEmpty()) return false;
        RecordedAction action = redoStack.pop();
        if (!action.redo()) return false;
        undoStack.push(action);
        return true;
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
    }
}
