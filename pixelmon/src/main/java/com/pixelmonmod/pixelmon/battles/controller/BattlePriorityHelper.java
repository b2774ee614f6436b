package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The order in which Pokémon act: by the priority of their chosen action, then by Speed.
 */
public final class BattlePriorityHelper {

    public static final SpeedPriorityComparator SPEED_PRIORITY_COMPARATOR = new SpeedPriorityComparator();

    private BattlePriorityHelper() {
    }

    public static float calculatePriority(PixelmonWrapper pw) {
        return pw.calculatePriority();
    }

    /**
     * The battle's active Pokémon in the order they act this turn.
     */
    public static List<PixelmonWrapper> getDefaultTurnOrder(BattleController bc) {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (BattleParticipant participant : bc.participants()) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                if (pw.isAlive()) {
                    pw.calculatePriority();
                    pokemon.add(pw);
                }
            }
        }
        return getTurnOrder(pokemon);
    }

    public static List<PixelmonWrapper> getTurnOrder(List<PixelmonWrapper> pokemon) {
        List<PixelmonWrapper> order = new ArrayList<>(pokemon);
        order.sort(SPEED_PRIORITY_COMPARATOR);
        return order;
    }

    /**
     * Sorts the rest of the turn again after a Speed change: those up to the current action index
     * keep their places, those after it are ordered anew.
     */
    public static void checkMoveSpeed(BattleController bc) {
        bc.modifyStats();
        List<PixelmonWrapper> order = new ArrayList<>(bc.turnList());
        order.subList(Math.min(bc.actionIndex() + 1, order.size()), order.size()).sort(SPEED_PRIORITY_COMPARATOR);
        bc.turnList(order);
    }
}
