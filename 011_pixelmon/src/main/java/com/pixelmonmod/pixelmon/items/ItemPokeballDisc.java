/*
 * Item bound to one EnumPokeballs value, named from that value's text before Ball plus Ball Disc,
 * with repairing turned off.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;

public class ItemPokeballDisc extends PixelmonItem {
    public EnumPokeballs pokeball;

    public ItemPokeballDisc(EnumPokeballs type) {
        // A toString of GreatBall gives Great Ball Disc; text without Ball makes indexOf return -1
        // and substring throw.
        super(type.toString().substring(0, type.toString().indexOf("Ball")) + " Ball Disc");
        this.pokeball = type;
        this.field_77777_bU = 64;
        this.func_77656_e(1000000);
        this.func_77637_a(PixelmonCreativeTabs.pokeball);
        canRepair = false;
    }
}
