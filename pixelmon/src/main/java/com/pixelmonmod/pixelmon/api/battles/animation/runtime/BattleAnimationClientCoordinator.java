/*
 * Manages client acknowledgements for running animation actions. createAcknowledgement collects
 * the UUIDs of the human players watching the battle and converts the action's timeout from client
 * ticks into battle ticks. requestAcknowledgementIfNeeded sends a one-time request packet to each
 * of those players. tickAcknowledgement counts down the timeout and applies the configured timeout
 * policy. acknowledgeClient forwards a received reply to every running action's state.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.runtime;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationDebug;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.BattleAnimationClientAcknowledgement;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.ScheduledBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.schedule.acknowledge.ClientAcknowledgementState;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestBattleAnimationAcknowledgePacket;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

final class BattleAnimationClientCoordinator {
   private final BattleController controller;

   BattleAnimationClientCoordinator(BattleController controller, @Nullable BattleController rootController) {
      this.controller = controller;
   }

   ClientAcknowledgementState createAcknowledgement(ScheduledBattleAnimationAction action) {
      String channel = action.effectiveChannel(this.controller);
      BattleController audienceController = this.audienceController(channel);
      Set<UUID> targets = this.collectAcknowledgementTargets(audienceController);
      // The rate is clamped to at least 1, so the timeout scaling never multiplies by zero or a
      // negative number.
      int battleTicksPerSecond = Math.max(1, this.controller.battleTicksPerSecond());
      BattleAnimationClientAcknowledgement acknowledgementConfig = this.scaleAcknowledgementTimeout(action.clientAcknowledgement(), battleTicksPerSecond);
      if (BattleAnimationDebug.isBattleUiChannel(channel)) {
         BattleAnimationDebug.log("SERVER ack-create battle={} channel={} action={} targets={} audienceBattle={} timeout={} rawTimeout={} battleTicksPerSecond={}", this.controller.battleIndex(), channel, BattleAnimationDebug.actionName(action.action()), BattleAnimationDebug.shortIds(targets), audienceController.battleIndex(), acknowledgementConfig.timeoutTicks(), action.clientAcknowledgement().timeoutTicks(), battleTicksPerSecond);
      }

      return acknowledgementConfig.createState(targets);
   }

   /**
    * The action is marked as requested before anything is sent, so a later call never sends the
    * request again.
    */
   void requestAcknowledgementIfNeeded(RunningBattleAnimationAction action) {
      ClientAcknowledgementState acknowledgement = action.acknowledgement();
      if (acknowledgement.isPending() && !action.acknowledgementRequested()) {
         action.markAcknowledgementRequested();
         // The raw value is sent in client ticks, at 20 per second, while the server-side state
         // counts down the scaled battle-tick timeout.
         int clientTimeoutTicks = action.scheduled().clientAcknowledgement().timeoutTicks();
         if (BattleAnimationDebug.isBattleUiChannel(action.channel())) {
            BattleAnimationDebug.log("SERVER ack-request battle={} channel={} action={} ack={} anim={} waiting={} clientTimeout={}", this.controller.battleIndex(), action.channel(), BattleAnimationDebug.actionName(action.scheduled().action()), BattleAnimationDebug.shortId(acknowledgement.id()), BattleAnimationDebug.shortId(action.animationId()), BattleAnimationDebug.shortIds(acknowledgement.waitingFor()), clientTimeoutTicks);
         }

         this.sendAcknowledgementRequests(action.channel(), action.animationId(), acknowledgement, clientTimeoutTicks);
      }

   }

   /**
    * The state ticks only after the request has gone out and while it is still incomplete. On
    * timeout, any fallback action is appended to the caller's list before the policy is applied.
    * CANCEL_TIMELINE leaves the state incomplete, FINISH_ACTION completes it and finishes the
    * animation so the action can be removed, and CONTINUE completes it but keeps the action
    * running.
    */
   AcknowledgementTickResult tickAcknowledgement(RunningBattleAnimationAction action, List<ScheduledBattleAnimationAction> fallbackActions) {
      ClientAcknowledgementState acknowledgement = action.acknowledgement();
      if (acknowledgement.isPending() && action.acknowledgementRequested() && !acknowledgement.isComplete()) {
         acknowledgement.tick();
         if (!acknowledgement.isTimedOut()) {
            return BattleAnimationClientCoordinator.AcknowledgementTickResult.KEEP_ACTION;
         } else {
            if (BattleAnimationDebug.isBattleUiChannel(action.channel())) {
               BattleAnimationDebug.log("SERVER ack-timeout battle={} channel={} action={} ack={} waiting={} policy={}", this.controller.battleIndex(), action.channel(), BattleAnimationDebug.actionName(action.scheduled().action()), BattleAnimationDebug.shortId(acknowledgement.id()), BattleAnimationDebug.shortIds(acknowledgement.waitingFor()), acknowledgement.config().timeoutPolicy());
            }

            acknowledgement.config().timeoutFallback().ifPresent(fallbackActions::add);
            switch (acknowledgement.config().timeoutPolicy()) {
               case CANCEL_TIMELINE:
                  return BattleAnimationClientCoordinator.AcknowledgementTickResult.CANCEL_TIMELINE;
               case FINISH_ACTION:
                  acknowledgement.complete();
                  action.finishAnimation();
                  return BattleAnimationClientCoordinator.AcknowledgementTickResult.REMOVE_ACTION;
               case CONTINUE:
                  acknowledgement.complete();
                  return BattleAnimationClientCoordinator.AcknowledgementTickResult.KEEP_ACTION;
               default:
                  throw new MatchException(null, null);
            }
         }
      } else {
         return BattleAnimationClientCoordinator.AcknowledgementTickResult.KEEP_ACTION;
      }
   }

   /**
    * Every running action receives the reply; the state itself decides whether the player and
    * acknowledgement id match it. The before and after sizes are used only for the log.
    */
   void acknowledgeClient(Collection<RunningBattleAnimationAction> actions, UUID playerId, UUID acknowledgementId) {
      for(RunningBattleAnimationAction action : actions) {
         ClientAcknowledgementState acknowledgement = action.acknowledgement();
         int before = acknowledgement.waitingFor().size();
         acknowledgement.acknowledge(playerId, acknowledgementId);
         int after = acknowledgement.waitingFor().size();
         if (BattleAnimationDebug.isBattleUiChannel(action.channel())) {
            BattleAnimationDebug.log("SERVER ack-received battle={} channel={} action={} player={} ack={} waitingBefore={} waitingAfter={} complete={}", this.controller.battleIndex(), action.channel(), BattleAnimationDebug.actionName(action.scheduled().action()), BattleAnimationDebug.shortId(playerId), BattleAnimationDebug.shortId(acknowledgementId), before, after, acknowledgement.isComplete());
         }
      }

   }

   /**
    * With communication disabled there are no targets, so a later request completes immediately.
    * Otherwise participants and spectators are merged into one set, so a player is counted once.
    */
   private Set<UUID> collectAcknowledgementTargets(BattleController audienceController) {
      if (audienceController.disableCommunication()) {
         return Set.of();
      } else {
         HashSet<UUID> targets = new HashSet<>();

         for(BattleParticipant participant : audienceController.participants()) {
            collectAcknowledgementTarget(participant, targets);
         }

         for(Spectator spectator : audienceController.spectators()) {
            collectAcknowledgementTarget(spectator, targets);
         }

         return targets;
      }
   }

   private static void collectAcknowledgementTarget(BattleViewer viewer, Set<UUID> targets) {
      // AI-controlled player participants are skipped; any other viewer counts only if it
      // currently has a server player.
      if (!(viewer instanceof PlayerParticipant) || !((PlayerParticipant)viewer).isAiControlled()) {
         ServerPlayer player = viewer.getPlayer();
         if (player != null) {
            targets.add(player.getUUID());
         }

      }
   }

   /**
    * The same object is returned when there is nothing to scale or when scaling leaves the value
    * unchanged.
    */
   private BattleAnimationClientAcknowledgement scaleAcknowledgementTimeout(BattleAnimationClientAcknowledgement acknowledgement, int battleTicksPerSecond) {
      if (acknowledgement.isNone()) {
         return acknowledgement;
      } else {
         int scaledTimeout = this.clientTicksToBattleTicks(acknowledgement.timeoutTicks(), battleTicksPerSecond);
         return scaledTimeout == acknowledgement.timeoutTicks() ? acknowledgement : new BattleAnimationClientAcknowledgement(scaledTimeout, acknowledgement.timeoutPolicy(), acknowledgement.timeoutFallback());
      }
   }

   private int clientTicksToBattleTicks(int clientTicks, int battleTicksPerSecond) {
      // Multiplying in long arithmetic avoids int overflow, and the result is capped at
      // Integer.MAX_VALUE. For example, 40 client ticks at 10 battle ticks per second give 400/20
      // = 20, and 10 client ticks at 7 per second give ceil(70/20) = 4.
      long scaledTimeout = Math.ceilDiv((long)clientTicks * (long)battleTicksPerSecond, 20L);
      return (int)Math.min(2147483647L, scaledTimeout);
   }

   private void sendAcknowledgementRequests(String channel, Optional<UUID> animationId, ClientAcknowledgementState acknowledgement, int clientTimeoutTicks) {
      // With no targets, the state completes at once instead of waiting for the timeout.
      if (acknowledgement.waitingFor().isEmpty()) {
         if (BattleAnimationDebug.isBattleUiChannel(channel)) {
            BattleAnimationDebug.log("SERVER ack-immediate-complete battle={} channel={} ack={} anim={} reason=no_targets", this.controller.battleIndex(), channel, BattleAnimationDebug.shortId(acknowledgement.id()), BattleAnimationDebug.shortId(animationId));
         }

         acknowledgement.complete();
      } else {
         RequestBattleAnimationAcknowledgePacket packet = new RequestBattleAnimationAcknowledgePacket(this.controller.battleIndex(), acknowledgement.id(), channel, clientTimeoutTicks, animationId);
         // Tracks players who have already been sent the packet, so a player reached through
         // several viewers gets it once.
         HashSet<UUID> players = new HashSet<>();
         BattleController audienceController = this.audienceController(channel);
         audienceController.participants().forEach((participant) -> sendAcknowledgementRequest(participant, packet, players));
         audienceController.spectators().forEach((spectator) -> sendAcknowledgementRequest(spectator, packet, players));
      }
   }

   /**
    * Returns this battle's controller for every channel.
    */
   private BattleController audienceController(String channel) {
      return this.controller;
   }

   private static void sendAcknowledgementRequest(BattleViewer viewer, RequestBattleAnimationAcknowledgePacket packet, Set<UUID> players) {
      ServerPlayer player = viewer.getPlayer();
      if (player != null && players.add(player.getUUID())) {
         viewer.sendPacket(packet);
      }
   }

   /**
    * Tells the caller of tickAcknowledgement whether to keep the action, drop it from the running
    * set, or cancel the whole timeline.
    */
   static enum AcknowledgementTickResult {
      KEEP_ACTION,
      REMOVE_ACTION,
      CANCEL_TIMELINE;
   }
}
