/*
 * Pairs a covered fossil with its cleaned ItemFossil; a static counter names instances
 * coveredFossil0, coveredFossil1 and so on.
 */
package com.pixelmonmod.pixelmon.items;

public class ItemCoveredFossil
  extends PixelmonItem
{
  public ItemFossil cleanedFossil;
  private static int id = 0;
  
  public ItemCoveredFossil(ItemFossil fossil) {
    super("fossils/covered" + fossil.modelName.toLowerCase(), "coveredFossil" + id++);
    this.cleanedFossil = fossil;
    this.canRepair = false;
  }
}
