/*
 * Provides the shared behaviour of a PC screen interaction mode: it keeps the owning PokemonScreen
 * and a cursor tint, and declares the hooks a concrete mode fills in for activation, selection,
 * storage updates and input. Drawing walks the 6x5 box grid and the footer row and hands each
 * occupied slot to drawPosition or drawSelectedPosition, which draw through drawPokemonSprite and
 * drawHealthBar. The draw loops ask the screen whether a slot is selected, while hasSelected and
 * the key handling go through the subclass's getSelectedPositions. Every draw call reads the
 * screen's storage, box number and layout fields.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class PCMode {

    protected PokemonScreen ps;
    /**
     * Tints only the cursor: drawCursor uses its RGB channels and always draws at full alpha.
     */
    protected Color color = Color.WHITE;
    protected final String name;

    public PCMode(String name, PokemonScreen ps) {
        this.name = name;
        this.ps = ps;
    }

    public abstract void activate(@Nullable ArrayList<StoragePosition> positions);
    public abstract boolean deactivate();
    public abstract ArrayList<StoragePosition> getSelectedPositions();
    public abstract void clearSelected();

    public boolean isAllowedHoverLock() { return true; }
    public boolean isAllowedPokechecker() { return true; }

    /**
     * A null list and an empty list both count as nothing selected.
     */
    public boolean hasSelected() { return getSelectedPositions() != null && getSelectedPositions().size() > 0; }
    /**
     * Returns true as soon as any non-null entry equals the position, and false for a null list or
     * a null position.
     */
    protected boolean isSelected(StoragePosition position) {
        if (getSelectedPositions() != null && position != null) {
            for (StoragePosition pos : getSelectedPositions()) {
                if (pos != null && pos.equals(position)) return true;
            }
        } else return false;
        return false;
    }

    public abstract void onStorageUpdated(PCStorage storage);
    
    public void onBoxUpdated(int newBoxNumber) {}

    public abstract boolean onMouseClicked(int mouseButton, @Nullable StoragePosition position);
    public boolean onMouseReleased(int mouseButton, @Nullable StoragePosition position) { return false; }
    public abstract boolean onBoxClicked(int mouseButton, int boxNumber);
    /**
     * Key code 256 with a selection present clears the selection and consumes the event; otherwise
     * it returns false so the key can be handled elsewhere.
     */
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            if (hasSelected()) {
                clearSelected();
                return true;
            }
        }
        return false;
    }

    protected void drawBox(GuiGraphics graphics, int mouseX, int mouseY) {
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 5; y++) {
                // Slots are numbered row by row, six to a row, so x=2, y=1 gives slot 8; cells are
                // 30 px wide and 28 px tall on screen.
                int slot = y * 6 + x;
                Pokemon pokemon = ps.storage.get(ps.boxNumber, slot);
                StoragePosition slotPos = new StoragePosition(ps.boxNumber, slot);
                if (pokemon != null) {
                    float xPos = ps.pcLeft + x * 30;
                    float yPos = ps.pcTop + y * 28;
                    // The base drawSelectedPosition draws nothing, so a selected slot stays empty
                    // unless a subclass overrides it.
                    if (ps.isSelected(slotPos)) drawSelectedPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                    else {
                        drawPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY );
                        // In temporary party mode each unselected Pokémon gets an 8x8 padlock,
                        // tinted with the temporary party colour, 25 px below the slot's top edge.
                        if (ClientStorageManager.party().inTemporaryMode()) {
                            Color color = ClientStorageManager.party().getTempPartyColor();
                            ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 25, 8, 8, 0, 0, 1, 1, color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f, 1);
                        }
                    }
                }
            }
        }
    }

    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position, int mouseX, int mouseY) {
        drawPosition(graphics, xPos, yPos, 1, 1, position, mouseX, mouseY);
    }

    /**
     * width and height scale the 26 px sprite, and an empty position returns early. Fainted
     * Pokémon are drawn grey. The 22 px health bar at y+27 appears only when health is not exactly
     * 100 and the Pokémon has not fainted.
     */
    protected void drawPosition(GuiGraphics graphics, float xPos, float yPos, float width, float height,
                                StoragePosition position, int mouseX, int mouseY) {
        Pokemon pokemon = ps.getPokemon(position);
        if (pokemon == null) return;
        drawPokemonSprite(graphics, xPos + 2, yPos, width, height,
                pokemon, pokemon.isFainted() ? Color.GRAY : Color.WHITE, true, false);

        if (pokemon.getHealthPercentage() != 100 && !pokemon.isFainted()) PCMode.drawHealthBar(graphics, (int) xPos + 4, (int) yPos + 27, 22, 1, pokemon.getHealthPercentage());
    }

    /**
     * Builds a flat quad whose fill width is health/100 of the full width; for example, 45% of 22
     * px gives 9.9 px, drawn yellow. Health of 20 or below is red, 50 or below is yellow, and
     * anything higher is green. The four vertices go to the GUI render type buffer in corner
     * order. The push/pop pair around them applies no transform.
     */
    public static void drawHealthBar(GuiGraphics graphics, int x, int y, int width, int height, float healthPercentage) {
        PoseStack matrix = graphics.pose();
        matrix.pushPose();
        VertexConsumer buffer = graphics.bufferSource().getBuffer(RenderType.gui());
        float currentWidth = (healthPercentage / 100.0f) * width;
        float r, g, b;

        if (healthPercentage <= 20) {
            r = 0.8f; g = 0f; b = 0f;
        } else if (healthPercentage <= 50) {
            r = 1f; g = 1f; b = 0.4f;
        } else {
            r = 0.2f; g = 1f; b = 0.2f;
        }

        buffer.addVertex((float) x, (float) y, 0).setColor(r, g, b, 1);
        buffer.addVertex((float) x, (float) (y + height), 0).setColor(r, g, b, 1);
        buffer.addVertex((float) (x + currentWidth), (float) (y + height), 0).setColor(r, g, b, 1);
        buffer.addVertex((float) (x + currentWidth), (float) y, 0).setColor(r, g, b, 1);

        matrix.popPose();
    }

    protected void drawSelectedPosition(GuiGraphics graphics, float xPos, float yPos, StoragePosition position,
                                        int mouseX, int mouseY) {}

    public void drawFooter(GuiGraphics graphics, int mouseX, int mouseY) {
        // Footer slots use box number -1 with the column as the index. They sit 3 px above
        // footerTop, and their padlock is offset 23 px rather than 25.
        for (int x = 0; x < ps.getFooterNumWidth(); x++) {
            StoragePosition slotPos = new StoragePosition(-1, x);
            Pokemon pokemon = ps.getFooterAt(x);
            if (pokemon != null) {
                float xPos = ps.footerLeft + x * 30;
                float yPos = ps.footerTop - 3;
                if (ps.isSelected(slotPos)) drawSelectedPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                else {
                    drawPosition(graphics, xPos, yPos, slotPos, mouseX, mouseY);
                    if (ClientStorageManager.party().inTemporaryMode()) {
                        Color color = ClientStorageManager.party().getTempPartyColor();
                        ScreenHelper.drawImageQuad(Resources.padlock, graphics, xPos, yPos + 23, 8, 8, 0, 0, 1, 1, color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f, 1);
                    }
                }
            }
        }
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY, ResourceLocation cursorSprite) {
        // The 19x21 sprite is placed so that its top is 19 px above the mouse point.
        ScreenHelper.drawImageQuad(cursorSprite, graphics, mouseX, mouseY - 19,
                19, 21, 0, 0, 1, 1,
                color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f,
                1, 250);
    }

    public void drawCursor(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointer);
    }

    public void drawCursorGrabbed(GuiGraphics graphics, int mouseX, int mouseY) {
        drawCursor(graphics, mouseX, mouseY, Resources.pcPointerGrabbed);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, Pokemon pokemon, Color color, boolean drawItem) {
        drawPokemonSprite(graphics, xPos, yPos, 1, 1, pokemon, color, drawItem, false);
    }

    protected void drawPokemonSprite(GuiGraphics graphics, float xPos, float yPos, float width, float height,
                                     Pokemon pokemon, Color color, boolean drawItem, boolean drawShadow) {
        // An active filter replaces the colour passed in, including the grey used for fainted
        // Pokémon.
        if (ps.filter != null) color = ps.filter.getColor(pokemon);

        // The shadow is the same sprite shifted 6 px right, in black at 0.3 alpha. It is drawn
        // before the main sprite so it sits behind it.
        if (drawShadow) ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos + 6, yPos, 26 * width, 26 * height, 0, 0, 1, 1, 0, 0, 0, 0.3f, 0);

        ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, xPos, yPos, 26 * width, 26 * height, 0, 0, 1, 1, color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f, 0);

        // The held-item marker appears only when drawItem is set and the held item is not empty;
        // its 8 px icon is placed at 16,19 within the sprite, scaled by the same factors.
        if (!pokemon.getHeldItem().isEmpty() && drawItem) drawPokemonSpriteItem(graphics, xPos, yPos, width, height, pokemon);
    }

    protected void drawPokemonSpriteItem(GuiGraphics graphics, float xPos, float yPos, float w, float h, Pokemon pokemon) {
        ScreenHelper.drawImageQuad(Resources.heldItem, graphics, xPos + 16 * w, yPos + 19 * h, 8 * w, 8 * h, 0, 0, 1, 1, 1, 1, 1, 1, 1);
    }

    protected int getCursorYOffsetForGeneration(Pokemon selectedPokemon) {
        // Species whose generation is 6 get a -3 offset, and every other species gets 0.
        return selectedPokemon.getSpecies().getGeneration() == 6 ? -3 : 0;
    }
}
