/*
 * Scrollable vertical list of 10-pixel rows, 90 pixels wide, with a 6-pixel scroll bar to its
 * right. Subclasses supply the row count, the drawing of each row and the click handling. Each
 * frame, drawScreen reads the mouse: a fresh left press on a row calls elementClicked, a held
 * press drags amountScrolled, and with no button down the wheel events are drained. The offset is
 * then clamped by bindAmountScrolled before rows and bar are drawn. Hit testing in func_27256_c
 * and in drawScreen uses the same mapping: top, plus header height, minus scroll, plus a 4-pixel
 * inset.
 */
package com.pixelmonmod.pixelmon.client.gui.chooseMoveset;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class GuiChooseMovesetSlotBase {
	
	/**
	 * Fixed at 90 by the constructor; the scroll bar starts at left + width.
	 */
	private final int width;
	/**
	 * bottom is computed once from top and height in the constructor, so changing these public
	 * fields later does not move bottom.
	 */
	public int height;
	public int top;
	protected final int bottom;
	private final int right;
	public int left;
	/** The height of every slot rendered */
	protected final int slotHeight;
	/** The button id of the scroll up button. */
	private int scrollUpButtonID;
	/** The button id of the scroll down button. */
	private int scrollDownButtonID;
	/**
	 * Copied from the drawScreen arguments at the start of every frame.
	 */
	protected int mouseX;
	protected int mouseY;
	/** Where the mouse was in the window when you first clicked to scroll */
	private float initialClickY = -2.0F;
	/** What to multiply the amount you moved your mouse by */
	private float scrollMultiplier;
	/** How far down this slot has been scrolled */
	public float amountScrolled;
	/** The element in the list that was selected */
	private int selectedElement = -1;
	/** The time when the last click occured (used for double-click) */
	private long lastClicked = 0L;
	/** If true, selected or hovered slots are highlighted */
	private boolean field_25123_p = true;
	/** If true, a header is drawn above the list */
	private boolean field_27262_q;
	/** Height of the header above the list */
	private int field_27261_r;


	/**
	 * Example: top 20, left 30, height 100 gives bottom 120 and right 120.
	 */
	public GuiChooseMovesetSlotBase(int top, int left, int height) {
		this.width = 90;
		this.height = height;
		this.top = top;
		this.bottom = this.top + this.height;
		this.slotHeight = 10;
		this.left = left;
		this.right = this.width + this.left;
	}

	public void func_27258_a(boolean highlight) {
		this.field_25123_p = highlight;
	}

	/**
	 * With no header the height is forced to 0, so content height and row positions ignore
	 * headerHeight.
	 */
	protected void func_27259_a(boolean hasHeader, int headerHeight) {
		this.field_27262_q = hasHeader;
		this.field_27261_r = headerHeight;

		if (!hasHeader) {
			this.field_27261_r = 0;
		}

	}

	/** Returns the size of the list */
	protected abstract int getSize();

	protected abstract void elementClicked(int index, boolean doubleClick);

	/** Returns whether or not the item in the list has been selected */
	protected abstract boolean isSelected(int index);

	/**
	 * Example: 12 rows and no header give 120 pixels.
	 */
	protected int getContentHeight() {
		return this.getSize() * this.slotHeight + this.field_27261_r;
	}

	protected abstract void drawBackground();

	protected abstract void drawSlot(int index, int x, int y, int innerHeight, Tessellator tessellator);

	protected void func_27260_a(int x, int y, Tessellator tessellator) {
	}

	protected void func_27255_a(int x, int y) {
	}

	protected void func_27257_b(int mousePosX, int mousePosY) {
	}

	/**
	 * Returns the element index at the specified location, or -1 if it is not on an
	 * element.
	 */
	public int func_27256_c(int x, int y) {
		int minX = this.left;
		int maxX = this.left + this.width;
		// Example: top 20, no header, scroll 15, y 40 gives 40-20+15-4 = 31, so row 3. The
		// relativeY >= 0 test is needed because integer division truncates toward zero: -5/10 is 0
		// and would otherwise hit row 0.
		int relativeY = y - this.top - this.field_27261_r + (int) this.amountScrolled - 4;
		int index = relativeY / this.slotHeight;
		return x >= minX && x <= maxX && index >= 0 && relativeY >= 0 && index < this.getSize() ? index : -1;
	}

	/**
	 * returns true if the mouse is over the element passed in
	 */
	public boolean isMouseOver(int element, int x, int y) {
		return this.func_27256_c(x, y) == element;
	}

	/**
	 * returns true if the element is currently visible in the list, and false
	 * otherwise
	 */
	public boolean isElementVisible(int index) {
		// Uses the fixed 17-row window of getElementPosition, not the real list height.
		return this.getElementPosition(index) == 0;
	}

	/**
	 * Returns -1 above the window, 1 below, and 0 inside a fixed 17-row window whatever the list
	 * height. Example: scrolled 25 gives rows 2 to 18.
	 */
	public int getElementPosition(int index) {
		int scrollTop = (int) this.amountScrolled;
		int firstVisible = scrollTop / this.slotHeight;
		int lastVisible = firstVisible + 16;

		if (firstVisible > index) {
			return -1;
		} else if (lastVisible < index) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Scrolls the list until the specified element is visible.
	 */
	public void scrollTo(int index) {
		int pos;
		// Steps down one row at a time while the row is below the window, then up while it is
		// above. Each step is clamped by bindAmountScrolled.
		for (pos = this.getElementPosition(index); pos > 0; pos = (this.getElementPosition(index))) {
			this.amountScrolled += this.slotHeight;
			this.bindAmountScrolled();
		}

		while (pos < 0) {
			this.amountScrolled -= this.slotHeight;
			this.bindAmountScrolled();
			pos = this.getElementPosition(index);
		}

	}

	public void registerScrollButtons(List buttonList, int upButtonID, int downButtonID) {
		this.scrollUpButtonID = upButtonID;
		this.scrollDownButtonID = downButtonID;
	}

	/**
	 * sets amountScrolled to be within its appropriate bounds
	 */
	public void bindAmountScrolled() {
		// The view is the list height less the 4-pixel inset. Example: a span of 100 gives a view
		// of 96; with 12 rows (120) maxScroll is 24, so the scroll is held in 0..24.
		int viewHeight = this.bottom - this.top - 4;

		if (this.getContentHeight() < viewHeight) {
			this.amountScrolled = 0.0f;
		}

		int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);

		if (maxScroll < 0) {
			maxScroll = 0;
		}

		if (this.amountScrolled < 0.0f) {
			this.amountScrolled = 0.0f;
		}

		if (this.amountScrolled > maxScroll) {
			this.amountScrolled = maxScroll;
		}

	}

	public void actionPerformed(GuiButton button) {
		// Acts only when field_146124_l is set on the button.
		if (button.field_146124_l) {
			if (button.field_146127_k == this.scrollUpButtonID) {
				// slotHeight * 2 / 3 is integer arithmetic, so each press moves 6 pixels. Setting
				// initialClickY to -2 stops the held press from dragging the list until the button
				// is released.
				this.amountScrolled -= this.slotHeight * 2 / 3;
				this.initialClickY = -2.0F;
				this.bindAmountScrolled();
			} else if (button.field_146127_k == this.scrollDownButtonID) {
				this.amountScrolled += this.slotHeight * 2 / 3;
				this.initialClickY = -2.0F;
				this.bindAmountScrolled();
			}
		}

	}

	/**
	 * Order each frame: read input and update the scroll, clamp it, draw the header and visible
	 * rows, draw the edge shadows and the scroll bar, call func_27257_b, then restore GL state.
	 */
	public void drawScreen(int mousePosX, int mousePosY, float partialTicks) {
		GL11.glPushMatrix();
		this.mouseX = mousePosX;
		this.mouseY = mousePosY;
		int length = this.getSize();
		int posScrollBar = this.left + this.width;
		int posScrollBar2 = posScrollBar + 6;
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
		Minecraft.func_71410_x().field_71460_t.func_78478_c();
		RenderHelper.func_74520_c();

		// initialClickY is a small state machine. -1 means the button was up last frame, so this
		// press is new. -2 means the press is ignored for dragging until release. A value of 0 or
		// more is the Y of the last drag frame.
		if (Mouse.isButtonDown(0)) {
			if (this.initialClickY == -1.0F) {
				boolean allowDrag = true;

				if (mousePosY >= this.top && mousePosY <= this.bottom) {
					int listLeft = this.left;
					int listRight = this.right;
					int relativeY = mousePosY - this.top - this.field_27261_r + (int) this.amountScrolled - 4;
					int clickedIndex = relativeY / this.slotHeight;

					if (mousePosX >= this.left && mousePosX <= this.right && clickedIndex >= 0 && relativeY >= 0
							&& clickedIndex < length) {
						// A double click is a second press on the row last clicked within 250 ms.
						boolean doubleClick = clickedIndex == this.selectedElement
								&& System.currentTimeMillis() - this.lastClicked < 250L;
						this.elementClicked(clickedIndex, doubleClick);
						this.selectedElement = clickedIndex;
						this.lastClicked = System.currentTimeMillis();
					} else if (mousePosX >= listLeft && mousePosX <= listRight && relativeY < 0) {
						this.func_27255_a(mousePosX - listLeft, mousePosY - this.top + (int) this.amountScrolled - 4);
						allowDrag = false;
					}

					// Dragging on the bar uses a negative multiplier scaled by the ratio of free
					// track to scroll range. Example: span 100, content 200: maxScroll 104,
					// barHeight 50, multiplier -1/(50/104) = -2.08. Moving the mouse down 10
					// therefore adds 20.8 to the scroll.
					if (mousePosX >= posScrollBar && mousePosX <= posScrollBar2) {
						this.scrollMultiplier = -1.0F;
						int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);

						if (maxScroll < 1) {
							maxScroll = 1;
						}

						int barHeight = (int) ((float) ((this.bottom - this.top) * (this.bottom - this.top))
								/ (float) (this.getContentHeight()));

						if (barHeight < 32) {
							barHeight = 32;
						}

						if (barHeight > this.bottom - this.top - 8) {
							barHeight = this.bottom - this.top - 8;
						}

						this.scrollMultiplier /= (float) (this.bottom - this.top - barHeight) / (float) maxScroll;
					} else {
						// Dragging the rows themselves uses a multiplier of 1: moving down 10
						// pixels lowers the scroll by 10, so the content follows the pointer.
						this.scrollMultiplier = 1.0F;
					}

					if (allowDrag) {
						this.initialClickY = (float) mousePosY;
					} else {
						this.initialClickY = -2.0F;
					}
				} else {
					this.initialClickY = -2.0F;
				}
			} else if (this.initialClickY >= 0.0F) {
				// Each frame applies only the movement since the last frame, then stores the new
				// Y.
				this.amountScrolled -= (mousePosY - this.initialClickY) * this.scrollMultiplier;
				this.initialClickY = mousePosY;
			}
		} else {
			// Wheel events are consumed only while no button is held. Each event moves by one
			// direction times slotHeight / 2: wheel up gives -1 * 10 / 2 = -5 pixels.
			while (Mouse.next()) {
				int wheel = Mouse.getEventDWheel();

				if (wheel != 0) {
					if (wheel > 0) {
						wheel = -1;
					} else if (wheel < 0) {
						wheel = 1;
					}

					this.amountScrolled += wheel * this.slotHeight / 2;
				}
			}

			this.initialClickY = -1.0F;
		}

		// Clamps after every input path, so drawing never sees an out-of-range offset.
		this.bindAmountScrolled();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		Tessellator tessellator = Tessellator.field_78398_a;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		int slotX = this.left;
		// Screen Y of row 0, before the header height is added.
		int listTop = this.top + 4 - (int) this.amountScrolled;

		if (this.field_27262_q) {
			this.func_27260_a(slotX, listTop, tessellator);
		}

		for (int i = 0; i < length; i++) {
			int slotY = listTop + i * this.slotHeight + this.field_27261_r;
			int innerHeight = this.slotHeight - 4;

			// innerHeight is 6, so a row is drawn when slotY + 6 <= bottom and slotY - 2 >= top.
			// Example: top 20, bottom 120 draws rows with slotY from 22 to 114.
			if (slotY + 6 <= this.bottom && slotY + innerHeight - 8 >= this.top) {
				// Hover goes through isMouseOver, and so through func_27256_c, with this frame's
				// mouse position.
				if (this.field_25123_p && (this.isSelected(i) || this.isMouseOver(i, mousePosX, mousePosY))) {
					int highlightLeft = this.left;
					int highlightRight = this.left + this.width;
					GL11.glColor4f(0.7F, 0.7F, 0.7F, 1.0F);
					GL11.glDisable(GL11.GL_TEXTURE_2D);

					tessellator.func_78382_b();
					tessellator.func_78374_a(80, slotY + innerHeight + 2, 0.0D, 0, 1);
					tessellator.func_78374_a(80, slotY + innerHeight + 2, 0.0D, 1, 1);
					tessellator.func_78374_a(80, slotY - 2, 0.0D, 1, 0);
					tessellator.func_78374_a(80, slotY - 2, 0.0D, 0, 0);
					tessellator.func_78374_a(highlightLeft + 1, slotY + innerHeight + 1, 0.0D, 0, 1);
					tessellator.func_78374_a(highlightRight - 1, slotY + innerHeight + 1, 0.0D, 1, 1);
					tessellator.func_78374_a(highlightRight - 1, slotY - 1, 0.0D, 1, 0);
					tessellator.func_78374_a(highlightLeft + 1, slotY - 1, 0.0D, 0, 0);
					tessellator.func_78381_a();
					GL11.glEnable(GL11.GL_TEXTURE_2D);
				}

				this.drawSlot(i, slotX, slotY, innerHeight, tessellator);
			}
		}

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		// Gradient strips 4 pixels tall are drawn along the top and bottom edges of the list.
		byte shadowSize = 4;
		this.overlayBackground(0, this.top, 255, 255);
		this.overlayBackground(this.bottom, this.height, 255, 255);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		tessellator.func_78382_b();
		tessellator.func_78370_a(120, 120, 120, 0);
		tessellator.func_78374_a(this.left, this.top + shadowSize, 0.0D, 0, 1);
		tessellator.func_78374_a(this.right, this.top + shadowSize, 0.0D, 1, 1);
		tessellator.func_78370_a(120, 120, 120, 255);
		tessellator.func_78374_a(this.right, this.top, 0.0D, 1, 0);
		tessellator.func_78374_a(this.left, this.top, 0.0D, 0, 0);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78370_a(120, 120, 120, 255);
		tessellator.func_78374_a(this.left, this.bottom + 2.0f, 0.0D, 0, 1);
		tessellator.func_78374_a(this.right, this.bottom + 2.0f, 0.0D, 1, 1);
		tessellator.func_78370_a(120, 120, 120, 0);
		tessellator.func_78374_a(this.right, this.bottom + 2 - shadowSize, 0.0D, 1, 0);
		tessellator.func_78374_a(this.left, this.bottom + 2 - shadowSize, 0.0D, 0, 0);
		tessellator.func_78381_a();
		// The bar is drawn only when the content is taller than the view.
		int maxScroll = this.getContentHeight() - (this.bottom - this.top - 4);

		if (maxScroll > 0) {
			// The bar is proportional to view over content and kept between 32 and span - 8.
			// Example: span 100 and content 200 give 50.
			int barHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();

			if (barHeight < 32) {
				barHeight = 32;
			}

			if (barHeight > this.bottom - this.top - 8) {
				barHeight = this.bottom - this.top - 8;
			}

			// Example: scroll 52, barHeight 50, maxScroll 104: 52 * 50 / 104 = 25, so the bar
			// starts at top + 25.
			int barTop = (int) this.amountScrolled * (this.bottom - this.top - barHeight) / maxScroll + this.top;

			if (barTop < this.top) {
				barTop = this.top;
			}

			tessellator.func_78382_b();
			tessellator.func_78384_a(0, 255);
			tessellator.func_78374_a(posScrollBar, this.bottom + 2, 0.0D, 0, 1);
			tessellator.func_78374_a(posScrollBar2, this.bottom + 2, 0.0D, 1, 1);
			tessellator.func_78374_a(posScrollBar2, this.top + 2, 0.0D, 1, 0);
			tessellator.func_78374_a(posScrollBar, this.top + 2, 0.0D, 0, 0);
			tessellator.func_78381_a();
			tessellator.func_78382_b();
			tessellator.func_78384_a(8421504, 255);
			tessellator.func_78374_a(posScrollBar, barTop + barHeight + 2, 0.0D, 0, 1);
			tessellator.func_78374_a(posScrollBar2, barTop + barHeight + 2, 0.0D, 1, 1);
			tessellator.func_78374_a(posScrollBar2, barTop + 2, 0.0D, 1, 0);
			tessellator.func_78374_a(posScrollBar, barTop + 2, 0.0D, 0, 0);
			tessellator.func_78381_a();
			tessellator.func_78382_b();
			tessellator.func_78384_a(12632256, 255);
			tessellator.func_78374_a(posScrollBar, barTop + barHeight - 1 + 2, 0.0D, 0, 1);
			tessellator.func_78374_a(posScrollBar2 - 1, barTop + barHeight - 1 + 2, 0.0D, 1, 1);
			tessellator.func_78374_a(posScrollBar2 - 1, barTop + 2, 0.0D, 1, 0);
			tessellator.func_78374_a(posScrollBar, barTop + 2, 0.0D, 0, 0);
			tessellator.func_78381_a();
		}

		// Called after the bar so the subclass draws on top of everything else.
		this.func_27257_b(mousePosX, mousePosY);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		// Matches the glPushMatrix at the start of drawScreen.
		GL11.glPopMatrix();
	}

	private void overlayBackground(int topSTart, int bottomStart, int TopAlpha, int BottomAlpha) {
	}


}
