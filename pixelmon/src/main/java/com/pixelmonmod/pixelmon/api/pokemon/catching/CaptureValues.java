package com.pixelmonmod.pixelmon.api.pokemon.catching;

import java.util.HashMap;
import java.util.Map;

/**
 * The working values of one capture attempt: the catch rate and ball bonus it starts from, the
 * named variables the steps of a capture method pass on ("A", "B"), and the outcome (shakes,
 * critical, caught).
 */
public class CaptureValues {
    private final int catchRate;
    private final double ballBonus;
    private final Map<String, Double> variables = new HashMap<>();
    private boolean critical = false;
    private boolean caught = false;
    private int shakes = 0;

    public CaptureValues(int catchRate, double ballBonus) {
        this.catchRate = catchRate;
        this.ballBonus = ballBonus;
    }

    public int getCatchRate() {
        return this.catchRate;
    }

    public double getBallBonus() {
        return this.ballBonus;
    }

    public double getVariable(String name) {
        return this.variables.getOrDefault(name, 0.0D);
    }

    public void setVariable(String name, double value) {
        this.variables.put(name, value);
    }

    public boolean isCritical() {
        return this.critical;
    }

    public void setCritical() {
        this.critical = true;
    }

    public int getShakes() {
        return this.shakes;
    }

    public void setShakes(int shakes) {
        this.shakes = shakes;
    }

    public void addShake() {
        this.shakes++;
    }

    public boolean isCaught() {
        return this.caught;
    }

    /**
     * Marks the Pokémon caught after the given number of shakes.
     */
    public void setCaught(int shakes) {
        this.shakes = shakes;
        this.caught = true;
    }

    /**
     * Marks the Pokémon caught if it shook at least the given number of times.
     */
    public void trySetCaught(int requiredShakes) {
        if (this.shakes >= requiredShakes) {
            this.caught = true;
        }
    }
}
