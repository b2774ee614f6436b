package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleOutcome;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Event fired when a battle finishes in any way.
 *
 */
public class BattleEndEvent extends BattleEvent {
    protected final BattleEndCause cause;
    protected final boolean abnormal;
    protected final BattleOutcome outcome;
    protected final Map<BattleParticipant, BattleResults> results;

    public BattleEndEvent(BattleController bc, BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> results) {
        super(bc);
        this.cause = cause;
        this.abnormal = abnormal;
        // results is read back from the outcome rather than kept from the argument, so getResults
        // always agrees with what getOutcome reports.
        this.outcome = new BattleOutcome(cause, abnormal, results);
        this.results = outcome.participantResults();
    }

    /**
     * @return how the battle ended
     */
    public BattleEndCause getCause() {
        return this.cause;
    }

    /**
     * @return if the battle is processed as an abnormal ending
     */
    public boolean isAbnormal() {
        return this.abnormal;
    }

    /**
     * @return the individual participant results of the battle
     */
    public Map<BattleParticipant, BattleResults> getResults() {
        return this.results;
    }

    /**
     * @return the complete result of the battle
     */
    public BattleOutcome getOutcome() {
        return this.outcome;
    }

    /**
     * Get the result for any entity involved in a battle
     *
     * @param entity to look for result
     * @return Optional BattleResults of the entity
     */
    public Optional<BattleResults> getResult(Entity entity) {
        // Linear scan that returns on the first participant whose entity matches. Objects.equals
        // lets a null entity match a participant with no entity.
        for (Map.Entry<BattleParticipant, BattleResults> entry : results.entrySet()) {
            // ofNullable turns a null result value into an empty Optional, the same as no match.
            if (Objects.equals(entity, entry.getKey().getEntity())) return Optional.ofNullable(entry.getValue());
        }
        return Optional.empty();
    }

    public List<Player> getPlayers() {
        // Asked of the controller at call time, not captured when the event was built.
        return this.getBattleController().getPlayerEntities();
    }
}
