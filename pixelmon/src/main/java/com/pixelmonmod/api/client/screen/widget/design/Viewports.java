package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * What the vertical and the horizontal viewport share: children are moved by the scroll through
 * their offsets (the viewport owns its children's offsets) and drawn inside the viewport's clip.
 */
final class Viewports {
   private Viewports() {
   }

   /**
    * How far the children reach along the axis from the viewport's edge, plus the padding.
    */
   static double content(StatefulWidget<?> viewport, boolean vertical, double padding) {
      double extent = 0.0D;

      for (StatefulWidget<?> child : viewport.children()) {
         double end = vertical ? child.rawPosition().y() + child.rawSize().y() : child.rawPosition().x() + child.rawSize().x();
         extent = Math.max(extent, end);
      }

      return extent + padding;
   }

   static void offsetChildren(StatefulWidget<?> viewport, boolean vertical, double scroll) {
      for (StatefulWidget<?> child : viewport.children()) {
         if (vertical) {
            child.offset(0.0D, -scroll);
         } else {
            child.offset(-scroll, 0.0D);
         }

         refresh(child);
      }
   }

   /**
    * Bounds are cached, so a moved child's descendants are refreshed too.
    */
   static void refresh(StatefulWidget<?> widget) {
      widget.updateBounds();

      for (StatefulWidget<?> child : widget.children()) {
         refresh(child);
      }
   }

   static void renderChildren(StatefulWidget<?> viewport, WidgetRenderState<?> state) {
      ScissorStack.push(state.position().x(), state.position().y(), state.size().x(), state.size().y());
      ScissorStack.enable();
      StatefulScreen screen = viewport.owner();

      for (StatefulWidget<?> child : StatefulScreen.layered(viewport.children())) {
         screen.renderTree(child, state.graphics(), state.mouseX(), state.mouseY(), state.partialTicks());
      }

      ScissorStack.pop();
   }
}
