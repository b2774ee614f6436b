/*
 * Holds a Pokémon's minimal identity (national dex number, form name, palette name, gender, ball
 * and egg cycles) and resolves the matching species, form and palette objects from the registries
 * on demand. The resolved objects are cached in transient fields, and the protected setters clear
 * those caches whenever a name they depend on changes. Resolution is chained: the palette needs
 * the form and gender, the form needs the species, and the species needs the dex number.
 * SYNC_POKEMON_BASE copies these fields onto a Pokemon, either bare or one held by an entity.
 * writeToNBT and fromNBT round-trip them through a CompoundTag, and toPokemon builds a full
 * Pokemon from them.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public class PokemonBase implements ITranslatable {

    /**
     * The first lambda applies a received value to an entity's Pokemon and the second to a bare
     * Pokemon. Dex, form and palette go through the setters so each target's cached lookups are
     * cleared, while gender, ball and egg cycles are plain field copies.
     */
    public static final DataSync<? extends AbstractBaseEntity, PokemonBase> SYNC_POKEMON_BASE = new DataSync<>(
            AbstractBaseEntity.class,
            PixelmonDataSerializers.POKEMON_BASE.get(),
            (abstractBaseEntity, pokemonBase) -> {
                abstractBaseEntity.getPokemon().setDex(pokemonBase.dex);
                abstractBaseEntity.getPokemon().setFormName(pokemonBase.formName);
                abstractBaseEntity.getPokemon().gender = pokemonBase.gender;
                abstractBaseEntity.getPokemon().setPaletteName(pokemonBase.paletteName);
                abstractBaseEntity.getPokemon().ball = pokemonBase.ball;
                abstractBaseEntity.getPokemon().eggCycles = pokemonBase.eggCycles;
                // Runs only after all six fields are copied, so the entity re-initialises from the
                // fully synced identity rather than a partial one.
                abstractBaseEntity.initBaseEntity();
                // The dist check keeps client-only animation setup from running outside the
                // physical client, even when the instance type matches.
                if (abstractBaseEntity instanceof AbstractClientEntity clientEntity && FMLEnvironment.dist == Dist.CLIENT) {
                    clientEntity.initAnimation();
                }
            },
            (pokemon, pokemonBase) -> {
                pokemon.setDex(pokemonBase.dex);
                pokemon.setFormName(pokemonBase.formName);
                pokemon.gender = pokemonBase.gender;
                pokemon.setPaletteName(pokemonBase.paletteName);
                pokemon.ball = pokemonBase.ball;
                pokemon.eggCycles = pokemonBase.eggCycles;
            }
    );

    protected int dex;
    protected String formName;
    protected String paletteName;
    /**
     * Stays null unless a constructor, the sync or fromNBT assigns it, and getGenderProperties
     * then looks up properties for a null gender.
     */
    protected Gender gender = null;
    protected PokeBall ball = PokeBallRegistry.POKE_BALL.getValueUnsafe();
    /**
     * -1 is the "not an egg" marker tested by isEgg; any other value, zero included, counts as an
     * egg.
     */
    protected int eggCycles = -1;

    /**
     * Lazily filled caches where null means "not yet resolved". Being transient, they are never
     * carried when the object is serialised, only the names are.
     */
    private transient Species species;
    private transient Stats form;
    private transient PaletteProperties palette;

    public PokemonBase() {
    }

    public PokemonBase(int dexId, String form, Gender gender, String palette) {
        // Defaults to not being an egg and to the standard Poké Ball.
        this(dexId, form, gender, palette, -1, PokeBallRegistry.POKE_BALL.getValueUnsafe());
    }

    public PokemonBase(int dexId, String form, Gender gender, String palette, int eggCycles, RegistryValue<PokeBall> pokeBallRegistryValue){
        this(dexId, form, gender, palette, eggCycles, pokeBallRegistryValue.getValueUnsafe());
    }

    /**
     * Stores names only and leaves the caches null until a getter first resolves them; palette may
     * be null, which getPaletteName later fills in.
     */
    public PokemonBase(int dexId, String form, Gender gender, String palette, int eggCycles, PokeBall ball){
        this.dex = dexId;
        this.formName = form;
        this.paletteName = palette;
        this.gender = gender;
        this.eggCycles = eggCycles;
        this.ball = ball;
    }

    public PokemonBase(Pokemon pokemon) {
        // Goes through the Species overload, which calls getName on the palette, so the Pokemon's
        // palette must resolve to a non-null value here.
        this(pokemon.getSpecies(), pokemon.getForm(), pokemon.getPalette(), pokemon.gender, pokemon.eggCycles, pokemon.ball);
    }

    public PokemonBase(Species pokemon) {
        // Chains through the defaults: the species' default form, then that form's default gender,
        // then that gender's default palette, not an egg, standard ball.
        this(pokemon, pokemon.getDefaultForm());
    }

    public PokemonBase(Species species, Stats form) {
        this(species, form, form.getDefaultGender());
    }

    public PokemonBase(Species species, Stats form, Gender gender) {
        // getGenderProperties(gender) must return non-null for this form, since its default
        // palette is read straight away.
        this(species, form, form.getGenderProperties(gender).getDefaultPalette(), gender);
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender) {
        this(species, form, palette, gender, -1, PokeBallRegistry.POKE_BALL.getValueUnsafe());
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, PokeBall ball) {
        this(species, form, palette, gender, -1, ball);
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, int eggCycles, PokeBall ball) {
        this.dex = species.getDex();
        this.formName = form.getName();
        this.paletteName = palette.getName();
        this.gender = gender;
        this.eggCycles = eggCycles;
        this.ball = ball;
    }

    /**
     * National Pokédex ID
     */
    public int getDex() {
        return dex;
    }

    /**
     * All three caches are dropped because the form and palette are looked up through the species
     * that this number selects.
     */
    protected void setDex(int dex) {
        this.dex = dex;
        this.species = null;
        this.form = null;
        this.palette = null;
    }

    /**
     * The form name
     */
    public String getFormName() {
        return formName;
    }

    /**
     * The species cache stays valid, but the palette is looked up through the form, so both the
     * form and palette caches are cleared.
     */
    protected void setFormName(String formName) {
        this.formName = formName;
        this.form = null;
        this.palette = null;
    }

    /**
     * The palette name. Not guaranteed to be a valid palette. Use {@link #getPalette()} if a valid palette is required.
     */
    public String getPaletteName() {
        // A null name is replaced by the resolved palette's name and kept, so this getter can
        // write state; it needs getPalette to resolve in that case.
        if (this.paletteName == null) {
            this.paletteName = getPalette().getName();
        }
        return this.paletteName;
    }

    protected void setPaletteName(String paletteName) {
        this.paletteName = paletteName;
        this.palette = null;
    }

    public Species getSpecies() {
        if (this.species == null) {
            this.species = PixelmonSpecies.fromNationalDex(this.dex);
            // On a miss the cache stays null, so the lookup and this warning repeat on every later
            // call, and null is returned.
            if (this.species == null) {
                Pixelmon.LOGGER.warn("Could not find species for dex " + this.dex);
            }
        }

        return this.species;
    }

    public Stats getForm() {
        if (this.form == null) {
            this.form = this.getSpecies().getForm(this.formName);
            // The fallback only applies to an empty form name: "base" is chosen if the species has
            // it, otherwise the species' first form. A non-empty unknown name leaves form null.
            if (this.form == null && this.formName.equalsIgnoreCase("")) {
                if (!this.getSpecies().hasForm("base")) {
                    // setFormName also clears the palette cache, so the palette is re-resolved
                    // against the form picked here.
                    setFormName(this.getSpecies().getFirstForm().getName());
                    this.form = this.getSpecies().getForm(this.formName);
                } else {
                    setFormName("base");
                    this.form = this.getSpecies().getForm(this.formName);
                }
            }
        }

        return this.form;
    }

    public List<Holder<Type>> getTypes() {
        // The type helpers below all delegate to the resolved form, so they share its resolution
        // rules.
        return this.getForm().getTypes();
    }

    public boolean isType(ResourceKey<Type> type) {
        return this.getForm().isType(type);
    }

    public boolean isType(Holder<Type> type) {
        return this.getForm().isType(type);
    }

    public boolean isDefaultForm() {
        return this.getForm().isDefault();
    }

    public boolean isDefaultPalette() {
        // Compares the resolved palette against the defaults of the current gender's properties.
        return this.getGenderProperties().isDefaultPalette(this.getPalette());
    }

    public Gender getGender() {
        return this.gender;
    }

    @Nullable
    public GenderProperties getGenderProperties() {
        return this.getForm().getGenderProperties(this.gender);
    }

    public PaletteProperties getPalette() {
        if (this.palette == null) {
            // Returns without caching when the form has no properties for this gender, so the
            // lookup is retried on each call.
            if (this.getGenderProperties() == null) {
                return null;
            }
            this.palette = this.getGenderProperties().getPalette(this.paletteName);
        }

        return this.palette;
    }

    public boolean hasPalette(String palette) {
        // Asks the gender whether the current form offers the named palette; the current palette
        // plays no part.
        return this.gender.hasPalette(this.getForm(), palette);
    }

    public boolean isPalette(String palette) {
        // The name match ignores case, and the result is false when the palette can't be resolved.
        return this.getPalette() != null && (this.getPalette().getName().equalsIgnoreCase(palette));
    }

    public boolean isShiny() {
        // Unlike isPalette, this reads the palette without a null check, so it needs a resolvable
        // palette.
        return this.getPalette().isShiny();
    }

    public boolean isJumpPalette() {
        // Each list check compares palette names only and never the species, so a matching name
        // returns true for any species.
        return this.isJumpPaletteForMagikarp() || this.isJumpPaletteForSlugma() || this.isJumpPaletteForSpheal() || this.isJumpPaletteForShellos() || this.isJumpPaletteForClobbopus();
    }

    public boolean isJumpPaletteForMagikarp() {
        return this.isPalette("roasted") || this.isPalette("skelly") || this.isPalette("calico_orange_white") || this.isPalette("calico_orange_white_black") ||
                this.isPalette("calico_white_orange") || this.isPalette("calico_orange_gold") || this.isPalette("orange_two_tone") || this.isPalette("orange_orca") ||
                this.isPalette("orange_dapples") || this.isPalette("pink_two_tone") || this.isPalette("pink_orca") || this.isPalette("pink_dapples") ||
                this.isPalette("gray_bubbles") || this.isPalette("gray_diamonds") || this.isPalette("purple_diamonds") || this.isPalette("purple_patches") ||
                this.isPalette("apricot_tiger") || this.isPalette("apricot_zebra") || this.isPalette("apricot_stripes") || this.isPalette("brown_tiger") ||
                this.isPalette("brown_zebra") || this.isPalette("brown_stripes") || this.isPalette("orange_forehead") || this.isPalette("orange_mask") ||
                this.isPalette("black_forehead") || this.isPalette("black_mask") || this.isPalette("blue_saucy") || this.isPalette("blue_raindrop") ||
                this.isPalette("violet_saucy") || this.isPalette("violet_raindrop");
    }

    public boolean isJumpPaletteForSlugma() {
        return this.isPalette("copper_sulfate") ||
                this.isPalette("cupric_chloride") ||
                this.isPalette("lithium_chloride") ||
                this.isPalette("magnesium_sulfide") ||
                this.isPalette("manganese_chloride") ||
                this.isPalette("potassium_chloride") ||
                this.isPalette("sodium_carbonate") ||
                this.isPalette("calcium_carbonate");
    }

    public boolean isJumpPaletteForSpheal() {
        return this.isPalette("pokebal") || this.isPalette("duskball") || this.isPalette("loveball") || this.isPalette("friendball") ||
                this.isPalette("heavyball") ||
                this.isPalette("moonball") ||
                this.isPalette("premierball") || this.isPalette("masterball") || this.isPalette("gsball");
    }

    public boolean isJumpPaletteForShellos() {
        return this.isPalette("gray_bubbles") ||
                this.isPalette("purple_bubbles") ||
                this.isPalette("violet_saucy") ||
                this.isPalette("apricot_saucy") ||
                this.isPalette("moons") || this.isPalette("golde") ||
                this.isPalette("gray_diamonds") ||
                this.isPalette("purple_diamonds") ||
                this.isPalette("brown_stripes") || this.isPalette("blue_stripe") ||
                this.isPalette("sun") ||
                this.isPalette("goldw");
    }

    public boolean isJumpPaletteForClobbopus() {
        return this.isPalette("irish") || this.isPalette("diamonds") || this.isPalette("clubs") || this.isPalette("martian") || this.isPalette("starry") || this.isPalette("yellow_ringed") || this.isPalette("red_ringed") || this.isPalette("alien");
    }

    public boolean isPokemon(Species... species) {
        // Objects.equals lets a null species match a null argument; an empty argument list returns
        // false.
        for (Species specie : species) {
            if (Objects.equals(this.getSpecies(), specie)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPokemon(Collection<Species> species) {
        // Same matching as the varargs overload, over a collection.
        for (Species specie : species) {
            if (Objects.equals(this.getSpecies(), specie)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isPokemonOptional(Optional<Species>... species) {
        for (Optional<Species> specie : species) {
            // Empty optionals are skipped rather than treated as a mismatch error.
            if (specie.isPresent() && this.isPokemon(specie.get())) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isPokemonOptional(RegistryValue<Species>... species) {
        for (RegistryValue<Species> specie : species) {
            // Registry values that are not yet initialised are skipped, so getValueUnsafe is only
            // reached for loaded entries.
            if (specie.isInitialized() && this.isPokemon(specie.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isPokemonOptional(Collection<Optional<Species>> species) {
        for (Optional<Species> specie : species) {
            if (specie.isPresent() && this.isPokemon(specie.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collection form of the RegistryValue check, with the same skip rule for uninitialised
     * entries.
     */
    public final boolean isPokemonValue(Collection<RegistryValue<Species>> species) {
        for (RegistryValue<Species> specie : species) {
            if (specie.isInitialized() && this.isPokemon(specie.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    public PokeBall getBall() {
        return ball;
    }

    public void setBall(PokeBall ball) {
        this.ball = ball;
    }

    public void setForm(Stats form) {
        // Only the name is stored. The palette name is kept, so it may not exist in the new form
        // until it is reset.
        this.setFormName(form.getName());
    }

    public boolean setForm(String form) {
        // Looks the name up within the current species only; on a miss nothing changes and false
        // is returned.
        Stats found = this.getSpecies().getForm(form);
        if (found == null) {
            return false;
        }
        this.setForm(found);
        return true;
    }

    public PokemonBase makeEgg() {
        Stats pokemonForm = this.getForm();
        // Mutates and returns this instance. A form egg-cycle count of zero or less falls back to
        // 21; for example 0 gives 21, while 15 stays 15.
        this.eggCycles = pokemonForm.getEggCycles() <= 0 ? 21 : pokemonForm.getEggCycles();
        return this;
    }

    public boolean isEgg() {
        // Only -1 means "not an egg", so values like 0 still count as an egg.
        return this.eggCycles != -1;
    }

    @Override
    public String getTranslationKey() {
        return getSpecies().getTranslationKey();
    }

    public Pokemon toPokemon() {
        Pokemon pokemon = new Pokemon();
        // Setters are used so the new Pokemon starts with empty lookup caches for the copied
        // names.
        pokemon.setDex(dex);
        pokemon.setFormName(formName);
        pokemon.gender = gender;
        pokemon.setPaletteName(paletteName);
        pokemon.eggCycles = eggCycles;
        pokemon.ball = ball;
        return pokemon;
    }

    public int getEggCycles() {
        return this.eggCycles;
    }

    public void setEggCycles(Integer eggCycles) {
        this.setEggCycles(eggCycles, true);
    }

    public void setEggCycles(Integer eggCycles, boolean checkHatch) {
        this.eggCycles = eggCycles;
        // Any negative value is normalised to -1, so -5 becomes -1 and marks the Pokémon as not an
        // egg.
        if (getEggCycles() < 0) {
            this.eggCycles = -1;
        }
    }
    /**
     * Set the pokemon's palette.
     * @param palette the palette to set
     * @return if the palette was valid and/or applied
     */
    public boolean setPalette(PaletteProperties palette) {
        // Stores only the palette's name and always returns true; the palette cache is cleared so
        // the next getPalette looks it up again.
        this.setPaletteName(palette.getName());
        return true;
    }
    /**
     * @return a ResourceLocation pointing to the pokemon's sprite texture.
     */
    public ResourceLocation getSprite() {
        // Eggs are checked first and read the palette's egg sprite for the current cycle count, so
        // the missing-palette fallback below never applies to an egg.
        if (this.isEgg()) {
            return this.getPalette().getEggSprite(eggCycles);
        }
        // An unresolved palette falls back to the default sprite of the MISSINGNO species' first
        // form.
        if (this.getPalette() == null)
            return PixelmonSpecies.MISSINGNO.getValueUnsafe().getFirstForm().getDefaultGenderProperties().getDefaultPalette()
                    .getSprite();
        else
            return this.getPalette().getSprite();
    }

    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        nbt.putInt("ndex", this.getDex());
        nbt.putString("Variant", this.getFormName());
        // Gender is stored as its ordinal in a single byte, and fromNBT reads it back through
        // Gender.getGender.
        nbt.putByte("Gender", (byte)this.getGender().ordinal());
        // A null palette name is written as the gender's default palette name; the field itself is
        // left unchanged.
        nbt.putString("palette", this.paletteName == null ? this.getGenderProperties().getDefaultPalette().getName() : getPaletteName());
        // A null ball is written as an empty string, which fromNBT reads back as a null ball.
        nbt.putString("CaughtBall", this.ball==null?"":this.ball.getName());
        nbt.putInt("eggCycles", this.eggCycles);
        return nbt;
    }

    public static PokemonBase fromNBT(CompoundTag nbt) {
        var base = new PokemonBase();

        // Fields are read in dependency order: form defaults need the species from the dex number,
        // and palette defaults need both the form and the gender. A missing "ndex" leaves dex at
        // 0.
        if (nbt.contains("ndex")) {
            base.setDex(nbt.getInt("ndex"));
        }
        if (nbt.contains("Variant")) {
            base.setFormName(nbt.getString("Variant"));
        } else {
            base.setFormName(base.getSpecies().getDefaultForm().getName());
        }
        if (nbt.contains("Gender")) {
            base.gender = Gender.getGender((short)nbt.getByte("Gender"));
        } else {
            base.gender = Gender.NONE;
        }
        if(nbt.contains("palette")) {
            base.setPaletteName(nbt.getString("palette"));
        } else {
            base.setPaletteName(base.getGenderProperties().getDefaultPalette().getName());
        }
        if (nbt.contains("CaughtBall")) {
            String ball = nbt.getString("CaughtBall");

            // An empty name may come from an older numeric ball id
            if (ball.isEmpty()) {
                // CompoundTag.getString returns an empty string when the tag is not a string, so a
                // numeric id of 0 or more becomes the strange ball, and anything else becomes
                // null.
                if (nbt.contains("CaughtBall", Tag.TAG_ANY_NUMERIC) && nbt.getInt("CaughtBall") > -1) {
                    base.ball = PokeBallRegistry.STRANGE_BALL.getValueUnsafe();
                } else {
                    base.ball = null;
                }
            } else {
                // An unknown ball name falls back to the standard Poké Ball.
                base.ball = PokeBallRegistry.getPokeBall(ball).orElse(PokeBallRegistry.POKE_BALL.getValueUnsafe());
            }
        } else {
            // A missing key gives a null ball, unlike the constructors, which default to the
            // standard ball.
            base.ball = null;
        }

        if (nbt.contains("eggCycles")) {
            base.eggCycles = nbt.getInt("eggCycles");
        } else base.eggCycles = -1;

        return base;
    }

    public boolean hasChild(Species species) {
        // Delegates to the resolved form, so it follows getForm's fallback rules.
        return getForm().hasChild(species);
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only dex, form name and palette name; gender, ball and egg cycles are
        // ignored. getPaletteName may resolve and store a missing name during this comparison.
        if (o instanceof PokemonBase that) {
            return Objects.equals(this.getDex(), that.getDex()) &&
                    Objects.equals(this.getFormName(), that.getFormName()) &&
                    Objects.equals(this.getPaletteName(), that.getPaletteName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, keeping the two consistent.
        return Objects.hash(this.getDex(), this.getFormName(), this.getPaletteName());
    }

    @Override
    public String toString() {
        // The species name comes from the resolved species, while form and palette are shown as
        // raw stored names, which may be null.
        return "PokemonBase{" +
                "species=" + getSpecies().getName() +
                ", form=" + formName +
                ", palette=" + paletteName +
                ", ball=" + (ball == null ? null : ball.getName()) +
                ", eggCycles=" + eggCycles +
                '}';
    }
}
