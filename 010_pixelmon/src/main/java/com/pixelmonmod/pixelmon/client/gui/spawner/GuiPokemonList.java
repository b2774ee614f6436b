/*
 * Draws a scrollable list of Pokémon rarity entries for a GuiPixelmonSpawner and handles its mouse
 * input, replacing GuiSlot's own drawing and scrolling. Each frame, func_148128_a turns button,
 * drag and wheel input into amountScrolled and clamps it with bindAmountScrolled. It then draws
 * the visible rows through func_148120_b and func_148126_a and paints a scrollbar. Row count and
 * contents come from the owning gui, and a click on a row passes its index to gui.removeFromList.
 * initialClickY carries drag state across frames: -1 waits for a new press, -2 ignores the current
 * press, and a non-negative value is the last y of an active drag.
 */
package com.pixelmonmod.pixelmon.client.gui.spawner;

import com.pixelmonmod.pixelmon.blocks.pixelmonSpawner.PokemonRarity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiSlot;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.StatCollector;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiPokemonList extends GuiSlot {
    private final Minecraft mc;
    GuiPixelmonSpawner gui;
    /**
     * Starts at -2 so no drag can begin until the button has been seen released, which sets it to
     * -1.
     */
    private float initialClickY = -2.0F;
    private int selectedElement = -1;
    /**
     * Pixels of scroll per pixel of mouse drag: 1 when dragging the list itself, negative and
     * scaled when dragging the scrollbar.
     */
    private float scrollMultiplier;
    private float amountScrolled;
    /**
     * Compared with selectedElement to detect a second click on the same row within 250 of the
     * previous one.
     */
    private long lastClicked;

    public GuiPokemonList(GuiPixelmonSpawner gui, int width, int height, int top, int bottom, Minecraft mc) {
        super(GuiPixelmonSpawner.getMinecraft(gui), width, height, top, bottom, 10);
        this.mc = mc;
        this.gui = gui;
        super.func_148130_a(false);
        super.func_148133_a(true, 5);
    }

    //Number of pokemon in the list
    protected int func_148127_b() {
        return gui.getPokemonListCount();
    }

    //Is the slot selected?
    //Set to always return false
    protected boolean func_148131_a(int slotIndex) {
        return false;
    }

    //Width of the list
    public int func_148139_c() {
        return 150;
    }

    protected void func_148123_a() {
    }

    //Where the scroller starts
    protected int func_148137_d() {
        // The list spans 75 either side of field_148155_a / 2, so the scrollbar starts 5 right of
        // the list's right edge and is 6 wide.
        return this.field_148155_a / 2 + 80;
    }

    //Draw the screen
    public void func_148128_a(int mouseX, int mouseY, float renderPartialTicks) {
        this.field_148150_g = mouseX;
        this.field_148162_h = mouseY;

        int entryCount = this.func_148127_b();//number of pokemon
        int scrollerLeftX = this.func_148137_d();
        int scrollerRightX = scrollerLeftX + 6;

        // Input is read only while the mouse is inside this box; outside it the scroll is still
        // clamped and the list is still drawn.
        if (mouseX > this.field_148152_e && mouseX < this.field_148151_d
                && mouseY > this.field_148153_b && mouseY < this.field_148154_c) {
            if (Mouse.isButtonDown(0) && this.func_148125_i()) {
                // A press is acted on only in the first frame after the button was seen up; later
                // frames of the same press fall through to the drag branch.
                if (this.initialClickY == -1.0F) {
                    boolean useScroll = true;

                    if (mouseY >= this.field_148153_b && mouseY <= this.field_148154_c) {
                        int startX = this.field_148155_a / 2 - this.func_148139_c() / 2;
                        int finishX = this.field_148155_a / 2 + this.func_148139_c() / 2;
                        // The -4 mirrors the +4 in listTop so clicks map to the drawn rows; e.g.
                        // mouseY 57, field_148153_b 20, amountScrolled 15 gives 48, row 4 when
                        // field_148149_f is 10.
                        int mousePartialY = mouseY - this.field_148153_b + (int) this.amountScrolled - 4;
                        int mouseSlotIndex = mousePartialY / this.field_148149_f;

                        // mousePartialY is checked on its own because integer division maps -1..-9
                        // to row 0 as well.
                        if (mouseX >= startX && mouseX <= finishX && mouseSlotIndex >= 0 && mousePartialY >= 0 && mouseSlotIndex < entryCount) {
                            boolean doubleClicked = mouseSlotIndex == this.selectedElement && Minecraft.func_71386_F() - this.lastClicked < 250L;
                            this.func_148144_a(mouseSlotIndex, doubleClicked, mouseX, mouseY);
                            this.selectedElement = mouseSlotIndex;
                            this.lastClicked = Minecraft.func_71386_F();
                        } else if (mouseX >= startX && mouseX <= finishX && mousePartialY < 0) {
                            this.func_148132_a(mouseX - startX, mouseY - this.field_148153_b + (int) this.amountScrolled - 4);
                            // A click above the first row goes to func_148132_a and blocks
                            // dragging for this press.
                            useScroll = false;
                        }

                        //dragging on the scroller scrolls proportionally to the list length
                        if (mouseX >= scrollerLeftX && mouseX <= scrollerRightX) {
                            this.scrollMultiplier = -1.0F;
                            int maxScroll = this.func_148135_f();

                            // Held at 1 or more so the division below cannot divide by zero.
                            if (maxScroll < 1) {
                                maxScroll = 1;
                            }

                            int barHeight = (int) ((float) ((this.field_148154_c - this.field_148153_b) * (this.field_148154_c - this.field_148153_b)) / this.func_148138_e());

                            if (barHeight < 32) {
                                barHeight = 32;
                            }

                            if (barHeight > this.field_148154_c - this.field_148153_b - 8) {
                                barHeight = this.field_148154_c - this.field_148153_b - 8;
                            }

                            // E.g. a span of 100 with func_148138_e at 400 gives barHeight 25,
                            // raised to 32, and maxScroll 304, so the multiplier is -304/68, about
                            // -4.47; a 10 pixel drag down then scrolls about 45.
                            this.scrollMultiplier /= (float) (this.field_148154_c - this.field_148153_b - barHeight) / (float) maxScroll;
                        } else {
                            this.scrollMultiplier = 1.0F;
                        }

                        if (useScroll) {
                            this.initialClickY = mouseY;
                        } else {
                            // -2 fails the >= 0 test below, so the press does nothing more until
                            // release resets it to -1.
                            this.initialClickY = -2.0F;
                        }
                    } else {
                        this.initialClickY = -2.0F;
                    }
                } //scroll the scroller applied here
                else if (this.initialClickY >= 0.0F) {
                    // Subtracting the delta makes content follow the mouse when the multiplier is
                    // 1, while a negative multiplier moves it against the mouse at scrollbar
                    // scale.
                    this.amountScrolled -= ((float) mouseY - this.initialClickY) * this.scrollMultiplier;
                    this.initialClickY = (float) mouseY;
                }
            } else {
                // Drains queued mouse events, passing each to mc.field_71462_r.func_146274_d();
                // wheel up lowers amountScrolled by half of field_148149_f in integer pixels, e.g.
                // 5 for 10.
                while (!this.mc.field_71474_y.field_85185_A && Mouse.next()) {
                    int wheelDelta = Mouse.getEventDWheel();

                    if (wheelDelta != 0) {
                        if (wheelDelta > 0) {
                            wheelDelta = -1;
                        } else if (wheelDelta < 0) {
                            wheelDelta = 1;
                        }

                        this.amountScrolled += (float) (wheelDelta * this.field_148149_f / 2);
                    }

                    this.mc.field_71462_r.func_146274_d();
                }

                // The button is up, so the next press may start a new click or drag.
                this.initialClickY = -1.0F;
            }
        }

        this.bindAmountScrolled();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        Tessellator tessellator = Tessellator.field_78398_a;
        int listLeft = this.field_148152_e + this.field_148155_a / 2 - this.func_148139_c() / 2 + 2;
        // Rows move up as amountScrolled grows; the +4 is the same offset the click test
        // subtracts.
        int listTop = this.field_148153_b + 4 - (int) this.amountScrolled;

        this.func_148120_b(listLeft, listTop, mouseX, mouseY);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        byte padding = 4;

        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(770, 771, 0, 1);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // A positive result means the rows overflow the visible band, so the scrollbar is drawn
        // only then.
        int maxScroll = this.func_148135_f();

        if (maxScroll > 0) {
            int barHeight = (this.field_148154_c - this.field_148153_b) * (this.field_148154_c - this.field_148153_b) / this.func_148138_e();

            if (barHeight < 32) {
                barHeight = 32;
            }

            if (barHeight > this.field_148154_c - this.field_148153_b - 8) {
                barHeight = this.field_148154_c - this.field_148153_b - 8;
            }

            // Places the bar in proportion to the scroll, e.g. amountScrolled 152 of 304 with a
            // span of 100 and barHeight 32 puts it 34 below field_148153_b.
            int barTop = (int) this.amountScrolled * (this.field_148154_c - this.field_148153_b - barHeight) / maxScroll + this.field_148153_b;

            if (barTop < this.field_148153_b) {
                barTop = this.field_148153_b;
            }

            // Three quads are drawn: the full-height track, the bar, and the bar again inset by
            // one pixel on its right and bottom in a second color.
            tessellator.func_78382_b();
            tessellator.func_78384_a(0, 255);
            tessellator.func_78374_a((double) scrollerLeftX, (double) this.field_148154_c, 0.0D, 0.0D, 1.0D);
            tessellator.func_78374_a((double) scrollerRightX, (double) this.field_148154_c, 0.0D, 1.0D, 1.0D);
            tessellator.func_78374_a((double) scrollerRightX, (double) this.field_148153_b, 0.0D, 1.0D, 0.0D);
            tessellator.func_78374_a((double) scrollerLeftX, (double) this.field_148153_b, 0.0D, 0.0D, 0.0D);
            tessellator.func_78381_a();
            tessellator.func_78382_b();
            tessellator.func_78384_a(8421504, 255);
            tessellator.func_78374_a((double) scrollerLeftX, (double) (barTop + barHeight), 0.0D, 0.0D, 1.0D);
            tessellator.func_78374_a((double) scrollerRightX, (double) (barTop + barHeight), 0.0D, 1.0D, 1.0D);
            tessellator.func_78374_a((double) scrollerRightX, (double) barTop, 0.0D, 1.0D, 0.0D);
            tessellator.func_78374_a((double) scrollerLeftX, (double) barTop, 0.0D, 0.0D, 0.0D);
            tessellator.func_78381_a();
            tessellator.func_78382_b();
            tessellator.func_78384_a(12632256, 255);
            tessellator.func_78374_a((double) scrollerLeftX, (double) (barTop + barHeight - 1), 0.0D, 0.0D, 1.0D);
            tessellator.func_78374_a((double) (scrollerRightX - 1), (double) (barTop + barHeight - 1), 0.0D, 1.0D, 1.0D);
            tessellator.func_78374_a((double) (scrollerRightX - 1), (double) barTop, 0.0D, 1.0D, 0.0D);
            tessellator.func_78374_a((double) scrollerLeftX, (double) barTop, 0.0D, 0.0D, 0.0D);
            tessellator.func_78381_a();
        }

        // Restores the texture, shading, alpha and blend state changed above for whatever draws
        // next.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private void bindAmountScrolled() {
        // Negative when the rows fit in the visible band; it is halved, and zeroed unless
        // field_148163_i is set.
        int extraScroll = this.func_148135_f();

        if (extraScroll < 0) {
            extraScroll /= 2;
        }

        if (!this.field_148163_i && extraScroll < 0) {
            extraScroll = 0;
        }

        if (this.amountScrolled < 0.0F) {
            this.amountScrolled = 0.0F;
        }

        // Applied after the lower clamp, so a negative limit wins: extraScroll -30 becomes -15 and
        // shifts the rows down by 15.
        if (this.amountScrolled > (float) extraScroll) {
            this.amountScrolled = (float) extraScroll;
        }
    }

    // Maximum scroll distance
    public int func_148135_f() {
        // Total from func_148138_e minus the visible band less 4; e.g. 400 against a span of 100
        // gives 304.
        return this.func_148138_e() - (this.field_148154_c - this.field_148153_b - 4);
    }

    protected void func_148120_b(int startX, int startY, int mouseX, int mouseY) {
        int entryCount = this.func_148127_b();
        Tessellator tessellator = Tessellator.field_78398_a;

        for (int i = 0; i < entryCount; ++i) {
            int entryTop = startY + i * this.field_148149_f;
            int entryHeight = this.field_148149_f - 4;

            // Only rows overlapping the band between field_148153_b and field_148154_c are drawn;
            // each is field_148149_f - 4 tall and sits field_148149_f below the last.
            if (entryTop <= this.field_148154_c && entryTop + entryHeight >= this.field_148153_b) {
                this.func_148126_a(i, startX, entryTop, entryHeight, tessellator, mouseX, mouseY);
            }
        }
    }


    //On Click action. Removes pokemon from the list.
    protected void func_148144_a(int id, boolean doubleClicked, int mouseX, int mouseY) {
        // Any click that lands on a row, single or double, reaches here.
        gui.removeFromList(id);
    }

    //Slot drawing
    protected void func_148126_a(int id, int startX, int startY, int entryHeight, Tessellator t, int mouseX, int mouseY) {
        PokemonRarity r = gui.getPokemonListEntry(id);

        // A null entry leaves its row blank.
        if (r != null) {
            // The name is shown through the translation key "pixelmon.<lowercased name>.name",
            // with the rarity value in a second column 72 further right.
            Minecraft.func_71410_x().field_71466_p.func_85187_a(StatCollector.func_74838_a("pixelmon." + r.pokemon.name.toLowerCase() + ".name"), startX + 10, startY, 0, false);
            Minecraft.func_71410_x().field_71466_p.func_85187_a("" + r.rarity, startX + 82, startY, 0, false);

        }
    }
}
