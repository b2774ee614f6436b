/*
 * Each test builds one editor widget or undo history directly, drives it with the same mouse or
 * history calls the screens make, and collects every callback into a local list so the assertions
 * can check exactly what reached the callback and in which order. No test needs a running game
 * beyond the client's font, and no state passes between tests.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.pixelmonmod.pixelmon.client.gui.pc.RecordedAction;
import com.pixelmonmod.pixelmon.client.gui.pc.RecordedHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules of the Pokémon editor's widgets: the drop-down inside a scrolling list, the slider,
 * and the PC's undo history.
 */
class EditorWidgetsTest {
    @Test
    void dropDownInAScrollingListOpensAndSelectsByRow() {
        List<String> selected = new ArrayList<>();
        List<Boolean> toggles = new ArrayList<>();
        DropDownWidget<String> natures = new DropDownWidget<>(70, 20);
        // The second argument is the value chosen at the start; setOrdered then sorts the options,
        // so the list reads Adamant, Modest, Timid, and the first row under the box is Adamant.
        natures.setOptions(List.of("Timid", "Adamant", "Modest"), "Modest");
        natures.setOrdered();
        natures.setOnSelected(selected::add);
        natures.setOnDropDownToggle(toggles::add);
        ScrollableListWidget<net.minecraft.client.gui.components.AbstractWidget> list = new ScrollableListWidget<>(82, 60);
        list.addWidgets(new StringWidget(Component.literal("Nature"), Minecraft.getInstance().font), natures);
        // With the list at y 100, the drop-down sits below the 9-high label and the 2-high gap, so
        // its box covers y 111 to 131; every click below is placed from that 111.
        list.setPosition(10, 100);

        assertEquals(List.of("Adamant", "Modest", "Timid"), natures.getOptions());
        assertEquals(9 + 2 + 20, list.getInnerHeightOfLayoutElementWidget(natures), "label, gap, drop-down");
        assertTrue(list.mouseClicked(15, 115, 0), "the click goes through the list to the drop-down");
        assertTrue(natures.isOpen());
        // 20 for the closed box plus three option rows of 20 each gives 80.
        assertEquals(80, natures.getHeight(), "one row per option under the box");
        // Rows start under the box at 131, so 111 + 20 + 5 lands inside the first row, Adamant.
        list.mouseClicked(15, 111 + 20 + 5, 0);
        assertFalse(natures.isOpen());
        assertEquals(List.of("Adamant"), selected);
        list.mouseClicked(15, 115, 0);
        // The third row starts at 111 + 60 = 171, past the list's bottom edge at 100 + 60 = 160,
        // so the list rejects the click and returns false instead of passing it on.
        assertFalse(list.mouseClicked(15, 111 + 20 * 3 + 5, 0), "the third row lies below the list's view");
        assertFalse(natures.isOpen(), "a click outside closes the drop-down without choosing");
        assertEquals(List.of("Adamant"), selected);
        // The toggle callback fires on open (true) and on close (false), both when a row is chosen
        // and when a click outside closes it.
        assertEquals(List.of(true, false, true, false), toggles);

        // A negative vertical delta scrolls down; ten steps are far more than the content needs,
        // so the amount is clamped to the maximum.
        list.mouseScrolled(15, 120, 0, -10);
        assertEquals(list.getMaxScrollAmount(), list.scrollAmount, "scrolling stops at the end of the content");
    }

    @Test
    void sliderSnapsToItsStepsAndOnlyUserMovesReachTheAction() {
        List<Double> chosen = new ArrayList<>();
        // Reading the fourth number as the step, 7: 40 lies 5 above 35 and 2 below 42, so it snaps
        // to 42.
        SliderWidget maxPP = new SliderWidget(0, 0, 108, 20, Component.empty(), Component.empty(), 35, 56, 40, 7, 0, true);
        maxPP.setOnSelected(chosen::add);
        assertEquals(42, maxPP.getValue(), "40 snaps to the nearest multiple of the step");
        // Setting the value from code updates the label but does not call the selection callback,
        // which is why the list stays empty.
        maxPP.setValue(49);
        assertEquals("49", maxPP.getMessage().getString());
        assertTrue(chosen.isEmpty());
        // x 200 is past the 108-wide slider, so the drag clamps the value to the top of the range,
        // 56, and this user move does reach the callback.
        maxPP.mouseDragged(200, 5, 0, 0, 0);
        assertEquals(List.of(56.0), chosen);
    }

    @Test
    void historyUndoesAndRedoesInOrderAndANewActionDropsTheRedos() {
        List<String> log = new ArrayList<>();
        RecordedHistory history = new RecordedHistory(new Stack<>(), new Stack<>());
        for (String name : List.of("a", "b")) {
            // List.add returns true, so these undo and redo functions report success; each also
            // logs its name.
            history.done(new RecordedAction(List.of(), List.of(), (before, after) -> log.add("undo " + name), (before, after) -> log.add("redo " + name)));
        }
        // Undo takes the newest action first: b, then a.
        assertTrue(history.undo());
        assertTrue(history.undo());
        assertTrue(history.redo());
        // Recording a new action clears the redo stack; its undo function returns false.
        history.done(new RecordedAction(List.of(), List.of(), (before, after) -> false, (before, after) -> true));
        assertFalse(history.canRedo());
        // The failed undo returns false and the action is dropped rather than kept, so a is still
        // available to undo, as the last assertion shows.
        assertFalse(history.undo(), "an action that cannot be undone is dropped");
        assertEquals(List.of("undo b", "undo a", "redo a"), log);
        assertTrue(history.canUndo());
    }
}
