// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider (a tree-generation element, read by its type's codec).
package net.minecraft.world.level.levelgen.feature.stateproviders;

public abstract class BlockStateProvider {
    protected abstract BlockStateProviderType<?> type();
}
