/*
 * An evolution stone item that, when used on a Pokémon, tries each of the species' stone
 * evolutions in turn and runs the first one that accepts this stone.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution.EvolutionByStone;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution.EvolutionType;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemEvolutionStone
  extends PixelmonItem
{
  private EnumEvolutionStone stoneType;
  
  public ItemEvolutionStone(EnumEvolutionStone stoneID, String name)
  {
    super("evolutionstones/" + stoneID.toString().toLowerCase(), name);
    this.stoneType = stoneID;
    func_77637_a(CreativeTabs.field_78026_f);
    this.canRepair = false;
  }
  
  public EnumEvolutionStone getType() {
    return this.stoneType;
  }
  
  @Override
  public boolean useOnEntity(ItemStack itemstack, EntityPixelmon pokemon, EntityPlayer player) {
    ItemEvolutionStone evolutionStone = (ItemEvolutionStone)itemstack.func_77973_b();
    for (Evolution e : pokemon.baseStats.evolutions) {
      if ((e.data instanceof EvolutionByStone))
      {
        if (((EvolutionByStone)e.data).doEvolution(pokemon, evolutionStone)) {
          e.evolve(pokemon, EvolutionType.EvolutionStone);
          itemstack.field_77994_a -= 1;
          return true;
        }
      }
    }
    
    return false;
  }
}
