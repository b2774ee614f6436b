package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import javax.annotation.Nullable;

/**
 * A screen over one side of the field (Reflect, Light Screen, Aurora Veil): it weakens the moves
 * that hit that side for five turns, eight with Light Clay.
 */
public abstract class Screen extends StatusBase {

    @Nullable
    protected PixelmonWrapper user;
    protected int effectTurns;
    public final String langStart;
    public final String langFail;
    public final String langEnd;

    protected Screen(StatusType type, @Nullable PixelmonWrapper user, int effectTurns, String langStart, String langFail, String langEnd) {
        super(type);
        this.user = user;
        this.effectTurns = effectTurns;
        this.langStart = langStart;
        this.langFail = langFail;
        this.langEnd = langEnd;
    }

    protected abstract Screen getNewInstance(int effectTurns);

    public Screen withUser(PixelmonWrapper user) {
        this.user = user;
        return this;
    }

    public int getRemainingTurns() {
        return this.effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!apply(user, true)) {
            user.setAttackFailed();
        }
    }

    /**
     * Puts the screen up on the user's side unless it is already there; with showMessage the
     * battle is told.
     */
    public boolean apply(PixelmonWrapper user, boolean showMessage) {
        if (user.hasStatus(this.type)) {
            if (showMessage) {
                user.bc.sendToAll(this.langFail, user.getNickname());
            }
            return false;
        }
        int turns = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.lightClay ? 8 : 5;
        user.addTeamStatus(getNewInstance(turns).withUser(user), user);
        if (showMessage) {
            user.bc.sendToAll(this.langStart, user.getNickname());
        }
        return true;
    }

    /**
     * Counts the screen down at the end of each turn (the battle calls this once per turn for
     * each status on a side, with a Pokémon of that side).
     */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this.type);
            pw.bc.sendToAll(this.langEnd, pw.getParticipant().getDisplayName());
        }
    }

    /**
     * The factor on the damage of a move against the side; a critical hit ignores the screen.
     */
    public double getDamageMultiplier(PixelmonWrapper attacker, PixelmonWrapper target) {
        if (attacker.attack != null && attacker.attack.didCrit) {
            return 1;
        }
        return target.bc.getBattleType().getNumPokemon() > 1 ? 2732.0 / 4096 : 0.5;
    }

    protected abstract boolean screensMove(com.pixelmonmod.pixelmon.battles.attacks.Attack attack);

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, com.pixelmonmod.pixelmon.battles.attacks.Attack a) {
        if (user.isSameTeam(target) || !screensMove(a)) {
            return new int[]{power, accuracy};
        }
        return new int[]{(int) (power * getDamageMultiplier(user, target)), accuracy};
    }
}
