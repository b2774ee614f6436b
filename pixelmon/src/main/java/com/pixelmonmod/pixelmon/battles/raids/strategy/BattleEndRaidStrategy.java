/*
 * Marker type that adds no hooks or defaults beyond RaidStrategy.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

public interface BattleEndRaidStrategy extends RaidStrategy {
}
