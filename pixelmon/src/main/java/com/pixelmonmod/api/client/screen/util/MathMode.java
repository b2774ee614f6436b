package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.StatefulScreen;

import java.util.function.UnaryOperator;

/**
 * How a screen maps its root widgets' coordinates onto the window. ABSOLUTE uses them as given;
 * ABSOLUTE_CENTERED takes them from the screen's centre, so (-10, 0) is ten pixels left of it.
 * Sizes are never moved. A widget's own remap runs after the mode.
 */
public enum MathMode {
   ABSOLUTE,
   ABSOLUTE_CENTERED;

   public ScreenVector mapPosition(ScreenVector position, StatefulScreen screen, UnaryOperator<ScreenVector> remap) {
      ScreenVector mapped = position.copy();
      if (this == ABSOLUTE_CENTERED) {
         mapped.add(screen.widthInt() / 2, screen.heightInt() / 2);
      }

      return remap == null ? mapped : remap.apply(mapped);
   }

   public ScreenVector mapSize(ScreenVector size, StatefulScreen screen, UnaryOperator<ScreenVector> remap) {
      ScreenVector mapped = size.copy();
      return remap == null ? mapped : remap.apply(mapped);
   }

   /**
    * Bounds offsets are distances, so the mode leaves them alone; only the remap applies.
    */
   public Bounds mapBounds(Bounds bounds, StatefulScreen screen, UnaryOperator<ScreenVector> remap) {
      return remap == null ? bounds : bounds.map(remap);
   }
}
