package com.pixelmonmod.pixelmon.battles.controller;

/**
 * A battle was driven into a state its rules do not allow (an action that does not validate).
 */
public class BattleException extends RuntimeException {

    public BattleException(String message) {
        super(message);
    }
}
