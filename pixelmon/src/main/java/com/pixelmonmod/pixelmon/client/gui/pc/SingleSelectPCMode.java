package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pc.PCClonePacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * Single-selection PC mode. It holds at most one slot. The setters keep selected and
 * selectedPokemon in step, so set them only through setSelected or setSelectedPokemon.
 */
public class SingleSelectPCMode extends PCMode {
    protected final static String name = "Default";
    
    //Information about the selected pokemon
    protected StoragePosition selected;
    protected Pokemon selectedPokemon = null;

    public SingleSelectPCMode(PokemonScreen ps)
    {
        super(name, ps);
    }

    /**
     * Looks up the Pokemon at the given position. A null position clears both fields.
     */
    public void setSelected(@Nullable StoragePosition selected) {
        this.selected = selected;
        this.selectedPokemon = ps.getPokemon(selected);
    }

    @Override
    public void clearSelected() {
        setSelected(null);
    }

    /**
     * The position is taken from the Pokemon itself, so both fields describe the same slot. Null
     * clears both.
     */
    public void setSelectedPokemon(@Nullable Pokemon selectedPokemon) {
        this.selectedPokemon = selectedPokemon;
        this.selected = (selectedPokemon == null) ? null : selectedPokemon.getPosition();
    }

    @Override
    public void activate(@Nullable ArrayList<StoragePosition> loadedPositions) {
        // A selection is restored only when exactly one position carried over. Null, empty or
        // several positions leave the current selection as it is.
        if(loadedPositions != null && loadedPositions.size() == 1)
            setSelected(loadedPositions.get(0));
    }

    @Override
    public boolean deactivate() {
        setSelected(null);
        return true;
    }

    @Override
    public ArrayList<StoragePosition> getSelectedPositions() {
        // Returns null, not an empty list, when nothing is held.
        if(selected == null)
            return null;
        ArrayList<StoragePosition> al = new ArrayList<>();
        al.add(selected);
        return al;
    }

    @Override
    public boolean hasSelected() {
        return selected != null;
    }

    @Override
    public void onStorageUpdated(PCStorage newStorage) {
        // Storage changes can move the held Pokemon, so the position is read from the Pokemon
        // rather than reused.
        setSelected(selectedPokemon == null ? null : selectedPokemon.getPosition()); //Follow the selected pokemon to its current position
    }

    @Override
    public boolean onMouseClicked(int mouseButton, @Nullable StoragePosition clickedPosition) {
        if(clickedPosition == null)
            return false;
        
        //Clone pokemon if middle clicked and in creative
        if(mouseButton == 2 && !hasSelected() && ps.getMinecraft().player.isCreative())
        {
            // The server is asked to clone, and the clone is also made locally so it can be held
            // at once.
            PCClonePacket packet = new PCClonePacket(clickedPosition);
            NetworkHelper.sendToServer(packet);
            StoragePosition clone = ps.getStorage(clickedPosition).clone(clickedPosition);
            setSelected(clone);
            return true;
        }
        
        //Only work on left click past here
        if(mouseButton != 0)
            return false;

        // Party slots use box -1. This is true when a held Pokemon would cross between party and a
        // PC box, in either direction.
        boolean isBetweenPartyAndBox = selected != null && ((selected.box == -1 && clickedPosition.box != -1) || (selected.box != -1 && clickedPosition.box == -1));
        if(isBetweenPartyAndBox && ClientStorageManager.party().inTemporaryMode())
            return false;

        //Reload the selected pokemon if it is missing, and drop the selection if it is still missing
        if(selected != null && selectedPokemon == null)
        {
            // Retries the lookup at the stored position in case the Pokemon has loaded since it
            // was selected.
            setSelected(selected);
            if(selectedPokemon == null)
                setSelected(null);
        }

        Pokemon clickedPokemon = ps.getPokemon(clickedPosition);

        if(hasSelected()) //Currently holding a pokemon - move it/swap it
        {
            if(isBetweenPartyAndBox && !canDeposit(clickedPokemon, clickedPosition))
                return false;
            // Clicking the held slot again drops it in place without a swap, but is still recorded
            // as an action.
            if(clickedPosition.equals(selected) || ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(clickedPosition), clickedPosition)) {
                // A swap is its own inverse, so the same method serves for both undo and redo.
                ps.done(new RecordedAction(Collections.singletonList(selected), Collections.singletonList(clickedPosition), this::undoRedo, this::undoRedo));
                setSelected(null);
            }
        }
        else if(clickedPokemon != null) //Currently not holding a pokemon - pick it up
        {
            //Shift-click quick moves, otherwise it just picks it up
            if(Screen.hasShiftDown()) {
                ps.quickDepositOrWithdraw(clickedPosition);
            } else {
                setSelected(clickedPosition);
            }
        }

        return true;
    }

    @Override
    public boolean onBoxClicked(int mouseButton, int boxIndex) {
        //If nothing selected don't do anything
        if(selected == null)
            return false;
        
        // First free slot of the clicked box. A full box gives null.
        StoragePosition toPosition = ps.storage.getBox(boxIndex).getFirstEmptyPosition();

        //If there is no empty position don't do anything
        if(toPosition == null)
            return false;

        boolean isBetweenPartyAndBox = selected != null && ((selected.box == -1 && toPosition.box != -1) || (selected.box != -1 && toPosition.box == -1));
        if(isBetweenPartyAndBox && ClientStorageManager.party().inTemporaryMode())
            return false;
        // The target slot is empty here, so canDeposit always sees a blank target.
        if(isBetweenPartyAndBox && !canDeposit(ps.getStorage(toPosition).get(toPosition), toPosition))
            return false;

        //Otherwise, swap
        if(ps.tryToSwap(ps.getStorage(selected), selected, ps.getStorage(toPosition), toPosition)) {
            ps.done(new RecordedAction(Collections.singletonList(selected), Collections.singletonList(toPosition), this::undoRedo, this::undoRedo));
            setSelected(null);
            return true;
        }
        else
            return false;
    }

    /**
     * Applies only while the party has at most one Pokemon. It refuses an egg replacing a non-egg
     * in the party, and the last non-egg leaving the party for an egg or an empty slot. It needs
     * selected and selectedPokemon to be non-null.
     */
    private boolean canDeposit(Pokemon clickedPokemon, StoragePosition clickedPosition) {
        //Can't turn your only pokemon into an egg or add a second to your party
        if(ClientStorageManager.party().countPokemon() <= 1) {
            boolean selectedIsEgg = selectedPokemon.isEgg(); //false -> true = not allowed
            boolean targetIsEggOrBlank = (clickedPokemon == null || clickedPokemon.isEgg()); //true -> false = not allowed
            if(selectedIsEgg != targetIsEggOrBlank && ((selectedIsEgg && clickedPosition.box == -1) || (targetIsEggOrBlank && selected.box == -1)))
                return false;
        }
        return true;
    }
    
    //Undo/Redo signature is the same, this allows the referencing to be cleaner
    public boolean undoRedo(List<StoragePosition> positionsBefore, List<StoragePosition> positionsAfter) {
        // Only the first position of each list is used.
        StoragePosition p1 = positionsBefore.get(0);
        StoragePosition p2 = positionsAfter.get(0);
        return ps.tryToSwap(ps.getStorage(p1), p1, ps.getStorage(p2), p2);
    }

    @Override
    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        //If one pokemon is selected move it with the cursor, otherwise draw blank slot on cursor
        if(selected != null && selectedPokemon != null) {
            //Calculate offset for rendering the pokemon's display slot
            int xPos = mouseX - 13;
            // Centres the 26-pixel slot on the mouse with a 13 offset on both axes, then raises it
            // by a generation-dependent amount.
            int yPos = mouseY - 13 - getCursorYOffsetForGeneration(selectedPokemon);

            //Draw the slot
            drawPosition(graphics, xPos, yPos, selected, mouseX, mouseY);

            //Draw closed hand (snap gesture) at the mouse
            drawCursorGrabbed(graphics, mouseX, mouseY);
        } else
            super.drawCursor(graphics, mouseX, mouseY);
    }


}
