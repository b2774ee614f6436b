package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

/**
 * Strikes through Protect and its variants (the protection looks for this effect).
 */
public class HyperDrill
extends SpecialAttackBase {
}
