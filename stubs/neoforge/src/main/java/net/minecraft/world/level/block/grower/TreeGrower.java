// Stand-in for Minecraft's TreeGrower: names the tree features a sapling grows into.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public record TreeGrower(String name, Optional<ResourceLocation> tree, Optional<ResourceLocation> megaTree) {
    public TreeGrower(String name, Optional<ResourceLocation> tree) {
        this(name, tree, Optional.empty());
    }
}
