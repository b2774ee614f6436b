package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.enums.EnumApricorns;

/**
 * The class representing the cooked apricorn item.
 */
public class ItemApricornCooked extends PixelmonItem {
    /**
     * The species of the apricorn this is.
     */
    public EnumApricorns apricorn;

    /**
     * Constructor that initializes the cooked apricorn.
     *
     * @param apricorn apricorn tree species.
     */
    public ItemApricornCooked(EnumApricorns apricorn) {
        // The name is "Cooked " + colour + " Apricorn", for example "Cooked Black Apricorn" when
        // the colour prints as Black.
        super("Cooked " + apricorn.toString() + " Apricorn");
        this.apricorn = apricorn;
        func_77625_d(64);
        func_77656_e(1000000);
        func_77637_a(PixelmonCreativeTabs.natural);
        canRepair = false;
    }
}
