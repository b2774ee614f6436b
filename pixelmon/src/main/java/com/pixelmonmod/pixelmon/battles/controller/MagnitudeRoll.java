package com.pixelmonmod.pixelmon.battles.controller;

/**
 * A roll of Magnitude: the magnitude (4 to 10) and the power it gives the move.
 */
public record MagnitudeRoll(int magnitude, int power) {
}
