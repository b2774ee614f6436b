/*
 * Holds one species: name, dex number, generation, the name of its default form and an immutable
 * list of Stats forms. GSON reads it from species JSON, and initialize must run afterwards to give
 * each form its parent; the constructor calls initialize itself. Form lookups compare names
 * ignoring case, and getDefaultForm falls back from the named default to "base" to the first form.
 * The legendary, mythical, ultra beast and paradox checks read that default form's tags. is(...)
 * matches on dex number or on name ignoring case, while equals needs both dex and exact name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PalettePropertiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;

/**
 * A Pokémon species: its national dex number, name, generation and forms. Loaded from the species data files
 * by {@link com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies}.
 */
public class Species implements ITranslatable {

    /**
     * Reads species files: a species with its forms, each form in the fields of {@link Stats}. Types are type
     * registry names ("grass"), pre-evolutions species names, tags plain strings, palettes in the palette
     * format, evolutions by their "evoType" and their conditions by "evoConditionType".
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new ImmutableListAdapterFactory())
            .registerTypeAdapter(new TypeToken<ResourceKey<Type>>() {}.getType(), (JsonDeserializer<ResourceKey<Type>>) (json, type, context) -> Type.parseOrNull(json.getAsString()))
            .registerTypeAdapter(new TypeToken<RegistryValue<Species>>() {}.getType(), (JsonDeserializer<RegistryValue<Species>>) (json, type, context) -> PixelmonSpecies.fromName(json.getAsString()))
            .registerTypeAdapter(FormTags.class, (JsonDeserializer<FormTags>) (json, type, context) -> {
                // Tags are collected into a set, so a tag repeated in the array is kept once. A
                // value that is not an array throws from getAsJsonArray.
                Set<String> tags = Sets.newHashSet();
                for (JsonElement tag : json.getAsJsonArray()) {
                    tags.add(tag.getAsString());
                }
                return new FormTags(tags);
            })
            .registerTypeAdapter(PaletteProperties.class, new PalettePropertiesTypeAdapter())
            .registerTypeAdapter(EggGroup.class, (JsonDeserializer<EggGroup>) (json, type, context) -> PixelmonEggGroups.getEggGroup(json.getAsString())
                    .orElseThrow(() -> new JsonParseException("Unknown egg group: " + json.getAsString())))
            .registerTypeAdapter(Evolution.class, (JsonDeserializer<Evolution>) (json, type, context) -> {
                // The "evoType" string picks the subclass. If the field is missing, get returns
                // null and getAsString then throws NullPointerException.
                String evoType = json.getAsJsonObject().get("evoType").getAsString();
                if (LevelingEvolution.TYPE.equals(evoType)) {
                    // Deserializing as the concrete class rather than Evolution uses that class's
                    // own handling, so this deserializer is not entered again for the same object.
                    return context.deserialize(json, LevelingEvolution.class);
                }
                if (InteractEvolution.TYPE.equals(evoType)) {
                    return context.deserialize(json, InteractEvolution.class);
                }
                throw new JsonParseException("Unknown evolution type: " + evoType);
            })
            .registerTypeAdapter(EvoCondition.class, (JsonDeserializer<EvoCondition>) (json, type, context) -> {
                String conditionType = json.getAsJsonObject().get("evoConditionType").getAsString();
                // EvoCondition.getType turns the "evoConditionType" string into a class, and null
                // means the name is unknown, which fails the whole read.
                Class<? extends EvoCondition> conditionClass = EvoCondition.getType(conditionType);
                if (conditionClass == null) {
                    throw new JsonParseException("Unknown evolution condition: " + conditionType);
                }
                return context.deserialize(json, conditionClass);
            })
            .create();

    protected String name;
    protected int dex;
    protected int generation;
    protected String defaultForm;
    protected ImmutableList<Stats> forms;
    /**
     * Being transient, Gson neither reads nor writes this field; it is filled only through
     * setJson.
     */
    private transient String json;

    public Species(String name, int dex, int generation, String defaultForm, List<Stats> forms) {
        this.name = name;
        this.dex = dex;
        this.generation = generation;
        this.defaultForm = defaultForm;
        // ImmutableList.copyOf throws on a null list or a null element. initialize then runs so
        // each form points back here at once.
        this.forms = ImmutableList.copyOf(forms);
        this.initialize();
    }

    /**
     * Links every form back to this species; called after the species is read.
     */
    public void initialize() {
        // A species read from a file without a forms entry reaches this point with a null list.
        // Without the empty list, the loop below would throw.
        if (this.forms == null) {
            this.forms = ImmutableList.of();
        }
        for (Stats form : this.forms) {
            form.setParentSpecies(this);
        }
    }

    /**
     * The JSON this species was read from, as sent to clients.
     */
    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getName() {
        return this.name;
    }

    public int getDex() {
        return this.dex;
    }

    /**
     * The dex number with at least three digits, such as "#025".
     */
    public String getFormattedDex() {
        // %03d pads to at least three digits: dex 25 gives "#025", while 1025 gives "#1025"
        // unchanged.
        return String.format(Locale.ROOT, "#%03d", this.dex);
    }

    public int getGeneration() {
        return this.generation;
    }

    public List<Stats> getForms() {
        return this.forms;
    }

    public List<Stats> getForms(Predicate<Stats> filter) {
        // A new mutable list is built on each call, in form order, so changing it does not touch
        // the species.
        List<Stats> list = new ArrayList<>();
        for (Stats form : this.forms) {
            if (filter.test(form)) {
                list.add(form);
            }
        }
        return list;
    }

    /**
     * The forms, leaving out temporary ones (mega, gigantamax, battle-only forms) unless asked for.
     */
    public List<Stats> getForms(boolean includeTemporary) {
        // A form with null tags is kept even when temporary forms are excluded, because
        // isTemporary would read those tags.
        return includeTemporary ? this.getForms() : this.getForms(form -> form.getTags() == null || !form.isTemporary());
    }

    /**
     * The form with the given name, without case; null when the species has no such form.
     */
    @Nullable
    public Stats getForm(String name) {
        // A null name, such as a species read without a default form, returns null without
        // scanning.
        if (name == null) {
            return null;
        }
        for (Stats form : this.forms) {
            if (form.getName().equalsIgnoreCase(name)) {
                return form;
            }
        }
        return null;
    }

    public boolean hasForm(String name) {
        return this.getForm(name) != null;
    }

    public Stats getFirstForm() {
        // Throws IndexOutOfBoundsException when the species has no forms.
        return this.forms.get(0);
    }

    /**
     * The form a new Pokémon of this species gets: the named default form, else "base", else the first one.
     */
    public Stats getDefaultForm() {
        // For example, with defaultForm null or naming an absent form, "base" is tried next, and
        // if that is absent too, the first form is used.
        Stats form = this.getForm(this.defaultForm);
        if (form == null) {
            form = this.getForm("base");
        }
        return form == null ? this.getFirstForm() : form;
    }

    public boolean isDefaultForm(Stats form) {
        // Stats.is matches form names ignoring case without checking species, so a same-named form
        // of another species also counts.
        return form != null && form.is(this.getDefaultForm());
    }

    public boolean isLegendary() {
        // These four checks read only the default form's tags, so a non-default form with other
        // tags does not change the answer.
        return this.getDefaultForm().getTags().isLegendary(true);
    }

    public boolean isMythical() {
        return this.getDefaultForm().getTags().isMythical();
    }

    public boolean isUltraBeast() {
        return this.getDefaultForm().getTags().isUltraBeast();
    }

    public boolean isParadox() {
        return this.getDefaultForm().getTags().isParadox();
    }

    /**
     * Matches on dex number only; null entries are skipped, and an empty argument list gives
     * false.
     */
    public boolean is(Species... species) {
        for (Species other : species) {
            if (other != null && other.dex == this.dex) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean is(RegistryValue<Species>... species) {
        for (RegistryValue<Species> value : species) {
            // A value that does not resolve to a species counts as no match rather than an error.
            if (value != null && value.getValue().map(other -> other.dex == this.dex).orElse(false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null entry never matches, since equalsIgnoreCase(null) is false; a null name on this
     * species would throw.
     */
    public boolean is(String... names) {
        for (String other : names) {
            if (this.name.equalsIgnoreCase(other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTranslationKey() {
        // The name is lowercased and its spaces are removed, so "Mr. Mime" gives
        // "pixelmon.mr.mime".
        return "pixelmon." + this.name.toLowerCase(Locale.ROOT).replace(" ", "");
    }

    public String getNameTranslationKey() {
        return this.getTranslationKey() + ".name";
    }

    public String getLocalizedName() {
        // Falls back to the raw name when the current language has no entry for the key.
        return Language.getInstance().getOrDefault(this.getNameTranslationKey(), this.name);
    }

    public MutableComponent getNameTranslation() {
        // The same fallback to the raw name applies, but the key is resolved when the component is
        // shown rather than now.
        return Component.translatableWithFallback(this.getNameTranslationKey(), this.name);
    }

    @Override
    public MutableComponent getTranslatedName() {
        return this.getNameTranslation();
    }

    public MutableComponent getDescTranslation() {
        // There is no fallback here, so a missing description shows the key itself.
        return Component.translatable(this.getTranslationKey() + ".description");
    }

    @Override
    public boolean equals(Object o) {
        // Stricter than is(...), which compares dex alone or names ignoring case. hashCode uses
        // the same two fields, so equal species hash alike.
        return o instanceof Species other && other.dex == this.dex && Objects.equals(other.name, this.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.dex, this.name);
    }

    @Override
    public String toString() {
        // Returns the raw name, not the localized one.
        return this.name;
    }
}
