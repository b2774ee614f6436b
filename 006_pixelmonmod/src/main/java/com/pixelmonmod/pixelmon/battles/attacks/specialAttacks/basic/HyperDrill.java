package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

/**
 * Adds no behaviour; everything is inherited from SpecialAttackBase.
 */
public class HyperDrill
extends SpecialAttackBase {
}
