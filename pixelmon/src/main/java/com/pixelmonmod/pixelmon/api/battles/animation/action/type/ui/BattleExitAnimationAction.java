/*
 * Plays on the client as an exit step that winds down local battle state. It calls
 * requestBattleEnd on the client battle manager, turns off free movement, and resets the forfeit
 * distance to the configured maximum. With force set, it also closes any open screen and points
 * the camera back at the local player. It returns the NONE playback, which reports itself finished
 * at once, and opts out of the stop packet.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.ui;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record BattleExitAnimationAction(boolean force) implements ClientBackedBattleAnimationAction {
    /**
     * The "force" field is optional and defaults to false, so an empty object decodes to a
     * non-forced exit.
     */
    public static final MapCodec<BattleExitAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.BOOL.optionalFieldOf("force", false).forGetter(BattleExitAnimationAction::force)
            ).apply(instance, BattleExitAnimationAction::new)
    );

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.BATTLE_EXIT;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        ClientBattleManager clientBattleManager = ClientProxy.battleManager;
        // With no client battle manager there is nothing to wind down, so no state changes and the
        // finished NONE playback is returned.
        if (clientBattleManager == null) {
            return ClientBattleAnimationPlayback.NONE;
        }
        clientBattleManager.requestBattleEnd();
        clientBattleManager.freeToMoveDuringBattle = false;
        clientBattleManager.distanceUntilBattleForfeited = PixelmonConfigProxy.getBattle().getMaxDistancePlayersCanMoveAwayFromBattles();
        // Only forced exits touch the screen, and the null check avoids calling onClose when no
        // screen is open.
        if (this.force && Minecraft.getInstance().screen != null) {
            Minecraft.getInstance().screen.onClose();
            // Resetting the camera entity to the player leaves any camera set during the battle.
            Minecraft.getInstance().setCameraEntity(Minecraft.getInstance().player);
        }
        return ClientBattleAnimationPlayback.NONE;
    }

    @Override
    public boolean sendsStopPacket() {
        return false;
    }
}
