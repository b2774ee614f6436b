/*
 * Gson deserializer that turns a JSON object into a RibbonType. It reads the object's "type_id"
 * string, looks up a RibbonTypeReader for that id in RibbonTypeRegistry, and hands the whole
 * object to that reader.
 */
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

public class RibbonTypeTypeAdapter implements JsonDeserializer<RibbonType> {
    @Override
    public RibbonType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-object element, such as a bare string or an array, yields null instead of an
        // exception.
        if (!json.isJsonObject()) {
            return null;
        }
        
        JsonObject jsonObject = json.getAsJsonObject();
        String typeId = jsonObject.get("type_id").getAsString();
        
        RibbonTypeReader reader = RibbonTypeRegistry.get(typeId);
        
        // An unknown id is logged and gives null rather than throwing, so the caller must handle a
        // null type.
        if (reader == null) {
            Pixelmon.LOGGER.error("Invalid type id found `{}`", typeId);
            return null;
        }
        
        return reader.read(context, jsonObject);
    }
}
