package com.pixelmonmod.pixelmon.api.pokemon.growth;

/**
 * The spread of sizes of a form: the mean size and its standard deviation.
 */
public record GrowthData(double mean, double standardDeviation) {

    /**
     * A size drawn from the normal spread, kept within three deviations of the mean.
     */
    public double randomSize(java.util.Random random) {
        double deviation = Math.max(-3, Math.min(3, random.nextGaussian()));
        return this.mean + deviation * this.standardDeviation;
    }
}
