/*
 * Lists the kinds of update and turns an integer index back into its constant by ordinal position.
 */
package com.pixelmonmod.pixelmon.comm;

public enum EnumUpdateType {
    ALL,
    CLIENT,
    HP,
    Nickname,
    Name,
    Stats,
    Friendship,
    Moveset,
    Status,
    CanLevel,
    HeldItem,
    Texture,
    Egg,
    Target,
    Ability;

    /**
     * Index 0 gives ALL and 14 gives Ability, so reordering the constants changes the mapping.
     */
    public static EnumUpdateType getType(int index) {
        for (EnumUpdateType type : EnumUpdateType.values()) {
            if (type.ordinal() == index) {
                return type;
            }
        }
        // Any index outside 0 to 14, such as -1, returns null.
        return null;
    }
}
