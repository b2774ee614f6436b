// Stand-in for NeoForge's UnbakedGeometryHelper: a flat item model's elements from its sprite, and baked quads from
// elements. The stand-in reads no pixels, so a sprite gives its front and back face, not the edges of its pixels,
// and its sprites are not packed into an atlas: a face's UVs are the element's own.
package net.neoforged.neoforge.client.model.geometry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class UnbakedGeometryHelper {
    public static List<BlockElement> createUnbakedItemElements(int layerIndex, TextureAtlasSprite sprite) {
        return List.of(new BlockElement(new Vector3f(0, 0, 7.5F), new Vector3f(16, 16, 8.5F), EnumSet.of(Direction.NORTH, Direction.SOUTH),
                new Material(sprite.atlasLocation(), sprite.getName()), layerIndex));
    }

    /**
     * One quad per face of each element, its corners (in blocks) turned by the state's rotation; each vertex packs
     * x, y, z, colour, u, v, light and normal.
     */
    public static List<BakedQuad> bakeElements(List<BlockElement> elements, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState) {
        Matrix4f rotation = modelState.getRotation().getMatrix();
        List<BakedQuad> quads = new ArrayList<>();
        for (BlockElement element : elements) {
            for (Direction face : element.faces) {
                float z = (face == Direction.SOUTH ? element.to.z : element.from.z) / 16F;
                float[][] corners = {{element.from.x, element.to.y}, {element.from.x, element.from.y}, {element.to.x, element.from.y}, {element.to.x, element.to.y}};
                int[] vertices = new int[32];
                for (int i = 0; i < 4; i++) {
                    Vector3f pos = rotation.transformPosition(new Vector3f(corners[i][0] / 16F, corners[i][1] / 16F, z));
                    vertices[i * 8] = Float.floatToRawIntBits(pos.x);
                    vertices[i * 8 + 1] = Float.floatToRawIntBits(pos.y);
                    vertices[i * 8 + 2] = Float.floatToRawIntBits(pos.z);
                    vertices[i * 8 + 3] = -1;
                    vertices[i * 8 + 4] = Float.floatToRawIntBits(corners[i][0] / 16F);
                    vertices[i * 8 + 5] = Float.floatToRawIntBits(1 - corners[i][1] / 16F);
                }
                quads.add(new BakedQuad(vertices, element.tintIndex, face, true));
            }
        }
        return quads;
    }
}
