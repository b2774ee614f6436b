package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.awt.Color;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Textures and colour palettes shared by the screen library.
 */
public final class ScreenResources {
   public static final ResourceLocation SEARCH = ResourceLocationHelper.pixelmon("textures/gui/screen/search.png");
   /**
    * The sheet the vanilla-style nine-slices are cut from.
    */
   public static final ResourceLocation NINE_SLICES = ResourceLocationHelper.pixelmon("textures/gui/screen/nine_slices.png");
   public static final int NINE_SLICES_SIZE = 256;
   private static final Map<String, Map<ScreenStyle, Color>> PALETTES = new HashMap<>();

   static {
      Map<ScreenStyle, Color> standard = new EnumMap<>(ScreenStyle.class);
      standard.put(ScreenStyle.VANILLA, Color.WHITE);
      standard.put(ScreenStyle.LIGHT, new Color(235, 235, 235));
      standard.put(ScreenStyle.DARK, new Color(90, 90, 90));
      standard.put(ScreenStyle.SMOOTH, Color.WHITE);
      PALETTES.put("standard", standard);
   }

   private ScreenResources() {
   }

   public static void palette(String name, ScreenStyle style, Color color) {
      PALETTES.computeIfAbsent(name, k -> new EnumMap<>(ScreenStyle.class)).put(style, color);
   }

   /**
    * The palette's colour for the style; a widget's colour table names a palette of its own that
    * wins over the screen's. White where neither has one.
    */
   public static Color color(String palette, String table, ScreenStyle style) {
      if (table != null && !table.isEmpty() && PALETTES.containsKey(table) && PALETTES.get(table).containsKey(style)) {
         return PALETTES.get(table).get(style);
      }

      Map<ScreenStyle, Color> colors = palette == null ? null : PALETTES.get(palette);
      return colors == null ? Color.WHITE : colors.getOrDefault(style, Color.WHITE);
   }
}
