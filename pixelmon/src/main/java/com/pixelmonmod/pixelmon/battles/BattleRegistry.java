package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/**
 * The battles running on the server, each under its own index, which the server ticks.
 */
public class BattleRegistry {

    private static final List<BattleController> BATTLES = new ArrayList<>();
    /** Participants mapped to a battle other than the one that holds them (a multi-lane battle). */
    private static final Map<UUID, BattleController> PARTICIPANTS = new HashMap<>();
    private static int nextIndex;

    public static synchronized void registerBattle(BattleController controller) {
        if (!BATTLES.contains(controller)) {
            controller.battleIndex(nextIndex++);
            BATTLES.add(controller);
        }
    }

    public static synchronized void deRegisterBattle(BattleController controller) {
        BATTLES.remove(controller);
        PARTICIPANTS.values().removeIf(battle -> battle == controller);
    }

    /**
     * Maps the participant's entity to the battle, so {@link #getBattle(Entity)} finds that battle
     * for it.
     */
    public static synchronized void registerParticipant(BattleController controller, BattleParticipant participant) {
        if (participant.getEntity() != null) {
            PARTICIPANTS.put(participant.getEntity().getUUID(), controller);
        }
    }

    public static synchronized void unregisterPlayer(UUID player) {
        PARTICIPANTS.remove(player);
    }

    @Nullable
    public static synchronized BattleController getBattle(int index) {
        for (BattleController controller : BATTLES) {
            if (controller.battleIndex() == index) {
                return controller;
            }
        }
        return null;
    }

    /**
     * The battle the entity takes part in or watches.
     */
    @Nullable
    public static synchronized BattleController getBattle(Entity entity) {
        BattleController mapped = PARTICIPANTS.get(entity.getUUID());
        if (mapped != null) {
            return mapped;
        }
        for (BattleController controller : BATTLES) {
            for (BattleParticipant participant : controller.participants()) {
                if (participant.getEntity() == entity) {
                    return controller;
                }
            }
            if (entity instanceof net.minecraft.world.entity.player.Player player && controller.isSpectating(player)) {
                return controller;
            }
        }
        return null;
    }

    public static synchronized List<BattleController> getBattles() {
        return new ArrayList<>(BATTLES);
    }

    /**
     * Moves every battle on by one server tick.
     */
    public static void updateBattles() {
        for (BattleController controller : getBattles()) {
            controller.update();
        }
    }
}
