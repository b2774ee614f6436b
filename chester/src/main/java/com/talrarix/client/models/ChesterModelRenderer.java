package com.talrarix.client.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * A part of ModelChester: either a named group that only carries child parts (Body, TopLid, Tongue, the legs) or a
 * box part at a texture offset on the 128x64 sheet.
 */
public class ChesterModelRenderer extends ModelRenderer {

    public ChesterModelRenderer(ModelBase model, String name) {
        super(model, name);
    }

    public ChesterModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
        super(model, textureOffsetX, textureOffsetY);
    }
}
