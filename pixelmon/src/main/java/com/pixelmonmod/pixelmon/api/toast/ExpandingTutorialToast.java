package com.pixelmonmod.pixelmon.api.toast;

import net.minecraft.client.gui.components.toasts.TutorialToast;
import net.minecraft.network.chat.Component;

/**
 * A tutorial hint: a title, and the description under it that explains what to do.
 */
public class ExpandingTutorialToast extends TutorialToast {
    public ExpandingTutorialToast(Component title, Component description) {
        super(TutorialToast.Icons.MOVEMENT_KEYS, title, description, false);
    }
}
