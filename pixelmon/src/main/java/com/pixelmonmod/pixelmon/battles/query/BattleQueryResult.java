/*
 * Carries the outcome of a battle query: a battle controller when accepted, or the declining
 * player when rejected. The chainable ifAccepted and ifRejected callbacks choose the branch solely
 * by whether the controller is null.
 */
package com.pixelmonmod.pixelmon.battles.query;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

public class BattleQueryResult {
    private final BattleController controller;
    private final ServerPlayer decliner;

    protected BattleQueryResult(BattleController controller, ServerPlayer decliner) {
        this.controller = controller;
        this.decliner = decliner;
    }

    public BattleQueryResult ifAccepted(Consumer<BattleController> consumer) {
        if(this.controller != null) {
            consumer.accept(this.controller);
        }

        return this;
    }

    /**
     * A null controller counts as rejected, and the decliner is passed to the consumer as it is,
     * even if it is null.
     */
    public BattleQueryResult ifRejected(Consumer<ServerPlayer> consumer) {
        if(this.controller == null) {
            consumer.accept(this.decliner);
        }

        return this;
    }

    public static BattleQueryResult accepted(BattleController controller) {
        return new BattleQueryResult(controller, null);
    }

    public static BattleQueryResult rejected(ServerPlayer decliner) {
        return new BattleQueryResult(null, decliner);
    }
}
