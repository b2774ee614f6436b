package com.pixelmonmod.pixelmon.util.helpers;

import com.pixelmonmod.pixelmon.enums.EnumPokemon;

public class SpriteHelper
{
    /**
     * Returns the sprite suffix for form-dependent sprites, or an empty string.
     */
    public static String getSpriteExtra(String name, int form)
    {
        if (EnumPokemon.spriteFormDependant.contains(name))
        {
            for (Class current : EnumPokemon.enumList)
            {
                if (current.getTypeName().endsWith(name))
                {
                    Object[] enumForForm = current.getEnumConstants();
                    int formNumber = Math.min(enumForForm.length - 1, Math.max(0, form));
                    return "-" + enumForForm[formNumber].toString().toLowerCase();
                }
            }
        }
        return "";
    }
}
