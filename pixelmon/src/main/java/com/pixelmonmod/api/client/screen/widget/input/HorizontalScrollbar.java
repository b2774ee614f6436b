package com.pixelmonmod.api.client.screen.widget.input;

/**
 * A horizontal {@link AbstractScrollbar}. It follows the sideways wheel, and the ordinary wheel
 * only while the pointer is on the bar itself, so it does not steal the page's scrolling.
 */
public class HorizontalScrollbar extends AbstractScrollbar<HorizontalScrollbar> {
   protected HorizontalScrollbar(double x, double y, double width, double height, double handleLength, double handleThickness, double max) {
      super(x, y, width, height, handleLength, handleThickness, max);
   }

   public static HorizontalScrollbar create(double x, double y, double width, double height, double handleLength, double handleThickness, double max) {
      return new HorizontalScrollbar(x, y, width, height, handleLength, handleThickness, max);
   }

   @Override
   protected boolean vertical() {
      return false;
   }
}
