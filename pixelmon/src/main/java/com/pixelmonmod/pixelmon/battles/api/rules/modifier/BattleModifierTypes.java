/*
 * Defines the two context-modifier types. They share one codec factory and differ only in the sync
 * flag that each decoded modifier carries.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.modifier;

/**
 * The battle modifier types the mod registers.
 */
public class BattleModifierTypes {
    public static final BattleModifierType<ContextBattleModifier<?>> CONTEXT = new BattleModifierType<>(ContextBattleModifier.codec(false));
    public static final BattleModifierType<ContextBattleModifier<?>> SYNC_CONTEXT = new BattleModifierType<>(ContextBattleModifier.codec(true));
}
