package com.pixelmonmod.pixelmon.util;

/**
 * The "valid" choices for the property map
 */
public enum EnumPropertyType
{
    STRING, INTEGER, BOOLEAN, DOUBLE;
    private static EnumPropertyType[] values = new EnumPropertyType[]
    { STRING, INTEGER, BOOLEAN, DOUBLE };

    public static EnumPropertyType tryParse(char id)
    {
        for (EnumPropertyType value1 : values)
            if (value1.getID() == id)
                return value1;
        return EnumPropertyType.STRING;
    }

    public char getID()
    {
        return this.name().charAt(0);
    }
}
