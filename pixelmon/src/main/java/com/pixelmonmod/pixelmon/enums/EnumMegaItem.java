package com.pixelmonmod.pixelmon.enums;

/**
 * The item a player wears for battle transformations: none, a Mega Bracelet (Mega Evolution), a Dynamax Band
 * (Dynamax) or a Tera Orb (Terastallization). Saved by name, sent by ordinal.
 */
public enum EnumMegaItem {
    None(false, false, false),
    MegaBracelet(true, false, false),
    DynamaxBand(false, true, false),
    TeraOrb(false, false, true);

    private final boolean mega;
    private final boolean dynamax;
    private final boolean terastal;

    EnumMegaItem(boolean mega, boolean dynamax, boolean terastal) {
        this.mega = mega;
        this.dynamax = dynamax;
        this.terastal = terastal;
    }

    public boolean canEvolve() {
        return this.mega;
    }

    public boolean canMega() {
        return this.mega;
    }

    public boolean canDynamax() {
        return this.dynamax;
    }

    public boolean canTerastallize() {
        return this.terastal;
    }

    /**
     * Whether the item allows any transformation at all.
     */
    public boolean canSpecialEvolve() {
        return this != None;
    }
}
