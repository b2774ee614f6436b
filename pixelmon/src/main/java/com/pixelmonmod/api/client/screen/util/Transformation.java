package com.pixelmonmod.api.client.screen.util;

import net.minecraft.client.gui.GuiGraphics;

/**
 * A change to the pose applied before a widget draws (translate, scale, rotate).
 */
@FunctionalInterface
public interface Transformation {
   void transform(GuiGraphics graphics);
}
