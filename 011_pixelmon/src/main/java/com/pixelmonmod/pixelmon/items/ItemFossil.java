package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;

/**
 * Class for the cleaned fossil
 */
public class ItemFossil extends PixelmonItem {
    /**
     * The pokemon that this fossil was supposed to be.
     */
    public String pokemon = "";
    public String modelName;

    /**
     * Default constructor
     *
     * @param pokemon pokemon that this fossil is for.
     * @param modelName name of the fossil model, also used as the item name.
     */
    public ItemFossil(String pokemon, String modelName) {
        super(modelName);
        func_77637_a(PixelmonCreativeTabs.natural);
        this.pokemon = pokemon;
        this.modelName = modelName;
        func_77655_b(modelName);
        canRepair = false;
    }

    public void func_77624_a(ItemStack itemstack, EntityPlayer player, List<String> info, boolean advanced){
        // Adds one line to info by translating "pixelmon." + the lowercased species + ".name", so
        // "Omanyte" looks up "pixelmon.omanyte.name". A null pokemon throws here.
        info.add(I18n.func_74838_a("pixelmon." + pokemon.toLowerCase() + ".name"));
    }

    public String getPokemon(){
        return pokemon;
    }

    public String getModelName(){
        return modelName;
    }
}
