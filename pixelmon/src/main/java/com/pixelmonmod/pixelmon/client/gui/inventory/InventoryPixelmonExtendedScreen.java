/*
 * Turns the player inventory into a tabbed screen. A row of tab buttons sits above the panel, tab
 * 1 shows the vanilla inventory, and every other tab draws its own content, with the party panel
 * beside it when the tab asks for it. The selected tab id is a static field, so it lasts across
 * closing and reopening the screen, and a one-shot override lets other code pick the tab the next
 * opening shows. Key and mouse events go first to the selected tab, then to tab switching and key
 * binds, then to the vanilla screen. Switching tabs goes through initTab, which closes the recipe
 * book before the new tab initialises.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.mixin.RecipeBookComponentAccessor;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.SurvivalTab;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryPixelmonExtendedScreen extends InventoryScreen implements InventoryPixelmonBase {
    /**
     * Vanilla inventory background, drawn by renderSpecialBg behind tabs other than tab 1.
     */
    public static final ResourceLocation INVENTORY_LOCATION = ResourceLocationHelper.of("textures/gui/container/inventory.png");

    /**
     * Sprite sets indexed by a tab's column, from 0 to 6; renderTabButton picks a set by row and
     * by whether the tab is selected.
     */
    private static final ResourceLocation[] UNSELECTED_TOP_TABS = new ResourceLocation[]{
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_1"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_2"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_3"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_4"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_5"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_6"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_unselected_7")
    };
    private static final ResourceLocation[] SELECTED_TOP_TABS = new ResourceLocation[]{
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_1"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_2"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_3"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_4"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_5"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_6"),
            ResourceLocationHelper.of("container/creative_inventory/tab_top_selected_7")
    };
    private static final ResourceLocation[] UNSELECTED_BOTTOM_TABS = new ResourceLocation[]{
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_1"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_2"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_3"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_4"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_5"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_6"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_unselected_7")
    };
    private static final ResourceLocation[] SELECTED_BOTTOM_TABS = new ResourceLocation[]{
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_1"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_2"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_3"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_4"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_5"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_6"),
            ResourceLocationHelper.of("container/creative_inventory/tab_bottom_selected_7"),
    };

    /**
     * Draws and handles the party panel shown next to tabs whose showParty is true.
     */
    private InventoryPixelmon<InventoryPixelmonExtendedScreen> inventory;
    /**
     * Id of the shown tab, or -1 before any screen has picked one; static, so a reopened screen
     * keeps the last tab.
     */
    private static int selectedTab = -1;
    /**
     * Tab to show on the next init, or -1 for none; it is consumed once applied.
     */
    private static int selectedTabOverride = -1;

    public InventoryPixelmonExtendedScreen(Player playerIn) {
        super(playerIn);
        this.inventory = new InventoryPixelmon<>(this, 42);
    }

    /**
     * Clearing selectedTab makes the next init take the override branch of selectTab instead of
     * keeping the old tab.
     */
    public static void selectTabOverride(int tab) {
        selectedTabOverride = tab;
        selectedTab = -1;
    }

    /**
     * Returns true only when the override was applied, so init knows the tab must run a full init
     * rather than an update. With no tab and no override it falls back to tab 1 and returns false.
     */
    private static boolean selectTab() {
        if(selectedTab != -1) {
            return false;
        }
        if(selectedTabOverride != -1) {
            selectTab(selectedTabOverride);
            selectedTabOverride = -1;
            return true;
        }
        selectTab(1);
        return false;
    }

    private static void selectTab(int tab) {
        selectedTab = tab;
    }

    @Override
    public void init() {
        super.init();
        this.inventory.initGui();

        // An override switches tabs and needs initTab; otherwise the kept or default tab only gets
        // update().
        if(selectTab()) {
            initTab();
        } else {
            getCurrentlySelectedTab().update();
        }
    }

    @Override
    public void resize(Minecraft mc, int width, int height) {
        super.resize(mc, width, height);
        // Rerunning initTab after a resize closes the recipe book again and lets the tab lay
        // itself out for the new size.
        initTab();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Shows the tooltip of at most one hovered tab; the loop stops at the first hit.
        for(SurvivalTab tab : PixelmonTabs.getAll()) {
            if (checkTabHovering(graphics, tab, mouseX, mouseY)) {
                break;
            }
        }

        // For tab 1 the background and tab row come from super.render through the overridden
        // renderBg, so they are drawn here only for the other tabs.
        if (InventoryPixelmonExtendedScreen.selectedTab != 1) {
            this.renderBackground(graphics, mouseX, mouseY, partialTicks);
            renderTabs(graphics);
            renderSpecialBg(graphics, partialTicks, mouseX, mouseY);
        }

        SurvivalTab selectedTab = getCurrentlySelectedTab();
        if(InventoryPixelmonExtendedScreen.selectedTab == 1) {
            super.render(graphics, mouseX, mouseY, partialTicks);
        } else {
            selectedTab.render(graphics, mouseX, mouseY, partialTicks);
        }

        // The selected tab's button is drawn after the panel and party so it sits over the panel's
        // top edge, while unselected buttons were drawn underneath.
        if(selectedTab.showParty()) {
            inventory.render(graphics, mouseX, mouseY, partialTicks);
        }
        renderTabButton(graphics, selectedTab);

        // The left-hand overlay and party slots are hidden while the recipe book is open, since
        // the book takes that side of the screen.
        if(selectedTab.showParty()) {
            if(!getRecipeBookComponent().isVisible()) {
                // Render left hand
                graphics.blit(Resources.pixelmonOverlayExtended2, leftPos - 80, this.height / 2 - 83, 0, 0, 90, 166);
                // Render slots
                inventory.drawGuiContainerBackgroundLayer(graphics, partialTicks, mouseX, mouseY);
            }
            renderTooltip(graphics, mouseX, mouseY);
        }
        // what the tab draws over everything (a charm's tooltip)
        selectedTab.renderOverlay(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * The hover box is offset by leftPos and topPos inside isHovering: 21 by 27 pixels starting 3
     * right of the tab's x and 29 above the panel top.
     */
    protected boolean checkTabHovering(GuiGraphics guiGraphics, SurvivalTab tab, int mouseX, int mouseY) {
        int i = this.getTabX(tab);
        if (this.isHovering(i + 3, -29, 21, 27, mouseX, mouseY)) {
            guiGraphics.renderTooltip(this.font, tab.name(), mouseX, mouseY);
            return true;
        }

        return false;
    }

    /**
     * Linear search by id over every tab; returns null when no tab has the id in selectedTab.
     */
    public SurvivalTab getCurrentlySelectedTab() {
        for(SurvivalTab tab : PixelmonTabs.getAll()) {
            if(tab.getId() == selectedTab) {
                return tab;
            }
        }
        return null;
    }

    /**
     * The party panel ticks every frame whatever the tab, the selected tab only when one matches.
     */
    @Override
    public void containerTick() {
        super.containerTick();
        inventory.tick();

        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null) {
            tab.tick();
        }
    }

    protected void renderSpecialBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Resets the tint to opaque white so a colour left by earlier drawing does not tint the
        // background.
        graphics.setColor(1, 1, 1, 1);

        int x = leftPos;
        int y = topPos;
        graphics.blit(INVENTORY_LOCATION, x, y, 0, 0, imageWidth, imageHeight);
    }

    /**
     * Fixed depth reported to the shared inventory code.
     */
    @Override
    public float getZLevel() {
        return 1;
    }

    @Override
    public int getGUILeft() {
        return this.leftPos;
    }

    @Override
    public void offsetGUILeft(int offset) {
        // Shifts the panel horizontally; later drawing and hit tests use the moved leftPos.
        this.leftPos += offset;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        if (selectedTab == 1) {
            renderTabs(graphics);
            super.renderBg(graphics, partialTick, mouseX, mouseY);
        }
    }

    /**
     * Skips the selected tab, which render draws last so it stays in front.
     */
    private void renderTabs(GuiGraphics graphics) {
        for(SurvivalTab tab : PixelmonTabs.getAll()) {
            if(tab.getId() == selectedTab) {
                continue;
            }

            renderTabButton(graphics, tab);
        }
    }

    /**
     * Every button is placed on the top row, 28 pixels above the panel, so the bottom sprite sets
     * are never picked here. The icon is drawn 5 right and 9 down, lifted 100 in depth so it shows
     * over the sprite.
     */
    protected void renderTabButton(GuiGraphics graphics, SurvivalTab tab) {
        if(tab == null) {
            return;
        }

        boolean selected = tab.getId() == selectedTab;
        boolean topRow = true;
        int column = tab.getColumn();
        int x = leftPos + getTabX(tab);
        int y = topPos - (topRow ? 28 : -(imageHeight - 4));
        ResourceLocation[] tabTextures = null;
        if(topRow) {
            tabTextures = selected ? SELECTED_TOP_TABS : UNSELECTED_TOP_TABS;
        } else {
            tabTextures = selected ? SELECTED_BOTTOM_TABS : UNSELECTED_BOTTOM_TABS;
        }
        RenderSystem.enableBlend();
        graphics.blitSprite(tabTextures[Mth.clamp(column, 0, tabTextures.length)], x, y, 26, 32);
        graphics.pose().pushPose();
        graphics.pose().translate(0.0F, 0.0F, 100.0F);
        x += 5;
        y += 8 + (topRow ? 1 : -1);
        ItemStack itemStack = tab.getIconItem();
        graphics.renderItem(itemStack, x, y);
        graphics.renderItemDecorations(this.font, itemStack, x, y);
        graphics.pose().popPose();
    }

    /**
     * Offset from leftPos: left-aligned tabs step 27 pixels per column, so column 2 gives 54.
     * Right-aligned tabs count back from the panel's right edge, so column 6 gives imageWidth - 27
     * + 1.
     */
    private int getTabX(SurvivalTab tab) {
        int column = tab.getColumn();
        int tabX = 27 * column;
        if(tab.isAlignedRight()) {
            tabX = imageWidth - 27 * (7 - column) + 1;
        }
        return tabX;
    }

    @Override
    public List<Renderable> getButtonList() {
        // Returns the screen's live renderables list, so callers see and change the same list.
        return this.renderables;
    }

    @Override
    public void refreshSearchResults() {

    }

    /**
     * The selected tab gets the key first. Each tab key bind then toggles: pressing the key of the
     * tab already shown closes the screen, and any other tab is selected and initialised.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null && tab.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }

        InputConstants.Key key = InputConstants.getKey(keyCode, scanCode);
        // The inventory key closes the screen from tab 1 and otherwise returns to tab 1.
        if(shouldHandleKeyBind() && this.minecraft.options.keyInventory.isActiveAndMatches(key)) {
            if(selectedTab == 1) {
                onClose();
            } else {
                selectTab(1);
                initTab();
            }
            return true;
        }
        if(shouldHandleKeyBind() && ClientProxy.DAY_CARE_KEY.isActiveAndMatches(key)) {
            if(selectedTab == PixelmonTabs.DEFAULT_DAY_CARE_TAB.getId()) {
                onClose();
            } else {
                selectTab(PixelmonTabs.DEFAULT_DAY_CARE_TAB.getId());
                initTab();
            }
            return true;
        }
        if(shouldHandleKeyBind() && ClientProxy.RESEARCH_KEY.isActiveAndMatches(key)) {
            if(selectedTab == PixelmonTabs.DEFAULT_RESEARCH_TAB.getId()) {
                onClose();
            } else {
                selectTab(PixelmonTabs.DEFAULT_RESEARCH_TAB.getId());
                initTab();
            }
            return true;
        }
        if(shouldHandleKeyBind() && ClientProxy.POKEDEX_KEY.isActiveAndMatches(key)) {
            // Tab id 2 is the one the Pokédex key opens.
            if(selectedTab == 2) {
                onClose();
            } else {
                selectTab(2);
                initTab();
            }
            return true;
        }
        // The summary key acts only on tab 1. It opens the summary of the party Pokémon in the
        // selected slot and does nothing when that slot is empty.
        if(shouldHandleKeyBind() && ClientProxy.SUMMARY_KEY.isActiveAndMatches(key)) {
            if(selectedTab != 1) {
                return super.keyPressed(keyCode, scanCode, modifiers);
            }
            StoragePosition selected = inventory.getSelected();
            Pokemon pokemon = ClientStorageManager.party().get(selected);
            if(pokemon != null) {
                ClientProxy.SUMMARY_KEY.openSummary(pokemon);
            }
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Key binds are ignored while the recipe book search box has focus, so typing there does not
     * switch or close tabs. A book with no search box built yet counts as unfocused.
     */
    private boolean shouldHandleKeyBind() {
        if(((RecipeBookComponentAccessor) getRecipeBookComponent()).pixelmon$getSearchBox() == null) {
            return true;
        }

        return !((RecipeBookComponentAccessor) getRecipeBookComponent()).pixelmon$getSearchBox().isFocused();
    }


    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        // Vanilla handling goes first; the tab sees the release only when the vanilla screen did
        // not consume it.
        if(super.keyReleased(keyCode, scanCode, modifiers)) {
            return true;
        }
        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab == null) {
            return super.keyReleased(keyCode, scanCode, modifiers);
        }
        return tab.keyReleased(keyCode, scanCode, modifiers);
    }


    @Override
    public boolean charTyped(char typedChar, int keyCode) {
        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null && tab.charTyped(typedChar, keyCode)) {
            return true;
        }
        return super.charTyped(typedChar, keyCode);
    }

    /**
     * A left press on any unselected tab is consumed here, but the switch happens in
     * mouseReleased.
     */
    @Override
    public boolean mouseClicked(double x, double y, int mouseButton) {
        if (mouseButton == 0) {
            double x2 = x-this.leftPos;
            double y2 = y-this.topPos;
            for(SurvivalTab tab : PixelmonTabs.getAll()) {
                if(tab != null && checkTabClicked(tab, x2, y2)) {
                    return true;
                }
            }
        }

        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null && tab.mouseClicked(x, y, mouseButton)) {
            return true;
        }

        // Vanilla slot handling runs when the recipe book is open, or when the party panel reports
        // true and the click falls outside the party and lure areas. Index errors from that
        // handling are swallowed, and the click always counts as handled.
        if(this.getRecipeBookComponent().isVisible() || (inventory.mouseClicked(x, y, mouseButton) && isOutsideParty((int) x, (int) y))) {
            try {
                super.mouseClicked(x, y, mouseButton);
            } catch (IndexOutOfBoundsException ignored) {}
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        SurvivalTab tab = getCurrentlySelectedTab();
        // The default tab leaves scrolling, dragging and movement to the vanilla screen.
        if(tab != null && tab != PixelmonTabs.DEFAULT_TAB && tab.mouseScrolled(mouseX, mouseY, deltaX, deltaY)) {
            return true;
        }

        return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null && tab != PixelmonTabs.DEFAULT_TAB && tab.mouseDragged(mouseX, mouseY, button, deltaX, deltaY)) {
            return true;
        }

        return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        SurvivalTab tab = getCurrentlySelectedTab();
        if(tab != null && tab != PixelmonTabs.DEFAULT_TAB) {
            tab.mouseMoved(mouseX, mouseY);
        } else {
            super.mouseMoved(mouseX, mouseY);
        }
    }

    /**
     * Takes coordinates relative to leftPos and topPos, and the selected tab never counts as
     * clicked. Left-aligned columns start at 29 per column, so column 2 starts at 58;
     * right-aligned ones start at imageWidth - 28 * (6 - column) + 2. Top-row boxes span -32 to 0
     * and the rest span imageHeight to imageHeight + 32; all are 28 wide with edges included.
     */
    protected boolean checkTabClicked(SurvivalTab tab, double x, double y) {
        if (tab.getId() == selectedTab) {
            return false;
        }

        int column = tab.getColumn();
        int left = 28 * column;
        int top = 0;
        if(tab.isAlignedRight()) {
            left = imageWidth - 28 * (6 - column) + 2;
        } else if(column > 0) {
            left += column;
        }

        if(tab.isTopRow()) {
            top -= 32;
        } else {
            top += imageHeight;
        }

        return x >= left && x <= left + 28 && y >= top && y <= top + 32;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int state) {
        if (state == 0) {
            double x = mouseX - this.leftPos;
            double y = mouseY - this.topPos;
            SurvivalTab tab = getCurrentlySelectedTab();
            // The selected tab may consume the release before tab switching is checked.
            if(tab != null && tab.mouseReleased(mouseX, mouseY, state)) {
                return true;
            }
            for(SurvivalTab tab1 : PixelmonTabs.getAll()) {
                if (tab1 != null && checkTabClicked(tab1, x, y)) {
                    selectTab(tab1.getId());
                    initTab();
                    return true;
                }
            }
        }

        // Releases over the party or lure area are not passed on to the vanilla screen, and the
        // method returns false for them.
        if(isOutsideParty((int) mouseX, (int) mouseY)) {
            return super.mouseReleased(mouseX, mouseY, state);
        }

        return false;
    }

    /**
     * Does nothing when no tab matches selectedTab. An open recipe book is closed and the panel
     * re-centred first, and each ImageButton is then moved to leftPos + 104, height / 2 - 22 to
     * follow the panel.
     */
    private void initTab() {
        SurvivalTab selectedTab = getCurrentlySelectedTab();
        if (selectedTab != null) {

            if(this.getRecipeBookComponent().isVisible()) {
                this.getRecipeBookComponent().toggleVisibility();
                this.getRecipeBookComponent().initVisuals();
                leftPos = this.getRecipeBookComponent().updateScreenPosition(this.width, this.imageWidth);
                for(Renderable r : getButtonList()) {
                    if(r instanceof ImageButton) {
                        ((ImageButton) r).setPosition(leftPos + 104, this.height / 2 - 22);
                    }
                }
            }
            selectedTab.init();
        }
    }

    /**
     * Outside means in neither screen area below; both are measured from the screen centre with
     * exclusive edges.
     */
    private boolean isOutsideParty(int x, int y) { return !isWithinParty(x, y) && !isWithinLureBox(x, y); }
    /**
     * Party area: 48 pixels wide, from 128 to 80 left of centre, and from 84 above to 60 below
     * centre.
     */
    private boolean isWithinParty(int x, int y) {
        int centerW = this.width / 2;
        int centerH = this.height / 2;
        return x > centerW - 128 && x < centerW - 80 && y > centerH - 84 && y < centerH + 60;
    }
    /**
     * Lure area: from 168 to 128 left of centre, just left of the party area, and from 84 to 42
     * above centre.
     */
    private boolean isWithinLureBox(int x, int y) {
        int centerW = this.width / 2;
        int centerH = this.height / 2;
        return x > centerW - 168 && x < centerW - 128 && y > centerH - 84 && y < centerH - 42;
    }
}
