/*
 * Converts config text to and from a ResourceLocation, checking the text's form itself before
 * parsing.
 */
package com.pixelmonmod.pixelmon.api.config.adapter;

import info.pixelmon.repack.org.spongepowered.serialize.ScalarSerializer;
import info.pixelmon.repack.org.spongepowered.serialize.SerializationException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/**
 * Writes a ResourceLocation as its "namespace:path" string; an id without a namespace reads as
 * minecraft's.
 */
public class ResourceLocationAdapter extends ScalarSerializer<ResourceLocation> {

    public ResourceLocationAdapter() {
        super(ResourceLocation.class);
    }

    @Override
    public ResourceLocation deserialize(Type type, Object obj) throws SerializationException {
        String id = obj.toString().trim();
        // Only lower-case letters, digits and _ . - with an optional namespace and colon, plus /
        // in the path: pixelmon:poke_ball passes, while Pixelmon:Ball and "a b" fail.
        if (id.isEmpty() || !id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            throw new SerializationException(type, "Not a resource location: '" + id + "'");
        }
        return ResourceLocation.parse(id);
    }

    @Override
    protected Object serialize(ResourceLocation item, Predicate<Class<?>> typeSupported) {
        // So a read "stone" is written back as minecraft:stone.
        return item.toString();
    }
}
