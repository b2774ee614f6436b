/*
 * Maps plain indexes to Oricorio styles, each with a lowercase sprite name.
 */
package com.pixelmonmod.pixelmon.enums.forms;

public enum EnumOricorio {

   Baille, Sensu, Pau, PomPom;
   public String spritename = this.toString().toLowerCase();

   public static EnumOricorio getFromIndex(int index) {
      // A negative or too-large index lands in the catch and gives Baille.
      try {
         return values()[index];
      } catch (IndexOutOfBoundsException e) {
         return Baille;
      }
   }

   public static int getNextIndex(int index) {
      // Index 3 or -1 both wrap to 0.
      return index >= 0 && index < values().length - 1?index + 1:0;
   }
}
