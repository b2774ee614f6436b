/*
 * Lets the player select several Pokemon in one box, either by dragging a rectangle or by
 * Ctrl-clicking single slots, and then move the group with one click on a slot or a box. The mouse
 * handlers drive a small state machine with three states: a drag that has a start but no end, a
 * non-empty cherry list, or a confirmed selectedPositions list. Each confirmed entry pairs the
 * slot it was picked from with where its Pokemon now sits, and onStorageUpdated rebuilds the
 * current slots from selectedPokemonList. Finished moves are recorded with undo and redo callbacks
 * that replay the swaps. The drawing hooks render the rectangle, the marked slots and the group
 * following the cursor.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

/**
 * Features:
 *     Box-select & cherry-select
 */
public class MultiSelectPCMode extends PCMode {
    protected static final String name = "Multi-Select";
    /**
     * Pixels added to the top edge of each highlight rectangle, so the fill starts below the top
     * of the slot.
     */
    private static final int AREA_SELECT_OFFSET_Y = 7;
    /**
     * Translucent fill for highlighted areas; the border below is white at 80% opacity.
     */
    private final Color selectedAreaFillColor = new Color(0.56f, 0.94f, 0.56f, 0.34f);
    private final Color selectedAreaBorderColor = new Color(1f, 1f, 1f, 0.8f);
    protected Color color = new Color(252, 190, 90);

    // Rectangle selection - holds onto the first and last position of an active selection for area-select
    protected StoragePosition areaSelectStart;
    /**
     * Null while a drag is in progress; a non-null start with a null end is what isAreaSelecting
     * treats as an open drag.
     */
    protected StoragePosition areaSelectEnd;
    // Cherry selection
    protected ArrayList<StoragePosition> cherrySelected = new ArrayList<>();
    // Selected positions as pairs of [home position, current position]; the Pokemon list is kept in the same order
    // so the current positions can be re-calibrated when the storage updates.
    @Nullable
    protected ArrayList<Pair<StoragePosition, StoragePosition>> selectedPositions = null;
    /**
     * Entries can be null for empty slots inside a rectangle; refreshSelectedPositions then gives
     * those pairs a null current slot.
     */
    @Nullable
    protected ArrayList<Pokemon> selectedPokemonList = null;

    /**
     * Registers under the "Multi-Select" name and overwrites the inherited color with this class's
     * own color.
     */
    public MultiSelectPCMode(PokemonScreen ps) {
        super(name, ps);
        super.color = color;
    }

    @Override
    public void activate(@Nullable ArrayList<StoragePosition> positionsToLoad) {
        // if possible, apply the given positions as the selection. If not, clear the current selection
        setSelectedPositions(positionsToLoad);
    }

    /**
     * A single-entry selection, an open drag or an unconfirmed cherry list is cleared by
     * finishMultiSelect before the switch.
     */
    @Override
    public boolean deactivate() {
        // If we've already selected multiple Pokemon, we cannot switch modes without deselecting everything
        if (this.selectedPositions != null && this.selectedPositions.size() > 1) {
            return false;
        }

        // Otherwise, switching modes is fine
        this.finishMultiSelect();
        return true;
    }

    /**
     * Returns the current slot of each pair, not the home slot, as a new list each call; entries
     * can be null after a refresh that found no Pokemon.
     */
    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        if (this.selectedPositions == null) return null;
        return (ArrayList<StoragePosition>) this.selectedPositions.stream().map(Pair::getSecond)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * A non-null list needs at least one entry, because its first and last elements are read.
     */
    public void setSelectedPositions(@Nullable ArrayList<StoragePosition> selectedPositions) {
        if (selectedPositions == null) {
            this.finishMultiSelect();
        } else {
            this.selectedPositions = selectedPositions.stream().map(e -> new Pair<>(e, e))
                    .collect(Collectors.toCollection(ArrayList::new));

            // the drag-selected area begins on the first selected Pokemon
            this.areaSelectStart(selectedPositions.get(0));
            // and ends on the last selected Pokemon
            this.areaSelectEnd(selectedPositions.get(selectedPositions.size() - 1));
        }
    }

    /**
     * True only for a confirmed selection; an open drag or unconfirmed cherry picks do not count.
     */
    @Override
    public boolean hasSelected() {
        return selectedPositions != null;
    }

    /**
     * Matches against current slots, so a Pokemon that moved in a storage update still shows as
     * selected; null current slots never match.
     */
    @Override
    protected boolean isSelected(@Nullable StoragePosition position) {
        if (position == null) return false;
        boolean isSelectedMulti = false;
        if (selectedPositions != null) {
            for (Pair<StoragePosition, StoragePosition> displayPair : selectedPositions) {
                StoragePosition pos = displayPair.getSecond();
                if (pos != null && pos.equals(position)) {
                    isSelectedMulti = true;
                    break;
                }
            }
        }
        return isSelectedMulti;
    }

    @Override
    public void onStorageUpdated(PCStorage newStorage) {
        // re-calibrate the selected positions based on the newly-updated storage
        this.refreshSelectedPositions();
    }

    /**
     * Only an open drag or cherry list is cleared; a confirmed selection survives the box change
     * and can still be dropped into the new box.
     */
    @Override
    public void onBoxUpdated(int newBoxNumber) {
        super.onBoxUpdated(newBoxNumber);
        // clear the multi selection on box update
        if (isSelectingMultiple())
            this.finishMultiSelect();
    }

    /**
     * Stores a copy of the position as the drag anchor. Without allowEmptyStart, a null position
     * or an empty slot leaves the anchor null, so no drag begins.
     */
    protected void areaSelectStart(@Nullable StoragePosition position, boolean allowEmptyStart) {
        if (position != null && (allowEmptyStart || ps.getPokemon(position) != null)) {
            // Can start here
            areaSelectStart = new StoragePosition(position.box, position.order);
        } else {
            // Cannot start here
            areaSelectStart = null;
        }
    }

    protected void areaSelectStart(@Nullable StoragePosition position) {
        this.areaSelectStart(position, false);
    }

    /**
     * A null position or one in another box clears the end but keeps the start, so the drag stays
     * open. Otherwise the end is stored and the rectangle becomes the confirmed selection. A
     * non-null position needs areaSelectStart to be set.
     */
    protected void areaSelectEnd(@Nullable StoragePosition position) {
        if (position == null || position.box != areaSelectStart.box) {
            // Cannot end here, fallback to null
            areaSelectEnd = null;
            return;
        }

        // Can end here
        areaSelectEnd = new StoragePosition(position.box, position.order);
        setSelectedPositionsFromArea(areaSelectStart, areaSelectEnd);
    }

    /**
     * Adds the slot only when it holds a Pokemon and is in the same box as the first pick, and
     * returns whether it was added. There is no duplicate check, but the shown callers reach it
     * only for slots not already in the list.
     */
    protected boolean cherrySelect(StoragePosition position) {
        if (position != null && (cherrySelected.size() == 0 || position.box == cherrySelected.get(0).box)
                && ps.getStorage(position).get(position) != null) {
            cherrySelected.add(position);
            return true;
        }
        return false;
    }

    /**
     * Removing the last pick empties the list, which ends cherry-selecting.
     */
    protected void cherryDeselect(StoragePosition position) {
        cherrySelected.remove(position);
    }

    /**
     * Turns the picks, in click order, into the confirmed selection and clears the pick list, so
     * isCherrySelecting turns false and hasSelected turns true. onMouseClicked moves the clicked
     * slot to the end first, which makes it the anchor that drawCursor uses.
     */
    protected void confirmCherrySelection() {
        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        ArrayList<Pokemon> pokemonList = new ArrayList<>();
        for (StoragePosition pos : cherrySelected) {
            list.add(new Pair<>(pos, pos));
            pokemonList.add(ps.getPokemon(pos));
        }
        selectedPositions = list;
        selectedPokemonList = pokemonList;
        cherrySelected.clear();
    }

    /**
     * areaSelectEnd(null) takes its early return, so it never reads the areaSelectStart that was
     * just cleared.
     */
    protected void finishMultiSelect() {
        areaSelectStart(null);
        areaSelectEnd(null);
        cherrySelected.clear();
        selectedPositions = null;
        selectedPokemonList = null;
    }

    /**
     * Scans the current box's 5 rows of 6 slots for the bounding rectangle of occupied slots and
     * selects that rectangle, empty slots inside included. For example, Pokemon only in slots 2
     * and 13 give rows 0 to 2 and columns 1 to 2, so the start is slot 14 (2*6+2), the end is slot
     * 1, and six slots are selected.
     */
    protected void selectAll() {
        this.finishMultiSelect();
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 6; x++) {
                int slot = y * 6 + x;
                Pokemon pokemon = ps.storage.get(ps.boxNumber, slot);
                if (pokemon != null) {
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                }
            }
        }
        // The bounds keep their sentinel values only when the box is empty, and then nothing is
        // selected.
        if (minX == Integer.MAX_VALUE || minY == Integer.MAX_VALUE || maxX == Integer.MIN_VALUE
                || maxY == Integer.MIN_VALUE) {
            return;
        }
        // allowEmptyStart is needed because the bottom-right corner can be empty, like slot 14 in
        // the example above.
        areaSelectStart(new StoragePosition(ps.boxNumber, maxY * 6 + maxX), true);
        areaSelectEnd(new StoragePosition(ps.boxNumber, minY * 6 + minX));
    }

    protected boolean isAreaSelecting() {
        return areaSelectStart != null && areaSelectEnd == null;
    }

    protected boolean isCherrySelecting() {
        return cherrySelected.size() != 0;
    }

    /**
     * True while a drag or cherry list is still open; the mouse handlers use it to decide whether
     * a click continues a selection or acts on a confirmed one.
     */
    protected boolean isSelectingMultiple() {
        return isCherrySelecting() || isAreaSelecting();
    }

    /**
     * Builds this.selectedPositions as a list of storage position pairs: [home position, current position]
     * @param start
     * @param end
     */
    protected void setSelectedPositionsFromArea(StoragePosition start, StoragePosition end) {
        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        ArrayList<Pokemon> pokemonList = new ArrayList<>();

        // Coordinates are (row, column), as y * 6 + x below shows.
        Pair<Integer, Integer> startCoords = ps.getPositionCoordinates(start);
        Pair<Integer, Integer> endCoords = ps.getPositionCoordinates(end);

        // Check if movement is forwards or backwards along the coordinates
        boolean yForwards = startCoords.getFirst() <= endCoords.getFirst();
        boolean xForwards = startCoords.getSecond() <= endCoords.getSecond();

        for (int y = startCoords.getFirst(); yForwards ? y <= endCoords.getFirst()
                : y >= endCoords.getFirst(); y = yForwards ? y + 1 : y - 1) {
            for (int x = startCoords.getSecond(); xForwards ? x <= endCoords.getSecond()
                    : x >= endCoords.getSecond(); x = xForwards ? x + 1 : x - 1) {
                // Build each position in this rectangle
                StoragePosition pos = new StoragePosition(start.box, y * 6 + x);
                list.add(new Pair<>(pos, pos));
                // An empty slot adds null here, which keeps this list aligned index for index with
                // the positions.
                pokemonList.add(ps.getPokemon(pos));
            }
        }
        selectedPositions = list;
        selectedPokemonList = pokemonList;
    }

    /**
     * Goes through setSelectedPositions, so every selection field is reset by finishMultiSelect.
     */
    @Override
    public void clearSelected() {
        setSelectedPositions(null);
    }

    /**
     * Keeps each home slot and replaces the current slot with Pokemon.getPosition of the
     * remembered Pokemon; a null Pokemon gives a null slot. Does nothing unless both lists exist
     * and have equal length, because the pairs are matched by index.
     */
    protected void refreshSelectedPositions() {
        if (selectedPokemonList == null || selectedPositions == null
                || selectedPositions.size() != selectedPokemonList.size()) {
            return;
        }

        ArrayList<Pair<StoragePosition, StoragePosition>> list = new ArrayList<>();
        int index = 0;
        for (Pokemon pokemon : selectedPokemonList) {
            StoragePosition realPosition = pokemon == null ? null : pokemon.getPosition();
            list.add(new Pair<>(selectedPositions.get(index).getFirst(), realPosition));
            index++;
        }
        this.selectedPositions = list;
    }

    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition position) {
        // Clone logic
        if (mouseButton == 2 && position != null && !hasSelected() && ps.getMinecraft().player.isCreative()) {
            // Send a request to the server to clone the given Pokemon
            PCClonePacket packet = new PCClonePacket(position);
            NetworkHelper.sendToServer(packet);
            // Client-side, simulate the clone
            StoragePosition clone = ps.getStorage(position).clone(position);
            // Immediately select the clone as a single selected Pokemon
            this.areaSelectStart(clone);
            this.areaSelectEnd(clone);
            return true;
        }

        if (mouseButton == 0) {
            if (position == null && this.isSelectingMultiple()) {
                // Always remove an active multi selection by clicking on nothing
                this.finishMultiSelect();
                return true;
            }
            if (position != null) {
                // Shift-click to immediately deposit or withdraw it
                if (Screen.hasShiftDown()) {
                    ps.quickDepositOrWithdraw(position);
                    return true;
                }

                // While a drag is open, a press on a slot closes it there. During cherry-picking,
                // Ctrl toggles membership and a plain click either confirms or abandons the picks.
                if (this.isSelectingMultiple()) {
                    if (this.isAreaSelecting()) {
                        this.areaSelectEnd(position);
                    } else if (this.isCherrySelecting()) {
                        if (cherrySelected.contains(position)) {
                            // If you clicked a selected slot
                            if (Screen.hasControlDown()) {
                                // Remove this selected slot
                                this.cherryDeselect(position);
                            } else {
                                // Confirm the selection, with the clicked slot moved to the end of the list
                                cherrySelected.remove(position);
                                cherrySelected.add(position);
                                this.confirmCherrySelection();
                            }
                        } else {
                            // If you clicked an unselected slot
                            if (Screen.hasControlDown()) {
                                // Add a new slot to the list, if you're holding Ctrl
                                this.cherrySelect(position);
                            } else {
                                // Otherwise, release the selection
                                this.finishMultiSelect();
                            }
                        }
                    }
                } else {
                    // With a confirmed selection, a click on a slot drops the whole group there.
                    if (this.hasSelected()) {
                        // In the party's temporary mode the selection is discarded instead of
                        // moved.
                        if (ClientStorageManager.party().inTemporaryMode()) {
                            this.finishMultiSelect();
                            return true;
                        }

                        // The source storage comes from the first entry's home slot. When the
                        // result is null, nothing is recorded and the selection stays.
                        List<Pair<StoragePosition, StoragePosition>> swaps = ps.tryToMoveMultiple(
                                ps.getStorage(this.selectedPositions.get(0).getFirst()), this.selectedPositions,
                                ps.getStorage(position), position);
                        if (swaps != null) {
                            List<StoragePosition> before = new ArrayList<>();
                            List<StoragePosition> after = new ArrayList<>();
                            swaps.forEach(p -> {
                                before.add(p.getFirst());
                                after.add(p.getSecond());
                            });
                            // before and after keep the swap order; redo replays it forward and
                            // undo in reverse.
                            ps.done(new RecordedAction(before, after, this::undo, this::redo));
                            this.finishMultiSelect();
                        }
                    } else {
                        if (Screen.hasControlDown()) {
                            this.cherrySelect(position);
                        } else {
                            // A plain click on an occupied slot starts a drag; the release handler
                            // or a later click sets its end.
                            this.areaSelectStart(position);
                        }
                    }
                }
                // Every left click on a slot is consumed, even when no state changed.
                return true;
            }
        }

        return false;
    }

    /**
     * Releasing over a slot in the start's box closes the drag, and releasing on the start slot
     * itself selects one slot. Releasing over another box's slot leaves the drag open. Releasing
     * over nothing cancels an open drag or cherry list.
     */
    @Override
    public boolean onMouseReleased(int mouseButton, @Nullable StoragePosition position) {
        if (mouseButton != 0) {
            return false;
        }

        if (position == null && this.isSelectingMultiple()) {
            this.finishMultiSelect();
            return true;
        }
        if (position != null && this.isSelectingMultiple() && this.isAreaSelecting()) {
            this.areaSelectEnd(position);
            return true;
        }

        return false;
    }

    /**
     * Moves a confirmed selection into the clicked box and records undo and redo the same way as a
     * drop on a slot; the mouse button is not checked. Returns false when nothing is selected or
     * when the move returns null.
     */
    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        if (selectedPositions != null) {
            if (ClientStorageManager.party().inTemporaryMode()) {
                this.finishMultiSelect();
                return true;
            }
            List<Pair<StoragePosition, StoragePosition>> swaps = ps.tryToMoveMultiple(
                    ps.getStorage(this.selectedPositions.get(0).getFirst()), this.selectedPositions, boxIndex);
            if (swaps != null) {
                List<StoragePosition> before = new ArrayList<>();
                List<StoragePosition> after = new ArrayList<>();
                swaps.forEach(p -> {
                    before.add(p.getFirst());
                    after.add(p.getSecond());
                });
                ps.done(new RecordedAction(before, after, this::undo, this::redo));
                this.finishMultiSelect();
                return true;
            }
        }

        return false;
    }

    /**
     * The parent handler gets the key first. Ctrl+A then replaces any selection with the occupied
     * rectangle of the current box.
     */
    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (super.onKeyPress(keyCode, scanCode, modifiers)) {
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_A && Screen.hasControlDown()) {
            selectAll();
            return true;
        }

        return false;
    }

    /**
     * Replays the recorded swaps in order, swapping each before slot with its after slot. Stops at
     * the first failed swap and returns false, leaving the earlier swaps applied.
     */
    public boolean redo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        for (int i = 0; i < positionsBefore.size(); i++) {
            StoragePosition p1 = positionsBefore.get(i);
            StoragePosition p2 = positionsAfter.get(i);
            if (!ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the same swaps from last to first. Because a swap undoes itself, this walks the
     * layout back through each step, stopping and returning false at the first failure.
     */
    public boolean undo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        for (int i = positionsBefore.size() - 1; i >= 0; i--) {
            StoragePosition p1 = positionsBefore.get(i);
            StoragePosition p2 = positionsAfter.get(i);
            if (!ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Draw an individual position+Pokemon screen based on its selected status in multi-select mode
     */
    @Override
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height,
            StoragePosition position, int mouseX, int mouseY) {
        // When the mouse is over no slot, the rectangle test below uses the start alone, so only
        // the start slot counts as inside.
        StoragePosition mousePos = ps.getPosAt(mouseX, mouseY);
        StoragePosition endPos = mousePos != null ? mousePos : areaSelectStart;
        // Slots inside the dragged rectangle are drawn 2 pixels to the right; the rectangle fill
        // itself comes from drawBox.
        if (isAreaSelecting() && ps.posIsInRectArea(position, areaSelectStart, endPos)) {
            super.drawPosition(graphics, xPos + 2, yPos, width, height, position, mouseX, mouseY);
        } else if (this.isCherrySelecting() && cherrySelected.contains(position)) {
            // Mark with selection and offset Pokemon draw
            drawSelectionArea(graphics, (int) xPos, (int) yPos + AREA_SELECT_OFFSET_Y, (int) xPos + 30,
                    (int) yPos + 28);
            super.drawPosition(graphics, xPos + 2, yPos, width, height, position, mouseX, mouseY);
        } else {
            super.drawPosition(graphics, xPos, yPos, width, height, position, mouseX, mouseY);
        }
    }

    @Override
    protected void drawBox(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.isAreaSelecting()) {
            StoragePosition mousePos = ps.getPosAt(mouseX, mouseY);
            // Draw the area-select rectangle
            // The selection area is a rectangle with corners at areaSelectStart and mousePos.

            Pair<Integer, Integer> corner1 = ps.getPositionCoordinates(areaSelectStart);
            // A mouse over no slot, or over another box, collapses the rectangle to the start
            // slot.
            Pair<Integer, Integer> corner2 = ps.getPositionCoordinates(
                    mousePos != null && mousePos.box == areaSelectStart.box ? mousePos : areaSelectStart);
            // Normalising the corners keeps the rectangle valid when dragging up or left.
            Pair<Integer, Integer> topLeft = new Pair<>(Math.min(corner1.getFirst(), corner2.getFirst()),
                    Math.min(corner1.getSecond(), corner2.getSecond()));
            Pair<Integer, Integer> bottomRight = new Pair<>(Math.max(corner1.getFirst(), corner2.getFirst()),
                    Math.max(corner1.getSecond(), corner2.getSecond()));

            // Determine whether this area is from the footer
            int anchorLeft = areaSelectStart.box == -1 ? ps.footerLeft : ps.pcLeft;
            int anchorTop = areaSelectStart.box == -1 ? ps.footerTop : ps.pcTop;

            // Each slot is 30 by 28 pixels. For example, rows 0 to 2 and columns 1 to 2 span x
            // from 30 to 90 and y from 7 to 84 past the anchor.
            drawSelectionArea(graphics, topLeft.getSecond() * 30 + anchorLeft,
                    topLeft.getFirst() * 28 + anchorTop + AREA_SELECT_OFFSET_Y,
                    (bottomRight.getSecond() + 1) * 30 + anchorLeft,
                    (bottomRight.getFirst() + 1) * 28 + anchorTop);

        }
        // The parent's drawing runs after the rectangle, so it is painted over the fill.
        super.drawBox(graphics, mouseX, mouseY);
    }

    /**
     * Fills l,t to r,b with the translucent color, then draws one-pixel edges just outside it:
     * above the top, left of the left, below the bottom and right of the right. GuiGraphics.fill
     * accepts the corners in either order.
     */
    protected void drawSelectionArea(GuiGraphics graphics, int l, int t, int r, int b) {
        int fillColor = selectedAreaFillColor.getRGB();
        int borderColor = selectedAreaBorderColor.getRGB();
        int borderWidth = 1;

        // Fill the selection area rectangle
        graphics.fill(l, t, r, b, fillColor);

        // Outline the rectangle with a border
        // top segment
        graphics.fill(l, t, r, t - borderWidth, borderColor);
        // left segment
        graphics.fill(l, t, l - borderWidth, b, borderColor);
        // bottom segment
        graphics.fill(r, b, l, b + borderWidth, borderColor);
        // right segment
        graphics.fill(r, t, r + borderWidth, b, borderColor);
    }

    /**
     * Draw each of the Pokemon being dragged near the cursor.
     */
    @Override
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        // Without a confirmed selection, the parent draws the normal cursor.
        if (selectedPositions == null) {
            super.drawCursor(graphics, mouseX, mouseY);
        } else {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;

            // anchor the cursor to the last selected Pokemon
            int anchorCoordX = selectedPositions.get(selectedPositions.size() - 1).getFirst().order / 6;
            int anchorCoordY = selectedPositions.get(selectedPositions.size() - 1).getFirst().order % 6;

            for (Pair<StoragePosition, StoragePosition> displayPair : selectedPositions) {
                StoragePosition displayPos = displayPair.getFirst();
                StoragePosition pokemonPos = displayPair.getSecond();
                Pokemon pokemon = ps.getPokemon(pokemonPos);
                int coordX = displayPos.order / 6;
                int coordY = displayPos.order % 6;
                // For example, with the anchor at slot 14 (row 2, column 2), slot 7 (row 1, column
                // 1) is drawn 30 pixels left of and 28 pixels above the anchor's spot, which is at
                // the mouse position minus 13.
                int posX = (coordY - anchorCoordY) * 30 + mouseX - 13;
                int posY = (coordX - anchorCoordX) * 28 + mouseY - 13;
                maxX = Math.max(maxX, posX);
                maxY = Math.max(maxY, posY);
                minX = Math.min(minX, posX);
                minY = Math.min(minY, posY);
                // Pokemon are looked up at their current slots, so a moved Pokemon is still drawn;
                // empty slots are skipped.
                if (pokemon == null) {
                    continue;
                }
                // Each Pokemon is raised by a per-generation offset taken from the parent.
                posY -= this.getCursorYOffsetForGeneration(pokemon);
                minY = Math.min(minY, posY);
                drawPosition(graphics, posX, posY, pokemonPos, mouseX, mouseY);
            }
            this.drawCursorGrabbed(graphics, mouseX, mouseY);
        }
    }
}
