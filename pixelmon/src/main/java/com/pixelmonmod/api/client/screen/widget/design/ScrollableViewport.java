package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * A clipped area whose children scroll vertically. The content reaches as far down as the lowest
 * child plus the padding; the scroll runs from 0 to maxHeight, the part of the content that does
 * not fit, and scrollTo clamps into that range.
 */
public class ScrollableViewport extends StatefulWidget<ScrollableViewport> implements StatefulScreen.ChildRenderer {
   private final double padding;
   private double scroll;

   protected ScrollableViewport(double padding) {
      this.padding = padding;
   }

   public static ScrollableViewport create(double padding) {
      return new ScrollableViewport(padding);
   }

   public double scroll() {
      return this.scroll;
   }

   public ScrollableViewport scrollTo(double scroll) {
      this.scroll = Math.max(0.0D, Math.min(scroll, this.maxHeight()));
      Viewports.offsetChildren(this, true, this.scroll);
      return this;
   }

   /**
    * The height of the content, from the viewport's top edge.
    */
   public double trueHeight() {
      return Viewports.content(this, true, this.padding);
   }

   public double maxHeight() {
      return Math.max(0.0D, this.trueHeight() - this.rawSize().y());
   }

   public float maxHeightF() {
      return (float)this.maxHeight();
   }

   @Override
   public void init() {
      this.scrollTo(this.scroll);
   }

   @Override
   public void render(WidgetRenderState<ScrollableViewport> state) {
      Viewports.renderChildren(this, state);
   }
}
