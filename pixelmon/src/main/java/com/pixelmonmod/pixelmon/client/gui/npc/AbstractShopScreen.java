/*
 * Client-side shop window for an NPC: a Buy tab and an optional Sell tab, each a scrollable list
 * showing six ShopItem rows, plus a side panel for choosing a quantity and confirming. The
 * constructor sorts the given items into buyItems and sellItems once. init turns the screen size
 * into the pixel boxes that both the click handlers and the render methods read, so it must run
 * before either. Clicks, scrolling and arrow presses change a small set of shared fields:
 * currentTab, selectedItem, quantity, the per-tab start indices and the repeat countdown. Every
 * frame redraws from those fields, the live player inventory and ClientData.playerMoney, while the
 * trade itself goes through sendBuyPacket and sendSellPacket.
 */
package com.pixelmonmod.pixelmon.client.gui.npc;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.ShopClosePacket;
import com.pixelmonmod.pixelmon.entities.npcs.registry.EnumBuySell;
import com.pixelmonmod.pixelmon.storage.ClientData;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractShopScreen extends Screen {

    /**
     * Starting value of incrementInterval. After an arrow step sets floatQuantity to 2, each call
     * to clickBuyMiniScreen with isInstant false subtracts 1/incrementInterval, so at 8 it takes
     * 16 such calls (2 / 0.125) before the arrows act again.
     */
    private static final float START_INTERVAL = 8.0F;
    /**
     * The full list handed to the constructor, kept as given; buyItems and sellItems are derived
     * from it there.
     */
    protected List<ShopItem> shopItems;
    /**
     * Sellable items in two blocks: first those the player held a match for at construction, then
     * the rest, each block in its original order. Empty when sellable is false.
     */
    protected List<ShopItem> sellItems;
    /**
     * Purchasable items in their original order; one item can appear both here and in sellItems.
     */
    protected List<ShopItem> buyItems;

    /**
     * When false, clicks on the Sell tab are ignored and sellItems stays empty.
     */
    protected boolean sellable;
    /**
     * Absolute index into the current tab's list, not a row on screen, so it stays put while
     * scrolling; -1 means nothing is selected and hides the side panel. Each tab change in
     * mouseClicked resets it.
     */
    protected int selectedItem = -1;
    /**
     * Units in the pending trade; set back to 1 whenever a different row is selected.
     */
    protected int quantity = 1;
    /**
     * Countdown that gates repeated arrow steps in clickBuyMiniScreen: a non-instant call acts
     * only once this is 0 or below, and every arrow step resets it to 2.
     */
    protected float floatQuantity = 1.0f;
    /**
     * Divisor for how fast floatQuantity drains; each arrow step multiplies it by 0.75, down to
     * 0.5, and any instant call puts it back to START_INTERVAL.
     */
    private float incrementInterval = START_INTERVAL;
    /**
     * Index of the first of the six visible rows; each tab keeps its own, so switching tabs keeps
     * each scroll position.
     */
    protected int buyStartIndex = 0;
    protected int sellStartIndex = 0;

    protected EnumBuySell currentTab = EnumBuySell.Buy;

    /**
     * Toggled by F3 in keyPressed; when set, renderDebugScreen draws red lines through the screen
     * centre.
     */
    private boolean devEnvDebug = false;

    /**
     * Set in init from the screen size; every other position is laid out from these.
     */
    private int SCREEN_X_CENTER;
    private int SCREEN_Y_CENTER;

    // region Buy Screen
    private final int BUY_SCREEN_WIDTH = 197;
    private final int BUY_SCREEN_HEIGHT = 201;

    /**
     * Both tabs share this size and sit side by side; the hit tests in mouseClicked use the same
     * values.
     */
    private final int TAB_WIDTH = 58;
    private final int TAB_HEIGHT = 30;

    /**
     * Top-left corner of the main frame, computed in init; all hit boxes and draw positions of the
     * main panel are offsets from it.
     */
    private int BUY_SCREEN_LEFT_EDGE;
    private int BUY_SCREEN_TOP_EDGE;

    /**
     * Fractional texture bounds passed to drawImageQuad when renderBuyScreen draws the frame; they
     * must match the layout of Resources.shopkeeper.
     */
    private final float BUY_SCREEN_IMAGE_US = 0.23046875f;
    private final float BUY_SCREEN_IMAGE_VE = 0.78515625f;

    /**
     * These boxes are filled in by init and recomputed each time it runs again with a new screen
     * size.
     */
    private int TAB_TOP_EDGES;
    private int BUY_TAB_LEFT_EDGE;
    private int SELL_TAB_LEFT_EDGE;
    private int LIST_LEFT_EDGE;
    private int LIST_TOP_EDGE;
    /**
     * One x range serves both scroll arrows; they differ only in their y ranges.
     */
    private int ARROW_LEFT_EDGE, ARROW_RIGHT_EDGE;
    private int UP_ARROW_TOP_EDGE, UP_ARROW_BOTTOM_EDGE;
    private int DOWN_ARROW_TOP_EDGE, DOWN_ARROW_BOTTOM_EDGE;

    /**
     * Six rows of 21 pixels make the visible list 126 pixels tall, starting at LIST_TOP_EDGE.
     */
    private final int LIST_ITEM_WIDTH = 173;
    private final int LIST_ITEM_HEIGHT = 21;

    /**
     * The exit box sits in the bottom-right of the main frame. It closes the whole screen, or only
     * the side panel while that panel is open.
     */
    private final int EXIT_BUTTON_WIDTH = 14;
    private final int EXIT_BUTTON_HEIGHT = 17;
    private int EXIT_BUTTON_LEFT_EDGE;
    private int EXIT_BUTTON_TOP_EDGE;
    private int EXIT_BUTTON_RIGHT_EDGE;
    private int EXIT_BUTTON_BOTTOM_EDGE;
    // endregion

    // region Mini Screen
    private final int BUY_SCREEN_TOP_EDGE_PADDING = -4;

    public int getBuyScreenWidth() {
        return BUY_SCREEN_WIDTH;
    }

    public int getBuyScreenHeight() {
        return BUY_SCREEN_HEIGHT;
    }

    /**
     * Negative, so the frame sits 4 pixels above the vertically centred position.
     */
    public int getBuyScreenTopEdgePadding() {
        return BUY_SCREEN_TOP_EDGE_PADDING;
    }

    /**
     * Size of the quantity side panel, which is drawn 8 pixels right of the main frame and shares
     * its top edge.
     */
    private final int MINI_SCREEN_WIDTH = 59;
    private final int MINI_SCREEN_HEIGHT = 97;

    private int MINI_SCREEN_LEFT_EDGE;

    /**
     * Arrow and buy-button fields are click areas; the *_IMAGE_* fields are where the arrow
     * sprites are drawn and need not coincide with the click areas.
     */
    private int ARROW_BUTTON_LEFT_EDGE, ARROW_BUTTON_RIGHT_EDGE;

    private int UP_ARROW_BUTTON_TOP_EDGE, UP_ARROW_BUTTON_BOTTOM_EDGE;
    private int DOWN_ARROW_BUTTON_TOP_EDGE, DOWN_ARROW_BUTTON_BOTTOM_EDGE;
    private int ARROW_IMAGE_LEFT_EDGE;
    private int UP_ARROW_IMAGE_TOP_EDGE;
    private int DOWN_ARROW_IMAGE_TOP_EDGE;

    private int BUY_BUTTON_LEFT_EDGE, BUY_BUTTON_RIGHT_EDGE;
    private int BUY_BUTTON_TOP_EDGE, BUY_BUTTON_BOTTOM_EDGE;
    // endregion

    protected AbstractShopScreen(List<ShopItem> shopItems, boolean sellable) {
        // Empty title; all visible text is drawn by the render methods.
        super(Component.empty());
        this.shopItems = shopItems;
        this.buyItems = new ArrayList<>();
        this.sellItems = new ArrayList<>();
        this.sellable = sellable;

        // Collected separately and joined after the loop, so that sellItems lists items the player
        // can sell right now ahead of those they cannot.
        List<ShopItem> available = new ArrayList<>();
        List<ShopItem> unavailable = new ArrayList<>();
        // The inventory is read here only, so this ordering is not redone if the inventory changes
        // while the screen is open.
        Inventory playerInv = Minecraft.getInstance().player.getInventory();
        // An item can pass both checks and land in both lists.
        for (ShopItem item : shopItems) {
            if (item.isPurchasable()) {
                buyItems.add(item);
            }
            if (item.isSellable()) {
                // With sellable false, sellable items are skipped entirely rather than listed as
                // unavailable.
                if (sellable) {
                    boolean playerHasItem = false;

                    // Stops at the first non-empty stack that canSell accepts; how many the player
                    // holds does not matter here.
                    for (int i = 0; i < playerInv.getContainerSize(); ++i) {
                        ItemStack stack = playerInv.getItem(i);
                        if (!stack.isEmpty() && item.canSell(stack)) {
                            playerHasItem = true;
                            break;
                        }
                    }

                    if (playerHasItem) {
                        available.add(item);
                    } else {
                        unavailable.add(item);
                    }
                }
            }
        }

        // Example: given A (not held), B (held) and C (held) in that order, sellItems becomes [B,
        // C, A].
        sellItems.addAll(available);
        sellItems.addAll(unavailable);
    }

    @Override
    protected void init() {
        // Shared Coordinates
        SCREEN_X_CENTER = this.width / 2;
        // Integer halves of the width and height that the framework sets before calling init.
        SCREEN_Y_CENTER = this.height / 2;

        // Buy Screen Coordinates
        BUY_SCREEN_LEFT_EDGE = SCREEN_X_CENTER + BUY_SCREEN_WIDTH / -2;
        // BUY_SCREEN_WIDTH / -2 is integer division that truncates toward zero, so 197 gives -98
        // and 201 gives -100. On a 480 by 270 screen the frame's left edge is 240 - 98 = 142 and
        // its top is 135 - 100 - 4 = 31.
        BUY_SCREEN_TOP_EDGE = SCREEN_Y_CENTER + BUY_SCREEN_HEIGHT / -2 + BUY_SCREEN_TOP_EDGE_PADDING;

        // Tabs sit 12 pixels below the frame top; the Sell tab starts one pixel after the Buy tab
        // ends.
        TAB_TOP_EDGES = BUY_SCREEN_TOP_EDGE + 12;
        BUY_TAB_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + 9;
        SELL_TAB_LEFT_EDGE = BUY_TAB_LEFT_EDGE + TAB_WIDTH + 1;

        LIST_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + 12;
        // The 53 here must match FIRST_SHOP_ITEM_TOP_PADDING in renderListOfItems, which places
        // the item icons on the same rows.
        LIST_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 53;

        // Arrows are 17 by 10 at x offset 90. The up arrow sits just above the list and the down
        // arrow just below its sixth row (53 + 6 × 21 = 179, arrow at 180).
        ARROW_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + 90;
        ARROW_RIGHT_EDGE = ARROW_LEFT_EDGE + 17;
        UP_ARROW_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 41;
        UP_ARROW_BOTTOM_EDGE = UP_ARROW_TOP_EDGE + 10;
        DOWN_ARROW_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 180;
        DOWN_ARROW_BOTTOM_EDGE = DOWN_ARROW_TOP_EDGE + 10;

        // Right and bottom edges are stored for clickExitMenu; the side-panel exit check and
        // renderHoveredExitButton add the width and height themselves.
        EXIT_BUTTON_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + 179;
        EXIT_BUTTON_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 181;
        EXIT_BUTTON_RIGHT_EDGE = EXIT_BUTTON_LEFT_EDGE + EXIT_BUTTON_WIDTH;
        EXIT_BUTTON_BOTTOM_EDGE = EXIT_BUTTON_TOP_EDGE + EXIT_BUTTON_HEIGHT;

        // Mini Screen
        MINI_SCREEN_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + BUY_SCREEN_WIDTH + 8;

        // Side-panel positions are offsets from MINI_SCREEN_LEFT_EDGE horizontally and from the
        // main frame's top vertically, because both panels share a top edge.
        ARROW_BUTTON_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 27;
        ARROW_BUTTON_RIGHT_EDGE = ARROW_BUTTON_LEFT_EDGE + 25;
        UP_ARROW_BUTTON_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 45;
        UP_ARROW_BUTTON_BOTTOM_EDGE = UP_ARROW_BUTTON_TOP_EDGE + 7;
        DOWN_ARROW_BUTTON_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 60;
        DOWN_ARROW_BUTTON_BOTTOM_EDGE = DOWN_ARROW_BUTTON_TOP_EDGE + 7;

        ARROW_IMAGE_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 36;
        UP_ARROW_IMAGE_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 44;
        DOWN_ARROW_IMAGE_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 60;

        // Confirm button area, 49 by 18, used both for the click in clickBuyMiniScreen and for the
        // hover highlight.
        BUY_BUTTON_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 5;
        BUY_BUTTON_RIGHT_EDGE = BUY_BUTTON_LEFT_EDGE + 49;
        BUY_BUTTON_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 73;
        BUY_BUTTON_BOTTOM_EDGE = BUY_BUTTON_TOP_EDGE + 18;
    }

    // region Scroll / Click / Keys
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Tab hits are checked first but do not end the click; clickBuyScreen below still runs
        // with the same coordinates. Clicking the tab already shown still clears the selection.
        if (mouseY >= TAB_TOP_EDGES && mouseY < TAB_TOP_EDGES + TAB_HEIGHT) {
            if (mouseX >= BUY_TAB_LEFT_EDGE && mouseX < BUY_TAB_LEFT_EDGE + TAB_WIDTH) {
                currentTab = EnumBuySell.Buy;
                // The reset is required because selectedItem indexes the tab's own list and would
                // point at an unrelated or missing entry in the other list.
                selectedItem = -1;
            } else if (sellable && mouseX >= SELL_TAB_LEFT_EDGE && mouseX < SELL_TAB_LEFT_EDGE + TAB_WIDTH) {
                currentTab = EnumBuySell.Sell;
                selectedItem = -1;
            }
        }
        clickBuyScreen(mouseX, mouseY);
        // Always reports the click as handled, even when it hit nothing.
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Any non-zero wheel delta is reduced to one row per event, whatever its size.
        if (deltaY != 0) {
            if (deltaY > 0) {
                deltaY = 1;
            }

            if (deltaY < 0) {
                deltaY = -1;
            }

            if (currentTab == EnumBuySell.Buy) {
                // A positive delta (wheel up) lowers the start index. The compound assignment
                // narrows the double back to int, and deltaY is exactly ±1 here.
                buyStartIndex -= deltaY;
                // Clamps so the last page still shows six rows: with 10 items the start can reach
                // at most 4. With fewer than six items, size - 6 is negative and the next line
                // raises it to 0.
                if (buyStartIndex + 6 >= buyItems.size()) buyStartIndex = (buyItems.size() - 6);
                if (buyStartIndex < 0) buyStartIndex = 0;
            } else {
                sellStartIndex -= deltaY;
                if (sellStartIndex + 6 >= sellItems.size()) sellStartIndex = sellItems.size() - 6;
                if (sellStartIndex < 0) sellStartIndex = 0;
            }
        }
        // Returns false even when the list scrolled.
        return false;
    }

    /**
     * The side panel is shown exactly when a row is selected.
     */
    protected boolean isBuyMiniScreenVisible() {
        return this.selectedItem != -1;
    }

    // region Click Buy Screen
    protected void clickBuyScreen(double mouseX, double mouseY) {
        // Order matters: a scroll step that moved the list, or an exit that closed the screen,
        // consumes the click. Otherwise the click goes to both the list and the side panel, whose
        // controls lie right of the list's last column (offset 185 against 205), so one click
        // cannot both pick a row and press a panel control.
        if (clickScrollArrows(mouseX, mouseY)) return;
        if (clickExitMenu(mouseX, mouseY)) return;
        clickShopList(mouseX, mouseY);
        // isInstant true: a real click acts immediately and resets the repeat interval.
        clickBuyMiniScreen(mouseX, mouseY, true);
    }

    protected boolean clickScrollArrows(double mouseX, double mouseY) {
        // Up arrow
        if (mouseX >= ARROW_LEFT_EDGE && mouseX <= ARROW_RIGHT_EDGE &&
                mouseY >= UP_ARROW_TOP_EDGE && mouseY < UP_ARROW_BOTTOM_EDGE) {
            // A click on an arrow that cannot move (already at the top, or at the end) returns
            // false and falls through to the exit and list checks.
            if (currentTab == EnumBuySell.Buy) {
                if (buyStartIndex > 0) {
                    buyStartIndex--;
                    return true;
                }
            } else {
                if (sellStartIndex > 0) {
                    sellStartIndex--;
                    return true;
                }
            }
        }

        //Down arrow
        if (mouseX >= ARROW_LEFT_EDGE && mouseX <= ARROW_RIGHT_EDGE &&
                mouseY >= DOWN_ARROW_TOP_EDGE && mouseY < DOWN_ARROW_BOTTOM_EDGE) {
            if (currentTab == EnumBuySell.Buy) {
                // Moves down only while at least one row lies past the six shown.
                if (buyStartIndex + 6 < buyItems.size()) {
                    buyStartIndex++;
                    return true;
                }
            } else {
                if (sellStartIndex + 6 < sellItems.size()) {
                    sellStartIndex++;
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean clickExitMenu(double mouseX, double mouseY) {
        // While the side panel is open, the exit area is handled by clickBuyMiniScreen, which only
        // deselects, so this method must not close the screen first.
        if (isBuyMiniScreenVisible()) {
            return false;
        }

        // Strict comparisons, so the button's boundary pixels do not count here.
        if (mouseX > EXIT_BUTTON_LEFT_EDGE && mouseX < EXIT_BUTTON_RIGHT_EDGE
                && mouseY > EXIT_BUTTON_TOP_EDGE && mouseY < EXIT_BUTTON_BOTTOM_EDGE) {
            this.onClose();
            return true;
        }

        return false;
    }

    protected void clickShopList(double mouseX, double mouseY) {
        // Visits only the six visible indices, skipping any past the end of the list, and places
        // each row by its offset from buyStartIndex.
        if (currentTab == EnumBuySell.Buy) {
            for (int i = buyStartIndex; i < 6 + buyStartIndex; i++) {
                if (i < buyItems.size()) {
                    float topLimit = LIST_TOP_EDGE + (i - buyStartIndex) * LIST_ITEM_HEIGHT;
                    if (mouseX > LIST_LEFT_EDGE && mouseX < LIST_LEFT_EDGE + LIST_ITEM_WIDTH
                            && mouseY > topLimit && mouseY < topLimit + LIST_ITEM_HEIGHT) {
                        // Re-clicking the selected row leaves quantity alone; picking a new row
                        // starts it at 1.
                        if (selectedItem != i) {
                            selectedItem = i;
                            quantity = 1;
                        }
                    }
                }
            }
        } else {
            for (int i = sellStartIndex; i < 6 + sellStartIndex; i++) {
                if (i < sellItems.size()) {
                    float topLimit = LIST_TOP_EDGE + (i - sellStartIndex) * LIST_ITEM_HEIGHT;
                    if (mouseX >= LIST_LEFT_EDGE && mouseX < LIST_LEFT_EDGE + LIST_ITEM_WIDTH
                            && mouseY >= topLimit && mouseY < topLimit + LIST_ITEM_HEIGHT) {
                        if (selectedItem != i) {
                            // On the Sell tab a row can be selected only while some inventory
                            // stack is still accepted by canSell; otherwise the click is ignored
                            // and any earlier selection stays.
                            boolean playerHasItem = false;
                            Inventory playerInv = Minecraft.getInstance().player.getInventory();
                            for (int invIdx = 0; invIdx < playerInv.getContainerSize(); ++invIdx) {
                                ItemStack stack = playerInv.getItem(invIdx);
                                if (!stack.isEmpty() && sellItems.get(i).canSell(stack)) {
                                    playerHasItem = true;
                                    break;
                                }
                            }

                            if (playerHasItem) {
                                selectedItem = i;
                                quantity = 1;
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion

    // Counts how many more of the given item fit in the player's inventory, capped at 2304
    private int checkRemainingSlots(ItemStack buying) {
        // Null, the shared empty stack or air yields 0; through Math.min in the callers this makes
        // the quantity arrows settle on 1.
        if (buying == null || buying == ItemStack.EMPTY || buying.getItem() == Items.AIR) {
            return 0;
        }
        try {
            LocalPlayer player = Minecraft.getInstance().player;
            int available = 0;
            // Walks a copy of the main item list: each slot holding the same item adds the room
            // left in it, each empty slot adds a full stack, and slots holding other items add
            // nothing.
            for (ItemStack curStack : new ArrayList<>(player.getInventory().items)) {
                // Example: with a maximum stack of 64, slots holding 40 of the item, 10 of
                // something else and one empty slot give 24 + 0 + 64 = 88.
                if (curStack != null && ItemStack.isSameItem(curStack, buying)) {
                    available += buying.getMaxStackSize() - curStack.getCount();
                } else if (curStack == null || curStack == ItemStack.EMPTY || curStack.getItem() == Items.AIR) {
                    available += buying.getMaxStackSize();
                }
            }
            return Math.min(2304, available);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 2304;
    }

    // region Click Buy Mini-Screen
    protected void clickBuyMiniScreen(double mouseX, double mouseY, boolean isInstant) {
        // A real click (isInstant) always acts. A repeated call acts only once the floatQuantity
        // countdown has run out; until then it just drains the countdown by 1/incrementInterval.
        if (floatQuantity <= 0 || isInstant) {
            if (isBuyMiniScreenVisible()) {
                // Up arrow
                if (mouseX > ARROW_BUTTON_LEFT_EDGE && mouseX < ARROW_BUTTON_RIGHT_EDGE
                        && mouseY > UP_ARROW_BUTTON_TOP_EDGE && mouseY < UP_ARROW_BUTTON_BOTTOM_EDGE) {
                    if (currentTab == EnumBuySell.Buy) {
                        // Going up on the Buy tab needs the new total to be affordable and within
                        // both the free inventory room and the configured per-item maximum; if
                        // either check fails, the quantity wraps to 1. Example: price 200, money
                        // 1000, quantity 5 gives 6 × 200 = 1200 > 1000, so quantity becomes 1.
                        ShopItem item = buyItems.get(selectedItem);
                        if ((quantity + 1) * item.buyPrice() <= ClientData.playerMoney.doubleValue() &&
                                quantity + 1 <= Math.min(checkRemainingSlots(item.itemStack()), PixelmonConfigProxy.getNPCs().getShopMaxStackSize(item.itemStack()))) {
                            quantity++;
                        } else {
                            quantity = 1;
                        }
                    } else {
                        // On the Sell tab the ceiling is the count of the shop item's own stack,
                        // not how many the player holds.
                        if (quantity + 1 <= sellItems.get(selectedItem).itemStack().getCount()) {
                            quantity++;
                        } else {
                            quantity = 1;
                        }
                    }

                    // Each step restarts the countdown at 2 and shrinks the interval, so later
                    // repeated steps need fewer draining calls: 16, then 12, then 9, down to 1
                    // once the interval reaches 0.5.
                    floatQuantity = 2.0f;
                    decreaseIncrementInterval();
                }

                // Down arrow
                if (mouseX > ARROW_BUTTON_LEFT_EDGE && mouseX < ARROW_BUTTON_RIGHT_EDGE
                        && mouseY > DOWN_ARROW_BUTTON_TOP_EDGE && mouseY < DOWN_ARROW_BUTTON_BOTTOM_EDGE) {
                    // Going below 1 wraps to the top of the range: on Buy the smaller of the
                    // inventory room and the configured maximum, on Sell the shop item's stack
                    // count. Money is not checked on this wrap, so the total may then show in red.
                    quantity--;
                    floatQuantity = 2.0f;
                    if (quantity < 1) {
                        if (currentTab == EnumBuySell.Buy) {
                            ShopItem item = buyItems.get(selectedItem);
                            quantity = Math.min(checkRemainingSlots(item.itemStack()), PixelmonConfigProxy.getNPCs().getShopMaxStackSize(item.itemStack()));
                        } else {
                            quantity = sellItems.get(selectedItem).itemStack().getCount();
                        }

                        // A full inventory gives 0 room; the quantity is kept at least 1.
                        if (quantity == 0) {
                            quantity = 1;
                        }

                        floatQuantity = 2.0f;
                    }

                    decreaseIncrementInterval();
                }

                // Buy Button
                if (mouseX > BUY_BUTTON_LEFT_EDGE && mouseX < BUY_BUTTON_RIGHT_EDGE
                        && mouseY > BUY_BUTTON_TOP_EDGE && mouseY < BUY_BUTTON_BOTTOM_EDGE) {
                    // Buying needs the current total to be affordable. When it is, sendBuyPacket
                    // runs before the selection is cleared, so an override still sees selectedItem
                    // and quantity; an unaffordable click does nothing.
                    if (currentTab == EnumBuySell.Buy) {
                        if (selectedItem < buyItems.size()) {
                            double buyPrice = buyItems.get(selectedItem).buyPrice();
                            if (quantity * buyPrice <= ClientData.playerMoney.doubleValue()) {
                                sendBuyPacket();
                                selectedItem = -1;
                            }
                        }
                    } else { // sell
                        // Selling sends without any money or count check at this point.
                        if (selectedItem < sellItems.size()) {
                            sendSellPacket();
                            selectedItem = -1;
                        }
                    }
                }

                // While the side panel is open, this exit area, inclusive on its right and bottom
                // edges, only closes the panel.
                if (mouseX > EXIT_BUTTON_LEFT_EDGE && mouseX <= EXIT_BUTTON_LEFT_EDGE + EXIT_BUTTON_WIDTH
                        && mouseY > EXIT_BUTTON_TOP_EDGE && mouseY <= EXIT_BUTTON_TOP_EDGE + EXIT_BUTTON_HEIGHT) {
                    selectedItem = -1;
                }
            }
        } else {
            floatQuantity -= (1.0f / incrementInterval);
        }

        // Runs after any arrow step above, so for a real click the shrink from
        // decreaseIncrementInterval is undone and only repeated calls speed up.
        if (isInstant) {
            incrementInterval = START_INTERVAL;
        }
    }

    private void decreaseIncrementInterval() {
        // From 8 the sequence is 6, 4.5, 3.375, about 2.53, and so on, until the value is held at
        // 0.5.
        incrementInterval = Math.max(0.5f, incrementInterval * 0.75f);
    }

    @Override
    public void onClose() {
        // Closes through the local player's container, then sends ShopClosePacket; super.onClose
        // is not called. Both the exit button and Escape, via Screen.keyPressed, end up here.
        Minecraft.getInstance().player.closeContainer();
        NetworkHelper.sendToServer(new ShopClosePacket());
    }
    // endregion

    // endregion

    // region Render
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // No background is drawn because both background methods are empty; the debug crosshair is
        // drawn last, so it lies over the shop.
        renderBuyScreen(graphics, mouseX, mouseY);
        renderDebugScreen(graphics);
    }

    /**
     * Empty here; clickBuyMiniScreen calls it only after checking the total against
     * ClientData.playerMoney, with selectedItem still set.
     */
    protected void sendBuyPacket() {

    }

    /**
     * Empty here; called when the Sell confirm button is clicked, with selectedItem still set.
     */
    protected void sendSellPacket() {

    }

    /**
     * Draws the frame first, then the active tab's highlight, the money, the list (which also
     * draws the arrows and side panel) and last the exit hover, so later parts lie over earlier
     * ones.
     */
    protected void renderBuyScreen(GuiGraphics graphics, int mouseX, int mouseY) {
        // Main Screen Frame
        ScreenHelper.drawImageQuad(
                Resources.shopkeeper,
                graphics,
                BUY_SCREEN_LEFT_EDGE,
                BUY_SCREEN_TOP_EDGE,
                BUY_SCREEN_WIDTH,
                BUY_SCREEN_HEIGHT,
                BUY_SCREEN_IMAGE_US,
                0,
                1, BUY_SCREEN_IMAGE_VE,
                1, 1, 1, 1,
                0.0f);

        // Tab
        if (currentTab == EnumBuySell.Buy) {
            // Both tabs use the same texture region; only the x position shows which tab is
            // active.
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    BUY_TAB_LEFT_EDGE,
                    TAB_TOP_EDGES,
                    TAB_WIDTH,
                    TAB_HEIGHT,
                    0.265625f, 0.8828125f,
                    0.4921875f, 1f,
                    1, 1, 1, 1,
                    0.0f);
        } else {
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    SELL_TAB_LEFT_EDGE,
                    TAB_TOP_EDGES,
                    TAB_WIDTH,
                    TAB_HEIGHT,
                    0.265625f, 0.8828125f,
                    0.4921875f, 1f,
                    1, 1, 1, 1,
                    0.0f);
        }

        // Player Money
        renderPlayerMoney(graphics);

        // List of items
        renderListOfItems(graphics, mouseX, mouseY);

        // Hovered exit Button
        renderHoveredExitButton(graphics, mouseX, mouseY);
    }

    protected void renderPlayerMoney(GuiGraphics graphics) {
        // The money labels are centred on x offset 158 of the frame.
        final int MONEY_TAB_LABELS_LEFT_EDGE_PADDING = 158;

        String moneyLabel = I18n.get("gui.shopkeeper.money");
        // The text is whatever ClientData.playerMoney prints as.
        String playerMoneyLabel = "" + ClientData.playerMoney;

        final int MONEY_LABEL_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + MONEY_TAB_LABELS_LEFT_EDGE_PADDING - minecraft.font.width(moneyLabel) / 2;
        // Adding the width of "8" makes room for the 6-pixel coin icon, so icon and amount are
        // centred as one block; the amount then starts 8 pixels right of the icon.
        final int POKE_DOLLAR_LABEL_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + MONEY_TAB_LABELS_LEFT_EDGE_PADDING - minecraft.font.width(playerMoneyLabel + "8") / 2;
        final int PLAYER_MONEY_LEFT_EDGE = BUY_SCREEN_LEFT_EDGE + MONEY_TAB_LABELS_LEFT_EDGE_PADDING - minecraft.font.width(playerMoneyLabel + "8") / 2
                + 8;

        // The coin sits one pixel higher than the amount text.
        final int MONEY_LABEL_Y = BUY_SCREEN_TOP_EDGE + 12;
        final int POKE_DOLLAR_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 25;
        final int PLAYER_MONEY_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 26;

        graphics.drawString(minecraft.font, moneyLabel, MONEY_LABEL_LEFT_EDGE, MONEY_LABEL_Y, 0xFFFFFF);
        ScreenHelper.drawImageQuad(
                Resources.pokedollar,
                graphics,
                POKE_DOLLAR_LABEL_LEFT_EDGE,
                POKE_DOLLAR_TOP_EDGE,
                6,
                9,
                0, 0,
                1, 1,
                1, 1, 1, 1,
                0.0f);
        graphics.drawString(minecraft.font, playerMoneyLabel, PLAYER_MONEY_LEFT_EDGE, PLAYER_MONEY_TOP_EDGE, 0xFFFFFF);
    }

    protected void renderListOfItems(GuiGraphics graphics, int mouseX, int mouseY) {
        // Must equal the 53 used for LIST_TOP_EDGE in init, so the icons line up with the rows.
        final int FIRST_SHOP_ITEM_TOP_PADDING = 53;

        final int ITEM_SPRITE_LEFT_PADDING = 2;
        final int ITEM_SPRITE_TOP_PADDING = 2;

        // Start index and list are both chosen from currentTab, so they always come from the same
        // tab.
        final int startIndex = currentTab == EnumBuySell.Buy ? buyStartIndex : sellStartIndex;
        final List<ShopItem> listItems = currentTab == EnumBuySell.Buy ? buyItems : sellItems;

        // Draw order: row backgrounds and text, then arrows, then the side panel, and only then
        // the item icons, in a second pass over the same six indices.
        for (int i = startIndex; i < 6 + startIndex; i++) {
            if (i < listItems.size()) {
                renderMenuItem(graphics, mouseX, mouseY, startIndex, i, listItems);
            }
        }

        // Scroll Arrows
        renderScrollArrows(graphics, mouseX, mouseY, startIndex, listItems);

        // Mini Screen
        if (isBuyMiniScreenVisible()) renderBuyMiniScreen(graphics, mouseX, mouseY, listItems);

        for (int i = startIndex; i < 6 + startIndex; i++) {
            // Same row top as LIST_TOP_EDGE + (i - startIndex) × 21; for example, the third
            // visible row is 53 + 42 = 95 below the frame top.
            final int SHOP_ITEM_TOP_EDGE = BUY_SCREEN_TOP_EDGE + FIRST_SHOP_ITEM_TOP_PADDING +
                    (i - startIndex) * LIST_ITEM_HEIGHT;

            if (i < listItems.size()) {
                ItemStack item = listItems.get(i).itemStack();
                // Item Sprite
                graphics.renderItem(item, LIST_LEFT_EDGE + ITEM_SPRITE_LEFT_PADDING, SHOP_ITEM_TOP_EDGE + ITEM_SPRITE_TOP_PADDING);
            }
        }
    }

    /**
     * Renders a single row of the buy/sell list
     */
    protected void renderMenuItem(GuiGraphics graphics, int mouseX, int mouseY, int startIndex, int i, List<ShopItem> listItems) {
        // Name text gets 140 pixels minus the price width and a 15-pixel gap; with a 24-pixel
        // price that leaves 101.
        final int LIST_ITEM_LABEL_WIDTH = 140;
        final int LIST_ITEM_LABEL_LEFT_EDGE_PADDING = 28;
        final int LIST_ITEM_LABEL_TO_COST_PADDING = 15;

        final int LIST_ITEM_LABEL_LEFT_EDGE = LIST_LEFT_EDGE + LIST_ITEM_LABEL_LEFT_EDGE_PADDING;
        // Same row geometry as clickShopList, so the highlighted row is the one a click would
        // select.
        final float topLimit = LIST_TOP_EDGE + (i - startIndex) * LIST_ITEM_HEIGHT;

        // Background
        if (mouseX > LIST_LEFT_EDGE && mouseX < LIST_LEFT_EDGE + LIST_ITEM_WIDTH && mouseY > topLimit && mouseY < topLimit + LIST_ITEM_HEIGHT ||
                selectedItem == i) {
            // Highlighted when hovered or selected. selectedItem is an absolute index, so the
            // highlight scrolls with its row and disappears when that row is off the page. The
            // quad is one pixel shorter than the row.
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    LIST_LEFT_EDGE,
                    topLimit,
                    LIST_ITEM_WIDTH,
                    LIST_ITEM_HEIGHT - 1,
                    0.27734375f, 0.79296875f,
                    0.95703125f, 0.87109375f,
                    1, 1, 1, 1,
                    0f);
        }

        ItemStack item = listItems.get(i).itemStack();
        String itemName = item.getHoverName().getString();
        // On Sell the name shows the player's total held count across every matching slot: stacks
        // of 20 and 15 give " x35", and none gives " x0".
        if (currentTab == EnumBuySell.Sell) {
            boolean playerHasItem = false;
            int playerItemCount = 0;
            Inventory playerInv = Minecraft.getInstance().player.getInventory();
            for (int invIdx = 0; invIdx < playerInv.getContainerSize(); ++invIdx) {
                ItemStack stack = playerInv.getItem(invIdx);
                if (!stack.isEmpty() && listItems.get(i).canSell(stack)) {
                    playerHasItem = true;
                    playerItemCount += stack.getCount();
                }
            }

            if (playerHasItem) {
                itemName += " x" + playerItemCount;
            } else {
                itemName += " x" + 0;
            }
        }
        // Unit price as text: the buy price on Buy, the sell price on Sell.
        String cost = "";
        cost += currentTab == EnumBuySell.Buy ? listItems.get(i).buyPrice() :
                listItems.get(i).sellPrice();
        // Price width is capped at 24 pixels, and renderCost gives the price text only that much
        // room.
        final int costWidth = Math.min(24, minecraft.font.width(cost));

        renderCost(graphics, i, listItems, topLimit, cost, costWidth);

        // The row colour applies only to the name; the price has its own colour from renderCost.
        int itemColour = setShopItemRowColor(listItems, i);

        ScreenHelper.drawSquashedString(
                graphics,
                minecraft.font,
                itemName,
                false,
                LIST_ITEM_LABEL_WIDTH - costWidth - LIST_ITEM_LABEL_TO_COST_PADDING,
                LIST_ITEM_LABEL_LEFT_EDGE,
                (int) (topLimit + 7),
                itemColour,
                true);
    }

    /**
     * Grey (0x888888) for a Sell row the player holds nothing for, white otherwise. It rescans the
     * inventory on every call, so the colour follows the inventory while the screen is open.
     */
    protected int setShopItemRowColor(List<ShopItem> listItems, int i) {
        int itemColour;
        if (currentTab == EnumBuySell.Sell) {
            itemColour = 0xFFFFFF;

            boolean playerHasItem = false;
            Inventory playerInv = Minecraft.getInstance().player.getInventory();
            for (int invIdx = 0; invIdx < playerInv.getContainerSize(); ++invIdx) {
                ItemStack stack = playerInv.getItem(invIdx);
                if (!stack.isEmpty() && listItems.get(i).canSell(stack)) {
                    playerHasItem = true;
                    break;
                }
            }
            if (!playerHasItem) {
                itemColour = 0x888888;
            }
        } else {
            itemColour = 0xFFFFFF;
        }
        return itemColour;
    }

    protected void renderCost(GuiGraphics graphics, int i, List<ShopItem> listItems, float topLimit, String cost, int costWidth) {
        final int POKE_DOLLAR_TO_AMOUNT_PADDING = 8;
        // The coin moves left by the price width, so the price text ends at or before offset 168
        // from LIST_LEFT_EDGE whatever its length; with costWidth 24 the coin is at 136 and the
        // text starts at 144.
        final int POKE_DOLLAR_LEFT_EDGE = LIST_LEFT_EDGE + 160;

        ScreenHelper.drawImageQuad(
                Resources.pokedollar,
                graphics,
                POKE_DOLLAR_LEFT_EDGE - costWidth,
                (int) (topLimit + 6),
                6,
                9,
                0, 0,
                1, 1,
                1, 1, 1, 1,
                0.0f
        );

        // Cost
        int colour = 0xDDDDDD;
        // Only the Buy tab turns a unit price red, and only when that single unit exceeds the
        // player's money.
        if (currentTab == EnumBuySell.Buy) {
            if (listItems.get(i).buyPrice() > ClientData.playerMoney.doubleValue()) {
                colour = 0xFF4444;
            }
        }
        ScreenHelper.drawSquashedString(
                graphics,
                minecraft.font,
                cost,
                false,
                costWidth,
                POKE_DOLLAR_LEFT_EDGE - costWidth + POKE_DOLLAR_TO_AMOUNT_PADDING,
                (int) (topLimit + 7),
                colour,
                false);
    }

    protected void renderScrollArrows(GuiGraphics graphics, int mouseX, int mouseY, int startIndex, List<ShopItem> listItems) {
        final int ARROW_WIDTH = 17;
        final int ARROW_HEIGHT = 10;

        // Each arrow is drawn only when scrolling that way is possible, under the same conditions
        // clickScrollArrows uses to move; the hovered variant comes from a different texture
        // region.
        if (startIndex > 0) { // Up arrow
            if (mouseX >= ARROW_LEFT_EDGE && mouseX < ARROW_RIGHT_EDGE &&
                    mouseY >= UP_ARROW_TOP_EDGE && mouseY < UP_ARROW_BOTTOM_EDGE) {
                ScreenHelper.drawImageQuad(
                        Resources.shopkeeper,
                        graphics,
                        ARROW_LEFT_EDGE,
                        UP_ARROW_TOP_EDGE,
                        ARROW_WIDTH,
                        ARROW_HEIGHT,
                        0.58203125f, 0.8828125f,
                        0.6484375f, 0.921875f,
                        1, 1, 1, 1,
                        0.0f
                );
            } else {
                ScreenHelper.drawImageQuad(
                        Resources.shopkeeper,
                        graphics,
                        ARROW_LEFT_EDGE,
                        UP_ARROW_TOP_EDGE,
                        ARROW_WIDTH,
                        ARROW_HEIGHT,
                        0.65625f, 0.8828125f,
                        0.72265625f, 0.921875f,
                        1, 1, 1, 1,
                        0.0f
                );
            }
        }

        if (startIndex + 6 < listItems.size()) { // Down arrow
            if (mouseX >= ARROW_LEFT_EDGE && mouseX < ARROW_RIGHT_EDGE &&
                    mouseY >= DOWN_ARROW_TOP_EDGE && mouseY < DOWN_ARROW_BOTTOM_EDGE) {
                ScreenHelper.drawImageQuad(
                        Resources.shopkeeper,
                        graphics,
                        ARROW_LEFT_EDGE,
                        DOWN_ARROW_TOP_EDGE,
                        ARROW_WIDTH,
                        ARROW_HEIGHT,
                        0.58203125f, 0.9375f,
                        0.6484375f, 0.9765625f,
                        1, 1, 1, 1,
                        0.0f
                );
            } else {
                ScreenHelper.drawImageQuad(
                        Resources.shopkeeper,
                        graphics,
                        ARROW_LEFT_EDGE,
                        DOWN_ARROW_TOP_EDGE,
                        ARROW_WIDTH,
                        ARROW_HEIGHT,
                        0.65625f, 0.9375f,
                        0.72265625f, 0.9765625f,
                        1, 1, 1, 1,
                        0.0f
                );
            }
        }
    }

    protected void renderHoveredExitButton(GuiGraphics graphics, int mouseX, int mouseY) {
        // Hovered exit Button
        if (mouseX > EXIT_BUTTON_LEFT_EDGE && mouseX <= EXIT_BUTTON_LEFT_EDGE + EXIT_BUTTON_WIDTH
                && mouseY > EXIT_BUTTON_TOP_EDGE && mouseY <= EXIT_BUTTON_TOP_EDGE + EXIT_BUTTON_HEIGHT) {
            // Only the hover overlay is drawn here, with inclusive right and bottom edges like the
            // side panel's exit check.
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    EXIT_BUTTON_LEFT_EDGE,
                    EXIT_BUTTON_TOP_EDGE,
                    EXIT_BUTTON_WIDTH,
                    EXIT_BUTTON_HEIGHT,
                    0.9296875f, 0.87890625f,
                    0.984375f, 0.9453125f,
                    1, 1, 1, 1,
                    0.0f);
        }
    }

    /**
     * Every sub-draw reads listItems.get(selectedItem), so callers must pass the current tab's
     * list and call this only while a row is selected.
     */
    protected void renderBuyMiniScreen(GuiGraphics graphics, int mouseX, int mouseY, List<ShopItem> listItems) {
        // Unit price
        double price = currentTab == EnumBuySell.Buy ? listItems.get(selectedItem).buyPrice() :
                listItems.get(selectedItem).sellPrice();

        // Background
        ScreenHelper.drawImageQuad(
                Resources.shopkeeper,
                graphics,
                MINI_SCREEN_LEFT_EDGE,
                BUY_SCREEN_TOP_EDGE,
                MINI_SCREEN_WIDTH,
                MINI_SCREEN_HEIGHT,
                0f, 0.0f,
                0.23046875f, 0.37890625f,
                1, 1, 1, 1,
                0f);

        renderMiniScreenPrice(graphics, price);

        renderMiniScreenBuySellButton(graphics, mouseX, mouseY, price, listItems);

        renderMiniScreenQuantity(graphics);

        // Arrow Buttons
        renderBuyMiniScreenArrows(graphics, mouseX, mouseY);

        // Item Sprite
        renderMiniScreenItemSprite(graphics, listItems);
    }

    protected void renderMiniScreenPrice(GuiGraphics graphics, double price) {
        // Price label
        int colour = 0xDDDDDD;

        String priceLabel = I18n.get("gui.shopkeeper.price");
        // Total for the chosen quantity; price is a double, so 3 × 150.0 prints as "450.0".
        String priceAmount = "" + (quantity * price);

        final int PRICE_LABEL_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 30 - minecraft.font.width(priceLabel) / 2;
        final int PRICE_LABEL_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 6;

        // Icon and amount are centred as one block 8 pixels wider than the amount text: with a
        // 30-pixel amount, (30 + 8) / 2 = 19, so the coin lands at offset 6 and the amount at 15.
        final int POKE_DOLLAR_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 29 - (minecraft.font.width(priceAmount) + 8) / 2 - 4;
        final int POKE_DOLLAR_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 18;

        final int PRICE_AMOUNT_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 30 - (minecraft.font.width(priceAmount) + 8) / 2 + 4;
        final int PRICE_AMOUNT_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 18;

        graphics.drawString(minecraft.font, priceLabel, PRICE_LABEL_LEFT_EDGE, PRICE_LABEL_TOP_EDGE, 0xFFFFFF);
        ScreenHelper.drawImageQuad(
                Resources.pokedollar,
                graphics,
                POKE_DOLLAR_LEFT_EDGE,
                POKE_DOLLAR_TOP_EDGE,
                6,
                9,
                0, 0,
                1, 1,
                1, 1, 1, 1,
                0.0f);
        if (currentTab == EnumBuySell.Buy) {
            // The total turns red on Buy when it exceeds the player's money; a Sell total keeps
            // the default light grey.
            if ((quantity * price) > ClientData.playerMoney.doubleValue()) {
                colour = 0xFF4444;
            }
        }
        graphics.drawString(
                this.font,
                priceAmount,
                PRICE_AMOUNT_LEFT_EDGE,
                PRICE_AMOUNT_TOP_EDGE,
                colour,
                true);
    }

    protected void renderMiniScreenBuySellButton(GuiGraphics graphics, int mouseX, int mouseY, double price, List<ShopItem> listItems) {
        // Buy button label
        String buyLabel = I18n.get(currentTab == EnumBuySell.Buy ? "gui.shopkeeper.buy" : "gui.shopkeeper.sell");

        final float MINI_SCREEN_BUY_LABEL_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 30 - minecraft.font.width(buyLabel) / 2f;
        final float MINI_SCREEN_BUY_LABEL_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 78;

        int colour = 0xFFFFFF;

        // Button outline
        if (mouseX > BUY_BUTTON_LEFT_EDGE && mouseX < BUY_BUTTON_RIGHT_EDGE
                && mouseY > BUY_BUTTON_TOP_EDGE && mouseY < BUY_BUTTON_BOTTOM_EDGE) {
            // The hover highlight appears only when this check passes: an affordable total on Buy,
            // or a quantity within the shop item's stack count on Sell.
            boolean validTransaction = (currentTab == EnumBuySell.Buy) ? ((quantity * price) <= ClientData.playerMoney.doubleValue()) :
                    quantity <= listItems.get(selectedItem).itemStack().getCount();

            if (validTransaction) {
                ScreenHelper.drawImageQuad(
                        Resources.shopkeeper,
                        graphics,
                        BUY_BUTTON_LEFT_EDGE,
                        BUY_BUTTON_TOP_EDGE,
                        BUY_BUTTON_RIGHT_EDGE - BUY_BUTTON_LEFT_EDGE,
                        BUY_BUTTON_BOTTOM_EDGE - BUY_BUTTON_TOP_EDGE,
                        0.01953125f, 0.796875f,
                        0.2109375f, 0.8671875f,
                        1, 1, 1, 1,
                        0f);
            }
        }

        // An unaffordable Buy label is greyed whether or not it is hovered.
        if (currentTab == EnumBuySell.Buy) {
            if ((quantity * price) > ClientData.playerMoney.doubleValue()) {
                colour = 0x777777;
            }
        }

        // Label
        graphics.drawString(this.font, buyLabel, MINI_SCREEN_BUY_LABEL_LEFT_EDGE, MINI_SCREEN_BUY_LABEL_TOP_EDGE, colour, true); // Button label
    }

    protected void renderMiniScreenQuantity(GuiGraphics graphics) {
        // Quantity label
        String quantityLabel = I18n.get("gui.shopkeeper.quantity");
        String quantityAmount = "" + quantity;

        // The label is centred at offset 30 and the number at 41, between the arrow images, which
        // start at offset 36 and are 9 pixels wide.
        final int QUANTITY_LABEL_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 30 - minecraft.font.width(quantityLabel) / 2;
        final int QUANTITY_LABEL_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 33;

        final int QUANTITY_AMOUNT_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 41 - minecraft.font.width(quantityAmount) / 2;
        final int QUANTITY_AMOUNT_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 51;

        graphics.drawString(minecraft.font, quantityLabel, QUANTITY_LABEL_LEFT_EDGE, QUANTITY_LABEL_TOP_EDGE, 0xFFFFFF);
        graphics.drawString(minecraft.font, quantityAmount, QUANTITY_AMOUNT_LEFT_EDGE, QUANTITY_AMOUNT_TOP_EDGE, 0xFFFFFF);
    }

    protected void renderBuyMiniScreenArrows(GuiGraphics graphics, int mouseX, int mouseY) {
        // Up arrow
        if (mouseX > ARROW_BUTTON_LEFT_EDGE && mouseX < ARROW_BUTTON_RIGHT_EDGE
                && mouseY > UP_ARROW_BUTTON_TOP_EDGE && mouseY < UP_ARROW_BUTTON_BOTTOM_EDGE) {
            // Arrows are always drawn; hovering the click area swaps in the other texture region.
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    ARROW_IMAGE_LEFT_EDGE,
                    UP_ARROW_IMAGE_TOP_EDGE,
                    9,
                    6,
                    0.09765625f, 0.8828125f,
                    0.1328125f, 0.90625f,
                    1, 1, 1, 1,
                    0.0f);
        } else {
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    ARROW_IMAGE_LEFT_EDGE,
                    UP_ARROW_IMAGE_TOP_EDGE,
                    9,
                    6,
                    0.140625f, 0.8828125f,
                    0.17578125f, 0.90625f,
                    1, 1, 1, 1,
                    0.0f);
        }

        // Down arrow
        if (mouseX > ARROW_BUTTON_LEFT_EDGE && mouseX < ARROW_BUTTON_RIGHT_EDGE
                && mouseY > DOWN_ARROW_BUTTON_TOP_EDGE && mouseY < DOWN_ARROW_BUTTON_BOTTOM_EDGE) {
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    ARROW_IMAGE_LEFT_EDGE,
                    DOWN_ARROW_IMAGE_TOP_EDGE,
                    9,
                    6,
                    0.09765625f, 0.9140625f,
                    0.1328125f, 0.9375f,
                    1, 1, 1, 1,
                    0.0f);
        } else {
            ScreenHelper.drawImageQuad(
                    Resources.shopkeeper,
                    graphics,
                    ARROW_IMAGE_LEFT_EDGE,
                    DOWN_ARROW_IMAGE_TOP_EDGE,
                    9,
                    6,
                    0.140625f, 0.9140625f,
                    0.17578125f, 0.9375f,
                    1, 1, 1, 1,
                    0.0f);
        }
    }

    protected void renderMiniScreenItemSprite(GuiGraphics graphics, List<ShopItem> listItems) {
        final int ITEM_SPRITE_LEFT_EDGE = MINI_SCREEN_LEFT_EDGE + 8;
        final int ITEM_SPRITE_TOP_EDGE = BUY_SCREEN_TOP_EDGE + 47;

        ItemStack item = listItems.get(selectedItem).itemStack();
        graphics.renderItem(item, ITEM_SPRITE_LEFT_EDGE, ITEM_SPRITE_TOP_EDGE);
    }

    protected void renderDebugScreen(GuiGraphics graphics) {
        // One horizontal and one vertical red line crossing at the centre computed in init.
        if (devEnvDebug) {
            ScreenHelper.drawTaperedLine(graphics, 0, SCREEN_Y_CENTER, width, 0.5, 0, Color.red);
            ScreenHelper.drawTaperedLine(graphics, SCREEN_X_CENTER, 0, 0.5, height, 0, Color.red);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running behind the shop in single player.
        return false;
    }

    /**
     * Both background hooks are empty, so no dimming or blur is drawn and the world stays visible
     * behind the shop.
     */
    @Override
    protected void renderMenuBackground(GuiGraphics graphics) {

    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {

    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // F3 toggles the debug lines. The key is still passed to Screen.keyPressed, so Escape and
        // the other default keys keep working.
        if (keyCode == GLFW.GLFW_KEY_F3) {
            devEnvDebug = !devEnvDebug;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
    // endregion
}
