/*
 * Gson adapter that decodes a palette JSON through PaletteProperties.CODEC and fills any missing
 * translation key, models, particle or sounds from the palette last stored in DataCopier. Each
 * result is stored back in DataCopier, so the order in which palettes are deserialized decides
 * what each one inherits. The first palette decoded while none is stored is kept unchanged.
 * Serialization encodes through the same codec, using registry-aware ops from the running server.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryOps;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PalettePropertiesTypeAdapter implements JsonSerializer<PaletteProperties>, JsonDeserializer<PaletteProperties> {

    /**
     * Loads palette from the json and then applies default palette where needed.
     *
     * @param json    the palette json
     * @param typeOfT the type being deserialized
     * @param context the deserialization context for this
     * @return a new Palette Properties with the json data.
     * @throws JsonParseException if the json can't be decoded
     */
    @Override
    public PaletteProperties deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        DataResult<Pair<PaletteProperties, JsonElement>> dataResult = PaletteProperties.CODEC.decode(JsonOps.INSTANCE, object);
        // A codec error is turned into a JsonParseException carrying the codec's message before
        // any stored state is read or changed.
        if (dataResult.error().isPresent()) {
            throw new JsonParseException(dataResult.error().get().message());
        }

        // Takes a clone of the stored palette, so building the merged palette cannot change the
        // stored one. The value is null when nothing is stored.
        PaletteProperties defaultPalette = DataCopier.getPalette().map(PaletteProperties::clone).orElse(null);

        // Decodes the same object again. The error check above means getOrThrow should succeed
        // here.
        PaletteProperties decodedPalette = PaletteProperties.CODEC.decode(JsonOps.INSTANCE, object).getOrThrow().getFirst();

        // With nothing stored, the decoded palette becomes the stored palette that later ones
        // inherit from.
        if (defaultPalette == null) {
            DataCopier.setPalette(decodedPalette);
            return decodedPalette;
        }

        String name = decodedPalette.getName();
        // getTranslationKey already returns the name-based key when the JSON gave none.
        String translationKey = decodedPalette.getTranslationKey();
        ModelLocator[] modelLocators = decodedPalette.getModelLocators();
        ResourceWithFallback sprite = decodedPalette.sprite;
        // These protected fields can be read directly because this adapter is in the same package.
        TreeMap<Integer, ResourceWithFallback> eggSprites = decodedPalette.eggSprites;
        AmbientParticleSettings particle = decodedPalette.getParticle();
        List<Holder<SoundEvent>> sounds = decodedPalette.sounds;
        Set<String> tags = decodedPalette.tags;


        if (translationKey == null || translationKey.isEmpty()) {
            translationKey = defaultPalette.getTranslationKey();
        }

        if (sprite == null) {
            sprite = defaultPalette.sprite;
        }

        if(eggSprites == null){
            eggSprites = defaultPalette.eggSprites;
        }

        // An empty "models" list inherits the stored palette's locators.
        if (modelLocators == null || modelLocators.length == 0) {
            modelLocators = defaultPalette.getModelLocators();
        }

        // A particle that is absent from the JSON decodes to null and is inherited here.
        if (particle == null) {
            particle = defaultPalette.getParticle();
        }

        // Sounds that are absent decode as an empty list, so they are inherited from the stored
        // palette.
        if (sounds == null || sounds.size() == 0) {
            sounds = defaultPalette.sounds;
        }

        // The name and tags always come from this JSON and are never inherited.
        PaletteProperties palette =  new PaletteProperties(
                name,
                translationKey,
                List.copyOf(tags),
                Arrays.asList(modelLocators),
                sprite,
                EggSprite.fromMap(eggSprites),
                sounds,
                Optional.ofNullable(particle)
        );
        // Replaces the stored palette, so the next palette decoded inherits from this merged one.
        DataCopier.setPalette(palette);
        return palette;
    }

    @Override
    public JsonElement serialize(PaletteProperties src, Type typeOfSrc, JsonSerializationContext context) {
        // Needs a running server for registry access. getOrThrow throws if encoding fails.
        return PaletteProperties.CODEC.encode(src, RegistryOps.create(JsonOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().registryAccess()), new JsonObject()).getOrThrow();
    }
}
