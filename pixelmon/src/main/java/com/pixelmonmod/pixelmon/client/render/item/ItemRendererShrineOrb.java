/*
 * Wraps a baked model and marks it as custom-rendered, so the item renderer draws the stack
 * through a custom renderer instead of the wrapped model's quads. Three inventory model locations
 * name the orb variants.
 */
package com.pixelmonmod.pixelmon.client.render.item;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.items.DelegateBakedModel;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;

/**
 * The model of the three shrine orbs, drawn by the item renderer as the orb of the stack.
 */
public class ItemRendererShrineOrb extends DelegateBakedModel {
    /**
     * Each location names a pixelmon inventory model. Nothing in this class picks between the
     * three.
     */
    public static final ModelResourceLocation uno = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("shrine_orb_uno"));
    public static final ModelResourceLocation dos = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("shrine_orb_dos"));
    public static final ModelResourceLocation tres = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("shrine_orb_tres"));

    public ItemRendererShrineOrb(BakedModel original) {
        super(original);
    }

    /**
     * Returning true makes the item renderer skip the wrapped model's baked quads for this item.
     */
    @Override
    public boolean isCustomRenderer() {
        return true;
    }
}
