/*
 * Hides or shows named battle UI elements for a fixed number of ticks. On the client, play takes a
 * snapshot of the hidden set from ClientBattleAnimationUiState, applies the show or hide, and
 * returns a playback whose stop restores that snapshot. The change therefore lasts until the
 * playback is stopped. isFinished ends the animation once its tick count reaches durationTicks.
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
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.client.battles.animation.ClientBattleAnimationUiState;

import java.util.List;
import java.util.Set;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record UiVisibilityAnimationAction(List<String> elements, boolean visible, int durationTicks) implements ClientBackedBattleAnimationAction {
    /**
     * All three fields are required, so decoding fails if "elements", "visible" or
     * "duration_ticks" is absent.
     */
    public static final MapCodec<UiVisibilityAnimationAction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.STRING.listOf().fieldOf("elements").forGetter(UiVisibilityAnimationAction::elements),
                    Codec.BOOL.fieldOf("visible").forGetter(UiVisibilityAnimationAction::visible),
                    Codec.INT.fieldOf("duration_ticks").forGetter(UiVisibilityAnimationAction::durationTicks)
            ).apply(instance, UiVisibilityAnimationAction::new)
    );

    @Override
    public MapCodec<? extends BattleAnimationAction> codec() {
        return CODEC;
    }

    @Override
    public BattleAnimationActionType<? extends BattleAnimationAction> type() {
        return BattleAnimationActionType.UI_VISIBILITY;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public ClientBattleAnimationPlayback play(ClientBattleAnimationContext context) {
        // The snapshot must be taken before show or hide runs; taken afterwards, restore would
        // keep this action's change.
        Set<String> previousHidden = ClientBattleAnimationUiState.snapshot();
        if (this.visible) {
            ClientBattleAnimationUiState.show(this.elements);
        } else {
            ClientBattleAnimationUiState.hide(this.elements);
        }
        // The cleanup playback does nothing on tick and inherits isFinished false, so the hidden
        // set stays changed until stop runs the restore.
        return ClientBattleAnimationPlayback.cleanup(() -> ClientBattleAnimationUiState.restore(previousHidden));
    }

    @Override
    public boolean isFinished(BattleAnimationInstance animation) {
        // With durationTicks 20, the animation is finished once ticks() reaches 20; a value of 0
        // finishes as soon as ticks() is non-negative.
        return animation.ticks() >= this.durationTicks;
    }
}
