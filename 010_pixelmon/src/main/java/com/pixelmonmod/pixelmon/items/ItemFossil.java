/*
 * A fossil item that stores the Pokémon name it yields and a model name, which sets its sprite
 * path, its unlocalized name and the model it loads lazily.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.models.fossils.ModelFossil;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemFossil
  extends PixelmonItem
{
  public String pokemon = "";
  
  public ModelFossil model = null;
  
  public String modelName;
  
  public ItemFossil(String fossilName, String modelName) {
    super("fossils/" + modelName.toLowerCase(), modelName);
    func_77637_a(PixelmonCreativeTabs.natural);
    this.pokemon = fossilName;
    this.modelName = modelName;
    func_77655_b(modelName);
    this.canRepair = false;
  }
  
  /**
   * Appends the stored pokemon string to the supplied list.
   */
  public void func_77624_a(ItemStack itemStack, EntityPlayer player, List list, boolean par4) {
    list.add(this.pokemon);
  }
  
  public String getPokemon() {
    return this.pokemon;
  }
  
  public String getModelName() {
    return this.modelName;
  }
  
  public ModelFossil getModel() {
    // The model is loaded through the proxy on the first call and cached; if that load gives null,
    // later calls try again.
    if (this.model == null) {
      this.model = Pixelmon.proxy.loadFossilModel(this.modelName);
      return this.model;
    }
    return this.model;
  }
}
