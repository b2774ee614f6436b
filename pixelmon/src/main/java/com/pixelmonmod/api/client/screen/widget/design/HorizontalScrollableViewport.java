/*
 * Scrolls its children sideways. scrollTo clamps the scroll between 0 and maxWidth, then shifts
 * every child left by that amount through Viewports and refreshes their bounds. render draws the
 * children clipped to the viewport. maxWidth is how far the content (the rightmost child edge plus
 * the padding) runs past the viewport's width.
 */
package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * {@link ScrollableViewport} along x: the scroll runs from 0 to maxWidth.
 */
public class HorizontalScrollableViewport extends StatefulWidget<HorizontalScrollableViewport> implements StatefulScreen.ChildRenderer {
   private final double padding;
   private double scroll;

   protected HorizontalScrollableViewport(double padding) {
      this.padding = padding;
   }

   public static HorizontalScrollableViewport create(double padding) {
      return new HorizontalScrollableViewport(padding);
   }

   public double scroll() {
      return this.scroll;
   }

   public HorizontalScrollableViewport scrollTo(double scroll) {
      // Content 300 wide in a 200-wide viewport gives maxWidth 100, so scrollTo(150) stores 100
      // and scrollTo(-5) stores 0.
      this.scroll = Math.max(0.0D, Math.min(scroll, this.maxWidth()));
      Viewports.offsetChildren(this, false, this.scroll);
      return this;
   }

   public double trueWidth() {
      return Viewports.content(this, false, this.padding);
   }

   public double maxWidth() {
      return Math.max(0.0D, this.trueWidth() - this.rawSize().x());
   }

   public float maxWidthF() {
      return (float)this.maxWidth();
   }

   @Override
   public void init() {
      // Reapplies the stored scroll to the current children, clamping it again if the content has
      // shrunk.
      this.scrollTo(this.scroll);
   }

   @Override
   public void render(WidgetRenderState<HorizontalScrollableViewport> state) {
      Viewports.renderChildren(this, state);
   }
}
