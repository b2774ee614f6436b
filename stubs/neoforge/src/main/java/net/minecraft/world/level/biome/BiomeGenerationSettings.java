// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeGenerationSettings: a biome's placed features, one
// list per generation step; its builder finds the features by key in the placed feature registry.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private final List<List<Holder<PlacedFeature>>> features;

    BiomeGenerationSettings(List<List<Holder<PlacedFeature>>> features) {
        this.features = features;
    }

    public static class Builder {
        private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
        }

        public Builder addFeature(int step, Holder<PlacedFeature> feature) {
            while (features.size() <= step) features.add(new ArrayList<>());
            features.get(step).add(feature);
            return this;
        }

        public BiomeGenerationSettings build() {
            return new BiomeGenerationSettings(features);
        }
    }
}
