/*
 * Sets the target's temporary type to a single configured type and lets the battle AI weigh that
 * change. Both methods parse the type string each time they run.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public class ChangeType extends SpecialAttackBase {

    /**
     * Parsed with Type.parseOrNull when used. langSucceed gets the target's nickname and the
     * type's name, and langFail gets no arguments.
     */
    String type;
    String langSucceed;
    String langFail;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        ResourceKey<Type> resourceKeyType = Type.parseOrNull(this.type);
        // The move fails if the target already has only this type, or if setTempType returns
        // false.
        if (!target.isSingleType(resourceKeyType) && target.setTempType(resourceKeyType)) {
            user.bc.sendToAll(this.langSucceed, target.getNickname(), user.getBattleController().registryValue(resourceKeyType).name());
            return AttackResult.succeeded;
        }
        user.bc.sendToAll(this.langFail);
        return AttackResult.failed;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        ResourceKey<Type> resourceKeyType = Type.parseOrNull(this.type);
        // Each target in the choice is weighed separately, with a one-element list holding the new
        // type.
        for (PixelmonWrapper target : userChoice.targets) {
            ((BattleAI) pw.getBattleAI().value()).weightTypeChange(pw, userChoice, List.of(resourceKeyType), target, bestUserChoices, bestOpponentChoices);
        }
    }
}
