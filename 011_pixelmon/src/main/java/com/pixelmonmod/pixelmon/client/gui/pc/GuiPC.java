/*
 * Shows one box of the client's PC storage as a 6 by 5 grid above a 6-slot party row, with arrow
 * buttons that cycle boxes and a trash area that starts a release. func_73866_w_ computes the
 * layout bounds from the screen size, and every hit-test and draw step reads those bounds, so it
 * must run before clicks or drawing. A left click selects, deselects, swaps or moves entries
 * through the PCClient owned by this screen. A right click on an occupied slot opens a three-tab
 * popup leading to the PokeChecker screens and stores the clicked entry in the static selected
 * field.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiPixelmonOverlay;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.GuiPokeCheckerTabs;
import com.pixelmonmod.pixelmon.client.gui.ranchblock.GuiPCRanch;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.enums.EnumGui;
import com.pixelmonmod.pixelmon.gui.ContainerEmpty;
import com.pixelmonmod.pixelmon.storage.PCClient;
import com.pixelmonmod.pixelmon.storage.PCPos;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;

import java.awt.Rectangle;
import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.util.text.translation.I18n;

public class GuiPC extends GuiContainer {
    /**
     * Kept in the range 0 to PlayerComputerStorage.boxCount - 1 by the wrap-around in
     * func_146284_a, but the second constructor stores its box argument without checking it.
     */
    protected int boxNumber = 0;// 0 indexed

    /**
     * Top-left corner of the trash area; the click handler tests a 32 by 32 rectangle here, the
     * same size as the sprite func_146976_a draws.
     */
    protected int trashX;
    protected int trashY;
    /**
     * Edges of the box grid and the party row, recomputed on each func_73866_w_; the right and
     * bottom values are the left or top value plus the slot count times the slot size.
     */
    protected int pcLeft;
    protected int pcRight;
    protected int pcTop;
    protected int pcBottom;
    protected int partyLeft;
    protected int partyRight;
    protected int partyTop;
    protected int partyBottom;

    /**
     * The index math in getPCPosAt and getPCAt uses a literal 6 per row and 29 as the last index,
     * which match these values, so changing pcNumWidth or pcNumHeight alone would put the drawing
     * and the hit-testing out of step.
     */
    protected int slotWidth = 30;
    protected int slotHeight = 28;
    protected int pcNumWidth = 6;
    protected int partyNumWidth = 6;
    protected int pcNumHeight = 5;

    /**
     * Each screen owns its own PCClient, and every selection, swap and delete goes through it.
     */
    protected PCClient pcClient = new PCClient();

    public GuiPC() {
        super(new ContainerEmpty());
        // Both constructors pass through here, so this runs before the second constructor assigns
        // its fields.
        pcClient.unselectAll();
    }

    public GuiPC(PixelmonData targetPacket, int box) {
        // Chains to the no-argument constructor first, so the container and PCClient are set up
        // before the held entry and box are stored.
        this();
        this.mouseHeldPokemon = targetPacket;
        this.boxNumber = box;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question. Called when the GUI is displayed and when the
     * window resizes, the buttonList is cleared beforehand.
     */
    public void func_73866_w_() {
        super.func_73866_w_();

        // Clearing here also drops any popup tab buttons that a right click added to the list.
        this.field_146292_n.clear();
        // Button ids 0 and 1 are the ids func_146284_a switches on. With a 400 by 240 screen, the
        // left arrow sits at x 69 and the right arrow at x 314, both at y 100.
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 131, this.field_146295_m / 6 + 60, 20, 20,
                "<-"));
        this.field_146292_n.add(new GuiButton(1, this.field_146294_l / 2 - 91 + 205, this.field_146295_m / 6 + 60, 20,
                20, "->"));

        // With a 400 by 240 screen this gives trashX 311 and trashY 150, to the right of the grid,
        // which ends at x 290.
        this.trashX = this.field_146294_l / 2 - 91 + 202;
        this.trashY = this.field_146295_m / 6 + 110;

        // With a 400 by 240 screen: pcLeft 110, pcRight 290, pcTop 35, pcBottom 175.
        this.pcLeft = this.field_146294_l / 2 - 90;
        this.pcRight = this.pcLeft + pcNumWidth * slotWidth;
        this.pcTop = this.field_146295_m / 6 - 5;
        this.pcBottom = this.pcTop + pcNumHeight * slotHeight;

        this.partyLeft = this.field_146294_l / 2 - 90;
        this.partyRight = this.partyLeft + partyNumWidth * slotWidth;
        // With the same screen, partyTop is 187 and partyBottom is 215.
        this.partyTop = this.field_146295_m / 6 + 147;
        this.partyBottom = this.partyTop + slotHeight;
    }

    /**
     * Tries the box grid before the party row. Their hit bands cannot overlap, since the grid band
     * ends at height/6 + 140 and the party band starts at height/6 + 150. Returns null for an
     * empty slot or a point outside both areas.
     */
    public PixelmonData getSlotAt(int x, int y) {
        PixelmonData pkt = null;
        pkt = getPCAt(x, y);
        if (pkt != null)
            return pkt;
        return getPartyAt(x, y);
    }

    /**
     * Same search order as getSlotAt, but it returns a position even for an empty slot, which is
     * what lets a selected entry be moved into a gap.
     */
    public PCPos getPosAt(int x, int y) {
        PCPos pos = null;
        pos = getPCPosAt(x, y);
        if (pos != null) {
            return pos;
        } else {
            return getPartyPosAt(x, y);
        }
    }

    /**
     * Box -1 marks the party row, and it is the same value passed to getPokemonAtPos for party
     * lookups. The hit band is shifted 3 pixels below partyTop and includes its bottom edge.
     * Example: x = partyLeft + 179 gives 5.97, which floors to 5, and Math.min keeps the column at
     * 5 or below.
     */
    protected PCPos getPartyPosAt(int x, int y) {
        if (x >= partyLeft && x < partyRight && y >= partyTop + 3 && y <= partyBottom + 3) {
            double xInd = ((double) x - partyLeft) / slotWidth;
            return new PCPos(-1, Math.min((int) Math.floor(xInd), 5));
        }
        return null;
    }

    protected PCPos getPCPosAt(int x, int y) {
        // The row below the last one is still inside the hit area: y = pcBottom + 5 gives yInd =
        // 140 / 28 = 5, so ind is 30 to 35. Those give null here, as getPCAt does for the same
        // points.
        if (x >= pcLeft && x < pcRight && y >= pcTop + 5 && y <= pcBottom + 5) {
            // Example: x = pcLeft + 95 and y = pcTop + 65 give xInd 3.17 and yInd 2.14, so ind = 2
            // * 6 + 3 = 15.
            double xInd = ((double) x - pcLeft) / slotWidth;
            double yInd = (((double) y) - (pcTop + 5)) / slotHeight;
            int ind = (int) Math.floor(yInd) * 6 + (int) Math.floor(xInd);
            return ind > 29 ? null : new PCPos(boxNumber, ind);
        }
        return null;
    }

    protected PixelmonData getPartyAt(int x, int y) {
        // Uses the same hit band as getPartyPosAt, then passes the fractional column on to the
        // double overload.
        if (x >= partyLeft && x < partyRight && y >= partyTop + 3 && y <= partyBottom + 3) {
            double xInd = ((double) x - partyLeft) / slotWidth;
            return getPartyAt(xInd);
        }
        return null;
    }

    protected PixelmonData getPartyAt(double index) {
        // The fractional column from the caller is floored here, so 2.9 reads slot 2.
        return pcClient.getPokemonAtPos(-1, (int) Math.floor(index));
    }

    protected PixelmonData getPCAt(int x, int y) {
        // Mirrors getPCPosAt, including the same null result for indexes above 29, but returns the
        // stored entry instead of its position.
        if (x >= pcLeft && x < pcRight && y >= pcTop + 5 && y <= pcBottom + 5) {
            double xInd = ((double) x - pcLeft) / slotWidth;
            double yInd = (((double) y) - (pcTop + 5)) / slotHeight;
            int ind = (int) Math.floor(yInd) * 6 + (int) Math.floor(xInd);
            if (ind > 29)
                return null;
            return pcClient.getPokemonAtPos(boxNumber, ind);
        }
        return null;
    }

    public boolean checkIfLast() {
        return pcClient.hasOneInParty();
    }

    public int numSelected() {
        return pcClient.numSelected();
    }

    /**
     * The popup tab buttons, which are non-null only while pixelmonMenuOpen is true;
     * closePokeCheckerMenu removes them and sets them back to null.
     */
    GuiButton pMenuButtonSumm;
    GuiButton pMenuButtonMove;
    GuiButton pMenuButtonStat;

    /**
     * Bounds of the three popup tabs, tested by hand in the click handler to pick the PokeChecker
     * page.
     */
    Rectangle buttonBounds;
    Rectangle buttonBoundsMoves;
    Rectangle buttonBoundsStat;

    protected boolean pixelmonMenuOpen = false;
    /**
     * Static, so it is shared by every GuiPC instance. It is set on a right click and cleared by
     * closePokeCheckerMenu.
     */
    public static PixelmonData selected = null;

    /**
     * Called when the mouse is clicked.
     */
    protected void func_73864_a(int x, int y, int mouseButton) throws IOException {
        super.func_73864_a(x, y, mouseButton);

        // Skip the rest if it's the ranch block
        if (this instanceof GuiPCRanch)
            return;

        // While the popup is open, a left click on a tab opens that PokeChecker page and returns.
        // A left click anywhere else closes the popup and then falls through to the normal slot
        // handling below.
        if (mouseButton == 0 && pixelmonMenuOpen) {
            EnumGui pokeCheckerGUI = null;
            if (this.buttonBounds.contains(x, y)) {
                pokeCheckerGUI = EnumGui.PokeChecker;
            } else if (this.buttonBoundsMoves.contains(x, y)) {
                pokeCheckerGUI = EnumGui.PokeCheckerMoves;
            } else if (this.buttonBoundsStat.contains(x, y)) {
                pokeCheckerGUI = EnumGui.PokeCheckerStats;
            }

            if (pokeCheckerGUI != null) {
                // The three trailing ints passed are -1, boxNumber and 0, and returning here
                // leaves the slot selection unchanged.
                this.field_146297_k.field_71439_g.openGui(Pixelmon.instance, pokeCheckerGUI.getIndex(),
                        this.field_146297_k.field_71441_e, -1, boxNumber, 0);
                return;
            } else {
                closePokeCheckerMenu();
            }
        }

        // Null both for an empty slot and for a point outside the grid and the party row.
        PixelmonData p = getSlotAt(x, y);
        if (p != null && mouseButton == 1) {
            if (pixelmonMenuOpen) {
                closePokeCheckerMenu();
            }
            menuX = x;
            menuY = y;
            // A right click inside the party row moves the popup 50 pixels higher than the click
            // point.
            if (y >= partyTop && y <= partyBottom) {
                menuY -= 50;
            }
            // The three tabs stack 19 pixels apart at x - 63, and the rectangles below repeat
            // these exact bounds for hit-testing.
            pMenuButtonSumm = new GuiPokeCheckerTabs(6, 3, x - 63, menuY + 5, 47, 13,
                    I18n.func_74838_a("gui.screenpokechecker.summary"));
            pMenuButtonMove = new GuiPokeCheckerTabs(6, 4, x - 63, menuY + 24, 47, 13,
                    I18n.func_74838_a("gui.screenpokechecker.moves"));
            pMenuButtonStat = new GuiPokeCheckerTabs(6, 5, x - 63, menuY + 43, 47, 13,
                    I18n.func_74838_a("gui.screenpokechecker.stats"));

            this.buttonBounds = new Rectangle(x - 63, menuY + 5, 47, 13);
            this.buttonBoundsMoves = new Rectangle(x - 63, menuY + 24, 47, 13);
            this.buttonBoundsStat = new Rectangle(x - 63, menuY + 43, 47, 13);

            this.field_146292_n.add(pMenuButtonSumm);
            this.field_146292_n.add(pMenuButtonMove);
            this.field_146292_n.add(pMenuButtonStat);

            pixelmonMenuOpen = true;
            selected = p;
            return;
        } else if (mouseButton == 0 && getPosAt(x, y) != null) {
            if (p != null && p.selected) {
                p.selected = !p.selected;
            } else if (p != null && numSelected() < 1 && !p.isInRanch) {
                p.selected = true;
            } else if (p != null && !p.isInRanch) {
                pcClient.swapPokemonWithSelected(p);
            } else if (p == null && pcClient.getSelected() != null
                    && (ServerStorageDisplay.count() > 1 || pcClient.getPos(pcClient.getSelected()).box >= 0)) {
                pcClient.swapPositionWithSelected(this.getPosAt(x, y));
            }
        }

        // Opens the release warning only when exactly one entry is selected, under the same
        // party-count condition that guards moving into an empty slot.
        if (new Rectangle(trashX, trashY, 32, 32).contains(x, y) && numSelected() == 1
                && (ServerStorageDisplay.count() > 1 || pcClient.getPos(pcClient.getSelected()).box >= 0)) {
            this.field_146297_k.func_147108_a(new GuiReleaseWarning(this));
        }
    }

    void releasePokemon() {
        // Package-private, so only classes in this package can trigger the delete.
        pcClient.deletePokemon();
    }

    /**
     * Resets all popup state, including the shared static selected field.
     */
    private void closePokeCheckerMenu() {
        this.field_146292_n.remove(pMenuButtonSumm);
        this.field_146292_n.remove(pMenuButtonMove);
        this.field_146292_n.remove(pMenuButtonStat);
        pMenuButtonSumm = null;
        pMenuButtonMove = null;
        pMenuButtonStat = null;
        pixelmonMenuOpen = false;
        selected = null;
    }

    public PixelmonData mouseHeldPokemon = null;

    protected boolean goingToPokeChecker = false;

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        // When goingToPokeChecker is true, closing the screen skips
        // GuiPixelmonOverlay.checkSelection.
        if (goingToPokeChecker)
            return;
        GuiPixelmonOverlay.checkSelection();
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    public void func_146284_a(GuiButton button) {
        int buttonId = button.field_146127_k;
        // The box number wraps at both ends. With boxCount 8, button 0 on box 0 goes to box 7, and
        // button 1 on box 7 goes to box 0.
        if (buttonId == 0) {
            if (boxNumber == 0) {
                boxNumber = PlayerComputerStorage.boxCount - 1;
            } else
                boxNumber--;
        } else if (buttonId == 1) {
            if (boxNumber == PlayerComputerStorage.boxCount - 1) {
                boxNumber = 0;
            } else
                boxNumber++;
        }
    }

    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    public boolean func_73868_f() {
        return false;
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // The PC is drawn first so the trash sprite, taken from the 32 by 32 region at 0, 224 of
        // the pcBox texture, appears on top.
        drawPC(partialTicks, mouseX, mouseY);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pcBox);
        func_73729_b(trashX, trashY, 0, 224, 32, 32);
    }

    protected void drawPC(float partialTicks, int mouseX, int mouseY) {
        RenderHelper.func_74518_a();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pcPartyBox);
        this.func_73729_b(this.field_146294_l / 2 - 91, this.field_146295_m / 6 + 151, 0, 0, 182, 29);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pcBox);
        this.func_73729_b(this.field_146294_l / 2 - 91, this.field_146295_m / 6, 0, 0, 182, 141);

        for (int x = 0; x < pcNumWidth; x++) {
            for (int y = 0; y < pcNumHeight; y++) {
                // Uses the same row-major index as getPCPosAt, so column 3 of row 2 draws slot 15.
                int pos = y * pcNumWidth + x;
                PixelmonData pkt = pcClient.getPokemonAtPos(boxNumber, pos);
                if (pkt != null) {
                    GuiHelper.bindPokemonSprite(pkt, field_146297_k);
                    int xPos = pcLeft + x * slotWidth;
                    int yPos = pcTop + y * slotHeight;
                    // Each sprite is drawn 26 pixels square, inset 2 right and 3 down inside its
                    // 30 by 28 slot.
                    GuiHelper.drawImageQuad(xPos + 2, yPos + 3, 26, 26f, 0, 0, 1, 1, 0);
                    if (pkt.heldItem != null) {
                        field_146297_k.field_71446_o.func_110577_a(GuiResources.heldItem);
                        GuiHelper.drawImageQuad(xPos + 22, yPos + 22, 8, 8f, 0, 0, 1, 1, 0);
                    }
                    if (pkt.selected) {
                        field_146297_k.field_71446_o.func_110577_a(GuiResources.pcBox);
                        // A selected slot is drawn with its highlight region from the pcBox
                        // texture stretched over it.
                        GuiHelper.drawImageQuad(xPos, yPos + 4, slotWidth, slotHeight + 1, 0.0, 0.55859375, 0.12109375,
                                0.68359375, 0);
                    }
                    if (pkt.isInRanch) {
                        field_146297_k.field_71446_o.func_110577_a(GuiResources.padlock);
                        GuiHelper.drawImageQuad(xPos + 2, yPos + 22, 8, 8f, 0, 0, 1, 1, 0);
                    }

                }
            }
        }

        // getPartySize and getPartyPokemon are overridable, so a subclass can change which entries
        // appear in the bottom row; here the row has 6 entries and they come from box -1.
        for (int x = 0; x < getPartySize(); x++) {
            PixelmonData pkt = getPartyPokemon(x);
            if (pkt != null) {
                int xPos = partyLeft + x * slotWidth;
                int yPos = partyTop;
                GuiHelper.bindPokemonSprite(pkt, field_146297_k);
                GuiHelper.drawImageQuad(xPos + 2, yPos + 3, 26, 26f, 0, 0, 1, 1, 0);
                if (pkt.heldItem != null) {
                    field_146297_k.field_71446_o.func_110577_a(GuiResources.heldItem);
                    GuiHelper.drawImageQuad(xPos + 18, yPos + 22, 8, 8f, 0, 0, 1, 1, 0);
                }
                if (pkt.selected) {
                    field_146297_k.field_71446_o.func_110577_a(GuiResources.pcBox);
                    GuiHelper.drawImageQuad(xPos, yPos + 3, slotWidth, slotHeight + 1, 0.0, 0.55859375, 0.12109375,
                            0.68359375, 0);
                }
            }
        }

        // The hover info is redrawn each frame for whatever lies under the mouse, which may be
        // null.
        PixelmonData slot = getSlotAt(mouseX, mouseY);
        GuiHelper.drawPokemonInfoPC(mouseX, mouseY, slot, this.field_73735_i);

        // The box label is shown counting from 1, and 16777215 is 0xFFFFFF.
        this.field_146297_k.field_71466_p.func_78276_b(
                I18n.func_74838_a("gui.pc.box") + (boxNumber + 1), this.field_146294_l / 2 - 18,
                this.field_146295_m / 6 - 20, 16777215);

        // The popup is drawn last so it covers the grid and the party row.
        if (pixelmonMenuOpen)
            drawButtonContainer();
    }

    protected int getPartySize() {
        return partyNumWidth;
    }

    protected PixelmonData getPartyPokemon(int pos) {
        return pcClient.getPokemonAtPos(-1, pos);
    }

    protected int menuX;
    protected int menuY;

    /**
     * Draws the popup background 73 pixels left of and 10 pixels above the right-click point,
     * which frames the three tabs placed at x - 63.
     */
    public void drawButtonContainer() {
        if (pixelmonMenuOpen) {
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokecheckerPopup);
            GuiHelper.drawImageQuad(menuX - 73, menuY - 10, 256f, 73f, 0, 0, 1, 0.29f, 1f);
        }
    }
}
