/*
 * Records the outcome of one move against one target. It holds the power and accuracy used, a hit
 * number, the damage dealt and the potential damage, whether contact was made, and its own
 * AttackResult. MoveResults keeps one of these per target and adds its power, damage and potential
 * damage into its totals.
 */
package com.pixelmonmod.pixelmon.battles.controller.log;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SingleInstanceMoveResult {
    protected PixelmonWrapper target;
    /**
     * Starts at -1 when built from the target alone, and otherwise takes whatever the caller
     * passes.
     */
    protected int power;
    /**
     * A double, although every constructor takes an int.
     */
    protected double accuracy;
    protected int hitNumber;
    protected int damage;
    protected int potentialDamage;
    protected boolean madeContact;
    protected AttackResult attackResult;

    /**
     * Damage counters start at zero and hitNumber at 1. Power starts at -1, accuracy at -3.0, and
     * the result at proceed.
     */
    public SingleInstanceMoveResult(PixelmonWrapper target) {
        this.madeContact = false;
        this.target = target;
        this.power = -1;
        this.accuracy = -3.0;
        this.hitNumber = 1;
        this.damage = 0;
        this.potentialDamage = 0;
        this.attackResult = AttackResult.proceed;
    }

    /**
     * The int accuracy widens to double, e.g. 90 becomes 90.0; hitNumber defaults to 1.
     */
    public SingleInstanceMoveResult(PixelmonWrapper target, int power, int accuracy) {
        this.madeContact = false;
        this.target = target;
        this.power = power;
        this.accuracy = accuracy;
        this.hitNumber = 1;
        this.damage = 0;
        this.potentialDamage = 0;
        this.attackResult = AttackResult.proceed;
    }

    /**
     * Same as the three-argument form, but with an explicit hit number instead of 1.
     */
    public SingleInstanceMoveResult(PixelmonWrapper target, int power, int accuracy, int hitNumber) {
        this.madeContact = false;
        this.target = target;
        this.power = power;
        this.accuracy = accuracy;
        this.hitNumber = hitNumber;
        this.damage = 0;
        this.potentialDamage = 0;
        this.attackResult = AttackResult.proceed;
    }

    @Override
    public String toString() {
        return "SingleInstanceMoveResults{" +
                "power=" + this.power +
                ", accuracy=" + this.accuracy +
                ", hitNumber=" + this.hitNumber +
                ", damage=" + this.damage +
                ", potentialDamage=" + this.potentialDamage +
                ", madeContact=" + this.madeContact +
                ", attackResult=" + this.attackResult +
                '}';
    }

    public PixelmonWrapper getTarget() {
        return this.target;
    }

    public void setTarget(PixelmonWrapper target) {
        this.target = target;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    /**
     * Accepts fractional values, e.g. 92.5, that no constructor can set.
     */
    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getPower() {
        return this.power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getHitNumber() {
        return this.hitNumber;
    }

    public void setHitNumber(int hitNumber) {
        this.hitNumber = hitNumber;
    }

    public int getDamage() {
        return this.damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getPotentialDamage() {
        return this.potentialDamage;
    }

    public void setPotentialDamage(int potentialDamage) {
        this.potentialDamage = potentialDamage;
    }

    /**
     * False until setMadeContact(true) is called, since every constructor starts it false.
     */
    public boolean getMadeContact() {
        return this.madeContact;
    }

    public void setMadeContact(boolean contact) {
        this.madeContact = contact;
    }

    public AttackResult getAttackResult() {
        return this.attackResult;
    }

    public void setAttackResult(AttackResult attackResult) {
        this.attackResult = attackResult;
    }
}
