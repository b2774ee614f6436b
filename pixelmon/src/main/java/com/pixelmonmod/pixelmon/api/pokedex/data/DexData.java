/*
 * Tracks one Pokédex's progress as a map from each exact species, form, gender and palette
 * combination to a PokedexState, plus two species-level running totals. setSeen and setCaught are
 * the write paths: they raise a total only when no variant of the species already had that status,
 * then send the change through updateState, which stores a state only if it differs from the
 * current one. Percentage and region queries read either the totals or each species' variants
 * through containsSpecies. save and load move both totals and the map through NBT, and load clears
 * first, so it replaces rather than merges.
 */
package com.pixelmonmod.pixelmon.api.pokedex.data;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.Region;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexSection;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexState;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;

public abstract class DexData implements PokedexStorage {
    /**
     * Registry key of the Pokedex definition; its pokemon list is the denominator in
     * getPercentage, and it is passed into the largest and smallest size updates.
     */
    protected final ResourceKey<Pokedex> pokedexType;
    /**
     * Keyed by full variant, not by species; a missing key reads as UNKNOWN with an empty state.
     */
    protected Map<PokemonBase, PokedexState> status = new HashMap<>();

    /**
     * Counted once per species, not per variant, and restored verbatim by load rather than
     * recomputed from the map.
     */
    protected int seenCount;
    protected int caughtCount;

    protected DexData(ResourceKey<Pokedex> pokedexType) {
        this.pokedexType = pokedexType;
    }

    @Override
    public double getPercentage(PokedexRegistrationStatus status) {
        // The result is a fraction, not a percent: 30 seen out of a 400-entry Pokedex gives 0.075.
        // An unregistered key or an empty list returns 0 before any division.
        Registry<Pokedex> registry = RegistryHelper.registryAccess().registryOrThrow(Pokedex.REGISTRY);
        Pokedex type = registry.get(pokedexType);
        if (type == null) return 0D;
        int total = type.pokemon().getPokemon().size();
        if (total == 0) return 0D;
        return switch (status) {
            case SEEN -> (double) seenCount / total;
            case CAUGHT -> (double) caughtCount / total;
            // UNKNOWN is the complement of seenCount only, so 30 seen of 400 gives 370 / 400 =
            // 0.925.
            case UNKNOWN -> (double) (total - seenCount) / total;
        };
    }

    @Override
    public double getPercentage(Region region, PokedexRegistrationStatus status) {
        // Unlike the other overload, this recounts by scanning every dex number in the region
        // instead of using the stored totals.
        int counter = switch (status) {
            case SEEN -> this.getSeenCount(region);
            case CAUGHT -> this.getCaughtCount(region);
            case UNKNOWN -> region.pokemon().size() - this.getSeenCount(region);
        };

        // Adding 0F forces float division, so 3 of 4 gives 0.75 rather than 0. For an empty region
        // this is 0 / 0.0F, which is NaN.
        return counter / (region.pokemon().size() + 0F);
    }

    @Override
    public int getSeenCount(Region region) {
        int count = 0;
        for (int dex : region.pokemon()) {
            Species species = PixelmonSpecies.fromDex(dex).get();
            // A species counts once if any one of its variants passes hasSeen.
            if (this.containsSpecies(species, PokedexRegistrationStatus::hasSeen)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCaughtCount(Region region) {
        int count = 0;
        for (int dex : region.pokemon()) {
            Species species = PixelmonSpecies.fromDex(dex).get();
            // Only an exact CAUGHT status counts here, not just any seen status.
            if (this.containsSpecies(species, status -> status == PokedexRegistrationStatus.CAUGHT)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds the key for every form, possible gender and palette and returns at the first one
     * whose stored status passes the test. A species with 2 forms, 2 genders and 3 palettes needs
     * up to 12 lookups. It is false if none pass.
     */
    private boolean containsSpecies(Species species, Predicate<PokedexRegistrationStatus> statusTest) {
        for (Stats form : species.getForms()) {
            for (Gender gender : form.getPossibleGenders()) {
                GenderProperties genderProperty = form.getGenderProperties(gender);
                for (PaletteProperties palette : genderProperty.getPalettes()) {
                    PokemonBase base = new PokemonBase(species.getDex(), form.getName(), gender, palette.getName());
                    if (statusTest.test(this.getStatus(base))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public int getSeenCount(PokemonBase pokemon) {
        // Variants with no entry fall back to PokedexState.empty(), so this returns its value
        // instead of failing.
        return this.getState(pokemon).seen();
    }

    @Override
    public int getCaughtCount(PokemonBase species) {
        return this.getState(species).caught();
    }

    @Override
    public double getLargest(PokemonBase pokemon) {
        return this.getState(pokemon).largest();
    }

    @Override
    public double getSmallest(PokemonBase pokemon) {
        return this.getState(pokemon).smallest();
    }

    @Override
    public PokedexRegistrationStatus getStatus(Pokemon pokemon) {
        // Converting to the base key means the status is matched on exact form, gender and
        // palette.
        return this.getStatus(pokemon.toBase());
    }

    @Override
    public PokedexRegistrationStatus getStatus(PokemonBase species) {
        PokedexState state = this.status.get(species);
        if (state == null) {
            return PokedexRegistrationStatus.UNKNOWN;
        }

        return state.status();
    }

    public PokedexState getState(PokemonBase species) {
        // The default is not stored; a change only persists through updateState.
        return this.status.getOrDefault(species, PokedexState.empty());
    }

    @Override
    public void setSeen(Pokemon pokemon, String cause) {
        // This is the first-sighting branch, taken only when this exact variant is neither caught
        // nor seen.
        if (!this.hasCaught(pokemon) && !this.hasSeen(pokemon)) {
            // Make sure we don't increment an existing species status
            if (!this.containsSpecies(pokemon.getSpecies(), PokedexRegistrationStatus::hasSeen)) {
                // The check runs before updateState below. Once this variant is marked SEEN, the
                // species test would always pass, so moving it later would keep seenCount from
                // ever rising.
                this.seenCount++;
            }

            // A first sighting sets SEEN, unlocks the model and description sections and records
            // one sighting.
            this.updateState(pokemon.toBase(), pokedexState -> pokedexState.status(PokedexRegistrationStatus.SEEN)
                    .addUnlockedSection(PokedexSection.MODEL)
                    .addUnlockedSection(PokedexSection.DESCRIPTION)
                    .increaseSeen()
            );
        } else {
            // Skip the other modifications for now.
            this.updateState(pokemon.toBase(), PokedexState::increaseSeen);
        }
    }

    @Override
    public void setCaught(Pokemon pokemon, String cause) {
        // For a variant already caught, only the catch count and the size records change. Its
        // status and sections stay as they are.
        if (this.hasCaught(pokemon)) {
            this.updateState(pokemon.toBase(),
                    pokedexState ->
                            pokedexState.increaseCaught()
                                    .updateLargest(this.pokedexType, this.getOwner(), pokemon, pokemon.getSize())
                                    .updateSmallest(this.pokedexType, this.getOwner(), pokemon, pokemon.getSize())
            );
        } else {
            // Make sure we don't increment an existing species status
            if (!this.containsSpecies(pokemon.getSpecies(), status ->status == PokedexRegistrationStatus.CAUGHT)) {
                // As in setSeen, this must come before the update below, or the variant just
                // caught would satisfy the test itself.
                this.caughtCount++;
            }

            // Once the status is CAUGHT, getUnlockedSections returns ALL for this variant, so it
            // needs no explicit unlocks.
            this.updateState(pokemon.toBase(),
                    pokedexState -> pokedexState.status(PokedexRegistrationStatus.CAUGHT)
                            .increaseCaught()
                            .updateLargest(this.pokedexType, this.getOwner(), pokemon, pokemon.getSize())
                            .updateSmallest(this.pokedexType, this.getOwner(), pokemon, pokemon.getSize())
            );
            // Builds a Pokemon for every variant of the species, including the one just caught,
            // only to get its base key.
            for (Stats form : pokemon.getSpecies().getForms()) {
                for (Gender gender : form.getPossibleGenders()) {
                    GenderProperties genderProperty = form.getGenderProperties(gender);
                    for (PaletteProperties palette : genderProperty.getPalettes()) {

                        // Unlock sections for other forms / palettes / genders
                        Pokemon copyPokemon = PokemonBuilder.builder()
                                .species(pokemon.getSpecies())
                                .form(form.getName())
                                .gender(gender)
                                .palette(palette.getName())
                                .build();

                        // This skips caught variants, including the one just caught. The others
                        // gain the forms, palettes and description sections with no status change
                        // here, so an unseen variant can hold unlocked sections.
                        if (!this.hasCaught(copyPokemon)) {
                            this.updateState(copyPokemon.toBase(), pokedexState ->
                                    pokedexState.addUnlockedSection(PokedexSection.FORMS)
                                    .addUnlockedSection(PokedexSection.PALETTES)
                                    .addUnlockedSection(PokedexSection.DESCRIPTION)
                            );
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<PokedexSection> getUnlockedSections(PokemonBase species) {
        PokedexState state = this.getState(species);
        // A CAUGHT status overrides whatever section list is stored.
        if (state.status() == PokedexRegistrationStatus.CAUGHT) {
            return PokedexSection.ALL;
        }
        return state.unlockedSections();
    }

    @Override
    public void unlockSection(PokemonBase pokemon, PokedexSection section) {
        // Creates an entry if none exists, since updateState starts from the empty state and
        // stores any changed result.
        this.updateState(pokemon, pokedexState -> pokedexState.addUnlockedSection(section));
    }

    @Override
    public int countSeen() {
        return this.seenCount;
    }

    @Override
    public int countCaught() {
        return this.caughtCount;
    }

    @Override
    public void clear() {
        this.seenCount = 0;
        this.caughtCount = 0;
        // Totals and map are reset together so the counts never describe entries that are gone.
        this.status.clear();
    }

    /**
     * Returns true only when the operator's result is not equal to the current state. An operator
     * that leaves the empty default unchanged therefore adds no map entry.
     */
    protected boolean updateState(PokemonBase base, UnaryOperator<PokedexState> stateConsumer) {
        // Apply state modification
        PokedexState currentState = this.status.getOrDefault(base, PokedexState.empty());
        PokedexState newState = stateConsumer.apply(currentState);
        // Update state if modified
        if (!Objects.equals(newState, currentState)) {
            this.status.put(base, newState);
            return true;
        }

        return false;
    }

    @Override
    public CompoundTag save(RegistryAccess registryAccess) {
        CompoundTag tag = new CompoundTag();
        // The totals are saved as they stand; load trusts them rather than rebuilding them from
        // the entries.
        tag.putInt("seenCount", this.seenCount);
        tag.putInt("caughtCount", this.caughtCount);

        ListTag statuses = new ListTag();
        for (Map.Entry<PokemonBase, PokedexState> entry : this.status.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            // The key's fields are written straight into the entry compound, with the state nested
            // under status_data.
            entry.getKey().writeToNBT(entryTag, registryAccess);
            entryTag.put("status_data", entry.getValue().save());
            statuses.add(entryTag);
        }

        tag.put("statuses", statuses);

        return tag;
    }

    @Override
    public void load(CompoundTag nbt, RegistryAccess registryAccess) {
        // Clearing first ensures no entry missing from the tag survives a reload.
        this.clear();

        // CompoundTag.getInt returns 0 for a missing key, so older or empty tags start from zero.
        this.seenCount = nbt.getInt("seenCount");
        this.caughtCount = nbt.getInt("caughtCount");

        // Asking for TAG_COMPOUND returns an empty list when the key is missing or of another
        // type, so each element reached below is a compound.
        ListTag statuses = nbt.getList("statuses", Tag.TAG_COMPOUND);
        for (Tag tag : statuses) {
            CompoundTag entryTag = (CompoundTag) tag;
            // Reads back the key fields that writeToNBT put into the same compound during save.
            PokemonBase dexId = PokemonBase.fromNBT(entryTag);
            PokedexState status = PokedexState.load(entryTag.getCompound("status_data"));
            this.status.put(dexId, status);
        }
    }
}
