/*
 * Switches a raid boss to its Gigantamax form and state, then runs the parent Dynamax gimmick on
 * it.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.gigantamax;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxGimmickRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.enums.DynamaxState;

public class GigantamaxGimmickRaidStrategy extends DynamaxGimmickRaidStrategy {
    public static final MapCodec<GigantamaxGimmickRaidStrategy> CODEC = MapCodec.unit(GigantamaxGimmickRaidStrategy::new);

    protected GigantamaxGimmickRaidStrategy() {}

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.GIGANTAMAX_GIMMICK;
    }

    @Override
    public void applyGimmick(BattleParticipant boss, PixelmonWrapper wrapper) {
        // The palette name is recorded before the form changes.
        wrapper.setPrevPaletteName(wrapper.getPalette().getName());
        // When the form has no Gigantamax variant, the form stays as it is, but the state below is
        // still set to GIGANTAMAX.
        wrapper.getForm().getGigantamaxForm().ifPresent(wrapper::setForm);
        wrapper.setDynamaxState(DynamaxState.GIGANTAMAX);
        // The parent runs last, after the form and state are already in place.
        super.applyGimmick(boss, wrapper);
    }
}
