/*
 * Reader for the "developer" kind. It parses exactly the same fields as SimpleRibbonTypeReader;
 * only the resulting object differs, being a DeveloperRibbonType.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.chat.Component;

public class DeveloperRibbonTypeReader implements RibbonTypeReader {
    @Override
    public String id() {
        return "developer";
    }
    
    @Override
    public RibbonType read(JsonDeserializationContext context, JsonObject json) {
        // "id" and "translation_key" must be present, and the icon is decoded through the Gson
        // context. A missing description falls back to the pixelmon.ribbon.none.description key,
        // while a missing prefix, suffix or override_palette stays null. For example, an object
        // holding only id, translation_key and icon yields the fallback description and no prefix,
        // suffix or palette.
        return DeveloperRibbonType.builder()
                .id(json.get("id").getAsString())
                .translationKey(json.get("translation_key").getAsString())
                .icon(context.deserialize(json.get("icon"), ResourceWithFallback.class))
                .description(json.has("description") ? Component.translatable(json.get("description").getAsString()) : Component.translatable("pixelmon.ribbon.none.description"))
                .prefix(json.has("prefix") ? Component.translatable(json.get("prefix").getAsString()) : null)
                .suffix(json.has("suffix") ? Component.translatable(json.get("suffix").getAsString()) : null)
                .palette(json.has("override_palette") ? context.deserialize(json.get("override_palette"), PaletteProperties.class) : null)
                .build();
    }
}
