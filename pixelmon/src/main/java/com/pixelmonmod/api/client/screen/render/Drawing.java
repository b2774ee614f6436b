package com.pixelmonmod.api.client.screen.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;

import org.joml.Matrix4f;

/**
 * Flat shapes for screens, all built from coloured quads in the current pose.
 */
public final class Drawing {
   private Drawing() {
   }

   /**
    * Hands the consumer a context whose quad(...) calls go to the GUI buffer.
    */
   public static void drawQuads(GuiGraphics graphics, Consumer<QuadContext> quads) {
      quads.accept(new QuadContext(graphics));
   }

   public static void rect(GuiGraphics graphics, ScreenVector position, ScreenVector size, Color color) {
      drawQuads(graphics, c -> c.quad(position.xF(), position.yF(), position.xF() + size.xF(), position.yF() + size.yF(), position.zF(), color, true));
   }

   /**
    * A rectangle with rounded corners of the given radius (at most half the shorter side), drawn
    * at depth z: a cross of two rectangles plus a quarter circle in each corner.
    */
   public static void smoothrect(GuiGraphics graphics, ScreenVector position, ScreenVector size, double radius, double z, Color color) {
      float x1 = position.xF();
      float y1 = position.yF();
      float x2 = x1 + size.xF();
      float y2 = y1 + size.yF();
      float r = (float)Math.max(0.0D, Math.min(radius, Math.min(size.x(), size.y()) / 2.0D));
      float depth = (float)z;
      drawQuads(graphics, c -> {
         c.quad(x1 + r, y1, x2 - r, y2, depth, color, true);
         c.quad(x1, y1 + r, x1 + r, y2 - r, depth, color, true);
         c.quad(x2 - r, y1 + r, x2, y2 - r, depth, color, true);
         c.arc(x1 + r, y1 + r, r, 180, 270, depth, color);
         c.arc(x2 - r, y1 + r, r, 270, 360, depth, color);
         c.arc(x2 - r, y2 - r, r, 0, 90, depth, color);
         c.arc(x1 + r, y2 - r, r, 90, 180, depth, color);
      });
   }

   /**
    * A right triangle with its right angle at (x, y): one leg runs width along x, the other height
    * along y (negative values point left or up).
    */
   public static void triangle(GuiGraphics graphics, float x, float y, float width, float height, Color color) {
      drawQuads(graphics, c -> c.triangle(x, y, x + width, y, x, y + height, 0.0F, color));
   }

   /**
    * A title bar: a primary band whose right end is cut by a slant, over a secondary band that
    * shows through the slant.
    */
   public static void bar(GuiGraphics graphics, float x, float y, float width, float height, float slant, float z, Color primary, Color secondary) {
      drawQuads(graphics, c -> {
         c.quad(x, y, x + width, y + height, z, secondary, true);
         c.quad(x, y, x + width - slant * 2.0F, y + height, z + 0.01F, primary, true);
         c.triangle(x + width - slant * 2.0F, y, x + width - slant, y, x + width - slant * 2.0F, y + height, z + 0.01F, primary);
      });
   }

   public static void drawLeftFacingArrow(GuiGraphics graphics, float x, float y, float width, float height, Color color) {
      drawQuads(graphics, c -> c.triangle(x + width, y, x + width, y + height, x, y + height / 2.0F, 0.0F, color));
   }

   public static void drawRightFacingArrow(GuiGraphics graphics, float x, float y, float width, float height, Color color) {
      drawQuads(graphics, c -> c.triangle(x, y, x, y + height, x + width, y + height / 2.0F, 0.0F, color));
   }

   public static void drawUpwardFacingArrow(GuiGraphics graphics, float x, float y, float width, float height, Color color) {
      drawQuads(graphics, c -> c.triangle(x, y + height, x + width, y + height, x + width / 2.0F, y, 0.0F, color));
   }

   public static <W extends StatefulWidget<W>> void nineslice(WidgetRenderState<W> state, NineSlice slice, Color color) {
      nineslice(state.graphics(), slice, state.position().x(), state.position().y(), state.position().z(), state.size().x(), state.size().y(), color);
   }

   /**
    * Draws the slice's nine parts to frame the box, tinted by the colour.
    */
   public static void nineslice(GuiGraphics graphics, NineSlice slice, double x, double y, double z, double width, double height, Color color) {
      graphics.pose().pushPose();
      graphics.pose().translate(0.0D, 0.0D, z);
      graphics.setColor(color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F);

      for (NineSlice.Piece piece : slice.layout(x, y, width, height)) {
         graphics.blit(slice.texture(), (int)piece.x(), (int)piece.y(), (int)piece.width(), (int)piece.height(), (float)piece.u(), (float)piece.v(), piece.uWidth(), piece.vHeight(), slice.textureSize(), slice.textureSize());
      }

      graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      graphics.pose().popPose();
   }

   /**
    * Takes quads for one drawing pass. A quad's vertices are numbered 0 to 3 from (x1, y1); by
    * default they run 0 (x1, y1), 1 (x2, y1), 2 (x2, y2), 3 (x1, y2), and a reversed quad runs
    * 0 (x1, y1), 1 (x1, y2), 2 (x2, y2), 3 (x2, y1), so a quad can face the viewer whichever way
    * its corners are given. The colour function gets the vertex number.
    */
   public static final class QuadContext {
      private final Matrix4f pose;
      private final VertexConsumer buffer;

      private QuadContext(GuiGraphics graphics) {
         this.pose = graphics.pose().last().pose();
         this.buffer = graphics.bufferSource().getBuffer(RenderType.gui());
      }

      public QuadContext quad(float x1, float y1, float x2, float y2, float z, IntUnaryOperator color) {
         return this.quad(x1, y1, x2, y2, z, color, false);
      }

      public QuadContext quad(float x1, float y1, float x2, float y2, float z, IntUnaryOperator color, boolean reversed) {
         if (reversed) {
            this.vertex(x1, y1, z, color.applyAsInt(0));
            this.vertex(x1, y2, z, color.applyAsInt(1));
            this.vertex(x2, y2, z, color.applyAsInt(2));
            this.vertex(x2, y1, z, color.applyAsInt(3));
         } else {
            this.vertex(x1, y1, z, color.applyAsInt(0));
            this.vertex(x2, y1, z, color.applyAsInt(1));
            this.vertex(x2, y2, z, color.applyAsInt(2));
            this.vertex(x1, y2, z, color.applyAsInt(3));
         }

         return this;
      }

      public QuadContext quad(float x1, float y1, float x2, float y2, float z, int color, boolean reversed) {
         return this.quad(x1, y1, x2, y2, z, vertex -> color, reversed);
      }

      public QuadContext quad(float x1, float y1, float x2, float y2, float z, Color color, boolean reversed) {
         return this.quad(x1, y1, x2, y2, z, color.getRGB(), reversed);
      }

      /**
       * A triangle, sent as a quad whose last corner repeats the third.
       */
      public QuadContext triangle(float x1, float y1, float x2, float y2, float x3, float y3, float z, Color color) {
         int argb = color.getRGB();
         this.vertex(x1, y1, z, argb);
         this.vertex(x2, y2, z, argb);
         this.vertex(x3, y3, z, argb);
         this.vertex(x3, y3, z, argb);
         return this;
      }

      /**
       * A filled circle sector around (cx, cy) from one angle to another (degrees, clockwise from
       * the positive x axis as y grows downwards), as a fan of triangles 15 degrees wide.
       */
      public QuadContext arc(float cx, float cy, float radius, float from, float to, float z, Color color) {
         if (radius <= 0.0F) {
            return this;
         }

         for (float angle = from; angle < to; angle += 15.0F) {
            double a = Math.toRadians(angle);
            double b = Math.toRadians(Math.min(to, angle + 15.0F));
            this.triangle(cx, cy, cx + (float)(Math.cos(a) * radius), cy + (float)(Math.sin(a) * radius), cx + (float)(Math.cos(b) * radius), cy + (float)(Math.sin(b) * radius), z, color);
         }

         return this;
      }

      private void vertex(float x, float y, float z, int argb) {
         this.buffer.addVertex(this.pose, x, y, z).setColor(argb);
      }
   }
}
