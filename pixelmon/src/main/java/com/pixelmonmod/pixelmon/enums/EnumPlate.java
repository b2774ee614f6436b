package com.pixelmonmod.pixelmon.enums;

/**
 * Arceus's seventeen plates in the order of their types, each with its type's colour (the "color"
 * of data/pixelmon/pixelmon/battle/type), which the Arc Chalice tints its particles with.
 */
public enum EnumPlate {
    FLAME(0xEE8130),
    SPLASH(0x6390F0),
    ZAP(0xF7D02C),
    MEADOW(0x7AC74C),
    ICICLE(0x96D9D6),
    FIST(0xC22E28),
    TOXIC(0xA33EA1),
    EARTH(0xE2BF65),
    SKY(0xA98FF3),
    MIND(0xF95587),
    INSECT(0xA6B91A),
    STONE(0xB6A136),
    SPOOKY(0x735797),
    DRACO(0x6F35FC),
    DREAD(0x705746),
    IRON(0xB7B7CE),
    PIXIE(0xD685AD);

    private final int colour;

    EnumPlate(int colour) {
        this.colour = colour;
    }

    public int getRed() {
        return this.colour >> 16 & 255;
    }

    public int getGreen() {
        return this.colour >> 8 & 255;
    }

    public int getBlue() {
        return this.colour & 255;
    }
}
