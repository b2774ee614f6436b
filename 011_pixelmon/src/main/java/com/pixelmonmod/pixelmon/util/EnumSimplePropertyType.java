package com.pixelmonmod.pixelmon.util;

/**
 * The "valid" choices for the property map
 */
public enum EnumSimplePropertyType
{
    STRING, INTEGER, BOOLEAN, DOUBLE;
    private static EnumSimplePropertyType[] values = new EnumSimplePropertyType[]
    { STRING, INTEGER, BOOLEAN, DOUBLE };

    public static EnumSimplePropertyType tryParse(char id)
    {
        for (EnumSimplePropertyType value1 : values)
            if (value1.getID() == id)
                return value1;
        return EnumSimplePropertyType.STRING;
    }

    public char getID()
    {
        return this.name().charAt(0);
    }
}
