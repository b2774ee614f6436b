/*
 * Callback for a mouse scroll with both scroll deltas that takes the event's Action and returns
 * one.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.util.Action;

@FunctionalInterface
public interface ScrollAction {
   Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY);
}
