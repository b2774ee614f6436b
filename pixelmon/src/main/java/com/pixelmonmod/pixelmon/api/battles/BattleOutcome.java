/*
 * Immutable summary of how a battle ended: the end cause, an abnormal flag and each participant's
 * result. Entity-based queries first find the participant whose is(entity) check matches by
 * scanning the map's keys, then hand off to the participant overloads, which compare the looked-up
 * result with one BattleResults constant. An entity or participant with no entry reads as null
 * from resultFor and false from every isX check, while winners and losers filter the map by
 * VICTORY and DEFEAT into new lists.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record BattleOutcome(BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> participantResults) {
   public BattleOutcome {
      // Map.copyOf takes a snapshot, so later changes to the caller's map have no effect here; it
      // also rejects null keys and values, so every participant must carry a non-null result.
      participantResults = Map.copyOf(participantResults);
   }

   @Nullable
   public BattleResults resultFor(Entity entity) {
      BattleParticipant participant = this.findParticipant(entity);
      if (participant == null) {
         return null;
      } else {
         return this.resultFor(participant);
      }
   }

   @Nullable
   public BattleResults resultFor(BattleParticipant participant) {
      return this.participantResults.get(participant);
   }

   public boolean isVictory(Entity entity) {
      BattleParticipant participant = this.findParticipant(entity);
      if (participant == null) {
         return false;
      } else {
         return this.isVictory(participant);
      }
   }

   public boolean isVictory(BattleParticipant participant) {
      return this.resultFor(participant) == BattleResults.VICTORY;
   }

   public boolean isDefeat(Entity entity) {
      BattleParticipant participant = this.findParticipant(entity);
      if (participant == null) {
         return false;
      } else {
         return this.isDefeat(participant);
      }
   }

   public boolean isDefeat(BattleParticipant participant) {
      return this.resultFor(participant) == BattleResults.DEFEAT;
   }

   public boolean isDraw(Entity entity) {
      BattleParticipant participant = this.findParticipant(entity);
      if (participant == null) {
         return false;
      } else {
         return this.isDraw(participant);
      }
   }

   public boolean isDraw(BattleParticipant participant) {
      return this.resultFor(participant) == BattleResults.DRAW;
   }

   public boolean isFlee(Entity entity) {
      BattleParticipant participant = this.findParticipant(entity);
      if (participant == null) {
         return false;
      } else {
         return this.isFlee(participant);
      }
   }

   public boolean isFlee(BattleParticipant participant) {
      return this.resultFor(participant) == BattleResults.FLEE;
   }

   /**
    * Builds a new mutable list on each call, in the copied map's iteration order, which carries no
    * meaning.
    */
   public List<BattleParticipant> winners() {
      List<BattleParticipant> winners = new ArrayList();

      for(Map.Entry<BattleParticipant, BattleResults> entry : this.participantResults.entrySet()) {
         if (entry.getValue() == BattleResults.VICTORY) {
            winners.add(entry.getKey());
         }
      }

      return winners;
   }

   public List<BattleParticipant> losers() {
      List<BattleParticipant> losers = new ArrayList();

      for(Map.Entry<BattleParticipant, BattleResults> entry : this.participantResults.entrySet()) {
         if (entry.getValue() == BattleResults.DEFEAT) {
            losers.add(entry.getKey());
         }
      }

      return losers;
   }

   /**
    * Returns the first key that matches; the copied map's iteration order is unspecified, so if
    * several participants match one entity, which one comes back is not fixed.
    */
   public BattleParticipant findParticipant(Entity entity) {
      for(BattleParticipant participant : this.participantResults.keySet()) {
         if (participant.is(entity)) {
            return participant;
         }
      }

      return null;
   }
}
