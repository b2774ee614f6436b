package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Elements with weights, drawn at random in proportion to their weight.
 */
public class WeightedSet<T> {

    private final List<T> elements = new ArrayList<>();
    private final List<Double> weights = new ArrayList<>();
    private double totalWeight;

    public static <T> WeightedSet<T> newWeightedSet() {
        return new WeightedSet<>();
    }

    public WeightedSet<T> add(double weight, T element) {
        this.elements.add(element);
        this.weights.add(weight);
        this.totalWeight += Math.max(0, weight);
        return this;
    }

    public int size() {
        return this.elements.size();
    }

    public boolean isEmpty() {
        return this.elements.isEmpty();
    }

    /**
     * Whether nothing can be drawn: no elements, or none with a weight above zero.
     */
    public boolean isEffectivelyEmpty() {
        return this.totalWeight <= 0;
    }

    /**
     * An element drawn by weight; null when nothing can be drawn.
     */
    @Nullable
    public T get() {
        if (this.isEffectivelyEmpty()) {
            return null;
        }
        double roll = RandomHelper.getRandom().nextDouble() * this.totalWeight;
        for (int i = 0; i < this.elements.size(); i++) {
            double weight = Math.max(0, this.weights.get(i));
            if (roll < weight) {
                return this.elements.get(i);
            }
            roll -= weight;
        }
        for (int i = this.elements.size() - 1; i >= 0; i--) {
            if (this.weights.get(i) > 0) {
                return this.elements.get(i);
            }
        }
        return null;
    }
}
