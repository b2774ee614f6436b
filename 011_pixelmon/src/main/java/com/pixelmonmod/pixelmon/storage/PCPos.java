/*
 * Holds a box number and a position as two public mutable ints.
 */
package com.pixelmonmod.pixelmon.storage;

public class PCPos {

    public int box, pos;
    public PCPos(int box, int pos) {
        this.box = box;
        this.pos = pos;
    }

}
