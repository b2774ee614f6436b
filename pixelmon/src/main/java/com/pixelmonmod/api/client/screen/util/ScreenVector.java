/*
 * Holds a screen point or size as three doubles, with z set to 0 by the two-argument constructor,
 * and reads it back as double, float or truncated int. The arithmetic methods change this instance
 * in place and return it so calls chain; copy() gives a separate vector to change. subtract and
 * take both go through add with negated components, so every in-place change except mul and scale
 * ends in add(x, y, z).
 */
package com.pixelmonmod.api.client.screen.util;

import net.minecraft.core.Position;

/**
 * A mutable screen-space vector. add() changes this vector and returns it; copy() first where the
 * original must stay.
 */
public final class ScreenVector implements Position {
   private double x;
   private double y;
   private double z;

   public ScreenVector(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public ScreenVector(double x, double y) {
      this(x, y, 0.0D);
   }

   public ScreenVector(Position position) {
      this(position.x(), position.y(), position.z());
   }

   public static ScreenVector zero() {
      return new ScreenVector(0.0D, 0.0D, 0.0D);
   }

   @Override
   public double x() {
      return this.x;
   }

   @Override
   public double y() {
      return this.y;
   }

   @Override
   public double z() {
      return this.z;
   }

   public float xF() {
      return (float)this.x;
   }

   public float yF() {
      return (float)this.y;
   }

   public float zF() {
      return (float)this.z;
   }

   /**
    * The int cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3, unlike rounding down.
    */
   public int xI() {
      return (int)this.x;
   }

   public int yI() {
      return (int)this.y;
   }

   public int zI() {
      return (int)this.z;
   }

   public ScreenVector add(double x, double y) {
      return this.add(x, y, 0.0D);
   }

   public ScreenVector add(double x, double y, double z) {
      this.x += x;
      this.y += y;
      this.z += z;
      return this;
   }

   public ScreenVector add(Position other) {
      return this.add(other.x(), other.y(), other.z());
   }

   public ScreenVector subtract(Position other) {
      return this.add(-other.x(), -other.y(), -other.z());
   }

   /**
    * Subtracts the other vector (the counterpart of add).
    */
   public ScreenVector take(Position other) {
      return this.subtract(other);
   }

   /**
    * Scales only x and y and leaves z as it was, whereas scale multiplies all three components.
    */
   public ScreenVector mul(double x, double y) {
      this.x *= x;
      this.y *= y;
      return this;
   }

   public ScreenVector scale(double factor) {
      this.x *= factor;
      this.y *= factor;
      this.z *= factor;
      return this;
   }

   public ScreenVector copy() {
      return new ScreenVector(this.x, this.y, this.z);
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof ScreenVector other && other.x == this.x && other.y == this.y && other.z == this.z;
   }

   @Override
   public int hashCode() {
      // 961 is 31 squared, so the three component hashes combine as a base-31 polynomial in x, y
      // and z.
      return Double.hashCode(this.x) * 961 + Double.hashCode(this.y) * 31 + Double.hashCode(this.z);
   }

   @Override
   public String toString() {
      return "(" + this.x + ", " + this.y + ", " + this.z + ")";
   }
}
