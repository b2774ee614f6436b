// Stand-in for NeoForge's SimpleModelState: a model state of one given transformation.
package net.neoforged.neoforge.client.model;

import com.mojang.math.Transformation;

import net.minecraft.client.resources.model.ModelState;

public class SimpleModelState implements ModelState {
    private final Transformation transformation;

    public SimpleModelState(Transformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public Transformation getRotation() {
        return this.transformation;
    }
}
