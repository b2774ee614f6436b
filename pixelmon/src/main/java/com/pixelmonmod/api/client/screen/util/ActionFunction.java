package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

/**
 * Receives the widget and the action from earlier handlers and returns the one passed on.
 */
@FunctionalInterface
public interface ActionFunction<W extends StatefulWidget<W>> {
   Action apply(W widget, Action action);
}
