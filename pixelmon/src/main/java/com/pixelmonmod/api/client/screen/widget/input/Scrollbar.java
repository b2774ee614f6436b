package com.pixelmonmod.api.client.screen.widget.input;

/**
 * A vertical {@link AbstractScrollbar}: the handle (handleLength tall, handleThickness of the bar's
 * width) travels max pixels down the bar.
 */
public class Scrollbar extends AbstractScrollbar<Scrollbar> {
   protected Scrollbar(double x, double y, double width, double height, double handleLength, double handleThickness, double max) {
      super(x, y, width, height, handleLength, handleThickness, max);
   }

   public static Scrollbar create(double x, double y, double width, double height, double handleLength, double handleThickness, double max) {
      return new Scrollbar(x, y, width, height, handleLength, handleThickness, max);
   }

   @Override
   protected boolean vertical() {
      return true;
   }
}
