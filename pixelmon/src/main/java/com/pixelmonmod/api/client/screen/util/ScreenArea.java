package com.pixelmonmod.api.client.screen.util;

/**
 * A whole-pixel rectangle on the screen. x(f) and y(f) give the point at fraction f of the width
 * or height from the left or top edge: for an area at x 100 and 200 wide, x(0.25f) is 150.
 */
public record ScreenArea(int x, int y, int width, int height) {
   public int x(float fraction) {
      return this.x + (int)(this.width * fraction);
   }

   public int y(float fraction) {
      return this.y + (int)(this.height * fraction);
   }

   public int right() {
      return this.x + this.width;
   }

   public int bottom() {
      return this.y + this.height;
   }
}
