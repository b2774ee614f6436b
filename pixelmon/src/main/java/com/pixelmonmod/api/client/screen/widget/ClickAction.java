/*
 * Callback for a mouse click that takes the event's Action and returns one.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.util.Action;

@FunctionalInterface
public interface ClickAction {
   Action onMouseClicked(Action action, double mouseX, double mouseY, int mouseButton);
}
