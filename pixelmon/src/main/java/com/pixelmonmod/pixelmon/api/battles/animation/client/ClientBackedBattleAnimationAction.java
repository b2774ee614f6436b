/*
 * Base for animation actions whose visible work runs on clients. The shared play wraps the action
 * in a ClientBattleAnimationInstance, and tick has that instance broadcast its start packet.
 * Implementers supply the client-side play, which turns a ClientBattleAnimationContext into a
 * playback.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.client;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public interface ClientBackedBattleAnimationAction extends BattleAnimationAction {
    @Override
    default ActiveBattleAnimation play(BattleAnimationContext context) {
        return new ClientBattleAnimationInstance(this, context);
    }

    @Override
    default void tick(BattleAnimationInstance animation) {
        if (animation instanceof ClientBattleAnimationInstance clientAnimation) {
            clientAnimation.playOnClients();
        }
    }

    @OnlyIn(Dist.CLIENT)
    ClientBattleAnimationPlayback play(ClientBattleAnimationContext context);

    /**
     * Defaults to true, so cleanUp sends a stop packet unless the action overrides this.
     */
    default boolean sendsStopPacket() {
        return true;
    }
}
