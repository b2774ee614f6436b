// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator (a tree-generation element, read by its type's codec).
package net.minecraft.world.level.levelgen.feature.treedecorators;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> type();
}
