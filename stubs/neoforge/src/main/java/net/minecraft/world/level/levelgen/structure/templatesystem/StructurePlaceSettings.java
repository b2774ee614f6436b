// Stand-in for Minecraft's StructurePlaceSettings: how a structure template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public Rotation getRotation() {
        return this.rotation;
    }

    /**
     * The palette used at the position: the only one, or one picked by the position when the
     * template has several.
     */
    public StructureTemplate.Palette getRandomPalette(List<StructureTemplate.Palette> palettes, BlockPos pos) {
        if (palettes.isEmpty()) {
            throw new IllegalStateException("No palettes");
        }
        return palettes.get(Math.floorMod(pos.hashCode(), palettes.size()));
    }
}
