package com.pixelmonmod.pixelmon.enums;

/**
 * Which battle transformations a player has unlocked: each combination of Mega Evolution, Dynamax
 * and Terastallization (Both is Mega Evolution and Dynamax, All is all three). Sent by ordinal.
 */
public enum EnumMegaItemsUnlocked {
    None(false, false, false),
    Mega(true, false, false),
    Dynamax(false, true, false),
    Both(true, true, false),
    Tera(false, false, true),
    MegaTera(true, false, true),
    DynamaxTera(false, true, true),
    All(true, true, true);

    private final boolean mega;
    private final boolean dynamax;
    private final boolean tera;

    EnumMegaItemsUnlocked(boolean mega, boolean dynamax, boolean tera) {
        this.mega = mega;
        this.dynamax = dynamax;
        this.tera = tera;
    }

    public boolean canMega() {
        return this.mega;
    }

    public boolean canDynamax() {
        return this.dynamax;
    }

    public boolean canTerastallize() {
        return this.tera;
    }
}
