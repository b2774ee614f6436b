package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonTypeReader;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.chat.Component;

/**
 * Reads ribbon types of "type_id" "simple": id, translation_key and icon, and optionally description, prefix,
 * suffix (translation keys) and override_palette.
 */
public class SimpleRibbonTypeReader implements RibbonTypeReader {

    @Override
    public String id() {
        return "simple";
    }

    @Override
    public RibbonType read(JsonDeserializationContext context, JsonObject json) {
        return SimpleRibbonType.builder()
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
