/*
 * Groups NPC events under one abstract base. The nested end-of-battle event holds the battle
 * controller, the cause of the ending, whether it ended abnormally and each participant's results.
 * All four values are fixed in its constructor and read through getters, and no setter changes
 * them afterwards.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.Map;

import net.neoforged.bus.api.Event;

/**
 * Events about NPCs.
 */
public abstract class NPCEvent extends Event {

    /**
     * A battle with an NPC has ended.
     */
    public static class EndBattle extends NPCEvent {
        private final BattleController battleController;
        private final BattleEndCause cause;
        private final boolean abnormal;
        /**
         * One entry per participant, keyed by that participant; the map passed in is stored as
         * given, so getResults returns that same map.
         */
        private final Map<BattleParticipant, BattleResults> results;

        public EndBattle(BattleController battleController, BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> results) {
            this.battleController = battleController;
            this.cause = cause;
            this.abnormal = abnormal;
            this.results = results;
        }

        public BattleController getBattleController() {
            return this.battleController;
        }

        public BattleEndCause getCause() {
            return this.cause;
        }

        public boolean isAbnormal() {
            return this.abnormal;
        }

        public Map<BattleParticipant, BattleResults> getResults() {
            return this.results;
        }
    }
}
