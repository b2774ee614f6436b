/*
 * Rotates the right to Dynamax among each team's members, turn by turn. Each team still without a
 * Dynamax gets one participant, picked by turn number modulo team size, who is told through a
 * packet. A team drops out of the rotation once the member picked on the previous turn has
 * Dynamaxed. start must run before the first turn, and copy duplicates both collections.
 */
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.tasks.RaidDynamaxTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DynamaxController {
    /**
     * Participants allowed to Dynamax this turn, keyed by unique id; cleared and rebuilt on every
     * advance.
     */
    private Set<UUID> dynamaxAbleUsers;
    /**
     * Team indices still in the rotation; start empties it when Dynamax is unavailable, so no user
     * is selected afterwards.
     */
    private List<Integer> undynamaxedTeams;

    public DynamaxController(BattleController bc) {
        this.dynamaxAbleUsers = new HashSet<>(bc.teams().size());
        this.undynamaxedTeams = this.getInitialTeamIndices(bc);
    }

    private List<Integer> getInitialTeamIndices(BattleController controller) {
        List<Integer> indices = new ArrayList<>(controller.teams().size());

        for (int i = 0; i < controller.teams().size(); ++i) {
            indices.add(i);
        }

        return indices;
    }

    private DynamaxController() {
    }

    public void start(BattleController controller) {
        if (controller.oldGen().isNo() && !controller.getOrDefault(ContextKeys.DYNAMAX_DISABLED, false)) {
            this.advanceToNextParticipant(controller, 0);
        } else {
            this.undynamaxedTeams.clear();
        }
    }

    public boolean canDynamax(BattleParticipant part) {
        return this.dynamaxAbleUsers.contains(part.getUniqueId());
    }

    public void advanceToNextParticipant(BattleController controller, int battleTurn) {
        this.dynamaxAbleUsers.clear();
        // Passing battleTurn - 1 makes checkUsers look at the previous turn's pick; turn 0 passes
        // -1, which skips the check.
        this.checkUsers(controller, battleTurn - 1);

        for (Integer teamIndex : this.undynamaxedTeams) {
            List<BattleParticipant> team = controller.teams().get(teamIndex);
            this.selectNextUser(controller, battleTurn, team);
        }
    }

    private void checkUsers(BattleController controller, int lastTurn) {
        if (lastTurn != -1) {
            this.undynamaxedTeams.removeIf(teamId -> {
                List<BattleParticipant> team = controller.team(teamId);
                // Example: on a team of 3 with lastTurn 4, member 4 % 3 = 1 is checked, and if
                // that member now has a dynamax set, the team leaves the rotation.
                return team.get(lastTurn % team.size()).dynamax != null;
            });
        }

    }

    private void selectNextUser(BattleController controller, int turn, List<BattleParticipant> team) {
        // Example: turn 5 on a team of 2 picks member 1.
        BattleParticipant user = team.get(turn % team.size());
        this.dynamaxAbleUsers.add(user.getUniqueId());
        user.sendPacket(new RaidDynamaxTask());
        if (controller.getBattleType() == BattleType.RAID) {
            controller.sendToAll("raid.dynamax", user.getDisplayName());
        }

    }

    public DynamaxController copy() {
        DynamaxController copy = new DynamaxController();
        copy.dynamaxAbleUsers = new HashSet<>(this.dynamaxAbleUsers);
        copy.undynamaxedTeams = new ArrayList<>(this.undynamaxedTeams);
        return copy;
    }
}
