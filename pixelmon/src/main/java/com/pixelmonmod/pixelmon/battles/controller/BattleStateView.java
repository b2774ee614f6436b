/*
 * A mostly read-only view over a battle's state, built on a context key store. Implementers supply
 * the log, outcome, turn and tick counters, stage and participant lists, and the default methods
 * derive the rest by scanning participants() or teams(). Lookups return null or an empty list when
 * nothing matches. The queries classify the battle (PvP, PvE, raid, inverse), find participants
 * and Pokemon by entity, UUID or name, and turn battle ticks into elapsed time using the server's
 * tick-rate game rule.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleOutcome;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.rules.PixelmonGameRules;
import com.pixelmonmod.pixelmon.battles.controller.context.ContextHolder;
import com.pixelmonmod.pixelmon.battles.controller.log.BattleLog;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public interface BattleStateView extends ContextHolder {
    BattleLog battleLog();

    @Nullable
    BattleOutcome outcome();

    /**
     * A battle counts as ended once any outcome is set; a null outcome means it is still running.
     */
    default boolean battleEnded() {
        return this.outcome() != null;
    }

    int battleTurn();

    int battleTicks();

    default int battleTicksPerSecond() {
        // The game rule value is multiplied by 20, so a rule value of 2 gives 40 battle ticks per
        // second; the rule is read from the current server on each call.
        return ServerLifecycleHooks.getCurrentServer().getGameRules().getInt(PixelmonGameRules.BATTLE_TICK_RATE) * 20;
    }

    default long timeElapsed(TimeUnit timeUnit) {
        int ticks = this.battleTicks();
        int ticksPerSecond = this.battleTicksPerSecond();
        // Integer division drops partial seconds before the conversion: 130 ticks at 40 per second
        // gives 3 seconds, so milliseconds reports 3000, not 3250.
        int secondsElapsed = ticks / ticksPerSecond;
        return timeUnit.convert(secondsElapsed, TimeUnit.SECONDS);
    }

    int actionIndex();

    int battleIndex();

    void battleIndex(int index);

    BattleStage getStage();

    GlobalStatusController globalStatusController();

    List<BattleParticipant> participants();

    List<List<BattleParticipant>> teams();

    Quadstate oldGen();

    void oldGen(Quadstate state);

    default BattleType getBattleType() {
        // Battles with no type key are treated as single battles.
        return getOrDefault(ContextKeys.BATTLE_TYPE, BattleType.SINGLE);
    }

    default boolean isRaid() {
        return this.getBattleType() == BattleType.RAID;
    }

    default boolean isInverseBattle() {
        return getOrDefault(ContextKeys.INVERSE_BATTLE, false);
    }

    default List<BattleParticipant> team(int teamId) {
        List<List<BattleParticipant>> teams = this.teams();
        // An out-of-range team id gives an immutable empty list instead of throwing.
        if (teamId >= 0 && teamId < teams.size()) {
            return teams.get(teamId);
        } else {
            return List.of();
        }
    }

    /**
     * Builds a new list in participant order, so adding to or removing from the result leaves the
     * battle's list unchanged.
     */
    default List<BattleParticipant> getParticipants(Predicate<BattleParticipant> filter) {
        List<BattleParticipant> participants = this.participants();
        List<BattleParticipant> filteredParticipants = new ArrayList<>(participants.size());

        for (BattleParticipant participant : participants) {
            if (filter.test(participant)) {
                filteredParticipants.add(participant);
            }
        }

        return filteredParticipants;
    }

    /**
     * Returns the first participant that is not this same instance (a reference comparison), so it
     * identifies the opponent only when there are two participants; null when there is no other
     * participant.
     */
    default BattleParticipant otherParticipant(BattleParticipant participant) {
        for (BattleParticipant other : this.participants()) {
            if (other != participant) {
                return other;
            }
        }

        return null;
    }

    default List<PixelmonWrapper> getActivePokemon() {
        List<PixelmonWrapper> activePokemon = new ArrayList<>();

        for (BattleParticipant participant : this.participants()) {
            // Collects every participant's controlled Pokemon in participant order, fainted ones
            // included.
            activePokemon.addAll(participant.controlledPokemon);
        }

        return activePokemon;
    }

    default List<PixelmonWrapper> getActiveUnfaintedPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();

        for (BattleParticipant participant : this.participants()) {
            for (PixelmonWrapper wrapper : participant.controlledPokemon) {
                if (!wrapper.isFainted()) {
                    pokemon.add(wrapper);
                }
            }
        }

        return pokemon;
    }

    default List<PixelmonWrapper> getActiveFaintedPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();

        for (BattleParticipant participant : this.participants()) {
            for (PixelmonWrapper wrapper : participant.controlledPokemon) {
                if (wrapper.isFainted()) {
                    pokemon.add(wrapper);
                }
            }
        }

        return pokemon;
    }

    default boolean onBattlefield(PixelmonWrapper pokemon) {
        for (PixelmonWrapper wrapper : this.getActivePokemon()) {
            // Matches by Pokemon UUID, not wrapper identity, so a different wrapper for the same
            // Pokemon still counts.
            if (Objects.equals(wrapper.getPokemonUUID(), pokemon.getPokemonUUID())) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    default BattleParticipant getParticipantForEntity(Entity entity) {
        if (entity == null) {
            return null;
        } else {
            for (BattleParticipant participant : this.participants()) {
                // Compares entity UUIDs and skips participants that have no entity.
                if (participant.getEntity() != null && Objects.equals(participant.getEntity().getUUID(), entity.getUUID())) {
                    return participant;
                }
            }

            return null;
        }
    }

    @Nullable
    default BattleParticipant getParticipantFromPokemon(Pokemon pokemon) {
        // A wrapper already knows its participant; a plain Pokemon is resolved by UUID through
        // getPokemonFromUUID.
        if (pokemon instanceof PixelmonWrapper wrapper) {
            return wrapper.getParticipant();
        } else {
            PixelmonWrapper wrapper = this.getPokemonFromUUID(pokemon.getUUID());
            return wrapper == null ? null : wrapper.getParticipant();
        }
    }

    @Nullable
    default PixelmonWrapper getPokemonFromUUID(UUID uuid) {
        if (uuid == null) {
            return null;
        } else {

            for (BattleParticipant participant : this.participants()) {
                // The first participant whose lookup finds the UUID wins, following the order of
                // participants().
                PixelmonWrapper wrapper = participant.getPokemonFromUUID(uuid);
                if (wrapper != null) {
                    return wrapper;
                }
            }

            return null;
        }
    }

    @Nullable
    default PixelmonWrapper getPartyPokemonFromUUID(UUID uuid) {
        if (uuid == null) {
            return null;
        } else {

            for (BattleParticipant participant : this.participants()) {
                // Same search as getPokemonFromUUID, but through each participant's party lookup.
                PixelmonWrapper wrapper = participant.getPartyPokemonFromUUID(uuid);
                if (wrapper != null) {
                    return wrapper;
                }
            }

            return null;
        }
    }

    @Nullable
    default PlayerParticipant getPlayer(String name) {
        for (BattleParticipant participant : this.participants()) {
            if (participant.isPlayer()) {
                PlayerParticipant player = (PlayerParticipant) participant;
                // Matches the display name string exactly and case-sensitively; the first matching
                // player wins.
                if (player.player.getDisplayName().getString().equals(name)) {
                    return player;
                }
            }
        }

        return null;
    }

    @Nullable
    default PlayerParticipant getPlayer(Player player) {
        for (BattleParticipant participant : this.participants()) {
            if (participant.isPlayer()) {
                PlayerParticipant currentPlayer = (PlayerParticipant) participant;
                // Reference comparison, so only the same player object matches.
                if (player == currentPlayer.player) {
                    return currentPlayer;
                }
            }
        }

        return null;
    }

    default List<PlayerParticipant> getPlayers() {
        List<PlayerParticipant> players = Lists.newArrayList();

        for (BattleParticipant participant : this.participants()) {
            if (participant.isPlayer()) {
                players.add((PlayerParticipant) participant);
            }
        }

        return players;
    }

    default List<Player> getPlayerEntities() {
        List<Player> players = Lists.newArrayList();

        for (BattleParticipant participant : this.participants()) {
            if (participant.isPlayer()) {
                players.add(((PlayerParticipant) participant).player);
            }
        }

        return players;
    }

    default boolean isPvP() {
        // True when no participant is a non-player, which includes an empty participant list.
        for (BattleParticipant participant : this.participants()) {
            if (!participant.isPlayer()) {
                return false;
            }
        }

        return true;
    }

    default boolean isPvE() {
        // Each team must be all players or all non-players. The loop records the team field of the
        // last player team and the last non-player team seen, and needs both to exist with
        // different values. Example: teams [[player],[wild]] with team fields 0 and 1 give true,
        // while [[player, wild]] fails the homogeneity check and gives false.
        int nonPlayerSide = -1;
        int playerSide = -1;

        for (List<BattleParticipant> team : this.teams()) {
            if (!this.isTeamHomogeneous(team)) {
                return false;
            }

            if (!team.isEmpty()) {
                if (team.getFirst().isPlayer()) {
                    playerSide = team.getFirst().team;
                } else {
                    nonPlayerSide = team.getFirst().team;
                }
            }
        }

        return nonPlayerSide != -1 && playerSide != -1 && nonPlayerSide != playerSide;
    }

    default boolean isTeamHomogeneous(List<BattleParticipant> team) {
        // An empty team counts as homogeneous, so empty teams never make isPvE false.
        if (team.isEmpty()) {
            return true;
        } else {
            boolean playerTeam = team.getFirst().isPlayer();

            for (BattleParticipant participant : team) {
                if (participant.isPlayer() != playerTeam) {
                    return false;
                }
            }

            return true;
        }
    }

    default boolean isTeamDefeated(BattleParticipant participant) {
        // The result rests entirely on getAllies, and an empty ally list yields true.
        for (BattleParticipant ally : participant.getAllies()) {
            if (!ally.isDefeated) {
                return false;
            }
        }

        return true;
    }

    default int playerCount() {
        int count = 0;

        for (BattleParticipant participant : this.participants()) {
            if (participant.isPlayer()) {
                ++count;
            }
        }

        return count;
    }

    default boolean containsParticipantType(Class<? extends BattleParticipant> participantType) {
        for (BattleParticipant participant : this.participants()) {
            // Requires an exact class match, so subclasses of participantType are not counted.
            if (participant.getClass() == participantType) {
                return true;
            }
        }

        return false;
    }

    default boolean isWaiting() {
        for (BattleParticipant participant : this.participants()) {
            if (participant.getWait()) {
                return true;
            }
        }

        return false;
    }
}
