/*
 * Adds simulation and freeze state to a battle view, where flags read from the context store
 * decide whether messages go out, entities spawn and experience is given. A simulated battle turns
 * off communication, entity spawning and levelling together.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

public interface BattleSimulationContext extends BattleStateView {

    BattleController copy();

    int waitTicks();

    void waitTicks(int ticks);

    default boolean isSimulatedBattle() {
        return getOrDefault(ContextKeys.SIMULATION, false);
    }

    default boolean disableCommunication() {
        // Communication is off when its flag is set, when the battle is simulated, or when a
        // legacy AI support object reports simulate mode.
        return getOrDefault(ContextKeys.DISABLE_COMMUNICATION, false) || this.isSimulatedBattle()
                || (this instanceof LegacyBattleAISupport legacyBattleAISupport && legacyBattleAISupport.simulateMode());
    }

    default boolean shouldSpawnEntities() {
        return getOrDefault(ContextKeys.SPAWN_ENTITIES, true) && !this.isSimulatedBattle();
    }

    default boolean isLevelingDisabled() {
        // Checks run in order: the PvP experience rule, then any trainer participant when trainer
        // experience is disallowed, then the raise-to-cap, simulation and disable-levelling flags;
        // any one true disables levelling.
        if (!PixelmonConfigProxy.getBattle().isAllowPVPExperience() && this.isPvP()) {
            return true;
        } else {
            if (!PixelmonConfigProxy.getBattle().isAllowTrainerExperience()) {

                for (BattleParticipant participant : this.participants()) {
                    if (participant.isTrainer()) {
                        return true;
                    }
                }
            }

            return getOrDefault(ContextKeys.RAISE_TO_CAP, false) || this.isSimulatedBattle() || getOrDefault(ContextKeys.DISABLE_LEVELLING, false);
        }

    }

    default boolean isFrozen() {
        // A positive wait count also freezes the battle, so unfreeze alone does not resume it
        // while ticks remain.
        return getOrDefault(ContextKeys.FROZEN, false) || this.waitTicks() > 0;
    }

    default void freeze() {
        set(ContextKeys.FROZEN, true);
    }

    default void unfreeze() {
        set(ContextKeys.FROZEN, false);
    }

}
