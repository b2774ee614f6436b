/*
 * Holds one player's day care state: breeding boxes up to an allowed count, a rolling history of
 * bred Pokémon, and a bitset of primary types already paid for, all tied to the owning
 * PlayerPartyStorage. Boxes are made lazily through getOrCreateBox, only for ids that hasBox
 * accepts, and tick forwards only to boxes whose breeding has begun. History changes flag the
 * party for saving and push the whole list to the player's client, where setHistory replaces it.
 * State moves over the network through encode and decode and is saved through writeToNBT and
 * readFromNBT; the paid-for flags travel only through NBT.
 */
package com.pixelmonmod.pixelmon.api.storage.breeding;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareHistoryPacket;

import java.util.BitSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class PlayerDayCare {

    /**
     * Starts from the breeding config default; decode always overwrites it, and readFromNBT
     * overwrites it when the count key is present.
     */
    private int allowedBoxes = PixelmonConfigProxy.getBreeding().getDefaultDayCareAmount();

    /**
     * Kept in insertion order, not id order, so every lookup scans by getBoxId; setBox keeps at
     * most one entry per id.
     */
    private List<DayCareBox> dayCareBoxes = Lists.newArrayList();

    /**
     * Oldest entry sits at index 0; addHistory trims from there.
     */
    private List<PokemonBase> history = Lists.newArrayList();

    /**
     * Indexed by the Element ordinal of a Pokémon's first type, so one payment covers every
     * Pokémon with that primary type.
     */
    private BitSet paidFor = new BitSet();

    /**
     * Owner used for save flags and for finding the player who receives history packets.
     */
    private PlayerPartyStorage party;

    /**
     * The parent ids and egg are only read and set through accessors; encode and writeToNBT leave
     * them out.
     */
    private UUID parentOne;
    private UUID parentTwo;
    private Pokemon egg;

    public PlayerDayCare(PlayerPartyStorage party) {
        this.party = party;
    }

    /**
     * Keeps allowedBoxes, the parents and the egg; only boxes, history and paid-for flags are
     * cleared.
     */
    public void reset() {
        dayCareBoxes = Lists.newArrayList();
        history = Lists.newArrayList();
        paidFor = new BitSet();
        party.setNeedsSaving();
    }

    /**
     * Reads the first entry of the form's type list, so a Grass/Poison Pokémon checks the Grass
     * bit; the form needs at least one type.
     */
    public boolean hasPaidFor(Pokemon pokemon) {
        return paidFor.get(Element.fromKey(pokemon.getForm().getTypes().get(0).getKey()).ordinal());
    }

    public void setPaidFor(Pokemon pokemon) {
        setPaidFor(pokemon, true);
    }

    public void setPaidFor(Pokemon pokemon, boolean paidFor) {
        this.paidFor.set(Element.fromKey(pokemon.getForm().getTypes().get(0).getKey()).ordinal(), paidFor);
    }

    /**
     * Lowering the count hides boxes at or above it from hasBox, getBox and getOrCreateBox, but
     * they stay in the list, are still saved and still tick.
     */
    public void setAllowedBoxes(int allowedBoxes) {
        this.allowedBoxes = allowedBoxes;
        this.party.setHasChanged(true);
    }

    public int getAllowedBoxes() {
        return allowedBoxes;
    }

    /**
     * Either gets an existing box, or creates a new one.
     *
     * @param boxId The box id of the box.
     * @return The box this id points to. Returns empty if the id doesn't point to a valid box, otherwise this will be populated.
     */
    public Optional<DayCareBox> getOrCreateBox(int boxId) {
        // The range check comes first, so an out-of-range id never creates a box; with 3 allowed,
        // id 3 returns empty.
        if (!hasBox(boxId))
            return Optional.empty();
        for (DayCareBox dayCareBox : dayCareBoxes) {
            if (dayCareBox.getBoxId() == boxId)
                return Optional.of(dayCareBox);
        }

        // If we can't find it, we have to create it
        DayCareBox dayCareBox = new DayCareBox(this, boxId);
        dayCareBoxes.add(dayCareBox);
        return Optional.of(dayCareBox);
    }

    /**
     * Gets the box this boxId is related to, if it exists.
     *
     * @param boxId The box id we are trying to get
     * @return An optional containing the box. Will be empty if the box wasn't found.
     */
    public Optional<DayCareBox> getBox(int boxId) {
        // Unlike getOrCreateBox, an in-range id with no stored box gives empty here instead of a
        // new box.
        if (!hasBox(boxId))
            return Optional.empty();
        for (DayCareBox dayCareBox : dayCareBoxes) {
            if (dayCareBox.getBoxId() == boxId)
                return Optional.of(dayCareBox);
        }
        return Optional.empty();
    }

    public boolean hasBox(int boxId) {
        // Accepts 0 up to but excluding allowedBoxes, e.g. with 3 allowed, ids 0 to 2 pass.
        return boxId >= 0 && boxId < getAllowedBoxes();
    }

    @Nullable
    public DayCareBox getFirstEmptyBox() {
        // Goes through ids in ascending order via getOrCreateBox, creating missing boxes as it
        // goes; get() cannot fail because i stays below allowedBoxes. Returns null when every box
        // is occupied or allowedBoxes is zero.
        for (int i = 0; i < allowedBoxes; ++i) {
            Optional<DayCareBox> dayCareBox = getOrCreateBox(i);
            if (dayCareBox.get().isEmpty())
                return dayCareBox.get();
        }
        return null;
    }

    public PlayerPartyStorage getParty() {
        return party;
    }

    public boolean isFull() {
        // Fewer stored boxes than allowed means some in-range id has no box yet, which counts as
        // free space.
        if (dayCareBoxes.size() < allowedBoxes) return false;
        for (DayCareBox dayCareBox : dayCareBoxes) {
            if (dayCareBox.isEmpty())
                return false;
        }
        return true;
    }

    public void setBox(DayCareBox box) {
        // Replaces any box with the same id; the new one goes to the end, so list order does not
        // follow ids.
        dayCareBoxes.removeIf(dayCareBox -> dayCareBox.getBoxId() == box.getBoxId());
        dayCareBoxes.add(box);
    }

    /**
     * Gets a collection of the past 36 bred pokemon
     *
     * @return The bred pokemon.
     */
    public List<PokemonBase> getHistory() {
        return history;
    }

    public void addHistory(Pokemon pokemon){
        addHistory(pokemon,false);
    }

    /**
     * Adds a pokemon to the history.
     *
     * @param pokemon The pokemon to add to the history.
     */
    public void addHistory(Pokemon pokemon, boolean bothParentsDitto) {
        // The history entry is a snapshot taken now. Egg cycles become -1 unless both parents were
        // Ditto, and -1 marks entries that updateHistory never replaces.
        PokemonBase pokemonBase = new PokemonBase(pokemon);
        if(!bothParentsDitto) pokemonBase.setEggCycles(-1);
        history.add(pokemonBase);
        // One removal per add: the 37th add drops index 0 and leaves 36.
        if(this.history.size() > 36) this.history.remove(0);
        this.party.setNeedsSaving();
        // The full list is sent each time, not just the new entry.
        NetworkHelper.sendPacket(this.party.getPlayer(), new UpdateDayCareHistoryPacket(this.history));
    }

    @OnlyIn(Dist.CLIENT)
    public void setHistory(List<PokemonBase> history) {
        this.history = history;
    }

    /**
     * Updates a pokemon in the history. Checks if the list contains a matching pokemon whose egg cycles aren't -1. If yes,
     * it's replaced with the new pokemon from breeding.
     *
     * @param pokemon The pokemon to update in the history.
     */
    public void updateHistory(Pokemon pokemon) {
        PokemonBase pokemonBase = new PokemonBase(pokemon);

        // Every matching entry gets replaced, each with its own save flag and packet. set does not
        // change the list's size, so the for-each loop keeps running.
        for (PokemonBase bredPokemon : history) {
            // Fields are compared with ==, so a match needs the very same species, form, palette,
            // ball and gender values.
            if (bredPokemon.getSpecies()==pokemonBase.getSpecies() &&
                    bredPokemon.getForm()==pokemonBase.getForm() &&
                    bredPokemon.getPalette()==pokemonBase.getPalette() &&
                    bredPokemon.getBall()==pokemonBase.getBall() &&
                    bredPokemon.getGender()==pokemonBase.getGender() &&
                    bredPokemon.getEggCycles()!=-1) {
                history.set(history.indexOf(bredPokemon), pokemonBase);
                this.party.setNeedsSaving();
                NetworkHelper.sendPacket(this.party.getPlayer(), new UpdateDayCareHistoryPacket(this.history));
            }
        }
    }

    public UUID getParentOne() {
        return parentOne;
    }

    public UUID getParentTwo() {
        return parentTwo;
    }

    public Pokemon getEgg() { return egg;}

    public void setParentOne(UUID parentOne) {
        this.parentOne = parentOne;
    }

    public void setParentTwo(UUID parentTwo) {
        this.parentTwo = parentTwo;
    }

    public void setEgg(Pokemon pokemon) {this.egg = pokemon; }


    /**
     * Empty boxes and boxes whose breeding has not begun are skipped.
     */
    public void tick() {
        for (DayCareBox dayCareBox : dayCareBoxes) {
            if (!dayCareBox.isEmpty() && dayCareBox.hasBreedingBegun())
                dayCareBox.tick();
        }
    }

    /**
     * The write order must match decode: box count, boxes, history count, history entries, then
     * allowedBoxes.
     */
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.dayCareBoxes.size());
        for (DayCareBox dayCareBox : dayCareBoxes) {
            dayCareBox.encode(buffer);
        }
        buffer.writeInt(this.history.size());
        for (PokemonBase pokemonBase : history) {
            PixelmonDataSerializers.POKEMON_BASE.get().codec().encode(buffer, pokemonBase);
        }
        buffer.writeInt(this.allowedBoxes);
    }

    /**
     * The new day care starts with the config default for allowedBoxes until the final int
     * replaces it.
     */
    public static PlayerDayCare decode(PlayerPartyStorage storage, RegistryFriendlyByteBuf buffer) {
        PlayerDayCare dayCare = new PlayerDayCare(storage);
        int boxes = buffer.readInt();
        for (int i = 0; i < boxes; ++i) {
            dayCare.dayCareBoxes.add(DayCareBox.decode(dayCare, buffer));
        }
        int history = buffer.readInt();
        for (int i = 0; i < history; ++i) {
            dayCare.history.add(PixelmonDataSerializers.POKEMON_BASE.get().codec().decode(buffer));
        }
        dayCare.allowedBoxes = buffer.readInt();
        return dayCare;
    }

    /**
     * Each part goes under its own key. Paid-for flags become a list of set ordinals; bits 0 and 4
     * give a list holding 0 and 4.
     */
    public void writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        ListTag boxes = new ListTag();
        for (DayCareBox dayCareBox : dayCareBoxes) {
            CompoundTag boxNbt = new CompoundTag();
            dayCareBox.writeToNBT(boxNbt, registryAccess);
            boxes.add(boxNbt);
        }
        ListTag history = new ListTag();
        for (PokemonBase pokemonBase : this.history) {
            CompoundTag historyNbt = new CompoundTag();
            pokemonBase.writeToNBT(historyNbt, registryAccess);
            history.add(historyNbt);
        }
        nbt.m_128405_("DayCareBoxCount", allowedBoxes);
        nbt.m_128365_("DayCareHistory", history);
        nbt.m_128365_("DayCareBoxes", boxes);

        ListTag previouslyPaidFor = new ListTag();
        for (Element value : Element.values()) {
            if (this.paidFor.get(value.ordinal()))
                previouslyPaidFor.add(IntTag.m_128679_(value.ordinal()));
        }
        nbt.m_128365_("DayCarePaidFor", previouslyPaidFor);
    }

    /**
     * Every key is optional, and a missing key leaves the constructor default. Loaded history is
     * not trimmed to 36.
     */
    public static PlayerDayCare readFromNBT(PlayerPartyStorage party, CompoundTag nbt, HolderLookup.Provider registryAccess) {
        PlayerDayCare dayCare = new PlayerDayCare(party);
        if (nbt.m_128441_("DayCareHistory")) {
            ListTag history = nbt.m_128437_("DayCareHistory", 10);
            for (Tag tag : history) {
                CompoundTag compoundTag = (CompoundTag) tag;
                dayCare.history.add(PokemonBase.fromNBT(compoundTag));
            }
        }
        if (nbt.m_128441_("DayCareBoxes")) {
            ListTag boxes = nbt.m_128437_("DayCareBoxes", 10);
            for (Tag tag : boxes) {
                CompoundTag compoundTag = (CompoundTag)tag;
                dayCare.dayCareBoxes.add(DayCareBox.readFromNBT(dayCare, compoundTag, registryAccess));
            }
        }
        if (nbt.m_128441_("DayCareBoxCount")) dayCare.allowedBoxes = nbt.m_128451_("DayCareBoxCount");
        if (nbt.m_128441_("DayCarePaidFor")) {
            // Each entry is an ordinal written by writeToNBT and is set back into the bitset
            // unchanged.
            ListTag paidFor = nbt.m_128437_("DayCarePaidFor", 3);
            for (Tag inbt : paidFor)
                dayCare.paidFor.set(((IntTag)inbt).m_7047_(), true);
        }
        return dayCare;
    }
}
