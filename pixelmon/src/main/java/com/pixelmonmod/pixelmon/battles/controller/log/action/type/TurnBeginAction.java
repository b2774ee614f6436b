/*
 * Records one turn's number, weather, terrain and a snapshot of the acting order for the battle
 * log. appendLog writes them as a single line, leaving out missing weather, NoTerrain terrain and
 * an empty order. For example, turn 3 with weather set, no terrain and an empty order writes "Turn
 * 3, weather " followed by the weather type.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The start of a turn: the weather and terrain in effect and the order the Pokémon act in.
 */
public class TurnBeginAction extends BattleAction {

    @Nullable
    private final Weather weather;
    @Nullable
    private final Terrain terrain;
    private final List<PixelmonWrapper> turnOrder;

    public TurnBeginAction(int turn, @Nullable Weather weather, @Nullable Terrain terrain, List<PixelmonWrapper> turnOrder) {
        super(turn);
        this.weather = weather;
        this.terrain = terrain;
        // List.copyOf keeps later changes to the caller's list out of the record, and it throws
        // NullPointerException on a null list or null element.
        this.turnOrder = List.copyOf(turnOrder);
    }

    public List<PixelmonWrapper> turnOrder() {
        return this.turnOrder;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append("Turn ").append(this.turn);
        if (this.weather != null) {
            builder.append(", weather ").append(this.weather.type);
        }
        // A terrain object of type NoTerrain is skipped the same way as a null one.
        if (this.terrain != null && this.terrain.type != com.pixelmonmod.pixelmon.battles.status.StatusType.NoTerrain) {
            builder.append(", terrain ").append(this.terrain.type);
        }
        if (!this.turnOrder.isEmpty()) {
            builder.append(", order ").append(this.turnOrder);
        }
        // Returning true makes BattleLog.toLogString end the line after this entry.
        return true;
    }
}
