// Stand-in for Minecraft's FeatureFlagSet: the experimental features a registered thing needs; none are modelled.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
