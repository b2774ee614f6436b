package com.pixelmonmod.api.client.screen.util;

import java.awt.Rectangle;

import net.minecraft.core.Position;

/**
 * An axis-aligned box from (x1, y1) to (x2, y2). empty() holds no point until something is pushed
 * into it; zero() is the box at the origin with no extent, used as a neutral offset.
 */
public final class Bounds {
   private final double x1;
   private final double y1;
   private final double x2;
   private final double y2;
   private final boolean empty;

   private Bounds(double x1, double y1, double x2, double y2, boolean empty) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
      this.empty = empty;
   }

   public static Bounds empty() {
      return new Bounds(0.0D, 0.0D, 0.0D, 0.0D, true);
   }

   public static Bounds zero() {
      return new Bounds(0.0D, 0.0D, 0.0D, 0.0D, false);
   }

   /**
    * The corners may come in any order.
    */
   public static Bounds of(double x1, double y1, double x2, double y2) {
      return new Bounds(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), false);
   }

   /**
    * Grows the box so it holds every given point.
    */
   public Bounds push(Position... positions) {
      Bounds result = this;

      for (Position position : positions) {
         if (result.empty) {
            result = new Bounds(position.x(), position.y(), position.x(), position.y(), false);
         } else {
            result = new Bounds(Math.min(result.x1, position.x()), Math.min(result.y1, position.y()), Math.max(result.x2, position.x()), Math.max(result.y2, position.y()), false);
         }
      }

      return result;
   }

   /**
    * Adds the other box's corners to this one's corners: an offset (-1, -1, 1, 1) widens the box by
    * one on every side. Adding to an empty box leaves it empty.
    */
   public Bounds add(Bounds offset) {
      return this.empty ? this : new Bounds(this.x1 + offset.x1, this.y1 + offset.y1, this.x2 + offset.x2, this.y2 + offset.y2, false);
   }

   public Bounds map(java.util.function.UnaryOperator<ScreenVector> remap) {
      if (this.empty) {
         return this;
      }

      ScreenVector first = remap.apply(new ScreenVector(this.x1, this.y1));
      ScreenVector second = remap.apply(new ScreenVector(this.x2, this.y2));
      return new Bounds(first.x(), first.y(), second.x(), second.y(), false);
   }

   public boolean isEmpty() {
      return this.empty;
   }

   public double x1() {
      return this.x1;
   }

   public double y1() {
      return this.y1;
   }

   public double x2() {
      return this.x2;
   }

   public double y2() {
      return this.y2;
   }

   public double width() {
      return this.x2 - this.x1;
   }

   public double height() {
      return this.y2 - this.y1;
   }

   /**
    * Edges count as inside.
    */
   public boolean contains(double x, double y) {
      return !this.empty && x >= this.x1 && x <= this.x2 && y >= this.y1 && y <= this.y2;
   }

   public boolean contains(Position position) {
      return this.contains(position.x(), position.y());
   }

   /**
    * The box as a whole-pixel rectangle, widened by buffer on every side.
    */
   public Rectangle rectangle(double buffer) {
      if (this.empty) {
         return new Rectangle();
      }

      int x = (int)Math.floor(this.x1 - buffer);
      int y = (int)Math.floor(this.y1 - buffer);
      return new Rectangle(x, y, (int)Math.ceil(this.x2 + buffer) - x, (int)Math.ceil(this.y2 + buffer) - y);
   }

   @Override
   public String toString() {
      return this.empty ? "Bounds[empty]" : "Bounds[" + this.x1 + ", " + this.y1 + " -> " + this.x2 + ", " + this.y2 + "]";
   }
}
