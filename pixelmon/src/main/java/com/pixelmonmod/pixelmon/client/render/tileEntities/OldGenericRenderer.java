package com.pixelmonmod.pixelmon.client.render.tileEntities;

import net.minecraft.client.model.Model;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The generic renderer for the older box models made in code (not read from a model file).
 */
public class OldGenericRenderer<T extends BlockEntity> extends GenericRenderer<T> {

    public OldGenericRenderer(String texture, Model model, int rotation) {
        super(texture, model, rotation);
    }
}
