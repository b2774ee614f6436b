package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import java.util.UUID;

/**
 * The team selections in progress, by id and by member.
 */
public class TeamSelectionRegistry {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, TeamSelection> SELECTIONS = new ConcurrentHashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public static TeamSelection getTeamSelection(int id) {
        return SELECTIONS.get(id);
    }

    /**
     * The selection the player is choosing a team in, or null.
     */
    public static TeamSelection getTeamSelection(ServerPlayer player) {
        for (TeamSelection selection : SELECTIONS.values()) {
            if (selection.getMembers().contains(player)) {
                return selection;
            }
        }
        return null;
    }

    static void remove(TeamSelection selection) {
        SELECTIONS.remove(selection.getId());
    }

    public static class Builder {
        private final List<ServerPlayer> members = new ArrayList<>();
        private Holder<BattleRuleSet> rules;
        private boolean closeable = true;
        private boolean showOpponentTeam = true;
        private Consumer<BattleController> battleStartConsumer;

        public Builder notCloseable() {
            this.closeable = false;
            return this;
        }

        public Builder hideOpponentTeam() {
            this.showOpponentTeam = false;
            return this;
        }

        public Builder rules(Holder<BattleRuleSet> rules) {
            this.rules = rules;
            return this;
        }

        public Builder members(ServerPlayer... members) {
            this.members.addAll(Arrays.asList(members));
            return this;
        }

        /**
         * Runs on the battle once it has started.
         */
        public Builder battleStartConsumer(Consumer<BattleController> battleStartConsumer) {
            this.battleStartConsumer = battleStartConsumer;
            return this;
        }

        /**
         * Opens the selection; a member already choosing a team elsewhere leaves that selection.
         */
        public TeamSelection start() {
            if (this.members.size() != 2) {
                throw new IllegalStateException("A team selection needs two members, not " + this.members.size());
            }
            if (this.rules == null) {
                throw new IllegalStateException("A team selection needs a rule set");
            }
            for (ServerPlayer member : this.members) {
                TeamSelection previous = getTeamSelection(member);
                if (previous != null) {
                    previous.cancel();
                }
            }
            TeamSelection selection = new TeamSelection(NEXT_ID.incrementAndGet(), this.members, this.rules, this.closeable, this.showOpponentTeam, this.battleStartConsumer);
            SELECTIONS.put(selection.getId(), selection);
            ShowTeamSelectPacket.open(selection);
            return selection;
        }
    }

    public static TeamSelection getTeamSelection(UUID id) {
        return SELECTIONS.get(id);
    }
}
