/*
 * Temporarily replaces one block in the client battle scene while an animation runs. play places
 * the configured block state at scenePosition, keeps the state it replaced, and returns a cleanup
 * playback that restores that state. tick calls playOnClients on every tick from startTick onward,
 * and only when the instance is a client instance. The action reports finished once the animation
 * reaches startTick plus durationTicks.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.scene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationActionType;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBackedBattleAnimationAction;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationContext;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.battles.animation.client.ClientBattleAnimationPlayback;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record SceneBlockAnimationAction(BlockPos scenePosition, BlockState block, int startTick, int durationTicks)
        implements ClientBackedBattleAnimationAction {
    public static final MapCodec<SceneBlockAnimationAction> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            BlockPos.CODEC.fieldOf("scene_position").forGetter(SceneBlockAnimationAction::scenePosition),
                            BlockState.CODEC.fieldOf("block").forGetter(SceneBlockAnimationAction::block),
                            Codec.INT.fieldOf("start_tick").forGetter(SceneBlockAnimationAction::startTick),
                            Codec.INT.fieldOf("duration_ticks").forGetter(SceneBlockAnimationAction::durationTicks)
                    )
                    .apply(instance, SceneBlockAnimationAction::new)
    );

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.SCENE_BLOCK;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        BattleSceneClientLevel scene = context.scene();
        if (scene == null) {
            return ClientBattleAnimationPlayback.NONE;
        }

        // setTemporaryBlock returns the state it replaced, captured here so the cleanup can put it
        // back.
        BlockState previousBlock = scene.setTemporaryBlock(this.scenePosition, this.block);
        return ClientBattleAnimationPlayback.cleanup(() -> {
            // The scene is fetched again at cleanup time rather than reusing the captured one; if
            // no scene is active by then, restoration is skipped.
            BattleSceneClientLevel activeScene = context.scene();
            if (activeScene != null) {
                activeScene.setTemporaryBlock(this.scenePosition, previousBlock);
            }
        });
    }

    @Override
    public void tick(BattleAnimationInstance animation) {
        // From startTick on, this runs on every tick, not just once; instances that are not
        // ClientBattleAnimationInstance are left alone.
        if (animation.ticks() >= this.startTick
                && animation instanceof ClientBattleAnimationInstance clientAnimation) {
            clientAnimation.playOnClients();
        }
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // Example: startTick 5 and durationTicks 20 give a finish at tick 25, counted from the
        // animation's start rather than from startTick.
        return animation.ticks() >= this.startTick + this.durationTicks;
    }
}
