package com.pixelmonmod.pixelmon.client.models.smd;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;
import com.pixelmonmod.pixelmon.init.registry.PixelmonModelLoaders;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads Valve studio model files (.smd, .bmd) as standalone models through the SMD scene loader.
 */
public class ValveStudioModelLoader {
    public static final ValveStudioModelLoader INSTANCE = new ValveStudioModelLoader();

    public boolean accepts(ResourceLocation resource) {
        String path = resource.getPath().toLowerCase(Locale.ROOT);
        return path.endsWith(".smd") || path.endsWith(".bmd");
    }

    /**
     * The model, drawn with the given texture (null: the texture the file names, else none).
     */
    public ValveStudioModel loadModel(@Nullable ResourceLocation texture, ResourceLocation resource) throws GabeNewellException {
        try {
            return new ValveStudioModel(PixelmonModelLoaders.SMD.loadModel(resource), texture);
        } catch (ModelLoadException e) {
            throw new GabeNewellException("Could not load model " + resource, e);
        }
    }
}
