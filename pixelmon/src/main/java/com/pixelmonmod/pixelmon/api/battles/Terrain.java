/*
 * Battle terrain kinds; the codec reads names in any case, writes the upper-case constant name and
 * throws on unknown strings.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum Terrain {
   NONE,
   ELECTRIC,
   GRASSY,
   MISTY,
   PSYCHIC;

   public static final Codec<Terrain> CODEC = Codec.STRING.xmap((str) -> {
      try {
         return valueOf(str.toUpperCase(Locale.ROOT));
      } catch (IllegalArgumentException e) {
         throw new RuntimeException("Invalid terrain type: " + str);
      }
   }, Enum::name);
}
