/*
 * Carries the mutable state of one capture attempt between the CaptureMethod steps. The state is a
 * clamped catch rate and ball bonus, critical flags, a shake count, a caught flag, and named
 * double variables keyed by the letter constants. The steps share results by setting and reading
 * these variables.
 */
package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Maps;

import java.util.Map;

public class CaptureValues {
    public static final String A = "A";
    public static final String B = "B";
    public static final String C = "C";
    public static final String D = "D";
    public static final String E = "E";
    public static final String F = "F";

    private int catchRate;
    private double ballBonus;
    /**
     * This flag gates critical: isCritical is true only when both flags are set, so
     * disableCritical cancels a critical that was already rolled.
     */
    private boolean canCritical = true;
    private boolean critical = false;
    private boolean caught = false;
    private int shakes = 0;
    private final Map<String, Double> variables = Maps.newHashMap();

    public CaptureValues(int catchRate, double ballBonus) {
        setCatchRate(catchRate);
        setBallBonus(ballBonus);
    }

    public int getCatchRate() {
        return catchRate;
    }

    public void setCatchRate(int catchRate) {
        // The value is clamped into 1..255; for example 0 becomes 1 and 300 becomes 255.
        this.catchRate = Math.max(1, Math.min(255, catchRate));
    }

    public double getBallBonus() {
        return ballBonus;
    }

    public void setBallBonus(double ballBonus) {
        // A negative bonus becomes 0, which makes A 0 in captureCalculation.
        this.ballBonus = Math.max(0, ballBonus);
    }

    public void disableCritical() {
        canCritical = false;
    }

    public void enableCritical() {
        canCritical = true;
    }

    public void setCanCritical(boolean canCritical) {
        this.canCritical = canCritical;
    }

    public boolean canCritical() {
        return canCritical;
    }

    public boolean isCritical() {
        return canCritical && critical;
    }

    public void setCritical(boolean critical) {
        this.critical = critical;
    }

    public void setCritical() {
        this.critical = true;
    }

    public int getShakes() {
        return shakes;
    }

    public void setShakes(int shakes) {
        this.shakes = shakes;
    }

    public void addShake() {
        this.shakes++;
    }

    public boolean isCaught() {
        return caught;
    }

    public void setCaught(boolean caught) {
        this.caught = caught;
    }

    public void setCaught() {
        this.caught = true;
    }

    public void setCaught(int shakes) {
        // This replaces the shake count rather than adding to it.
        setShakes(shakes);
        setCaught();
    }

    public boolean trySetCaught(int targetShakes) {
        // On failure the caught flag is left unchanged, so an earlier setCaught still holds.
        if (this.shakes >= targetShakes) {
            setCaught();
            return true;
        } else {
            return false;
        }
    }

    public double getVariable(String key) {
        // A missing key is stored as 0.0 and then returned, so reading a key also adds an entry.
        return variables.computeIfAbsent(key, v -> 0.0);
    }

    public void setVariable(String key, double value) {
        variables.put(key, value);
    }
}
