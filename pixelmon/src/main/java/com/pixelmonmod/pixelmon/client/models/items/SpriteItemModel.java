package com.pixelmonmod.pixelmon.client.models.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;

/**
 * The model of the sprite item, drawn by the item renderer from the sprite the stack names.
 */
public class SpriteItemModel extends DelegateBakedModel {
    public static final ModelResourceLocation RESOURCE_LOCATION = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("sprite"));

    public SpriteItemModel(BakedModel original) {
        super(original);
    }

    @Override
    public boolean isCustomRenderer() {
        return true;
    }
}
