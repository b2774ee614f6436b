package com.pixelmonmod.api.client.screen.widget.input;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.awt.Color;

/**
 * A bar with a handle. The scroll runs from 0 to max (the handle's travel in pixels); the wheel
 * moves it by the step that speed(...) sets, dragging the handle moves it with the pointer and a
 * click on the track puts the handle's centre under the pointer. Every change is reported to the
 * listener with the new scroll and the max. A bar inside a parent only takes the wheel while the
 * pointer is over that parent.
 */
public abstract class AbstractScrollbar<W extends AbstractScrollbar<W>> extends StatefulWidget<W> {
   private final double handleLength;
   private final double handleThickness;
   private final double max;
   private double scroll;
   private double step = 1.0D;
   private Listener listener;

   protected AbstractScrollbar(double x, double y, double width, double height, double handleLength, double handleThickness, double max) {
      this.handleLength = handleLength;
      this.handleThickness = handleThickness;
      this.max = max;
      this.position(x, y);
      this.size(width, height);
      this.draggable(true);
   }

   protected abstract boolean vertical();

   /**
    * The wheel moves the content by speed pixels a notch, turned into bar units for content of
    * the given length and scaled by the factor. Without a content length (0) a notch moves the bar
    * by speed itself.
    */
   public W speed(double speed, double contentLength, double factor) {
      this.step = contentLength > 0.0D && factor > 0.0D ? speed * factor * this.max / contentLength : speed;
      return this.self();
   }

   public double step() {
      return this.step;
   }

   public W listener(Listener listener) {
      this.listener = listener;
      return this.self();
   }

   public double scroll() {
      return this.scroll;
   }

   public double max() {
      return this.max;
   }

   public float percentage() {
      return this.max <= 0.0D ? 0.0F : (float)(this.scroll / this.max);
   }

   public float percentageRemaining() {
      return 1.0F - this.percentage();
   }

   /**
    * Moves the handle without telling the listener (the caller moves what the bar drives).
    */
   public W setPercentage(double percentage) {
      this.scroll = Math.max(0.0D, Math.min(1.0D, percentage)) * this.max;
      return this.self();
   }

   public W copyScroll(AbstractScrollbar<?> other) {
      this.scroll = Math.max(0.0D, Math.min(this.max, other.scroll()));
      return this.self();
   }

   /**
    * Clamps into [0, max] and tells the listener when the scroll changed.
    */
   public W scrollTo(double scroll) {
      double clamped = Math.max(0.0D, Math.min(this.max, scroll));
      if (clamped != this.scroll) {
         this.scroll = clamped;
         if (this.listener != null && this.owner() != null) {
            this.listener.onScroll(this.owner(), this.scroll, this.max);
         }
      }

      return this.self();
   }

   public W scrollBy(double amount) {
      return this.scrollTo(this.scroll + amount);
   }

   @Override
   public Action onMouseScrolled(Action action, double mouseX, double mouseY, double deltaX, double deltaY) {
      StatefulWidget<?> parent = this.parent();
      if (parent != null && !parent.contains(mouseX, mouseY)) {
         return action;
      }

      double delta = this.vertical() ? deltaY : (deltaX != 0.0D ? deltaX : (this.contains(mouseX, mouseY) ? deltaY : 0.0D));
      if (delta != 0.0D) {
         this.scrollBy(-delta * this.step);
      }

      return action;
   }

   @Override
   public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
      ScreenVector position = this.position();
      double along = this.vertical() ? mouseY - position.y() : mouseX - position.x();
      double handleStart = this.scroll;
      if (along < handleStart || along > handleStart + this.handleLength) {
         this.scrollTo(along - this.handleLength / 2.0D);
      }

      return Action.TERMINATE;
   }

   @Override
   public Action onMouseDragged(Action action, double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      this.scrollBy(this.vertical() ? deltaY : deltaX);
      return Action.TERMINATE;
   }

   @Override
   public void render(WidgetRenderState<W> state) {
      ScreenVector position = state.position();
      ScreenVector size = state.size();
      Color color = state.color();
      Drawing.rect(state.graphics(), position, size, color.darker());
      double across = (this.vertical() ? size.x() : size.y()) * this.handleThickness;
      if (this.vertical()) {
         Drawing.rect(state.graphics(), new ScreenVector(position.x() + (size.x() - across) / 2.0D, position.y() + this.scroll, position.z()), new ScreenVector(across, this.handleLength), color);
      } else {
         Drawing.rect(state.graphics(), new ScreenVector(position.x() + this.scroll, position.y() + (size.y() - across) / 2.0D, position.z()), new ScreenVector(this.handleLength, across), color);
      }
   }

   @FunctionalInterface
   public interface Listener {
      void onScroll(StatefulScreen screen, double scroll, double max);
   }
}
