package com.pixelmonmod.pixelmon.api.pokedex.status;

import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;

/**
 * What a Pokédex holds for one Pokémon variant: its status, how often it was seen and caught, the
 * largest and smallest size caught (0 until one is caught) and the unlocked sections. Immutable;
 * every change returns a new state, so an unchanged state compares equal.
 */
public record PokedexState(PokedexRegistrationStatus status, int seen, int caught, double largest, double smallest,
                           List<PokedexSection> unlockedSections) {

    private static final PokedexState EMPTY = new PokedexState(PokedexRegistrationStatus.UNKNOWN, 0, 0, 0, 0, List.of());

    public static PokedexState empty() {
        return EMPTY;
    }

    public PokedexState status(PokedexRegistrationStatus status) {
        return new PokedexState(status, this.seen, this.caught, this.largest, this.smallest, this.unlockedSections);
    }

    public PokedexState increaseSeen() {
        return new PokedexState(this.status, this.seen + 1, this.caught, this.largest, this.smallest, this.unlockedSections);
    }

    public PokedexState increaseCaught() {
        return new PokedexState(this.status, this.seen, this.caught + 1, this.largest, this.smallest, this.unlockedSections);
    }

    /**
     * Adds the section once; the list keeps the order sections were unlocked in.
     */
    public PokedexState addUnlockedSection(PokedexSection section) {
        if (this.unlockedSections.contains(section)) {
            return this;
        }
        List<PokedexSection> sections = new ArrayList<>(this.unlockedSections);
        sections.add(section);
        return new PokedexState(this.status, this.seen, this.caught, this.largest, this.smallest, List.copyOf(sections));
    }

    /**
     * Keeps the size when it beats the record of the given Pokédex owner's entry.
     */
    public PokedexState updateLargest(ResourceKey<Pokedex> pokedex, UUID owner, Pokemon pokemon, double size) {
        if (this.largest != 0 && size <= this.largest) {
            return this;
        }
        return new PokedexState(this.status, this.seen, this.caught, size, this.smallest, this.unlockedSections);
    }

    public PokedexState updateSmallest(ResourceKey<Pokedex> pokedex, UUID owner, Pokemon pokemon, double size) {
        if (this.smallest != 0 && size >= this.smallest) {
            return this;
        }
        return new PokedexState(this.status, this.seen, this.caught, this.largest, size, this.unlockedSections);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("status", this.status.name());
        tag.putInt("seen", this.seen);
        tag.putInt("caught", this.caught);
        tag.putDouble("largest", this.largest);
        tag.putDouble("smallest", this.smallest);
        ListTag sections = new ListTag();
        for (PokedexSection section : this.unlockedSections) {
            sections.add(StringTag.valueOf(section.name()));
        }
        tag.put("sections", sections);
        return tag;
    }

    /**
     * Reads a state written by {@link #save()}; a missing status reads as unknown.
     */
    public static PokedexState load(CompoundTag tag) {
        PokedexRegistrationStatus status = tag.contains("status")
                ? PokedexRegistrationStatus.valueOf(tag.getString("status").toUpperCase(Locale.ROOT))
                : PokedexRegistrationStatus.UNKNOWN;
        List<PokedexSection> sections = new ArrayList<>();
        ListTag sectionList = tag.getList("sections", Tag.TAG_STRING);
        for (int i = 0; i < sectionList.size(); i++) {
            sections.add(PokedexSection.valueOf(sectionList.getString(i)));
        }
        return new PokedexState(status, tag.getInt("seen"), tag.getInt("caught"), tag.getDouble("largest"),
                tag.getDouble("smallest"), List.copyOf(sections));
    }
}
