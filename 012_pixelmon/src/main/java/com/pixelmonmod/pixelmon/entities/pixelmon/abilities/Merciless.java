package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

/**
 * Overrides nothing, so every hook keeps the AbilityBase behaviour.
 */
public class Merciless extends AbilityBase {
}
