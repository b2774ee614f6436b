/*
 * Gives raid bosses a shield whose state lives on the boss participant under RAID_SHIELD_STATE,
 * read with RaidShieldState.EMPTY as the default. Implementers decide when shields rise and what
 * they do. The default hooks raise shields on update and at turn end, reshape damage while shields
 * are up, and block OHKO moves, refused targeting and chosen statuses. They can also raise shields
 * in the middle of a hit.
 */
package com.pixelmonmod.pixelmon.battles.raids.strategy;

import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

public interface ShieldRaidStrategy extends RaidStrategy {

    @Override
    default void update(BattleParticipant boss) {
        if (!areShieldsUp(boss) && shouldRaiseShields(boss))
            raiseShields(boss);
    }

    @Override
    default void onTurnEnd(BattleParticipant boss) {
        // Unlike update, this has no areShieldsUp check, so raiseShields can be called while
        // shields are already up whenever shouldRaiseShields agrees.
        if (shouldRaiseShields(boss))
            raiseShields(boss);
        RaidShieldState shieldState = shieldState(boss);
        // The last hitter is cleared at every turn end, so it only reflects hits from the current
        // turn. The new state from withNoLastHitter is stored back on the boss.
        if (shieldState.hasLastHitter())
            boss.set(ContextKeys.RAID_SHIELD_STATE, shieldState.withNoLastHitter());
    }

    @Override
    default float onBossDamaged(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {
        if (areShieldsUp(boss)) {
            damage = modifyDamage(boss, attacker, damage, damageType);
            // shieldsHit sees the damage after modifyDamage, not the raw hit.
            shieldsHit(boss, attacker, damage, damageType);
        }
        // This is checked whether or not shields were already up, using the possibly reduced
        // damage. With the default blocksTriggeringDamage, a 50-damage hit that raises shields
        // returns 0, so the triggering hit is absorbed.
        if (shouldRaiseShieldsFromDamage(boss, attacker, damage, damageType)) {
            raiseShields(boss);
            onShieldsRaisedFromDamage(boss, attacker, damage, damageType);
            if (blocksTriggeringDamage(boss))
                damage = 0;
        }
        return damage;
    }

    @Override
    default boolean onUseAttackOther(BattleParticipant boss, BattleParticipant user, PixelmonWrapper attacker, Attack attack) {
        boolean ohko = attack.getActualMove().hasEffect(OHKO.class);
        // OHKO moves are stopped only while shields are up, but shouldFail is asked for every
        // attack, whether shields are up or not.
        if (areShieldsUp(boss) && ohko) {
            onOHKO(boss, attacker, attack);
            return true;
        }
        if (shouldFail(boss, attack)) {
            onFailedAttack(boss, attacker, attack);
            return true;
        }
        return false;
    }

    @Override
    default boolean onTargeted(BattleParticipant boss, PixelmonWrapper user, Attack attack) {
        // Returns true only while shields are up and canTarget refuses, so with shields down
        // targeting is never blocked here.
        return areShieldsUp(boss) && !canTarget(boss, user, attack);
    }

    @Override
    default boolean onAddStatus(BattleParticipant boss, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return areShieldsUp(boss) && shouldBlockStatus(boss, status);
    }

    default boolean areShieldsUp(BattleParticipant boss) {
        return shieldState(boss).active();
    }

    default RaidShieldState shieldState(BattleParticipant boss) {
        // Before any state is stored, shields count as up or down according to what EMPTY's
        // active() returns.
        return boss.getOrDefault(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.EMPTY);
    }

    boolean shouldRaiseShields(BattleParticipant boss);

    void raiseShields(BattleParticipant boss);

    default boolean shouldRaiseShieldsFromDamage(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {
        return shouldRaiseShields(boss);
    }

    default void onShieldsRaisedFromDamage(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType) {}

    default boolean blocksTriggeringDamage(BattleParticipant boss) {
        return true;
    }

    float modifyDamage(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType);

    void shieldsHit(BattleParticipant boss, PixelmonWrapper attacker, float damage, DamageTypeEnum damageType);

    void onOHKO(BattleParticipant boss, PixelmonWrapper attacker, Attack attack);

    boolean shouldFail(BattleParticipant boss, Attack attack);

    void onFailedAttack(BattleParticipant boss, PixelmonWrapper attacker, Attack attack);

    boolean canTarget(BattleParticipant boss, PixelmonWrapper user, Attack attack);

    boolean shouldBlockStatus(BattleParticipant boss, StatusBase status);

}
