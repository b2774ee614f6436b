/*
 * Holds the data for one form of a species and answers queries about it. This covers levels,
 * moves, abilities, battle stats, tags, genders, types, evolutions, mega and Gigantamax links, and
 * catch and egg values. Many queries go through the parent Species set by setParentSpecies, so
 * that link must exist before translation keys, form lookups, isDefault or Pokédex data are used.
 * Type holders, the evolution list and Pokédex entries are filled in lazily on first use and kept
 * in fields. calculateMinMaxLevels bounds the natural level range from level-based evolutions of
 * this form and of its pre-evolutions' default forms.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.impl.PixelmonDayCareCondition;
import com.pixelmonmod.pixelmon.api.pokemon.ExperienceGroup;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.drops.ItemWithChance;
import com.pixelmonmod.pixelmon.api.pokemon.drops.PokemonDropInformation;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.growth.GrowthData;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.AggressionChances;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.species.spawn.SpawnData;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.LevelCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DayCareHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.client.storage.pokemon.PokedexData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Equality and hashing depend only on the form name, so forms of different species with the same
 * name compare equal.
 */
@SuppressWarnings("ALL")
public class Stats implements ITranslatable, Cloneable {
    /**
     * Needed by every method that resolves sibling forms, builds translation keys or reads
     * species-wide flags; it stays null until setParentSpecies is called.
     */
    private transient Species parent;
    protected String name;
    /**
     * An empty key means getTranslationKey derives one from the form and species names.
     */
    protected String translationKey = "";
    protected ExperienceGroup experienceGroup;
    protected Dimensions dimensions;
    protected Moves moves;
    protected Abilities abilities;
    protected Movement movement;
    protected AggressionChances aggression;
    protected ImmutableBattleStats battleStats;
    protected FormTags tags;
    protected SpawnData spawn;
    /**
     * Starts at zero yields, so forms without their own yields return that value rather than null.
     */
    protected EVYields evYields = EVYields.zero();
    protected ImmutableList<Gender> possibleGenders;
    protected ImmutableList<GenderProperties> genderProperties;
    protected ImmutableList<EggGroup> eggGroups;
    /**
     * Registry keys only; getTypes turns them into holders on first call.
     */
    protected List<ResourceKey<Type>> types;
    /**
     * Cache filled once by getTypes; later changes to types are not reflected in it.
     */
    protected transient List<Holder<Type>> typesHolders;
    protected ImmutableList<Evolution> evolutions;
    protected ImmutableList<RegistryValue<Species>> preEvolutions;
    protected String defaultBaseForm;
    protected GrowthData growthData;
    protected ImmutableList<String> megaItems;
    protected ImmutableList<String> megas;
    protected Gigantamax gigantamax;
    protected int eggCycles;
    protected float weight;
    protected int catchRate;
    /**
     * Also encodes gender rules: below zero means genderless, exactly 0 female only, exactly 100
     * male only; any other value allows mixed genders.
     */
    protected float malePercentage;

    /**
     * Defaults stand until calculateMinMaxLevels replaces them with bounds derived from
     * evolutions.
     */
    public transient int minLevel = 1;
    public transient int maxLevel = PixelmonServerConfig.maxLevel;
    /**
     * Null until getPokedexData first builds the list, then holds an unmodifiable copy.
     */
    private transient List<PokedexData> pokedexData = null;

    @Override
    public Stats clone() {
        try {
            // Object.clone already copies every field, transient ones included, so the clone
            // shares parent, cached holders, Pokédex data and all nested objects with this
            // instance.
            Stats clonedStats = (Stats) super.clone();

            clonedStats.name = name;
            clonedStats.translationKey = translationKey;
            clonedStats.experienceGroup = experienceGroup;
            clonedStats.dimensions = dimensions;
            clonedStats.moves = moves;
            clonedStats.abilities = abilities;
            clonedStats.movement = movement;
            clonedStats.aggression = aggression;

            clonedStats.battleStats = battleStats;

            clonedStats.tags = tags;
            clonedStats.spawn = spawn;
            clonedStats.evYields = evYields;
            clonedStats.possibleGenders = possibleGenders;
            clonedStats.genderProperties = genderProperties;
            clonedStats.eggGroups = eggGroups;
            clonedStats.types = types;
            clonedStats.preEvolutions = preEvolutions;
            clonedStats.defaultBaseForm = defaultBaseForm;
            clonedStats.megaItems = megaItems;
            clonedStats.megas = megas;
            clonedStats.eggCycles = eggCycles;
            clonedStats.weight = weight;
            clonedStats.catchRate = catchRate;
            clonedStats.malePercentage = malePercentage;
            clonedStats.growthData = growthData;

            return clonedStats;
        } catch (CloneNotSupportedException ignored) {}

        // Only reached if Object.clone throws, which the Cloneable declaration prevents for this
        // class.
        return null;
    }

    public String getName() {
        return this.name;
    }

    public boolean isForm(String... forms) {
        for (String form : forms) {
            // Case-insensitive; with no arguments the loop does not run and the result is false.
            if (this.getName().equalsIgnoreCase(form)) {
                return true;
            }
        }

        return false;
    }

    @Nullable
    public GenderProperties getGenderProperties(Gender gender) {
        GenderProperties noneProperty = null;
        // An exact gender match returns at once, otherwise the last NONE entry seen is the
        // fallback. For example, with [NONE, FEMALE], asking for MALE returns the NONE entry, and
        // with no match and no NONE entry the result is null.
        for (GenderProperties genderProperty : this.genderProperties) {
            // If we found the matching gender
            if (Objects.equals(gender, genderProperty.getGender())) return genderProperty;
            // Otherwise if we found a genderless property set, keep track of it
            if (Objects.equals(genderProperty.getGender(), Gender.NONE)) noneProperty = genderProperty;
        }

        return noneProperty;
    }

    public GrowthData getGrowthData() {
        return growthData;
    }

    public void setGrowthData(GrowthData growthData) {
        this.growthData = growthData;
    }

    public List<Gender> getPossibleGenders() {
        // The single-gender checks come before the stored list, so a form whose male percentage is
        // 100 reports only MALE whatever possibleGenders holds.
        if (this.isGenderless()) return Collections.singletonList(Gender.NONE);
        if (this.isMaleOnly()) return Collections.singletonList(Gender.MALE);
        if (this.isFemaleOnly()) return Collections.singletonList(Gender.FEMALE);
        return possibleGenders;
    }

    public boolean isPossibleGender(Gender gender) {
        // Reads the stored list directly, without the male-percentage rules that
        // getPossibleGenders applies.
        for (Gender possibleGender : this.possibleGenders)
            if (Objects.equals(possibleGender, gender)) return true;
        return false;
    }

    public boolean isTemporary() {
        return this.tags.isTemporary();
    }

    public ImmutableBattleStats getBattleStats() {
        return this.battleStats;
    }

    public ExperienceGroup getExperienceGroup() {
        return this.experienceGroup;
    }

    public void calculateMinMaxLevels() {
        // Top of the range is the highest evolution level of this form, or the configured maximum
        // when it has no level-based evolution (-1).
        this.maxLevel = getHighestFeasibleLevel();
        if (this.maxLevel == -1) {
            this.maxLevel = PixelmonServerConfig.maxLevel;
        }

        // The minimum is reset before scanning so repeated calls do not keep an older, higher
        // value.
        this.minLevel = 1;
        if (this.preEvolutions != null && this.preEvolutions.size() > 0) {
            for (RegistryValue<Species> preEvo : this.preEvolutions) {
                // An unresolved pre-evolution is reported and skipped and does not affect the
                // minimum.
                if (!preEvo.getValue().isPresent()) {
                    System.out.println("Error with pre evo: " + preEvo.getKey());
                    continue;
                }
                // The lowest natural level is the highest level at which any pre-evolution's
                // default form evolves. For example, if a pre-evolution evolves at 16 and this
                // form at 36, the range becomes 16 to 36.
                int level = preEvo.getValueUnsafe().getDefaultForm().getHighestFeasibleLevel();
                if (level > this.minLevel) {
                    this.minLevel = level;
                }
            }
        }
        // Keeps the range non-empty: if a pre-evolution needs level 40 but this form evolves at
        // 30, both bounds end up at 30.
        if (this.maxLevel < this.minLevel) {
            this.minLevel = this.maxLevel;
        }
    }

    /**
     * Gets the highest level this form can evolve at, -1 if it has no level-based evolution
     */
    public int getHighestFeasibleLevel() {
        // -1 is the "no level-based evolution" result that calculateMinMaxLevels checks for.
        int maxLevel = -1;
        if (!this.getEvolutions().isEmpty()) {
            for (Evolution evolution : getEvolutions()) {
                if (evolution != null) {
                    // A levelling evolution's own level and any LevelCondition on any evolution
                    // both count, and the largest of all of them wins.
                    if (evolution instanceof LevelingEvolution) {
                        int level = ((LevelingEvolution) evolution).getPokemonLevel();
                        if (level > maxLevel) {
                            maxLevel = level;
                        }
                    }

                    // Runs for every evolution type, so item or trade evolutions with a level
                    // condition still raise the result.
                    for (LevelCondition condition : evolution.getConditionsOfType(LevelCondition.class)) {
                        if (condition.level > maxLevel) {
                            maxLevel = condition.level;
                        }
                    }
                }
            }
        }
        return maxLevel;
    }

    public Moves getMoves() {
        return this.moves;
    }

    public FormTags getTags() {
        return this.tags;
    }

    public List<Holder<Type>> getTypes() {
        // Resolves each key through the registry on first use; holderOrThrow fails if a key is not
        // registered, and then nothing is cached, so the next call tries again.
        if (this.typesHolders == null) {
            List<Holder<Type>> types = new ArrayList<>();
            RegistryAccess.Frozen registryAccess = RegistryHelper.registryAccess();
            for (ResourceKey<Type> type : this.types) {
                types.add(registryAccess.holderOrThrow(type));
            }
            // The cached list is unmodifiable, so callers cannot alter the form's types through
            // it.
            this.typesHolders = List.copyOf(types);
        }
        return typesHolders;
    }

    @SafeVarargs
    public final boolean hasType(ResourceKey<Type>... types) {
        // True if any given key matches any of the form's types; with no keys it is false.
        for (ResourceKey<Type> type : types) {
            for (Holder<Type> elementHolder : this.getTypes()) {
                if (elementHolder.is(type)) return true;
            }
        }

        return false;
    }

    public boolean isType(ResourceKey<Type> type) {
        for (Holder<Type> formType : this.getTypes()) {
            if (formType.is(type)) return true;
        }

        return false;
    }

    /**
     * Same check as the key overload but compares against a holder.
     */
    public boolean isType(Holder<Type> type) {
        for (Holder<Type> formType : this.getTypes()) {
            if (formType.is(type)) return true;
        }

        return false;
    }

    public Gigantamax getGigantamax() {
        return this.gigantamax;
    }

    public boolean hasMegaForm() {
        // Based only on the list of mega form names, not on whether matching mega items exist.
        return !this.megas.isEmpty();
    }

    public boolean isMegaForm() {
        return this.getTags().hasTag("mega");
    }

    public boolean hasGigantamaxForm() {
        return this.gigantamax.canGigantamax();
    }

    public boolean isGigantamaxForm() {
        return this.getTags().hasTag("gmax");
    }

    public List<Item> getMegaItems() {
        List<Item> items = Lists.newArrayList();
        // An empty string becomes a null entry instead of being dropped, so positions stay aligned
        // with the megas list that getMegaForm indexes.
        for (String s : this.megaItems) {
            items.add(s.isEmpty() ? null : BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(s)));
        }
        return items;
    }

    public Optional<Stats> getMegaForm(Item item) {
        int index = 0;

        // The index follows the item list in step with megas; the first entry that is null or
        // equals the item picks the form at that position. For example, with items [a, b] and item
        // b the result is megas[1], while a null first entry selects megas[0] for any item.
        for (Item i : getMegaItems()) {
            if (i != null && i != item) {
                ++index;
            } else {
                return Optional.of(getMegaForms().get(index));
            }
        }

        return Optional.empty();
    }

    public List<Stats> getMegaForms() {
        List<Stats> stats = Lists.newArrayList();
        // Each name is resolved through the parent species, so the order matches megas and
        // megaItems.
        for (String s : this.megas) {
            stats.add(parent.getForm(s));
        }
        return stats;
    }

    public Optional<Stats> getGigantamaxForm() {
        // Empty when this form cannot Gigantamax, or when the parent returns null for the named
        // form.
        return Optional.ofNullable(gigantamax.canGigantamax() ? parent.getForm(gigantamax.getForm()) : null);
    }

    public Stats getRandomMegaForm() {
        // Picks one of the mega names at random on each call.
        return parent.getForm(RandomHelper.getRandomElementFromCollection(this.megas));
    }

    public Dimensions getDimensions() {
        return this.dimensions;
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    public float getWeight() {
        return this.weight;
    }

    public List<EggGroup> getEggGroups() {
        return this.eggGroups;
    }

    @Override
    public String getTranslationKey() {
        // An explicit key always wins. Then temporary or regional forms use the generic form key,
        // a form named "base" uses the noform key, and anything else gets a species-specific key.
        // For example, species "Abc" with form "winter" gives pixelmon.abc.form.winter.
        if (!this.translationKey.isEmpty()) return this.translationKey;

        // Regional & Temporary forms use the generic form.* translation keys.
        if (this.isTemporary() || this.isForm("alolan", "galarian", "hisuian", "paldean")) {
            return "pixelmon.generic.form." + this.name;
        } else if (this.name.equalsIgnoreCase("base")) {
            return "pixelmon.generic.form.noform";
        } else {
            return "pixelmon." + this.parent.getName().toLowerCase(Locale.ROOT) + ".form." + this.name;
        }
    }

    @Override
    public String getLocalizedName() {
        String string = Component.translatable(this.getTranslationKey()).getString();
        // An empty translation result is shown as "Default" so the name is never blank.
        if (string.isEmpty()) string = "Default";
        return string;
    }

    @Override
    public MutableComponent getTranslatedName() {
        return ITranslatable.super.getTranslatedName();
    }

    protected void setParentSpecies(Species parent) {
        this.parent = parent;
    }

    /**
     * @return The Species this Stats refers to
     */
    public Species getParentSpecies() {
        return this.parent;
    }

    public boolean is(String... names) {
        for (String s : names) {
            // Same case-insensitive name test as isForm, but reading the field directly.
            if (this.name.equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    public boolean is(Stats... forms) {
        return this.is(false, forms);
    }

    public boolean is(boolean speciesEquality, Stats... forms) {
        for (Stats form : forms) {
            // When species equality is requested, forms from other species are skipped; otherwise
            // only names are compared, so same-named forms of different species match.
            if (speciesEquality && !this.getParentSpecies().is(form.getParentSpecies())) {
                continue;
            }

            if (this.name.equalsIgnoreCase(form.name)) {
                return true;
            }
        }

        return false;
    }

    public List<Evolution> getEvolutions() {
        // Substitutes an empty list so callers never see null evolutions.
        if (this.evolutions == null) {
            this.evolutions = ImmutableList.of();
        }

        return this.evolutions;
    }

    public <T extends EvoCondition> Optional<T> getFirstEvolutionConditionOfType(Class<T> type) {
        // Searches evolutions in list order and each evolution's conditions in order, returning
        // the first instance of the requested type.
        for (Evolution evolution : getEvolutions()) {
            for (EvoCondition condition : evolution.conditions()) {
                if (type.isInstance(condition)) {
                    return Optional.of(type.cast(condition));
                }
            }
        }

        return Optional.empty();
    }

    public void registerModels() {
        // If we're server-side, we don't care about the models... just a sanity check
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) return;

        // Iterate through all genders and palettes, if a locator or palette properties are somehow null, it's an error
        for (GenderProperties gp : this.genderProperties) {
            for (PaletteProperties pp : gp.getPalettes()) {
                // Problems are only logged; iteration continues with the remaining palettes and
                // genders.
                if (pp == null) Pixelmon.LOGGER.error("PaletteProperties null in stats file! " + this.parent.getName() + ", form " + (this.getName().isEmpty() ? "base" : this.getName()));
                else if (pp.getModelLocators() == null || pp.getModelLocators().length == 0) Pixelmon.LOGGER.error("ModelLocator null in stats file! " + this.parent.getName() + ", form " + (this.getName().isEmpty() ? "base" : this.getName()));
            }
        }
    }

    /**
     * @return If this Stats instance matches what the Species says its default form should be
     */
    public boolean isDefault() {
        // The parent species decides which form is its default.
        return this.getParentSpecies().isDefaultForm(this);
    }

    public Movement getMovement() {
        return movement;
    }

    public AggressionChances getAggression() {
        return this.aggression;
    }

    public SpawnData getSpawn() {
        return this.spawn;
    }

    public int getEggCycles() {
        return eggCycles;
    }

    /**
     * Reads straight from dimensions, so it needs that object to be present.
     */
    public float getHoverHeight() {
        return this.dimensions.getHoverHeight();
    }

    public int getCatchRate() {
        return this.catchRate;
    }

    public float getMalePercentage() {
        return malePercentage;
    }

    public boolean isFemaleOnly() {
        // Exact comparisons, so only 0 and 100 count as single-gender; a value like 99.9 still
        // allows both genders.
        return malePercentage == 0;
    }

    public boolean isMaleOnly() {
        return malePercentage == 100;
    }

    public boolean isGenderless() {
        return malePercentage < 0;
    }

    public String getDefaultBaseForm() {
        return defaultBaseForm;
    }

    public EVYields getEVYields() {
        return evYields;
    }

    public Gender getDefaultGender() {
        // Delegates to Gender.getRandomGender with this form.
        return Gender.getRandomGender(this);
    }

    public GenderProperties getDefaultGenderProperties() {
        // May be null when no gender properties match the chosen gender and no genderless entry
        // exists.
        return this.getGenderProperties(this.getDefaultGender());
    }

    /**
     * Retrieves the first possible Gender to refer to for information that doesn't need to directly match what the {@link Gender} is.
     *
     * @implNote Does NOT factor genderless, male-only, or female-only into account.
     * @return Gender.NONE if there is nothing in {@link #possibleGenders} otherwise whatever index 0 is.
     */
    public Gender getFirstGender() {
        // Ignores malePercentage, so a genderless form can still return whatever gender is first
        // in the stored list.
        return this.possibleGenders.isEmpty() ? Gender.NONE : this.possibleGenders.get(0);
    }

    /**
     * @return The first entry of {@link #genderProperties}
     */
    public GenderProperties getFirstGenderProperties() {
        // Throws if genderProperties is empty.
        return this.genderProperties.get(0);
    }

    public List<GenderProperties> getGenderProperties() {
        return genderProperties;
    }

    public Species getBaseEvolution() {
        // Walks back one random pre-evolution at a time until a default form with no
        // pre-evolutions is reached. For example, C with pre-evolution B and B with pre-evolution
        // A returns A; a form with no pre-evolutions returns its own species.
        if (this.preEvolutions != null && !this.preEvolutions.isEmpty()) {
            RegistryValue<Species> preEvolution = CollectionHelper.getRandomElement(this.preEvolutions);
            while (preEvolution.getValueUnsafe().getDefaultForm().preEvolutions != null
                    && !preEvolution.getValueUnsafe().getDefaultForm().preEvolutions.isEmpty()) {
                preEvolution = CollectionHelper.getRandomElement(preEvolution.getValueUnsafe().getDefaultForm().preEvolutions);
            }

            return preEvolution.getValueUnsafe();
        }
        return parent;
    }

    public List<Species> getPreEvolutions() {
        List<Species> species = Lists.newArrayList();
        // Pre-evolutions that do not resolve in the registry are left out rather than added as
        // null.
        for (RegistryValue<Species> preEvolution : preEvolutions) {
            preEvolution.getValue().ifPresent(species::add);
        }
        return species;
    }

    // Regional Forms - Start

    public boolean isRegional() {
        // True if any of the four regional tags is set on this form.
        return this.isGalarian() || this.isAlolan() || this.isHisuian() || this.isPaldean();
    }

    public boolean isGalarian() {
        return this.tags.isGalarian();
    }

    public boolean isAlolan() {
        return this.tags.isAlolan();
    }

    public boolean isHisuian() {
        return this.tags.isHisuian();
    }

    public boolean isPaldean() {
        return this.tags.isPaldean();
    }

    public String getRegionalTag() {
        return this.tags.getRegionalTag();
    }

    // Regional Forms - End

    public boolean hasTag(String... tags) {
        // True only if the tag holder reports that the given tags are present.
        return this.tags.hasTags(tags);
    }

    public boolean hasChild(Species species) {
        // Checks only this species and its direct pre-evolutions, not earlier stages.
        if (this.getParentSpecies().is(species)) {
            return true;
        } else {
            for (Species preEvolution : this.getPreEvolutions()) {
                if (preEvolution.is(species)) {
                    return true;
                }
            }

            return false;
        }
    }

    public List<PokedexData> getPokedexData() {
        // Built once per instance: one entry for each possible gender and palette pairing, each
        // with its spawns, drops and day-care data.
        if (this.pokedexData == null) {
            List<PokedexData> pokedexData = new ArrayList<>();
            for (Gender possibleGender : this.getPossibleGenders()) {
                GenderProperties genderProperties = this.getGenderProperties(possibleGender);
                for (PaletteProperties palette : genderProperties.getPalettes()) {
                    // A sample Pokémon of this exact form, gender and palette is built so that the
                    // drop, spawn and day-care specs can be tested against it.
                    Pokemon pokemon = PokemonBuilder.builder().species(this.getParentSpecies()).form(this.getName()).gender(possibleGender).palette(palette.getName()).build();
                    // Legendary samples are set to level 70 before any spec is matched against
                    // them.
                    if (pokemon.isLegendary()) {
                        pokemon.setLevel(70);
                    }

                    List<PokemonDropInformation> dropInfo = DropItemRegistry.getDropsForPokemon(this.getParentSpecies());
                    List<ItemStack> drops = new ArrayList<>();
                    for (PokemonDropInformation drop : dropInfo) {
                        // Only drop entries whose spec matches the sample add their items; null
                        // entries are skipped.
                        if (drop == null || !drop.getPokemonSpec().matches(pokemon)) continue;
                        for (ItemWithChance dropDrop : drop.getDrops()) {
                            drops.add(dropDrop.getItemStack());
                        }
                    }

                    List<SimplifiedSpawning> allSpawningInfos = new ArrayList<>();
                    for (SpawnSet spawnSet : this.getRelevantSpawnSets()) {
                        // Only the spawn set whose id equals the species name (ignoring case) is
                        // read from the relevant standard or legendary sets.
                        if (spawnSet.id.equalsIgnoreCase(this.getParentSpecies().getName())) {
                            for (SpawnInfo spawnInfo : spawnSet) {
                                if (spawnInfo instanceof SpawnInfoPokemon pokemonSpawnInfo) {
                                    if (pokemonSpawnInfo.getPokemonSpec().matches(pokemon)) {
                                        allSpawningInfos.add(spawnInfo.getDisplayedSpawning());
                                    }
                                }
                            }
                        }
                    }

                    List<SimplifiedSpawning.Builder> combinedSpawningInfos = new ArrayList<>();
                    // Spawns with equal Y range, times and weathers are merged into one builder.
                    // For example, two forest and plains spawns with the same conditions become
                    // one entry listing both biomes, while a differing Y range starts a new
                    // builder.
                    for (SimplifiedSpawning firstIteration : allSpawningInfos) {
                        if (combinedSpawningInfos.isEmpty()) {
                            combinedSpawningInfos.add(SimplifiedSpawning.builder(firstIteration));
                            continue;
                        }

                        boolean foundConditionMatch = false;
                        for (SimplifiedSpawning.Builder combinedSpawningInfo : combinedSpawningInfos) {
                            if (!Objects.equals(combinedSpawningInfo.getMinY(), firstIteration.minY()) || !Objects.equals(combinedSpawningInfo.getMaxY(), firstIteration.maxY())) {
                                continue;
                            }

                            if (!combinedSpawningInfo.getTimes().equals(firstIteration.times()) || !combinedSpawningInfo.getWeathers().equals(firstIteration.weathers())) {
                                continue;
                            }

                            foundConditionMatch = true;
                            ArrayList<TagEntry> biomeCopy = new ArrayList<>(firstIteration.biomes());
                            // Biomes already on the builder are removed from the copy so the merge
                            // adds no duplicates.
                            biomeCopy.removeIf(tagEntry -> combinedSpawningInfo.getBiomes().contains(tagEntry));
                            // The biomes the builder lacks are appended to it.
                            combinedSpawningInfo.biomes(biomeCopy);
                            break;
                        }

                        if (!foundConditionMatch) {
                            combinedSpawningInfos.add(SimplifiedSpawning.builder(firstIteration));
                        }
                    }

                    List<SimplifiedSpawning> finalizedSpawns = new ArrayList<>();
                    for (SimplifiedSpawning.Builder combinedSpawningInfo : combinedSpawningInfos) {
                        // A combined spawn with no biomes, structures or researches has nothing to
                        // show and is dropped.
                        if (combinedSpawningInfo.getBiomes().isEmpty() && combinedSpawningInfo.getStructures().isEmpty() && combinedSpawningInfo.getResearches().isEmpty())
                            continue;
                        finalizedSpawns.add(combinedSpawningInfo.build());
                    }

                    List<ItemStack> daycareRequirements = new ArrayList<>();
                    List<PixelmonDayCareCondition> conditions = DayCareHelper.getConditions(pokemon);
                    // The duration shown is the first duration of the first condition; with no
                    // conditions an empty component is used.
                    Component duration = conditions.isEmpty() ? Component.empty() : conditions.get(0).getDurations().get(0).getDisplay();
                    for (PixelmonDayCareCondition condition : conditions) {
                        for (DayCareRequirement requirement : condition.getRequirements()) {
                            // Icons from every requirement of every condition are gathered into
                            // one list.
                            daycareRequirements.addAll(requirement.getIcon());
                        }
                    }

                    pokedexData.add(new PokedexData(new PokemonBase(this.getParentSpecies().getDex(), this.getName(), possibleGender, palette.getName()), finalizedSpawns, drops, daycareRequirements, duration));
                }
            }
            // Stored as an unmodifiable copy so later calls return the same list without
            // rebuilding.
            this.pokedexData = List.copyOf(pokedexData);
        }

        return this.pokedexData;
    }

    public List<SpawnSet> getRelevantSpawnSets() {
        // Legendary or mythical species read the legendary spawn sets; all others read the
        // standard ones.
        return !this.getParentSpecies().isLegendary() && !this.getParentSpecies().isMythical() ? PixelmonSpawning.standard : PixelmonSpawning.legendaries;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use only the name.
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Stats other)) return false;

        // Case-sensitive here, unlike the is and isForm checks, which ignore case.
        return other.name.equals(this.name);
    }

    @Override
    public String toString() {
        // Includes the parent species, so it relies on that species' own toString.
        return "Stats@" + Integer.toHexString(this.hashCode()) + "{name=" + this.name + ",parent=" + this.getParentSpecies() + "}";
    }
}
