package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * One parameter of a move effect as written in the move data: a number, a word, or both.
 */
public class Value {

    public int value = -1;
    public String stringValue;

    public Value(int value) {
        this.value = value;
    }

    public Value(String stringValue) {
        this.stringValue = stringValue;
    }
}
