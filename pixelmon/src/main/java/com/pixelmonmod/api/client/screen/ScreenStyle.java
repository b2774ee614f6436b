package com.pixelmonmod.api.client.screen;

import java.util.List;

/**
 * The looks a screen can be drawn in. A screen lists the styles it supports; it is drawn in the
 * player's preferred style when it supports that one, and in its first listed style otherwise.
 */
public enum ScreenStyle {
   VANILLA,
   LIGHT,
   DARK,
   SMOOTH;

   private static ScreenStyle preferred = SMOOTH;

   public static ScreenStyle preferred() {
      return preferred;
   }

   public static void preferred(ScreenStyle style) {
      preferred = style;
   }

   /**
    * A screen listing no styles takes the preferred one.
    */
   public static ScreenStyle choose(List<ScreenStyle> supported) {
      if (supported.isEmpty() || supported.contains(preferred)) {
         return preferred;
      }

      return supported.get(0);
   }
}
