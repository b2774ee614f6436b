// Stand-in for Minecraft's EntityModelSet: the baked model part trees by layer name.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public class EntityModelSet {
    private final Map<String, ModelPart> roots = new HashMap<>();

    public ModelPart bakeLayer(String layer) {
        ModelPart root = roots.get(layer);
        if (root == null) throw new IllegalArgumentException("No model for layer " + layer);
        return root;
    }

    public void putLayer(String layer, ModelPart root) { roots.put(layer, root); }
}
