// Stand-in for Minecraft's TutorialToast: a tutorial hint with a title, an optional message and a
// progress bar, shown until it is hidden or its time runs out.
package net.minecraft.client.gui.components.toasts;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TutorialToast implements Toast {
    public enum Icons {
        MOVEMENT_KEYS,
        MOUSE,
        TREE,
        RECIPE_BOOK,
        WOODEN_PLANKS,
        SOCIAL_INTERACTIONS,
        RIGHT_CLICK
    }

    private final Component title;
    @Nullable
    private final Component message;
    private Visibility visibility = Visibility.SHOW;

    public TutorialToast(Icons icon, Component title, @Nullable Component message, boolean progressable) {
        this.title = title;
        this.message = message;
    }

    @Override
    public Visibility render(GuiGraphics graphics, ToastComponent toasts, long timeSinceLastVisible) {
        graphics.drawString(net.minecraft.client.Minecraft.getInstance().font, title, 30, 7, 0xFF500050, false);
        if (message != null) {
            graphics.drawString(net.minecraft.client.Minecraft.getInstance().font, message, 30, 18, 0xFF000000, false);
        }
        return visibility;
    }

    public void hide() {
        visibility = Visibility.HIDE;
    }
}
