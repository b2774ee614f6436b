/*
 * Aggregates a move's outcome across its targets. It keeps one SingleInstanceMoveResult per target
 * and the set of targets. It also holds running totals of power, damage and potential damage, plus
 * priority, a weight modifier and an overall AttackResult. Callers fold each per-target result
 * into the totals through updateMoveResultsDamageFromPartialResult, and setters can replace any
 * value outright.
 */
package com.pixelmonmod.pixelmon.battles.controller.log;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MoveResults {
    /**
     * Same order as the opponents given to the list constructor.
     */
    protected List<SingleInstanceMoveResult> moveResultsList;
    /**
     * A HashSet, so a wrapper listed twice appears once here but gets two entries in
     * moveResultsList.
     */
    protected Set<PixelmonWrapper> targetList;
    protected int totalPower;
    protected float priority;
    protected int totalDamage;
    protected int totalPotentialDamage;
    protected float weightMod;
    protected AttackResult attackResult;

    /**
     * Given opponents [a, b], this builds two per-target results and a two-element target set,
     * with totals at zero and the result set to proceed.
     */
    public MoveResults(List<PixelmonWrapper> opponentList, float priority) {
        this.moveResultsList = new ArrayList<>();
        for (PixelmonWrapper opponent : opponentList) {
            this.moveResultsList.add(new SingleInstanceMoveResult(opponent));
        }
        this.targetList = new HashSet<>(opponentList.size());
        this.targetList.addAll(opponentList);
        this.totalPower = 0;
        this.priority = priority;
        this.totalDamage = 0;
        this.totalPotentialDamage = 0;
        this.weightMod = 0;
        this.attackResult = AttackResult.proceed;
    }

    /**
     * Single-target form; totals and weightMod keep Java's default of zero, the same values the
     * list constructor sets explicitly.
     */
    public MoveResults(PixelmonWrapper opponent, float priority) {
        this.moveResultsList = new ArrayList<>();
        this.priority = priority;
        this.attackResult = AttackResult.proceed;
        this.moveResultsList.add(new SingleInstanceMoveResult(opponent));
        this.targetList = new HashSet<>(1);
        this.targetList.add(opponent);
    }

    @Override
    public String toString() {
        return "Total MoveResults{" +
                "totalPower=" + this.totalPower +
                ", priority=" + this.priority +
                ", totalDamage=" + this.totalDamage +
                ", totalPotentialDamage=" + this.totalPotentialDamage +
                ", weightMod=" + this.weightMod +
                ", attackResult=" + this.attackResult +
                '}';
    }

    /**
     * Adds rather than replaces, so folding in the same result twice counts it twice. A part still
     * holding its starting power of -1 lowers totalPower by one.
     */
    public void updateMoveResultsDamageFromPartialResult(SingleInstanceMoveResult singleInstanceMoveResult) {
        this.totalPower += singleInstanceMoveResult.power;
        this.totalDamage += singleInstanceMoveResult.damage;
        this.totalPotentialDamage += singleInstanceMoveResult.potentialDamage;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen here.
     */
    public List<SingleInstanceMoveResult> getMoveResultsList() {
        return this.moveResultsList;
    }

    public void setMoveResultsList(List<SingleInstanceMoveResult> moveResultsList) {
        this.moveResultsList = moveResultsList;
    }

    public Set<PixelmonWrapper> getTargetList() {
        return this.targetList;
    }

    public void setTargetList(Set<PixelmonWrapper> targetList) {
        this.targetList = targetList;
    }

    public int getTotalPower() {
        return this.totalPower;
    }

    public void setTotalPower(int totalBasePower) {
        this.totalPower = totalBasePower;
    }

    public float getPriority() {
        return this.priority;
    }

    public void setPriority(float priority) {
        this.priority = priority;
    }

    public int getTotalDamage() {
        return this.totalDamage;
    }

    public void setTotalDamage(int totalDamage) {
        this.totalDamage = totalDamage;
    }

    public int getTotalPotentialDamage() {
        return this.totalPotentialDamage;
    }

    public void setTotalPotentialDamage(int totalPotentialDamage) {
        this.totalPotentialDamage = totalPotentialDamage;
    }

    public float getWeightMod() {
        return this.weightMod;
    }

    public void setWeightMod(float weightMod) {
        this.weightMod = weightMod;
    }

    public AttackResult getAttackResult() {
        return this.attackResult;
    }

    /**
     * Set separately from each per-target attackResult; this class does not derive one from the
     * other.
     */
    public void setAttackResult(AttackResult attackResult) {
        this.attackResult = attackResult;
    }
}
