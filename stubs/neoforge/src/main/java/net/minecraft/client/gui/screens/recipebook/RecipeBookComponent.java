// Stand-in for Minecraft's RecipeBookComponent: the recipe book panel beside a crafting screen.
// It keeps whether it is shown and its search box; while shown it moves the screen to the right.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RecipeBookComponent {
    public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(
            ResourceLocation.withDefaultNamespace("recipe_book/button"), ResourceLocation.withDefaultNamespace("recipe_book/button_highlighted"));
    public static final int IMAGE_WIDTH = 147;
    private static final int OFFSET_X_POSITION = 86;
    private int width;
    private int height;
    private boolean widthTooNarrow;
    private boolean visible;
    private EditBox searchBox;
    private Minecraft minecraft;

    public void init(int width, int height, Minecraft minecraft, boolean widthTooNarrow) {
        this.width = width;
        this.height = height;
        this.minecraft = minecraft;
        this.widthTooNarrow = widthTooNarrow;
        if (visible) initVisuals();
    }

    public void initVisuals() {
        // This stub always shifts the panel left by 86, whereas the game drops that shift when the
        // width is too narrow.
        int left = (width - IMAGE_WIDTH) / 2 - OFFSET_X_POSITION;
        int top = (height - 166) / 2;
        String text = searchBox == null ? "" : searchBox.getValue();
        searchBox = new EditBox(minecraft.font, left + 26, top + 14, 79, 9 + 3, Component.translatable("itemGroup.search"));
        searchBox.setMaxLength(50);
        searchBox.setValue(text);
    }

    public int updateScreenPosition(int width, int imageWidth) {
        return isVisible() && !widthTooNarrow ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
    }

    public void toggleVisibility() {
        setVisible(!isVisible());
    }

    public boolean isVisible() {
        return visible;
    }

    protected void setVisible(boolean visible) {
        this.visible = visible;
        if (visible && minecraft != null) initVisuals();
    }

    /**
     * Does nothing in this stub, so visibility changes only through toggleVisibility; the game's
     * tick also syncs visibility with the player's recipe book settings.
     */
    public void tick() {}

    public boolean hasClickedOutside(double mouseX, double mouseY, int left, int top, int imageWidth, int imageHeight, int button) {
        if (!isVisible()) return true;
        boolean outsideScreen = mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
        int bookLeft = (width - IMAGE_WIDTH) / 2 - OFFSET_X_POSITION;
        boolean outsideBook = mouseX < bookLeft || mouseY < top || mouseX >= bookLeft + IMAGE_WIDTH || mouseY >= top + imageHeight;
        return outsideScreen && outsideBook;
    }
}
