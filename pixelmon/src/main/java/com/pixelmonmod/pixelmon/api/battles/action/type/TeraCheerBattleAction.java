/*
 * A cheer action carrying an integer option. It is allowed only for participants holding a raid
 * revive timer in their context, and it is passed to opponents in order until one accepts it.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record TeraCheerBattleAction(int option) implements BattleAction {
    public static final StreamCodec<RegistryFriendlyByteBuf, TeraCheerBattleAction> CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, TeraCheerBattleAction::option,
        TeraCheerBattleAction::new
    );

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.TERA_CHEER;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        // Without ContextKeys.RAID_REVIVE_TIMER the action is rejected before any opponent is
        // asked.
        if (!participant.has(ContextKeys.RAID_REVIVE_TIMER))
            return false;
        // Unlike the Dynamax cheer, success here leaves the participant's pending selection
        // untouched.
        for (BattleParticipant opponent : participant.getOpponents())
            if (opponent.selectBattleAction(participant, this))
                return true;
        return false;
    }
}
