/*
 * Holds one palette's data as decoded by CODEC: a name, tags, model locators, a sprite, egg
 * sprites keyed by egg cycles, sounds and an optional particle. The constructor turns the codec's
 * lists into a tag set, a locator array and a sorted egg-sprite map, and the CODEC getters turn
 * these back into lists, so a decoded palette can be encoded again. clone rebuilds a palette
 * through the same constructor. On the client, models are picked by the entity's model slot under
 * the global render type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A variation of a pokemon, such as a shiny or another form, with its own models, sprites, egg sprites,
 * sounds and particle.
 */
public class PaletteProperties implements Cloneable, ITranslatable {

    /**
     * Only "name", "models" and "sprite" are required. A missing "translation_key" decodes as "",
     * missing tags and sounds as empty lists, missing egg sprites as Resources.eggMapDefault, and
     * a missing particle as a null field, which encodes back as an absent field.
     */
    public static final Codec<PaletteProperties> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.STRING.fieldOf("name").forGetter(o -> o.name),
                            Codec.STRING.optionalFieldOf("translation_key", "").forGetter(o -> o.translationKey),
                            Codec.STRING.listOf().optionalFieldOf("tags", List.of()).forGetter(o -> Lists.newArrayList(o.tags)),
                            ModelLocator.CODEC.listOf().fieldOf("models").forGetter(o -> Lists.newArrayList(o.modelLocators)),
                            ResourceWithFallback.TEXTURE_CODEC.fieldOf("sprite").forGetter(o -> o.sprite),
                            EggSprite.CODEC.listOf().optionalFieldOf("egg_sprites", Resources.eggMapDefault).forGetter(o -> EggSprite.fromMap(o.eggSprites)),
                            SoundEvent.CODEC.listOf().optionalFieldOf("sounds", List.of()).forGetter(o -> Lists.newArrayList(o.sounds)),
                            AmbientParticleSettings.CODEC.optionalFieldOf("particle").forGetter(o -> Optional.ofNullable(o.particle))
                    )
                    .apply(instance, PaletteProperties::new)
    );
    protected final String name;
    protected final String translationKey;
    protected final Set<String> tags;
    protected final ModelLocator[] modelLocators;
    protected final ResourceWithFallback sprite;
    /**
     * Keys are cycle counts in ascending order, which getEggSprite relies on for its floor lookup.
     */
    protected final TreeMap<Integer, ResourceWithFallback> eggSprites;
    protected final List<Holder<SoundEvent>> sounds;
    /**
     * Null when the data has no particle.
     */
    protected final AmbientParticleSettings particle;

    public PaletteProperties(String name, String translationKey, List<String> tags, List<ModelLocator> modelLocators, ResourceWithFallback sprite, List<EggSprite> eggSprites, List<Holder<SoundEvent>> sounds, Optional<AmbientParticleSettings> particleSettings) {
        this.name = name;
        this.translationKey = translationKey;
        // Set.copyOf drops duplicate tags and throws on a null tag.
        this.tags = Set.copyOf(tags);
        // The locator array keeps list order, and getModel indexes it by model slot.
        this.modelLocators = modelLocators.toArray(new ModelLocator[0]);
        this.sprite = sprite;
        // This comparator gives ascending numeric order. With two egg sprites for the same cycle
        // count, put keeps the later one.
        this.eggSprites = new TreeMap<>(Comparator.comparingInt(o -> o));
        for(EggSprite eggSprite : eggSprites){
            this.eggSprites.put(eggSprite.cycles(), eggSprite.sprite());
        }
        // The sounds list is kept as passed, so a clone shares it with the original.
        this.sounds = sounds;
        this.particle = particleSettings.orElse(null);
    }

    @Override
    protected PaletteProperties clone() {
        // Tags, locators and egg sprites go into new collections, but the locator objects, sprite,
        // sounds list and particle are shared with this palette.
        return new PaletteProperties(this.name, this.translationKey, List.copyOf(this.tags), Lists.newArrayList(this.modelLocators), this.sprite, EggSprite.fromMap(eggSprites), sounds, Optional.ofNullable(particle));
    }

    public String getName() {
        return this.name;
    }

    public boolean isShiny() {
        return this.tags.contains("shiny");
    }

    public boolean hasTag(String tag) {
        return this.tags.contains(tag);
    }

    @Override
    public String getTranslationKey() {
        // An empty key falls back to one built from the name, e.g. name "shiny" gives
        // "pixelmon.palette.shiny".
        if(!this.translationKey.isEmpty()) {
            return this.translationKey;
        }
        return "pixelmon.palette." + this.name;
    }

    @OnlyIn(Dist.CLIENT)
    public void preloadModels() {
        for(ModelLocator modelLocator : modelLocators) {
            // Loads every model of every locator for the current global render type, not just the
            // locator for one slot.
            for(ModelData model : modelLocator.getModels(PixelmonConfigProxy.getGraphics().getGlobalRenderType())) {
                model.modelType().load(model);
            }
        }
    }

    public ModelLocator[] getModelLocators() {
        return this.modelLocators;
    }

    @OnlyIn(Dist.CLIENT)
    public List<ModelData> getModel(AbstractClientEntity entity) {
        // Returns null when there are no locators, so callers must handle a null list.
        if(modelLocators == null || modelLocators.length == 0) return null;

        // A null entity uses slot 0. An out-of-range slot also falls back to locator 0: for
        // example, slot 3 with two locators uses locator 0.
        int modelSlot = entity == null ? 0 : entity.getModelSlot();

        if(modelSlot < 0 || modelSlot >= modelLocators.length) {
            return this.modelLocators[0].getModels(PixelmonConfigProxy.getGraphics().getGlobalRenderType());
        }

        return this.modelLocators[modelSlot].getModels(PixelmonConfigProxy.getGraphics().getGlobalRenderType());
    }

    public ResourceLocation getSprite() {
        return this.sprite.get();
    }

    public ResourceLocation getEggSprite(int eggCycles) {
        // floorEntry picks the largest key not above eggCycles: with keys 0, 5 and 10, eggCycles 7
        // picks 5. If that entry holds a null sprite, the next lower key is used instead. If
        // nothing lies at or below eggCycles, the first entry is used. This needs at least one egg
        // sprite.
        Map.Entry<Integer, ResourceWithFallback> entry = this.eggSprites.floorEntry(eggCycles);
        if(entry != null && entry.getValue() == null)
            entry = this.eggSprites.lowerEntry(eggCycles);
        ResourceWithFallback resourceWithFallback = entry == null ? this.eggSprites.firstEntry().getValue() : entry.getValue();
        return resourceWithFallback.get();
    }

    public ResourceWithFallback getSpriteWithFallback() {
        return this.sprite;
    }

    public AmbientParticleSettings getParticle() {
        return particle;
    }

    public SoundEvent getSound() {
        // Picks one sound at random for each call. A null pick gives a null result.
        Holder<SoundEvent> sound = RandomHelper.getRandomElementFromList(this.sounds);
        if(sound == null) return null;
        return sound.value();
    }

    public boolean is(String palette) {
        // Matches names case-insensitively, so "Shiny" matches "shiny".
        return this.name.equalsIgnoreCase(palette);
    }

    @OnlyIn(Dist.CLIENT)
    public boolean usingFallback() {
        // Reports true as soon as any locator reports its fallback.
        for(ModelLocator modelLocator : modelLocators) {
            if(modelLocator.usingFallback()) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaletteProperties that = (PaletteProperties) o;
        // Compares name, translation key, locators (element by element), sprite, sounds and
        // particle. Tags and egg sprites are not compared.
        return Objects.equals(name, that.name) && Objects.equals(translationKey, that.translationKey) && Arrays.equals(modelLocators, that.modelLocators) && Objects.equals(sprite, that.sprite) && Objects.equals(sounds, that.sounds) && Objects.equals(particle, that.particle);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal palettes hash alike.
        int result = Objects.hash(name, translationKey, sprite, sounds, particle);
        // Arrays.hashCode hashes the locators by content, matching the Arrays.equals check in
        // equals.
        result = 31 * result + Arrays.hashCode(modelLocators);
        return result;
    }
}
