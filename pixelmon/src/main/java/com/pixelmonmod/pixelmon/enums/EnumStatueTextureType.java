package com.pixelmonmod.pixelmon.enums;

/**
 * What a statue is made of: the Pokemon's own colours, or stone, gold or silver. Sent by ordinal.
 */
public enum EnumStatueTextureType {
    Original,
    Stone,
    Gold,
    Silver;

    /**
     * The type of the name, in any case; Original for a name that is none.
     */
    public static EnumStatueTextureType getFromString(String name) {
        for (EnumStatueTextureType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return Original;
    }
}
