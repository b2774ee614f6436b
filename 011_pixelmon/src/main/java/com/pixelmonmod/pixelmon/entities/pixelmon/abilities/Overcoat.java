/*
 * Ability subclass with no overrides, so it keeps every inherited behaviour.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

public class Overcoat extends AbilityBase 
{
}
