// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.Structure (a world-generation structure; held in a data registry).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
