/*
 * Keeps a stack of GUI-space clip rectangles, each the intersection of a new region with the one
 * below it, and mirrors the top onto the render system's scissor test. Callers push before drawing
 * a clipped region and pop after. reset and enable(x, y, w, h) start a fresh stack, and widgets
 * call contains(...) to skip drawing outside the current clip.
 */
package com.pixelmonmod.api.client.screen.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

import java.awt.Rectangle;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;

public class ScissorStack {
   private static final double DEFAULT_BUFFER = 20.0;
   /**
    * The bottom entry is the full-screen rectangle from primer, and each entry above it is already
    * clipped by all those below.
    */
   private static final Deque<Rectangle> SECTIONS = new ArrayDeque<>();
   /**
    * True while this class has scissoring on; push and pop reapply the top region only in that
    * case.
    */
   private static boolean active = false;

   private ScissorStack() {
   }

   public static void push(double x, double y, double w, double h) {
      push((int)x, (int)y, (int)w, (int)h);
   }

   public static void push(float x, float y, float w, float h) {
      push((int)x, (int)y, (int)w, (int)h);
   }

   public static void push(int x, int y, int w, int h) {
      push(new Rectangle(x, y, w, h));
   }

   private static void push(Rectangle rect) {
      if (SECTIONS.isEmpty()) {
         primer();
      }

      // Intersecting with the top keeps nested regions inside their parents; e.g. top
      // (0,0,100,100) with a push of (50,50,100,100) stores (50,50,50,50).
      SECTIONS.push(SECTIONS.peek().intersection(rect));
      if (active) {
         enable();
      }

   }

   private static void primer() {
      if (SECTIONS.isEmpty()) {
         SECTIONS.add(new Rectangle(0, 0, screenWidth(), screenHeight()));
      }

   }

   public static void reset() {
      if (active) {
         disable();
      }

      SECTIONS.clear();
      primer();
   }

   public static void pop() {
      if (!SECTIONS.isEmpty()) {
         SECTIONS.pop();
         // When only the primer would remain, the stack is cleared and scissoring is turned off,
         // so the next push primes again from the current screen size.
         if (SECTIONS.size() <= 1) {
            SECTIONS.clear();
            if (active) {
               RenderSystem.disableScissor();
               active = false;
            }
         } else if (active) {
            enable();
         }

      }
   }

   public static void enable(double x, double y, double w, double h) {
      enable((int)x, (int)y, (int)w, (int)h);
   }

   public static void enable(float x, float y, float w, float h) {
      enable((int)x, (int)y, (int)w, (int)h);
   }

   public static void enable(int x, int y, int w, int h) {
      // reset leaves scissoring off, so the push does not apply it and the enable below applies
      // the single new region.
      reset();
      push(x, y, w, h);
      if (!active) {
         enable();
      }

   }

   public static void enable() {
      double scale = Minecraft.getInstance().getWindow().getGuiScale();
      Rectangle rect = SECTIONS.peek();
      if (rect != null) {
         if (active) {
            RenderSystem.disableScissor();
         }

         active = true;
         // Converts to framebuffer pixels with y flipped to count from the bottom: screen height
         // 240, rect y 20, height 100 and scale 2 give y (240-120)*2 = 240. Sizes are clamped
         // because a non-overlapping intersection can have negative width or height.
         RenderSystem.enableScissor((int)(rect.x * scale), (int)((screenHeight() - (rect.y + rect.height)) * scale), (int)Math.max(0.0, rect.width * scale), (int)Math.max(0.0, rect.height * scale));
      }

   }

   public static void disable() {
      RenderSystem.disableScissor();
      active = false;
   }

   public static Rectangle last() {
      primer();
      return SECTIONS.peek();
   }

   public static boolean contains(ScreenVector vector) {
      return contains(vector.x(), vector.y());
   }

   public static boolean contains(double x, double y) {
      return last().contains(x, y);
   }

   public static boolean contains(StatefulWidget<?> widget) {
      return contains(widget, 20.0);
   }

   public static boolean contains(StatefulWidget<?> widget, double buffer) {
      // With no scissor active nothing is clipped, so every widget counts as drawable.
      if (!active) {
         return true;
      } else {
         return !widget.bounds().rectangle(buffer).intersection(last()).isEmpty();
      }
   }

   private static int screenWidth() {
      return Minecraft.getInstance().screen != null ? Minecraft.getInstance().screen.width : 0;
   }

   private static int screenHeight() {
      return Minecraft.getInstance().screen != null ? Minecraft.getInstance().screen.height : 0;
   }
}
