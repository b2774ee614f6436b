package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Vanish;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * A move that charges on its first turn and strikes on the next (Solar Beam, Sky Attack; Fly and
 * Dig also take the user out of reach while charging). A Power Herb skips the charging turn, as
 * harsh sunlight does for Solar Beam and Solar Blade.
 * Its values: the message shown while charging, "vanish" (or the status: "Flying", "UnderGround",
 * "Submerged") for a move that hides the user, and a stat with its stages that the user raises as
 * it charges (Meteor Beam, Skull Bash).
 */
public class MultiTurnCharge extends MultiTurnSpecialAttackBase {

    private final String chargeMessage;
    /** The status that takes the user out of reach while charging, or null. */
    private final StatusType vanish;
    private final BattleStatsType chargeStat;
    private final int chargeStages;

    public MultiTurnCharge(Value... values) {
        this.chargeMessage = values.length > 0 && values[0].stringValue != null ? values[0].stringValue : "pixelmon.effect.charging";
        // "vanish", or where the user goes: "Flying", "UnderGround" or "Submerged".
        String vanish = values.length > 1 ? values[1].stringValue : null;
        this.vanish = "vanish".equals(vanish) ? StatusType.Vanish
                : "Flying".equals(vanish) || "UnderGround".equals(vanish) || "Submerged".equals(vanish) ? StatusType.valueOf(vanish) : null;
        this.chargeStat = values.length > 2 && values[2].stringValue != null ? BattleStatsType.valueOf(values[2].stringValue) : null;
        this.chargeStages = values.length > 3 ? values[3].value : 1;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (getTurnCount(user) > 0) {
            user.removeStatus(StatusType.MultiTurn, false);
            if (this.vanish != null) {
                user.removeStatus(this.vanish, false);
            }
            return AttackResult.proceed;
        }
        user.bc.sendToAll(this.chargeMessage, user.getNickname());
        if (this.chargeStat != null) {
            user.getBattleStats().modifyStat(this.chargeStages, this.chargeStat, user, true);
        }
        // Solar Beam and Solar Blade need no charging turn in harsh sunlight.
        if (user.attack != null && user.attack.isAttack(AttackRegistry.SOLAR_BEAM, AttackRegistry.SOLAR_BLADE)
                && user.bc.globalStatusController().getWeather(user) instanceof Sunny) {
            return AttackResult.proceed;
        }
        if (user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.powerHerb) {
            user.bc.sendToAll("pixelmon.helditems.powerherb", user.getNickname());
            user.consumeItem();
            return AttackResult.proceed;
        }
        user.addStatus(new MultiTurn(2), user);
        if (this.vanish != null) {
            user.addStatus(new Vanish(this.vanish), user);
        }
        return AttackResult.charging;
    }
}
