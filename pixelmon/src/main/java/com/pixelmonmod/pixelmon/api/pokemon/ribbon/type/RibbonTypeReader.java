/*
 * Builds one kind of RibbonType from a JSON object, using the Gson context for nested values; id()
 * names that kind.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public interface RibbonTypeReader {
    String id();
    
    RibbonType read(JsonDeserializationContext context, JsonObject json);
}
