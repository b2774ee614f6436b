// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemTransform (how an item
// model is turned, moved and scaled in one display context: rotation in degrees, translation, scale).
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));

    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    /** Applies the transform to the pose; the left hand mirrors it across the x axis. */
    public void apply(boolean leftHand, PoseStack poseStack) {
        if (this == NO_TRANSFORM) {
            return;
        }
        float x = this.rotation.x();
        float y = leftHand ? -this.rotation.y() : this.rotation.y();
        float z = leftHand ? -this.rotation.z() : this.rotation.z();
        int flip = leftHand ? -1 : 1;
        poseStack.translate(flip * this.translation.x(), this.translation.y(), this.translation.z());
        poseStack.mulPose(new Quaternionf().rotationXYZ(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F)));
        poseStack.scale(this.scale.x(), this.scale.y(), this.scale.z());
    }
}
