/*
 * An EditBox that fills in text from a supplied list of strings, both by cycling with Tab and
 * through a drop-down of matches drawn under the box. The first Tab press gathers the strings that
 * match the text left of the cursor. Later presses step through them, and any other key ends the
 * cycle. When showDropDown is on, typing or clicking an empty box refills dropDownOptions.
 * Rendering draws up to three of them below the box, records each row's top y and stretches the
 * widget's height over them; mouseReleased maps the pointer back to a row through those y values.
 * With a Pokemon supplied and a blank box, held items whose tooltip mentions its species or types
 * are offered first.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import org.lwjgl.glfw.GLFW;

public class TabCompleteTextField extends EditBox {

    /**
     * setCompletions stores the given collection itself, and both matchers iterate it in its own
     * order.
     */
    private Collection<String> completions = Collections.emptyList();
    /**
     * Matches for the current Tab cycle; index is the next entry to insert and wraps to 0 once it
     * passes the end.
     */
    protected  List<String> cache = Lists.newArrayList();
    /**
     * Stays true between consecutive Tab presses so they step through the cache instead of
     * rebuilding it.
     */
    protected boolean isCompleting = false;
    protected int index = 0;
    public int id;
    private boolean showDropDown = false;
    /**
     * Caps the rows drawn and the rows probed by getIndexOfDropDownOptionMouseIsOver.
     * completionStartingYCoordinates is sized 3 to match, so raising this alone would make that
     * lookup read past the list.
     */
    private int dropDownOptionAmount = 3;
    /**
     * Height of one drop-down row; it stays 0 with the first constructor unless
     * setMinHeightPerDropDownOption is called.
     */
    private int minHeightPerDropDownOption;
    private List<String> dropDownOptions = Lists.newArrayList();
    private Pokemon pokemon = null;
    /**
     * The box's own height; the widget height grows to cover drop-down rows and is reset to this
     * when the options empty out or focus leaves while unhovered.
     */
    private int originalHeight;
    /**
     * Top y of each drawn row, -1 until first drawn; entries keep their last value when fewer
     * options are shown later.
     */
    private ArrayList<Integer> completionStartingYCoordinates = new ArrayList<>(Collections.nCopies(3, -1));

    /**
     * Leaves minHeightPerDropDownOption at 0 and pokemon null, so an empty box offers no held-item
     * options.
     */
    public TabCompleteTextField(final int componentId, final Font fontrendererObj, final int x, final int y,
            final int width, final int height) {
        super(fontrendererObj, x, y, width, height, Component.empty());
        this.id = componentId;
        this.originalHeight = height;
    }

    /**
     * The box height doubles as the per-row height, and the Pokemon enables held-item suggestions
     * for blank input.
     */
    public TabCompleteTextField(final int componentId, final Font fontrendererObj, final int x, final int y,
            final int width, final int height, Pokemon pokemon) {
        super(fontrendererObj, x, y, width, height, Component.empty());
        this.id = componentId;
        this.minHeightPerDropDownOption = height;
        this.originalHeight = height;
        this.pokemon = pokemon;
    }

    public TabCompleteTextField setCompletions(Collection<String> c) {
        completions = c;
        return this;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (!isFocused()) {
            return super.keyPressed(key, scanCode, modifiers);
        }
        // Example: completions {"Leftovers", "Life Orb"} and text "le": the cache becomes
        // ["Leftovers"] and setValue replaces the whole text with it. A second Tab finds index 1
        // past the end, wraps to 0 and inserts "Leftovers" again.
        if (key == GLFW.GLFW_KEY_TAB) {
            if (isCompleting) {
                deleteChars(0);
                deleteChars(getWordPosition(-1) - getCursorPosition());
                if (index >= cache.size()) {
                    index = 0;
                }
            } else {
                int i = getWordPosition(-1);
                String s = value.substring(0, getCursorPosition());
                index = 0;
                createCompletionsFor(s);
                // With no matches the Tab is swallowed, the text is unchanged and isCompleting
                // stays false.
                if (cache.isEmpty()) { return true; }
                isCompleting = true;
                deleteChars(i - getCursorPosition());
            }
            setValue(cache.get(index++));
            return true;
        } else {
            // Any other key ends the cycle, so the next Tab matches against the new text.
            isCompleting = false;
        }
        // This runs before super handles the key, so the options are built from the text as it was
        // before this key took effect.
        if (showDropDown) {
            createCompletionsForDropDown(super.getValue());
        }
        return super.keyPressed(key, scanCode, modifiers);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        int dropDownIndexHovered = getIndexOfDropDownOptionMouseIsOver(mouseX, mouseY);
        // The size check matters because recorded row tops outlive options that have since been
        // removed.
        if (dropDownIndexHovered != -1 && dropDownIndexHovered < dropDownOptions.size()) {
            String chosenCompletion = dropDownOptions.get(dropDownIndexHovered);
            setValue(chosenCompletion);
        }
        if (clicked(mouseX, mouseY)) {
            // Clicking into an empty box opens the drop-down at once, with held-item suggestions
            // when a Pokemon is set.
            if (super.getValue() != null && super.getValue().isEmpty() && showDropDown) {
                createCompletionsForDropDown(super.getValue());
            }
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    /**
     * Walks rows from last to first and returns the first whose top is at or above mouseY, which
     * is the row holding the pointer. Example: box y 100, own height 20, rows 20 tall give tops
     * 120, 140, 160 and height 80, so mouseY 150 gives 1 and mouseY 110 gives -1.
     */
    public int getIndexOfDropDownOptionMouseIsOver(double mouseX, double mouseY) {
        if (completionStartingYCoordinates.isEmpty()) {
            return -1;
        }
        for (int i = dropDownOptionAmount - 1; i >= 0; i--) {
            if (completionStartingYCoordinates.get(i) != -1 && mouseX >= x &&
                            mouseX < x + getWidth() && mouseY < y + getHeight() &&
                            mouseY >= completionStartingYCoordinates.get(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean charTyped(char typedChar, int keyCode) {
        if (!isFocused()) {
            return super.charTyped(typedChar, keyCode);
        }
        if (keyCode == GLFW.GLFW_KEY_TAB) {
            if (isCompleting) {
                deleteWords(0);
                deleteWords(getWordPosition(-1) - getCursorPosition());
                if (index >= cache.size()) {
                    index = 0;
                }
            } else {
                int i = getWordPosition(-1);
                String s = value.substring(0, getCursorPosition());
                index = 0;
                createCompletionsFor(s);
                if (cache.isEmpty()) { return true; }
                isCompleting = true;
                deleteWords(i - getCursorPosition());
            }
            setValue(cache.get(index++));
            return true;
            
        }
        isCompleting = false;
        boolean typed = super.charTyped(typedChar, keyCode);
        if (showDropDown){
            createCompletionsForDropDown(super.getValue());}

        return typed;
    }

    /**
     * Case-insensitive prefix match, so "LE" matches "leftovers"; empty text takes every
     * completion.
     */
    protected void createCompletionsFor(String leftOfCursor){
        cache.clear();
        if (leftOfCursor.isEmpty()){
            cache.addAll(completions);
            return;
        }
        for (String completion : completions){
            if (completion.regionMatches(true, 0, leftOfCursor, 0, leftOfCursor.length())){
                cache.add(completion);
            }
        }
    }

    /**
     * Writes the position fields directly and returns this for chaining.
     */
    protected TabCompleteTextField updatePosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public boolean getShowDropDown() {
        return showDropDown;
    }

    public void setShowDropDown(boolean show) {
        showDropDown = show;
    }

    @Override
    public void setFocused(boolean focus) {
        if (!focus) {
            if (!this.isHovered()){
                setHeight(originalHeight);
            }
        }
        super.setFocused(focus);
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (showDropDown && dropDownOptions.size() > 0){
            PoseStack matrix = graphics.pose();
            matrix.pushPose();
            if (this.isFocused()){
                matrix.translate(0, 0, 0.1d);
            }
            this.renderWidgetWithDropDown(graphics);
            this.renderEditBoxAsDropDown(graphics);
            matrix.popPose();
        }
        else {
            super.renderWidget(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Mirrors EditBox text drawing. The border sprite is stretched over getHeight(), which
     * includes the drop-down rows, so the background also covers them.
     */
    public void renderWidgetWithDropDown(GuiGraphics graphics){
        if (this.isVisible()) {
            if (this.isBordered()) {
                ResourceLocation resourcelocation = SPRITES.get(this.isActive(), this.isFocused());
                graphics.blitSprite(resourcelocation, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            }

            int color = this.isEditable ? this.textColor : this.textColorUneditable;
            int cursorOffset = this.cursorPos - this.displayPos;
            String visibleText = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), this.getInnerWidth());
            boolean cursorVisible = cursorOffset >= 0 && cursorOffset <= visibleText.length();
            // The cursor shows during alternate 300 ms periods counted from when focus was gained.
            boolean drawCursor = this.isFocused() && (Util.getMillis() - this.focusedTime) / 300L % 2L == 0L && cursorVisible;
            int textX = this.bordered ? this.getX() + 4 : this.getX();
            // Fixed offsets keep the text in place while the height grows with the drop-down.
            int textY = this.bordered ? this.getY() + 6 : this.getY();
            int textEndX = textX;
            int highlightOffset = Mth.clamp(this.highlightPos - this.displayPos, 0, visibleText.length());
            if (!visibleText.isEmpty()) {
                String beforeCursor = cursorVisible ? visibleText.substring(0, cursorOffset) : visibleText;
                textEndX = graphics.drawString(this.font, this.formatter.apply(beforeCursor, this.displayPos), textX, textY, color);
            }

            // True when the cursor sits before the end or the text is at its maximum length; then
            // a thin bar is drawn instead of an underscore.
            boolean cursorInsideText = this.cursorPos < this.value.length() || this.value.length() >= this.getMaxLength();
            int cursorX = textEndX;
            if (!cursorVisible) {
                // A cursor scrolled out of view is pinned to the right edge if it lies past the
                // visible text, or to the left edge otherwise.
                cursorX = cursorOffset > 0 ? textX + this.width : textX;
            } else if (cursorInsideText) {
                cursorX = textEndX - 1;
                --textEndX;
            }

            if (!visibleText.isEmpty() && cursorVisible && cursorOffset < visibleText.length()) {
                graphics.drawString(this.font, this.formatter.apply(visibleText.substring(cursorOffset), this.cursorPos), textEndX, textY, color);
            }

            if (this.hint != null && visibleText.isEmpty() && !this.isFocused()) {
                graphics.drawString(this.font, this.hint, textEndX, textY, color);
            }

            if (!cursorInsideText && this.suggestion != null) {
                graphics.drawString(this.font, this.suggestion, cursorX - 1, textY, -8355712);
            }

            if (drawCursor) {
                if (cursorInsideText) {
                    graphics.fill(RenderType.guiOverlay(), cursorX, textY - 1, cursorX + 1, textY + 1 + 9, -3092272);
                } else {
                    graphics.drawString(this.font, "_", cursorX, textY, color);
                }
            }

            // Draws the selection between the cursor and the highlight position when they differ.
            if (highlightOffset != cursorOffset) {
                int highlightX = textX + this.font.width(visibleText.substring(0, highlightOffset));
                this.renderHighlight(graphics, cursorX, textY - 1, highlightX - 1, textY + 1 + 9);
            }

        }
    }

    public void renderEditBoxAsDropDown(GuiGraphics graphics) {
        if (this.isVisible()) {
            // Rows appear only when the box is bordered, focused and has options.
            if (this.isBordered() && !dropDownOptions.isEmpty() && isFocused()) {
                this.fillDropDownWithCompletions(graphics);
                return;
            }
        }
    }

    /**
     * Blank text puts held-item options first; the empty prefix then matches every completion. The
     * cap is checked after each add, so one completion is still appended even when the item
     * options already reach three. Otherwise the trimmed text is matched as a case-insensitive
     * prefix, so " ch" is treated as "ch".
     */
    public void createCompletionsForDropDown(String leftOfCursor){
        dropDownOptions.clear();
        if (leftOfCursor.replaceAll(" ", "").isEmpty()){
            addRelevantItemsToDropDownOptions();
        }
        for (String completion : completions){
            if (completion.regionMatches(true, 0, leftOfCursor.trim(), 0, leftOfCursor.trim().length())){
                dropDownOptions.add(completion);
            }
            if (dropDownOptions.size() >= dropDownOptionAmount){
                break;
            }
        }
        // No options collapses the widget back to its own height.
        if (dropDownOptions.size() == 0){
            setHeight(originalHeight);
        }
    }

    public void fillDropDownWithCompletions(GuiGraphics graphics){
        // Rows start at the box's own bottom edge rather than the current, possibly expanded,
        // height.
        int editBoxEndY = this.getY() + originalHeight;
        int dropDownOptionTextStartX = this.getX() + 4;
        int dropDownOptionTextStartY = editBoxEndY;
        for (int optionIndex = 0; optionIndex < dropDownOptionAmount && optionIndex < dropDownOptions.size(); optionIndex++){
            if (optionIndex < completionStartingYCoordinates.size()){
                completionStartingYCoordinates.set(optionIndex, dropDownOptionTextStartY);
            }
            dropDownOptionTextStartY = renderCompletionAsString(graphics, optionIndex, dropDownOptionTextStartX, dropDownOptionTextStartY);
        }
        // Example: y 100 and three 20 px rows end at 180, so the height becomes 80.
        this.setHeight(dropDownOptionTextStartY - this.getY());
    }

    public int renderCompletionAsString(GuiGraphics graphics, int optionIndex, int dropDownOptionTextStartX, int dropDownOptionTextStartY){
        // Offsets the text by (rowHeight - 8) / 2 to centre it; a 20 px row puts it 6 px down.
        int newDropDownOptionTextStartY = dropDownOptionTextStartY + ((minHeightPerDropDownOption - 8) / 2);
        if (optionIndex >= dropDownOptions.size()) {
            return newDropDownOptionTextStartY;
        }

        // Cuts the option by displayPos, the box's horizontal scroll, clamped to the option
        // length, then clips it to the inner width.
        String dropDownOptionText = this.font.plainSubstrByWidth(dropDownOptions.get(optionIndex).substring(Math.min(this.displayPos, dropDownOptions.get(optionIndex).length())), this.getInnerWidth());
        if (!dropDownOptionText.isEmpty()) {
            graphics.drawString(this.font, this.formatter.apply(dropDownOptionText, this.displayPos), dropDownOptionTextStartX, newDropDownOptionTextStartY, this.textColorUneditable);
        }
        // Returns the top of the next row.
        return dropDownOptionTextStartY + minHeightPerDropDownOption;
    }

    private void addRelevantItemsToDropDownOptions(){
        if (pokemon != null) {
            List<String> speciesDropDownOptions = new ArrayList<>();
            List<String> typeDropDownOptions = new ArrayList<>();
            // An item whose tooltip names the species is not also checked against the types.
            for (Item item : ItemRegistration.getAllItems()){
                // The completion offered is the item's registry id string.
                String potentialCompletion = item.builtInRegistryHolder().key().location().toString();
                if (item instanceof HeldItem heldItem) {
                    if (heldItem.getTooltipText().toLowerCase().contains(pokemon.getSpecies().getNameTranslation().getString().toLowerCase())) {
                        speciesDropDownOptions.add(potentialCompletion);
                    }
                    else {
                        for (Holder<Type> type : pokemon.getForm().getTypes()) {
                            if (heldItem.getTooltipText().toLowerCase().contains(type.value().name().getString().toLowerCase())) {
                                typeDropDownOptions.add(potentialCompletion);
                            }
                        }
                    }
                }
            }
            // Species matches are all added without the cap; type matches below only fill up to
            // it.
            if (!speciesDropDownOptions.isEmpty()) {
                dropDownOptions.addAll(speciesDropDownOptions);
            }
            for (String option : typeDropDownOptions) {
                if (dropDownOptions.size() >= dropDownOptionAmount) {
                    return;
                }
                dropDownOptions.add(option);
            }
        }
    }

    /**
     * Needed with the first constructor, where the row height starts at 0.
     */
    public void setMinHeightPerDropDownOption(int height) {
        minHeightPerDropDownOption = height;
    }

}
