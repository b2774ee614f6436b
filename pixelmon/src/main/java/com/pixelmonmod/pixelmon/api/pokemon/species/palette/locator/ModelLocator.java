package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The models of one palette slot, by render type ("smd", "assimp", ...), and when they apply. A render type
 * without models falls back to the first render type that has some.
 */
public class ModelLocator {

    public static final Codec<ModelLocator> CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, ModelData.MODEL_DATA_CODEC.listOf()).fieldOf("models").forGetter(ModelLocator::getAllModels),
            ModelPredicate.CODEC.optionalFieldOf("predicate", AlwaysModelPredicate.INSTANCE).forGetter(ModelLocator::getPredicate)
    ).apply(instance, ModelLocator::new)));

    private final Map<String, List<ModelData>> models;
    private final ModelPredicate predicate;
    private transient boolean usingFallback;

    public ModelLocator(Map<String, List<ModelData>> models, ModelPredicate predicate) {
        this.models = models;
        this.predicate = predicate;
    }

    public Map<String, List<ModelData>> getAllModels() {
        return this.models;
    }

    public ModelPredicate getPredicate() {
        return this.predicate;
    }

    /**
     * The models for the render type; the first render type's models when it has none (and then
     * {@link #usingFallback()} is true); an empty list when there are no models at all.
     */
    public List<ModelData> getModels(String renderType) {
        List<ModelData> found = this.models.get(renderType);
        if (found != null && !found.isEmpty()) {
            this.usingFallback = false;
            return found;
        }
        this.usingFallback = true;
        for (List<ModelData> other : this.models.values()) {
            if (!other.isEmpty()) {
                return other;
            }
        }
        return List.of();
    }

    /**
     * Whether the last lookup fell back to another render type, or a model file of this locator is missing.
     */
    public boolean usingFallback() {
        if (this.usingFallback) {
            return true;
        }
        for (List<ModelData> list : this.models.values()) {
            for (ModelData data : list) {
                if (data.model().usingFallback()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLocator other && Objects.equals(other.models, this.models) && Objects.equals(other.predicate, this.predicate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.models, this.predicate);
    }
}
