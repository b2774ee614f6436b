/*
 * Infatuation tied to the Pokémon that caused it. infatuate checks genders and applies the status.
 * canAttackThisTurn then ends the status once that Pokémon has left the field; while it stays, the
 * holder loses its move on half its turns.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Infatuation: half the time the Pokémon is too in love with the one that charmed it to move, as
 * long as that Pokémon is on the field. Only Pokémon of opposite genders fall in love.
 */
public class Infatuated extends StatusBase {

    /**
     * The Pokémon that charmed this one; the status only holds while it is on the battlefield.
     */
    private final PixelmonWrapper lover;

    public Infatuated(PixelmonWrapper lover) {
        super(StatusType.Infatuated);
        this.lover = lover;
    }

    public static boolean infatuate(PixelmonWrapper user, PixelmonWrapper target, boolean showMessage) {
        Gender userGender = user.getGender();
        Gender targetGender = target.getGender();
        // Only MALE with FEMALE, either way round, counts, so genderless and same-gender pairs
        // fail.
        boolean opposite = (userGender == Gender.MALE && targetGender == Gender.FEMALE) || (userGender == Gender.FEMALE && targetGender == Gender.MALE);
        // Fails as well if the target is already infatuated or addStatus refuses. showMessage only
        // controls the messages, not the result.
        if (!opposite || target.hasStatus(StatusType.Infatuated) || !target.addStatus(new Infatuated(user), user)) {
            if (showMessage) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
            }
            return false;
        }
        if (showMessage) {
            user.bc.sendToAll("pixelmon.effect.fellinlove", target.getNickname());
        }
        return true;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // With the charmer gone the status ends, and the Pokémon acts normally this turn.
        if (!user.bc.onBattlefield(this.lover)) {
            user.removeStatus(this, false);
            return true;
        }
        user.bc.sendToAll("pixelmon.status.inlove", user.getNickname(), this.lover.getNickname());
        // A 0.5 roll; when it succeeds the move is lost for this turn.
        if (user.bc.randomness().rollStatusEffect(0.5)) {
            user.bc.sendToAll("pixelmon.status.immobilizedbylove", user.getNickname());
            return false;
        }
        return true;
    }
}
