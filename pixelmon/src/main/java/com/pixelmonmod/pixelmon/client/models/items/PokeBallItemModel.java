package com.pixelmonmod.pixelmon.client.models.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;

/**
 * The model of the Poke Ball item, drawn by the item renderer as the ball the stack holds.
 */
public class PokeBallItemModel extends DelegateBakedModel {
    public static final ModelResourceLocation RESOURCE_LOCATION = ModelResourceLocation.inventory(ResourceLocationHelper.pixelmon("poke_ball"));

    public PokeBallItemModel(BakedModel original) {
        super(original);
    }

    @Override
    public boolean isCustomRenderer() {
        return true;
    }
}
