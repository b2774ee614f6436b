/*
 * A cheer action with no fields that is not applied directly: it is offered to the acting
 * participant's opponents, and the first opponent that accepts it ends the search.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record DynamaxCheerBattleAction() implements BattleAction {
    /**
     * The unit codec writes nothing, and decoding returns this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DynamaxCheerBattleAction> CODEC = StreamCodec.unit(new DynamaxCheerBattleAction());

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.DYNAMAX_CHEER;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        // Opponents are tried in order. On success the participant's pending selection is cleared;
        // false means no opponent accepted.
        for (BattleParticipant opponent : participant.getOpponents())
            if (opponent.selectBattleAction(participant, this)) {
                participant.clearPendingSelection();
                return true;
            }
        return false;
    }
}
