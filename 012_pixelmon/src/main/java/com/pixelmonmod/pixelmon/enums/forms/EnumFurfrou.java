/*
 * Lists Furfrou trims as forms. Each constant exposes its lowercased name as a suffix and its
 * ordinal as the form byte, while random() picks a trim and next() steps forward through the list.
 */
package com.pixelmonmod.pixelmon.enums.forms;

import com.pixelmonmod.pixelmon.RandomHelper;

public enum EnumFurfrou implements IEnumForm {
  Heart,
  Star,
  Diamond,
  Debutante,
  Matron,
  Dandy,
  LaReine,
  Kabuki,
  Pharaoh;

  /**
   * Set once per constant, so LaReine gives "lareine" and both suffix getters return "-lareine".
   */
  private final String suffix = this.name().toLowerCase();
  private final int form = ordinal();

  public static EnumFurfrou random() {

    int index = RandomHelper.getRandomNumberBetween(0, values().length - 1);
    return values()[index];

  }

  /**
   * Reads only the index argument, not this constant: index 0 gives Star, and index 8 (Pharaoh) or
   * higher wraps to Heart.
   */
  public EnumFurfrou next(int index) {
    if (index + 1 < values().length)
      return values()[index + 1];
    return Heart;
  }

  public String getSpriteSuffix() {
    return "-" + suffix;
  }

  @Override
  public String getFormSuffix() {
    return "-" + suffix;
  }

  @Override
  public byte getForm() {
    return (byte) form;
  }

  @Override
  public boolean isTemporary() {
    return false;
  }

  @Override
  public boolean hasNoForm() {
    return true;
  }

}
