package com.pixelmonmod.api.client.screen.render;

import com.pixelmonmod.api.client.screen.ScreenResources;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A square tile of a texture cut into nine parts: the four corners are drawn at their own size,
 * the edges stretch along one axis and the centre along both, so the tile can frame any box.
 */
public final class NineSlice {
   private final ResourceLocation texture;
   private final int textureSize;
   private final int u;
   private final int v;
   private final int border;

   private NineSlice(ResourceLocation texture, int textureSize, int u, int v, int border) {
      this.texture = texture;
      this.textureSize = textureSize;
      this.u = u;
      this.v = v;
      this.border = border;
   }

   public static NineSlice of(ResourceLocation texture, int textureSize, int u, int v, int border) {
      return new NineSlice(texture, textureSize, u, v, border);
   }

   /**
    * A tile of the library's vanilla-style sheet at (u, v); the tile is three borders wide and
    * high (a corner, an edge, a corner).
    */
   public static NineSlice vanilla(int u, int v, int border) {
      return new NineSlice(ScreenResources.NINE_SLICES, ScreenResources.NINE_SLICES_SIZE, u, v, border);
   }

   public ResourceLocation texture() {
      return this.texture;
   }

   public int textureSize() {
      return this.textureSize;
   }

   public int u() {
      return this.u;
   }

   public int v() {
      return this.v;
   }

   public int border() {
      return this.border;
   }

   public int tileSize() {
      return this.border * 3;
   }

   /**
    * The nine parts for a box at (x, y) of the given size, row by row from the top left. A box
    * smaller than two borders shrinks its corners to half of it and drops the edges between them.
    * Parts with no area are left out.
    */
   public List<Piece> layout(double x, double y, double width, double height) {
      double bx = Math.min(this.border, width / 2.0D);
      double by = Math.min(this.border, height / 2.0D);
      double[] xs = new double[]{x, x + bx, x + width - bx, x + width};
      double[] ys = new double[]{y, y + by, y + height - by, y + height};
      int[] us = new int[]{this.u, this.u + this.border, this.u + this.border * 2, this.u + this.border * 3};
      int[] vs = new int[]{this.v, this.v + this.border, this.v + this.border * 2, this.v + this.border * 3};
      List<Piece> pieces = new ArrayList<>(9);

      for (int row = 0; row < 3; row++) {
         for (int column = 0; column < 3; column++) {
            double w = xs[column + 1] - xs[column];
            double h = ys[row + 1] - ys[row];
            if (w > 0.0D && h > 0.0D) {
               pieces.add(new Piece(xs[column], ys[row], w, h, us[column], vs[row], us[column + 1] - us[column], vs[row + 1] - vs[row]));
            }
         }
      }

      return pieces;
   }

   /**
    * One part: where it goes on screen and the texture region (in texels) it shows.
    */
   public record Piece(double x, double y, double width, double height, int u, int v, int uWidth, int vHeight) {
   }
}
