// Stand-in for Minecraft's FeatureFlags: the feature sets things are registered with.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
}
