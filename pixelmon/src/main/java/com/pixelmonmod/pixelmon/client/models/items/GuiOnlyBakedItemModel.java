package com.pixelmonmod.pixelmon.client.models.items;

import net.minecraft.client.resources.model.BakedModel;

/**
 * Keeps the flat inventory model for the GUI while the item is drawn in 3D elsewhere.
 */
public class GuiOnlyBakedItemModel extends DelegateBakedModel {
    public GuiOnlyBakedItemModel(BakedModel original) {
        super(original);
    }

    @Override
    public boolean isGui3d() {
        return false;
    }
}
