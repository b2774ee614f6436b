/*
 * Gson type adapter that maps a ResourceLocation to and from its string form, and writes or reads
 * JSON null for a missing value; the shared ADAPTER instance can be registered with a Gson
 * builder.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads and writes resource locations in JSON as "namespace:path" strings.
 */
public class ResourceLocationAdapter extends TypeAdapter<ResourceLocation> {

    public static final ResourceLocationAdapter ADAPTER = new ResourceLocationAdapter();

    @Override
    public void write(JsonWriter out, ResourceLocation value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public ResourceLocation read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Parsing throws if the string is not a valid resource location; a string without a
        // namespace gets the default one.
        return ResourceLocation.parse(in.nextString());
    }
}
