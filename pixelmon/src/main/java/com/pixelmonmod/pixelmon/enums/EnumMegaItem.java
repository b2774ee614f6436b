package com.pixelmonmod.pixelmon.enums;

/**
 * The gimmick item a player has equipped: it decides whether their Pokémon can Mega Evolve, Dynamax
 * or Terastallize in battle. Sent by ordinal.
 */
public enum EnumMegaItem {
    None(false, false, false),
    MegaBracelet(true, false, false),
    DynamaxBand(false, true, false),
    TeraOrb(false, false, true);

    private final boolean mega;
    private final boolean dynamax;
    private final boolean terastallize;

    EnumMegaItem(boolean mega, boolean dynamax, boolean terastallize) {
        this.mega = mega;
        this.dynamax = dynamax;
        this.terastallize = terastallize;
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
        return this.terastallize;
    }

    /**
     * Whether the item allows any battle transformation at all.
     */
    public boolean canSpecialEvolve() {
        return this != None;
    }
}
