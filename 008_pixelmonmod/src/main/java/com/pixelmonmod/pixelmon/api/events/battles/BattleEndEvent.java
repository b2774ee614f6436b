/*
 * Carries the outcome of a finished battle: the controller, why it ended, whether it ended
 * abnormally, and each participant's results. The results map is fixed when the event is built.
 * getResult looks up one entity's entry, and getPlayers asks the live controller.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BattleEndEvent extends BattleEvent {

    protected final BattleEndCause cause;
    protected final boolean abnormal;
    protected final Map<BattleParticipant, BattleResults> results;

    public BattleEndEvent(BattleController bc, BattleEndCause cause, boolean abnormal, Map<BattleParticipant, BattleResults> results) {
        super(bc);
        this.cause = cause;
        this.abnormal = abnormal;
        // Map.copyOf gives an unmodifiable snapshot, so later changes to the caller's map are not
        // seen and getResults cannot be modified; it throws NullPointerException if the map or any
        // key or value is null.
        this.results = Map.copyOf(results);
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

    /**
     * Scans the entries in order and returns the first participant whose entity equals the
     * argument under Objects.equals; a null entity matches a participant whose entity is null.
     */
    public Optional<BattleResults> getResult(Entity entity) {
        for (Map.Entry<BattleParticipant, BattleResults> entry : results.entrySet()) {
            if (Objects.equals(entity, entry.getKey().getEntity())) {
                return Optional.ofNullable(entry.getValue());
            }
        }
        return Optional.empty();
    }

    /**
     * Read from the controller on each call rather than stored at construction.
     */
    public List<Player> getPlayers() {
        return getBattleController().getPlayerEntities();
    }
}
