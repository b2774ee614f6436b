/*
 * Wraps a drawing function as a widget and lets callers stack input handlers on it. Each event
 * goes through the handlers of its kind in the order they were added. Each handler receives the
 * Action returned by the one before, so the widget reports the last handler's result. With no
 * handlers, the incoming Action is returned unchanged. The hover drawing goes to the screen's
 * renderLast queue.
 */
package com.pixelmonmod.api.client.screen.widget.design;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.widget.ClickAction;
import com.pixelmonmod.api.client.screen.widget.DragAction;
import com.pixelmonmod.api.client.screen.widget.ScrollAction;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.util.List;
import java.util.function.Consumer;

/**
 * A widget drawn by a function, with optional click, drag and scroll handlers and a drawing for
 * while it is hovered (queued to draw after everything else, as tooltips are). Scrolls only reach
 * the handlers while the pointer is over the widget.
 */
public class Rendering extends StatefulWidget<Rendering> {
   private final Consumer<WidgetRenderState<Rendering>> rendering;
   /**
    * Null until hoverRendering(...) sets it; while null, no hover drawing is queued.
    */
   private Consumer<WidgetRenderState<Rendering>> hoverRendering;
   private final List<ClickAction> clickActions = Lists.newArrayList();
   private final List<DragAction> dragActions = Lists.newArrayList();
   private final List<ScrollAction> scrollActions = Lists.newArrayList();

   protected Rendering(Consumer<WidgetRenderState<Rendering>> rendering) {
      this.rendering = rendering;
   }

   public static Rendering create(Consumer<WidgetRenderState<Rendering>> rendering) {
      return new Rendering(rendering);
   }

   public Rendering hoverRendering(Consumer<WidgetRenderState<Rendering>> hoverRendering) {
      this.hoverRendering = hoverRendering;
      return this;
   }

   public Rendering clickAction(ClickAction action) {
      this.clickActions.add(action);
      return this;
   }

   public Rendering dragAction(DragAction action) {
      this.dragActions.add(action);
      return this;
   }

   public Rendering scrollAction(ScrollAction action) {
      this.scrollActions.add(action);
      return this;
   }

   @Override
   public void render(WidgetRenderState<Rendering> state) {
      this.rendering.accept(state);
      if (this.hoverRendering != null && this.hovered()) {
         // Queued only when hovered() is true, which also needs the widget to be hoverable. The
         // deferred lambda reuses this frame's state object, including any position changes the
         // main drawing made to it.
         state.screen().renderLast((screen, graphics, mouseX, mouseY, partialTicks) -> this.hoverRendering.accept(state));
      }
   }

   @Override
   public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
      // The loop never breaks, so every handler runs even after an earlier one returns a
      // terminating Action. A later handler can also replace that result.
      for (ClickAction click : this.clickActions) {
         action = click.onMouseClicked(action, mouseX, mouseY, button);
      }

      return action;
   }

   @Override
   public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      for (DragAction drag : this.dragActions) {
         action = drag.onMouseDragged(action, mouseX, mouseY, button, deltaX, deltaY);
      }

      return action;
   }

   @Override
   public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
      // Clicks and drags get no bounds check here; only scrolls are filtered by this widget's own
      // bounds.
      if (!this.contains(mouseX, mouseY)) {
         return action;
      }

      for (ScrollAction scroll : this.scrollActions) {
         action = scroll.onMouseScrolled(action, mouseX, mouseY, deltaX, deltaY);
      }

      return action;
   }
}
