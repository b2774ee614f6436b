package com.pixelmonmod.api.client.screen.widget;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.client.screen.ScreenResources;
import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.util.ScreenVector;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;

/**
 * One frame's drawing context for a widget. The position and size are taken once when the state
 * is made, so a renderer may move them (position().add(...)) for the rest of its frame without
 * moving the widget.
 */
public final class WidgetRenderState<W extends StatefulWidget<W>> {
   private final GuiGraphics graphics;
   private final double mouseX;
   private final double mouseY;
   private final float partialTicks;
   private final W widget;
   private final ScreenVector position;
   private final ScreenVector size;

   private WidgetRenderState(GuiGraphics graphics, double mouseX, double mouseY, float partialTicks, StatefulWidget<W> widget) {
      this.graphics = graphics;
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.partialTicks = partialTicks;
      this.widget = widget.self();
      this.position = widget.position();
      this.size = widget.size();
   }

   public static <W extends StatefulWidget<W>> WidgetRenderState<W> of(GuiGraphics graphics, double mouseX, double mouseY, float partialTicks, StatefulWidget<W> widget) {
      return new WidgetRenderState<>(graphics, mouseX, mouseY, partialTicks, widget);
   }

   public GuiGraphics graphics() {
      return this.graphics;
   }

   public PoseStack pose() {
      return this.graphics.pose();
   }

   public double mouseX() {
      return this.mouseX;
   }

   public double mouseY() {
      return this.mouseY;
   }

   public float partialTicks() {
      return this.partialTicks;
   }

   public W widget() {
      return this.widget;
   }

   public StatefulScreen screen() {
      return this.widget.owner();
   }

   public ScreenVector position() {
      return this.position;
   }

   public ScreenVector size() {
      return this.size;
   }

   public ScreenStyle style() {
      return this.screen().style();
   }

   /**
    * The widget's colour for the screen's palette in the current style.
    */
   public Color color() {
      return ScreenResources.color(this.screen().palette(), this.widget.colorTable(), this.style());
   }

   /**
    * Runs the drawing given for the screen's current style; when no pair names it, the first one
    * runs.
    */
   public void render(ScreenStyle style, Runnable drawing) {
      this.render(new ScreenStyle[]{style}, new Runnable[]{drawing});
   }

   public void render(ScreenStyle first, Runnable firstDrawing, ScreenStyle second, Runnable secondDrawing) {
      this.render(new ScreenStyle[]{first, second}, new Runnable[]{firstDrawing, secondDrawing});
   }

   public void render(ScreenStyle first, Runnable firstDrawing, ScreenStyle second, Runnable secondDrawing, ScreenStyle third, Runnable thirdDrawing) {
      this.render(new ScreenStyle[]{first, second, third}, new Runnable[]{firstDrawing, secondDrawing, thirdDrawing});
   }

   private void render(ScreenStyle[] styles, Runnable[] drawings) {
      ScreenStyle current = this.style();

      for (int i = 0; i < styles.length; i++) {
         if (styles[i] == current) {
            drawings[i].run();
            return;
         }
      }

      drawings[0].run();
   }
}
