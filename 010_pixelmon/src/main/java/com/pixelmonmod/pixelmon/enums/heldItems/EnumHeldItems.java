/*
 * Lists held-item kinds, each carrying a flag that getUsableInBattle reports.
 */
package com.pixelmonmod.pixelmon.enums.heldItems;

public enum EnumHeldItems {
    expShare(false), luckyEgg(false),
    oran, rawst, leppa, choiceItem(false), everStone, evAdjusting, sootheBell, smokeBall, wideLens, leftovers, shellBell, cellbattery, metronome, dubiousDisc, electirizer, magmarizer,
    kingsRock, protector,
    upGrade, razorFang, sunStone,
    dragonScale,
    absorbbulb, lifeorb, muscleband, focussash, focusband, incense, gems, typeEnhancer,
    other, metalCoat, destinyKnot(false);

    private boolean affectsBattle;
    private boolean usableInBattle;

    /**
     * Constants declared with no argument, such as oran or leftovers, come through here and are
     * marked usable in battle; only expShare, luckyEgg, choiceItem and destinyKnot pass false
     * instead.
     */
    private EnumHeldItems() {
        this(true);
    }

    private EnumHeldItems(boolean usableInBattle) {
        this.usableInBattle = usableInBattle;

    }

    public boolean getUsableInBattle() {
        return this.usableInBattle;
    }

    public boolean getAffectsBattle() {
        return this.affectsBattle;
    }
    
}
