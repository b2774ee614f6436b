// Stand-in for Minecraft's BlockElement: a box of a model (from, to, in sixteenths of a block) and its faces, each
// drawn with one texture and tint.
package net.minecraft.client.renderer.block.model;

import java.util.Set;

import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Direction;
import org.joml.Vector3f;

public class BlockElement {
    public final Vector3f from;
    public final Vector3f to;
    public final Set<Direction> faces;
    public final Material texture;
    public final int tintIndex;

    public BlockElement(Vector3f from, Vector3f to, Set<Direction> faces, Material texture, int tintIndex) {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.texture = texture;
        this.tintIndex = tintIndex;
    }
}
