// Stand-in for Minecraft's ModelPart: a named part of an entity model with its pose (offset,
// rotation, scale), visibility, its boxes and child parts; translateAndRotate applies that pose to a
// PoseStack, render emits each box's six faces (four vertices each, in sixteenths of a block).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    private final Map<String, ModelPart> children;
    /** The part's boxes: {minX, minY, minZ, maxX, maxY, maxZ} each. */
    private final java.util.List<float[]> cubes;

    public ModelPart(Map<String, ModelPart> children) {
        this(java.util.List.of(), children);
    }

    public ModelPart(java.util.List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRotation(float xRot, float yRot, float zRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    public void copyFrom(ModelPart other) {
        this.xScale = other.xScale;
        this.yScale = other.yScale;
        this.zScale = other.zScale;
        this.xRot = other.xRot;
        this.yRot = other.yRot;
        this.zRot = other.zRot;
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    /** Moves and turns the stack into this part's space: offset in sixteenths of a block, then Z, Y, X rotation, then scale. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
            poseStack.scale(xScale, yScale, zScale);
        }
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    /** Emits the boxes under this part's pose, then visits the children. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || skipDraw) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (float[] cube : cubes) {
            for (int face = 0; face < 6; face++) {
                int axis = face / 2;
                for (int corner = 0; corner < 4; corner++) {
                    float[] point = new float[3];
                    point[axis] = face % 2 == 0 ? cube[axis] : cube[axis + 3];
                    point[(axis + 1) % 3] = corner == 1 || corner == 2 ? cube[(axis + 1) % 3 + 3] : cube[(axis + 1) % 3];
                    point[(axis + 2) % 3] = corner >= 2 ? cube[(axis + 2) % 3 + 3] : cube[(axis + 2) % 3];
                    buffer.addVertex(poseStack.last(), point[0] / 16.0F, point[1] / 16.0F, point[2] / 16.0F).setColor(color)
                            .setLight(packedLight).setOverlay(packedOverlay);
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
    }
}
