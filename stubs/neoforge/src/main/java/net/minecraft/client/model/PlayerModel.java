// Stand-in for Minecraft's PlayerModel: the humanoid model with the player's arm width.
package net.minecraft.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    public boolean isSlim() { return slim; }

    /** The player's part tree at rest, each part with its box: head and body at the neck, arms at the shoulders, legs at the hips (sixteenths of a block). */
    public static ModelPart createRoot() {
        Map<String, ModelPart> parts = new HashMap<>();
        parts.put("head", part(0.0F, 0.0F, 0.0F, -4, -8, -4, 4, 0, 4));
        parts.put("body", part(0.0F, 0.0F, 0.0F, -4, 0, -2, 4, 12, 2));
        parts.put("right_arm", part(-5.0F, 2.0F, 0.0F, -3, -2, -2, 1, 10, 2));
        parts.put("left_arm", part(5.0F, 2.0F, 0.0F, -1, -2, -2, 3, 10, 2));
        parts.put("right_leg", part(-1.9F, 12.0F, 0.0F, -2, 0, -2, 2, 12, 2));
        parts.put("left_leg", part(1.9F, 12.0F, 0.0F, -2, 0, -2, 2, 12, 2));
        return new ModelPart(parts);
    }

    private static ModelPart part(float x, float y, float z, float... box) {
        ModelPart part = new ModelPart(java.util.List.of(box), Map.of());
        part.setPos(x, y, z);
        return part;
    }
}
