/*
 * A berry item whose berryEVs applies the berry friendship change and EV change for the stat given
 * by its type.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumDecreaseEV;

public class DecreaseEV
  extends PixelmonItem
{
  public EnumDecreaseEV type;
  
  public DecreaseEV(EnumDecreaseEV type, String name)
  {
    super("berries/" + type.toString().toLowerCase(), name);
    SetUsableInBattle(false);
    this.type = type;
    func_77625_d(16);
    func_77637_a(PixelmonCreativeTabs.restoration);
    this.canRepair = false;
  }
  
  /**
   * Friendship and EVs change before updateStats, so recalculated stats see the new EVs; the
   * result is always true.
   */
  public boolean berryEVs(EntityPixelmon pokemon)
  {
    pokemon.friendship.berryFriendship();
    pokemon.stats.EVs.berryEVs(this.type.statAffected);
    pokemon.updateStats();
    return true;
  }
}
