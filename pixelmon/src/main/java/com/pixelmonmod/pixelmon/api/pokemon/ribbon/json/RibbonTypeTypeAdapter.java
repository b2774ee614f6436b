package com.pixelmonmod.pixelmon.api.pokemon.ribbon.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonTypeRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;

import java.lang.reflect.Type;

/**
 * Reads a ribbon type with the reader its "type_id" names; anything else reads as null (and is logged).
 */
public class RibbonTypeTypeAdapter implements JsonDeserializer<RibbonType> {

    @Override
    public RibbonType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        String typeId = jsonObject.get("type_id").getAsString();
        RibbonTypeReader reader = RibbonTypeRegistry.get(typeId);
        if (reader == null) {
            Pixelmon.LOGGER.error("Invalid type id found `{}`", typeId);
            return null;
        }
        return reader.read(context, jsonObject);
    }
}
