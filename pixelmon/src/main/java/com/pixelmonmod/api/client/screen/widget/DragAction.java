/*
 * Callback for a mouse drag with its deltas that takes the event's Action and returns one.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.util.Action;

@FunctionalInterface
public interface DragAction {
   Action onMouseDragged(Action action, double mouseX, double mouseY, int mouseButton, double dragX, double dragY);
}
