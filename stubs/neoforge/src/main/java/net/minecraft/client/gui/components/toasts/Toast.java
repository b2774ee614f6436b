// Stand-in for Minecraft's Toast: a small notice shown in the corner of the screen for a while.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    enum Visibility {
        SHOW,
        HIDE
    }

    /** Draws the toast; the answer tells whether it stays. */
    Visibility render(GuiGraphics graphics, ToastComponent toasts, long timeSinceLastVisible);
}
