package com.pixelmonmod.pixelmon.api.test;

/**
 * The outcome of one battle test: success, or failure with the reason.
 */
public record TestResult(boolean isSuccess, String message) {

    private static final TestResult SUCCESS = new TestResult(true, "");

    public static TestResult success() {
        return SUCCESS;
    }

    public static TestResult failure(String message) {
        return new TestResult(false, message);
    }

    /**
     * Succeeds when the two values match, otherwise fails with the message and both values.
     */
    public static TestResult equal(int actual, int expected, String message) {
        if (actual == expected) {
            return success();
        }
        return failure(message + " Expected " + expected + ", got " + actual + ".");
    }

    /**
     * Succeeds when the two values match exactly, otherwise fails with the message and both values.
     */
    public static TestResult equal(double actual, double expected, String message) {
        if (actual == expected) {
            return success();
        }
        return failure(message + " Expected " + expected + ", got " + actual + ".");
    }

    /**
     * Succeeds when the damage lies in the inclusive range min..max.
     */
    public static TestResult damageResult(int damage, int min, int max) {
        if (damage >= min && damage <= max) {
            return success();
        }
        return failure("The damage dealt should be between " + min + " and " + max + ", not " + damage + ".");
    }
}
