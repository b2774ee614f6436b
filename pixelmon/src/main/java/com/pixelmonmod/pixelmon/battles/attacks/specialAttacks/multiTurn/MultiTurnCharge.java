package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Vanish;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * A move that charges on its first turn and strikes on the next (Solar Beam, Sky Attack; Fly and
 * Dig also take the user out of reach while charging). A Power Herb skips the charging turn.
 * Its values: the message shown while charging, "vanish" for a move that hides the user, and a
 * stat with its stages that the user raises as it charges (Meteor Beam, Skull Bash).
 */
public class MultiTurnCharge extends MultiTurnSpecialAttackBase {

    private final String chargeMessage;
    private final boolean vanish;
    private final BattleStatsType chargeStat;
    private final int chargeStages;

    public MultiTurnCharge(Value... values) {
        this.chargeMessage = values.length > 0 && values[0].stringValue != null ? values[0].stringValue : "pixelmon.effect.charging";
        this.vanish = values.length > 1 && "vanish".equals(values[1].stringValue);
        this.chargeStat = values.length > 2 && values[2].stringValue != null ? BattleStatsType.valueOf(values[2].stringValue) : null;
        this.chargeStages = values.length > 3 ? values[3].value : 1;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (getTurnCount(user) > 0) {
            user.removeStatus(StatusType.MultiTurn, false);
            user.removeStatus(StatusType.Vanish, false);
            return AttackResult.proceed;
        }
        user.bc.sendToAll(this.chargeMessage, user.getNickname());
        if (this.chargeStat != null) {
            user.getBattleStats().modifyStat(this.chargeStages, this.chargeStat, user, true);
        }
        if (user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.powerHerb) {
            user.bc.sendToAll("pixelmon.helditems.powerherb", user.getNickname());
            user.consumeItem();
            return AttackResult.proceed;
        }
        user.addStatus(new MultiTurn(2), user);
        if (this.vanish) {
            user.addStatus(new Vanish(), user);
        }
        return AttackResult.charging;
    }
}
