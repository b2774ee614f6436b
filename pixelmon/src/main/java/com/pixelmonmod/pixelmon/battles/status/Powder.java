package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Powder: for the rest of the turn, a Fire-type move of the target fails and the powder explodes,
 * costing it a quarter of its maximum health. Grass types, Overcoat and Safety Goggles keep it off.
 */
public class Powder extends StatusBase {

    public Powder() {
        super(StatusType.Powder);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Overcoat and Safety Goggles turn the powder away before a Grass type is found immune.
        boolean blocked = "Overcoat".equals(target.getBattleAbility(user).getName())
                || target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles;
        if (!blocked && target.hasType(Type.GRASS)) {
            user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            user.attack.moveResults.setAttackResult(AttackResult.immune);
            return;
        }
        if (blocked || !target.addStatus(new Powder(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.powder", target.getNickname());
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (attack == null || attack.getType() == null || !attack.getType().is(Type.FIRE)) {
            return true;
        }
        // The move is still used up, and counts as the move used.
        attack.takePP();
        user.lastAttack = attack;
        user.bc.sendToAll("pixelmon.status.powderexplodes", user.getNickname());
        // In heavy rain the Fire move fails without the powder burning its user.
        if (!(user.getBattleAbility() instanceof MagicGuard) && !(user.bc.globalStatusController().getWeather(user) instanceof Rainy rain && rain.extreme)) {
            user.doBattleDamage(user, user.getPercentMaxHealth(25), DamageTypeEnum.STATUS);
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
