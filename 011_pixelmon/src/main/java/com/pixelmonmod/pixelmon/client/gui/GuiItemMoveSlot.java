/*
 * Wraps one entry of a moveset array for display. The constructor looks up the move's name through
 * the move database and translates it into a label, and getDisplay joins that label with the
 * move's current and base PP.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;

import net.minecraft.util.text.translation.I18n;

public class GuiItemMoveSlot {
    private PixelmonMovesetData attack;
    private String name;
    String displayName;
    private int attackIndex;

    public GuiItemMoveSlot(PixelmonMovesetData[] moveSet, int index) {
        // The index must lie within moveSet and point at a non-null entry, because the constructor
        // dereferences it at once.
        this.attack = moveSet[index];
        this.attackIndex = index;
        this.name = DatabaseMoves.getAttack(this.attack.attackIndex).baseAttack.getLocalizedName();
        this.displayName = I18n.func_74838_a(("attack." + this.name + ".name"));
    }

    public int getAttackIndex() {
        return this.attackIndex;
    }

    public String getDisplay() {
        // A label "X" with pp 20 and ppBase 35 gives "X 20/35".
        return this.displayName + " " + this.attack.pp + "/" + this.attack.ppBase;
    }

    public String getName() {
        return this.name;
    }

    public PixelmonMovesetData getAttack() {
        return this.attack;
    }
}
