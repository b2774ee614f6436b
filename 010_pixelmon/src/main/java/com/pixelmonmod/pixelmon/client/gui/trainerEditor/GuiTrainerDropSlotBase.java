/*
 * Keeps a vertical list of 10-pixel rows, 120 pixels wide, with a 6-pixel scroll bar to its right,
 * and leaves the row count, row drawing, clicks and selection to subclasses. drawScreen runs each
 * frame: it stores the mouse, turns a new press on a row into elementClicked, a held press into
 * dragging and wheel events into scrolling, clamps amountScrolled with bindAmountScrolled, then
 * draws the visible rows, the edge bands and the bar. actionPerformed and scrollTo change the same
 * amountScrolled and clamp it the same way, and func_27256_c maps a point to a row with the draw
 * loop's offsets.
 */
package com.pixelmonmod.pixelmon.client.gui.trainerEditor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class GuiTrainerDropSlotBase
{
	/** The width of this slot. */
	private final int width;

	/** The height of the list area. */
	public int height;

	/**
	 * Y of the list's top edge; bottom is worked out from it only in the constructor, so changing
	 * top later leaves bottom where it was.
	 */
	public int top;

	protected final int bottom;

	/** The x coordinate of the right of the list. */
	private final int right;

	/** The x coordinate of the left of the list. */
	public int left;

	/** The height of the slot. */
	protected final int slotHeight;

	/**
	 * ID of the button that scrolls up, matched in actionPerformed.
	 */
	private int scrollUpButtonID;

	/** The ID of the scroll down button. */
	private int scrollDownButtonID;

	/** The mouse x passed to the last drawScreen call. */
	protected int mouseX;

	/** The mouse y passed to the last drawScreen call. */
	protected int mouseY;

	/**
	 * -1 while the mouse is released, -2 when the current click does not drag
	 * the list, otherwise the last mouse y of the drag.
	 */
	private float initialClickY = -2.0F;

	/**
	 * Multiplied with the mouse movement while dragging.
	 */
	private float scrollMultiplier;

	/**
	 * How far down this slot has been scrolled.
	 */
	public float amountScrolled;

	/**
	 * The index of the last clicked element.
	 */
	private int selectedElement = -1;

	/**
	 * Time in ms of the last row click; a second click on the same row within 250 ms is passed on
	 * as a double click.
	 */
	private long lastClicked = 0L;

	/**
	 * Whether selected or hovered elements are highlighted.
	 */
	private boolean field_25123_p = true;

	/**
	 * When true, drawScreen calls func_27260_a before the rows; set through func_27259_a.
	 */
	private boolean field_27262_q = false;

	/**
	 * Pixels added above the first row and to the content height; func_27259_a forces it to 0 when
	 * it disables field_27262_q.
	 */
	private int field_27261_r = 0;

	public GuiTrainerDropSlotBase(int top, int left, int height)
	{
		width = 120;
		this.height = height;
		this.top = top;
		bottom = this.top + this.height;
		slotHeight = 10;
		this.left = left;
		right = width + this.left;
	}

	public void func_27258_a(boolean highlight)
	{
		field_25123_p = highlight;
	}

	protected void func_27259_a(boolean enabled, int padding)
	{
		field_27262_q = enabled;
		field_27261_r = padding;

		if (!enabled)
		{
			field_27261_r = 0;
		}
	}

	protected abstract int getSize();

	protected abstract void elementClicked(int i, boolean doubleclick);

	protected abstract boolean isSelected(int i);

	/**
	 * Example: 5 rows with padding 0 give 50 pixels.
	 */
	protected int getContentHeight()
	{
		return (getSize() * slotHeight) + field_27261_r;
	}

	protected abstract void drawBackground();

	protected abstract void drawSlot(int id, int x, int y, int opacity, Tessellator tess);

	/**
	 * Empty hook, called by drawScreen with the first row's x and y before the rows are drawn,
	 * only while field_27262_q is true.
	 */
	protected void func_27260_a(int x, int y, Tessellator tess)
	{
	}

	/**
	 * Empty hook, called on a press in the padding above the first row, with x relative to the
	 * list's left and y relative to the scrolled content.
	 */
	protected void func_27255_a(int x, int y)
	{
	}

	/**
	 * Empty hook, called last in drawScreen with the mouse position.
	 */
	protected void func_27257_b(int x, int y)
	{
	}

	/** Returns the index of the element at the given position, or -1. */
	public int func_27256_c(int x, int y)
	{
		int listLeft = left;
		int listRight = left + width;
		// Example: top 20, no padding, no scroll, y 37 gives 37 - 20 - 4 = 13, so row 1. Integer
		// division turns -9 to -1 into row 0, which is why relativeY is also checked.
		int relativeY = y - top - field_27261_r + (int) amountScrolled - 4;
		int index = relativeY / slotHeight;
		return x >= listLeft && x <= listRight && index >= 0 && relativeY >= 0 && index < getSize() ? index : -1;
	}

	public boolean isMouseOver(int element, int mouseX, int mouseY)
	{
		return func_27256_c(mouseX, mouseY) == element;
	}

	public boolean isElementVisible(int element)
	{
		int position = getElementPosition(element);

		return position == 0;
	}

	/** Returns -1 if the element is above the visible area, 1 if below and 0 if it is visible. */
	public int getElementPosition(int element)
	{
		int scrolled = (int) amountScrolled;
		// The first counted row is the first row not partly scrolled off, and the window spans 17 rows.
		// Example: scrolled 35 gives rows 4 to 20.
		int topIndex = (scrolled + slotHeight - 1) / slotHeight;
		int bottomIndex = topIndex + 16;
		// The window does not depend on height, and an element equal to bottomIndex still counts
		// as visible.
		return topIndex > element ? -1 : (bottomIndex < element ? 1 : 0);
	}

	/** Scrolls the list until the given element is visible. */
	public void scrollTo(int element)
	{
		int position = getElementPosition(element);

		// Scrolls down one row per step; if clamping stops amountScrolled from growing, the loop
		// ends even though the element is still below the window.
		while (position > 0)
		{
			float previous = amountScrolled;
			amountScrolled += slotHeight;
			bindAmountScrolled();
			position = amountScrolled <= previous ? 0 : getElementPosition(element);
		}

		// Scrolls up one row per step; once amountScrolled is at its lowest clamp, topIndex is at
		// most 0, so any element from 0 up ends the loop.
		while (position < 0)
		{
			amountScrolled -= slotHeight;
			bindAmountScrolled();
			position = getElementPosition(element);
		}
	}

	/**
	 * Stores the IDs of the scroll up and scroll down buttons.
	 */
	public void registerScrollButtons(List buttons, int upButtonID, int downButtonID)
	{
		scrollUpButtonID = upButtonID;
		scrollDownButtonID = downButtonID;
	}

	/** Clamps the amount scrolled to the scrollable range. */
	public void bindAmountScrolled()
	{
		// When the rows are shorter than the view, maxScroll is negative and halved, and since the
		// lower clamp runs first the upper clamp leaves amountScrolled at that negative value.
		// Example: height 100 and 6 rows give 60 - 96 = -36, halved to -18, so drawScreen starts
		// the rows 18 pixels lower.
		int maxScroll = getContentHeight() - (bottom - top - 4);

		if (maxScroll < 0)
		{
			maxScroll /= 2;
		}

		if (amountScrolled < 0.0F)
		{
			amountScrolled = 0.0F;
		}

		if (amountScrolled > maxScroll)
		{
			amountScrolled = maxScroll;
		}
	}

	public void actionPerformed(GuiButton button)
	{
		if (button.field_146124_l)
		{
			if (button.field_146127_k == scrollUpButtonID)
			{
				// slotHeight * 2 / 3 is 6 in integer math, so each press moves 6 pixels; setting
				// initialClickY to -2 means a held mouse does not start a drag until it is
				// released.
				amountScrolled -= slotHeight * 2 / 3;
				initialClickY = -2.0F;
				bindAmountScrolled();
			}
			else if (button.field_146127_k == scrollDownButtonID)
			{
				amountScrolled += slotHeight * 2 / 3;
				initialClickY = -2.0F;
				bindAmountScrolled();
			}
		}
	}

	/**
	 * Draws the screen and all the components in it.
	 */
	public void drawScreen(int mousePosX, int mousePosY, float partialTicks)
	{
		GL11.glPushMatrix();
		mouseX = mousePosX;
		mouseY = mousePosY;
		int length = getSize();
		int scrollBarLeft = left + width;
		int scrollBarRight = scrollBarLeft + 6;
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(false);
		GL11.glBlendFunc(770, 771);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
		Tessellator tessellator;
		Minecraft.func_71410_x().field_71460_t.func_78478_c();
		RenderHelper.func_74520_c();

		if (Mouse.isButtonDown(0))
		{
			// -1 only after a frame with the button up, so this branch runs once per press.
			if (initialClickY == -1.0F)
			{
				boolean canDrag = true;

				if (mousePosY >= top && mousePosY <= bottom)
				{
					int listLeft = left;
					int listRight = right;
					int relativeY = mousePosY - top - field_27261_r + (int) amountScrolled - 4;
					int index = relativeY / slotHeight;

					if (mousePosX >= left && mousePosX <= right && index >= 0 && relativeY >= 0 && index < length)
					{
						// Compares against selectedElement before it is updated, so clicking
						// another row resets the double-click chain.
						boolean doubleClick = index == selectedElement && System.currentTimeMillis() - lastClicked < 250L;
						elementClicked(index, doubleClick);
						selectedElement = index;
						lastClicked = System.currentTimeMillis();
					}
					else if (mousePosX >= listLeft && mousePosX <= listRight && relativeY < 0)
					{
						func_27255_a(mousePosX - listLeft, mousePosY - top + (int) amountScrolled - 4);
						canDrag = false;
					}

					if (mousePosX >= scrollBarLeft && mousePosX <= scrollBarRight)
					{
						// Dragging the scroll bar moves the list in the opposite direction, scaled to the bar size
						scrollMultiplier = -1.0F;
						int maxScroll = getContentHeight() - (bottom - top - 4);

						if (maxScroll < 1)
						{
							maxScroll = 1;
						}

						// Example: view 100 and content 200 give a bar of 100 * 100 / 200 = 50,
						// kept within 32 and view - 8. maxScroll is 200 - 96 = 104, so the
						// multiplier is -1 / (50 / 104) = -2.08 and a 10-pixel drag down scrolls
						// 20.8 pixels down.
						int barHeight = (int) ((float) ((bottom - top) * (bottom - top)) / (float) getContentHeight());

						if (barHeight < 32)
						{
							barHeight = 32;
						}

						if (barHeight > bottom - top - 8)
						{
							barHeight = bottom - top - 8;
						}

						scrollMultiplier /= (float) (bottom - top - barHeight) / (float) maxScroll;
					}
					else
					{
						scrollMultiplier = 1.0F;
					}

					if (canDrag)
					{
						// From the next frame, each mouse movement scrolls the list by the change
						// times scrollMultiplier.
						initialClickY = mousePosY;
					}
					else
					{
						initialClickY = -2.0F;
					}
				}
				else
				{
					initialClickY = -2.0F;
				}
			}
			else if (initialClickY >= 0.0F)
			{
				// With multiplier 1, dragging down 5 pixels lowers amountScrolled by 5, so the
				// rows follow the mouse.
				amountScrolled -= (mousePosY - initialClickY) * scrollMultiplier;
				initialClickY = mousePosY;
			}
		}
		else
		{
			// Drains every queued mouse event; each wheel notch moves half a row (5 pixels), and
			// wheel up lowers amountScrolled.
			while (Mouse.next())
			{
				int scroll = Mouse.getEventDWheel();

				if (scroll != 0)
				{
					if (scroll > 0)
					{
						scroll = -1;
					}
					else if (scroll < 0)
					{
						scroll = 1;
					}

					amountScrolled += scroll * slotHeight / 2;
				}
			}

			// Ready to treat the next press as a new click.
			initialClickY = -1.0F;
		}

		// Clamps after all input, before anything is drawn with the new scroll.
		bindAmountScrolled();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);
		tessellator = Tessellator.field_78398_a;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		int startY,
		slotY,
		highlightLeft;

		int slotLeft = left;
		// Rows start 4 pixels below top, shifted up by the scroll.
		startY = top + 4 - (int) amountScrolled;

		if (field_27262_q)
		{
			func_27260_a(slotLeft, startY, tessellator);
		}

		for (int index = 0; index < length; ++index)
		{
			slotY = startY + index * slotHeight + field_27261_r;
			// 6 with the fixed row height; passed to drawSlot as its opacity argument.
			int innerHeight = slotHeight - 4;

			// With innerHeight 6 this draws a row only when slotY + 6 <= bottom and slotY - 2 >=
			// top, so rows crossing either edge are skipped whole.
			if (slotY + 6 <= bottom && slotY + innerHeight - 8 >= top)
			{
				if (field_25123_p && (isSelected(index) || isMouseOver(index, mousePosX, mousePosY)))
				{
					highlightLeft = left;
					int highlightRight = left + width;
					GL11.glColor4f(0.7f, 0.7f, 0.7f, 1.0f);
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					tessellator.func_78382_b();
					tessellator.func_78374_a(80, slotY + innerHeight + 2, 0.0D, 0.0D, 1.0D);
					tessellator.func_78374_a(80, slotY + innerHeight + 2, 0.0D, 1.0D, 1.0D);
					tessellator.func_78374_a(80, slotY - 2, 0.0D, 1.0D, 0.0D);
					tessellator.func_78374_a(80, slotY - 2, 0.0D, 0.0D, 0.0D);
					// Highlight spans the list width less 1 pixel each side, from slotY - 1 to
					// slotY + innerHeight + 1.
					tessellator.func_78374_a(highlightLeft + 1, slotY + innerHeight + 1, 0.0D, 0.0D, 1.0D);
					tessellator.func_78374_a(highlightRight - 1, slotY + innerHeight + 1, 0.0D, 1.0D, 1.0D);
					tessellator.func_78374_a(highlightRight - 1, slotY - 1, 0.0D, 1.0D, 0.0D);
					tessellator.func_78374_a(highlightLeft + 1, slotY - 1, 0.0D, 0.0D, 0.0D);
					tessellator.func_78381_a();
					GL11.glEnable(GL11.GL_TEXTURE_2D);
				}

				drawSlot(index, slotLeft, slotY, innerHeight, tessellator);
			}
		}

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		byte fade = 4;
		overlayBackground(0, top, 255, 255);
		overlayBackground(bottom, height, 255, 255);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(770, 771);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// Two bands, fade (4) pixels tall: one from top to top + fade, one from bottom + 2 - fade
		// to bottom + 2.
		tessellator.func_78382_b();
		tessellator.func_78370_a(120, 120, 120, 0);
		tessellator.func_78374_a(left, top + fade, 0.0D, 0.0D, 1.0D);
		tessellator.func_78374_a(right, top + fade, 0.0D, 1.0D, 1.0D);
		tessellator.func_78370_a(120, 120, 120, 255);
		tessellator.func_78374_a(right, top, 0.0D, 1.0D, 0.0D);
		tessellator.func_78374_a(left, top, 0.0D, 0.0D, 0.0D);
		tessellator.func_78381_a();
		tessellator.func_78382_b();
		tessellator.func_78370_a(120, 120, 120, 255);
		tessellator.func_78374_a(left, bottom + 2.0D, 0.0D, 0.0D, 1.0D);
		tessellator.func_78374_a(right, bottom + 2.0D, 0.0D, 1.0D, 1.0D);
		tessellator.func_78370_a(120, 120, 120, 0);
		tessellator.func_78374_a(right, bottom + 2 - fade, 0.0D, 1.0D, 0.0D);
		tessellator.func_78374_a(left, bottom + 2 - fade, 0.0D, 0.0D, 0.0D);
		tessellator.func_78381_a();
		// Same limit as bindAmountScrolled; the bar is drawn only when the rows are taller than
		// the view.
		int maxScroll = getContentHeight() - ((bottom - top) - 4);

		if (maxScroll > 0)
		{
			int thumbHeight = (bottom - top) * (bottom - top) / getContentHeight();

			if (thumbHeight < 32)
			{
				thumbHeight = 32;
			}

			if (thumbHeight > bottom - top - 8)
			{
				thumbHeight = bottom - top - 8;
			}

			// The int cast applies to amountScrolled before the product. Example: view 100, bar
			// 50, maxScroll 104, scroll 52 give 52 * 50 / 104 = 25 pixels below top; at 104 the
			// thumb reaches the bottom.
			int thumbTop = (int) amountScrolled * (bottom - top - thumbHeight) / maxScroll + top;

			if (thumbTop < top)
			{
				thumbTop = top;
			}

			// Three quads: the track from top + 2 to bottom + 2, the thumb, then a second thumb
			// quad 1 pixel shorter and 1 narrower on top of it.
			tessellator.func_78382_b();
			tessellator.func_78384_a(0, 255);
			tessellator.func_78374_a(scrollBarLeft, bottom + 2.0D, 0.0D, 0.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight, bottom + 2.0D, 0.0D, 1.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight, top + 2.0D, 0.0D, 1.0D, 0.0D);
			tessellator.func_78374_a(scrollBarLeft, top + 2.0D, 0.0D, 0.0D, 0.0D);
			tessellator.func_78381_a();
			tessellator.func_78382_b();
			tessellator.func_78384_a(8421504, 255);
			tessellator.func_78374_a(scrollBarLeft, thumbTop + thumbHeight + 2, 0.0D, 0.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight, thumbTop + thumbHeight + 2, 0.0D, 1.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight, thumbTop + 2.0D, 0.0D, 1.0D, 0.0D);
			tessellator.func_78374_a(scrollBarLeft, thumbTop + 2.0D, 0.0D, 0.0D, 0.0D);
			tessellator.func_78381_a();
			tessellator.func_78382_b();
			tessellator.func_78384_a(12632256, 255);
			tessellator.func_78374_a(scrollBarLeft, thumbTop + thumbHeight - 1 + 2, 0.0D, 0.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight - 1, thumbTop + thumbHeight - 1 + 2, 0.0D, 1.0D, 1.0D);
			tessellator.func_78374_a(scrollBarRight - 1, thumbTop + 2.0D, 0.0D, 1.0D, 0.0D);
			tessellator.func_78374_a(scrollBarLeft, thumbTop + 2.0D, 0.0D, 0.0D, 0.0D);
			tessellator.func_78381_a();
		}

		func_27257_b(mousePosX, mousePosY);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glPopMatrix();
	}

	private void overlayBackground(int startY, int endY, int startAlpha, int endAlpha)
	{

	}
}
