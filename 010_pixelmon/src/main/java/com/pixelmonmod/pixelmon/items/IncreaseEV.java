/*
 * A healing item whose vitaminEVs applies the vitamin friendship and EV changes for the stat given
 * by its type.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumIncreaseEV;

public class IncreaseEV
  extends PixelmonItem
{
  public EnumIncreaseEV type;
  
  public IncreaseEV(EnumIncreaseEV type, String name)
  {
    super("healingitems/" + type.toString().toLowerCase(), name);
    SetUsableInBattle(false);
    this.type = type;
    func_77625_d(16);
    func_77637_a(PixelmonCreativeTabs.restoration);
    this.canRepair = false;
  }
  
  /**
   * updateStats runs last so derived stats pick up the changed EVs; it always returns true.
   */
  public boolean vitaminEVs(EntityPixelmon pokemon)
  {
    pokemon.friendship.vitaminFriendship();
    pokemon.stats.EVs.vitaminEVs(this.type.statAffected);
    pokemon.updateStats();
    return true;
  }
}
