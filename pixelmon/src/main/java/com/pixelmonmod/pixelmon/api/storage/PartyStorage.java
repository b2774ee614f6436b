/*
 * Keeps a six-slot party of Pokemon plus an optional temporary party that, while it exists, stands
 * in for the real one in reads, writes, swaps, iteration and the level and count helpers.
 * Temporary mode is on exactly when tempParty is non-null. Entering or leaving it sends
 * SetTempMode to tracking players, entering also sends one ClientSetPacket per slot, and leaving
 * re-notifies listeners with the original slots. Slot mutators write the array, call
 * setNeedsSaving, point the Pokemon's storage at its position, then notify listeners. Both parties
 * persist under indexed NBT keys and are read back asynchronously on the save scheduler.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.HealTeamEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.SetTempMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class PartyStorage extends PokemonStorage {

    /**
     * Box index given to every StoragePosition this class builds, marking a party slot;
     * StoragePosition.order is the slot from 0 to 5.
     */
    public static final int PARTY_BOX_INDEX = -1;
    public static final int MAX_PARTY = 6;

    /**
     * Real party slots indexed by position order; a null element is an empty slot.
     */
    protected Pokemon[] party = new Pokemon[6];

    /**
     * Null means not in temporary mode; when non-null this array replaces party for nearly every
     * read and write below.
     */
    protected Pokemon[] tempParty = null;
    protected Color tempPartyColor;

    protected Entity entity;

    /**
     * Overwritten in place by every get(int) call instead of allocating a new position, so callers
     * must not keep the position it passes along; transient keeps it out of Java serialization.
     */
    protected transient StoragePosition cachePosition = new StoragePosition(PARTY_BOX_INDEX, 0);

    public PartyStorage(UUID uuid) {
        super(PixelmonStorageTypes.PARTY, uuid);
    }

    public PartyStorage(ResourceLocation storageType, UUID uuid) {
        super(storageType, uuid);
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * Arrays.copyOf copies references only, so both storages then hold the same Pokemon objects;
     * their storage positions are not reassigned and no listeners are notified.
     */
    public void copy(PartyStorage partyStorage) {
        this.party = partyStorage.party == null ? null : Arrays.copyOf(partyStorage.party, MAX_PARTY);
        this.tempParty = partyStorage.tempParty == null ? null : Arrays.copyOf(partyStorage.tempParty, MAX_PARTY);
        this.tempPartyColor = partyStorage.tempPartyColor;
        setNeedsSaving();
    }

    // NETWORKING

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // Each of the six slots writes a presence flag, then UUID and client payload when
        // occupied; decode reads the same order.
        for (Pokemon p : party) {
            buffer.writeBoolean(p != null);
            if (p != null) {
                buffer.writeUUID(p.getUUID());
                p.writeToByteBuffer(buffer, EnumUpdateType.CLIENT);
            }
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        // Exactly MAX_PARTY entries are read; a slot whose flag is false keeps whatever it held
        // before instead of being cleared, and decoded Pokemon are not given a storage position.
        for (int i = 0; i < MAX_PARTY; i++) {
            boolean hasPokemon = buf.readBoolean();
            if (hasPokemon) {
                UUID uuid = buf.readUUID();
                Pokemon pokemon = PokemonFactory.create(uuid);
                pokemon.readFromByteBuffer(buf, EnumUpdateType.CLIENT);
                party[i] = pokemon;
            }
        }
    }

    // fun with ~TEMPORARY~ mode

    public boolean inTemporaryMode() {
        return tempParty != null;
    }

    /**
     * The temporary party is built from PokemonFactory.copy results rather than the party's own
     * objects; empty slots stay null.
     */
    public void copyToTemporaryMode(Color color) {
        // Clones the Pokemon and sends them to the client to mimic clientside
        Pokemon[] clonedParty = new Pokemon[MAX_PARTY];

        for (int i = 0; i < party.length; i++) {
            Pokemon pokemon = party[i];
            if (pokemon != null) {
                clonedParty[i] = PokemonFactory.copy(pokemon);
            }
        }
        setInTemporaryMode(true, color, clonedParty);
    }

    public void enterTemporaryMode() {
        enterTemporaryMode(Color.RED);
    }

    /**
     * The varargs array is empty here, so the temporary party starts with all six slots null and a
     * null ClientSetPacket is sent for each slot.
     */
    public void enterTemporaryMode(Color color) {
        setInTemporaryMode(true, color);
    }

    /**
     * Unlike the server method this keeps an existing temporary array and sends no packets; it
     * only allocates one when none exists.
     */
    @OnlyIn(Dist.CLIENT)
    public void setInTemporaryModeClient(boolean tempMode, Color color) {
        if (tempMode) {
            if (tempParty == null) {
                tempParty = new Pokemon[MAX_PARTY];
            }
            this.tempPartyColor = color;
        } else {
            this.tempParty = null;
            this.tempPartyColor = null;
        }
    }

    /**
     * Entering always replaces tempParty with a fresh array. Extra Pokemon beyond six are ignored
     * and missing ones leave nulls: passing two Pokemon fills slots 0 and 1, leaves 2 to 5 empty,
     * and still sends six ClientSetPackets. An explicit null array gives an empty party with no
     * slot packets.
     */
    public void setInTemporaryMode(boolean tempMode, Color color, Pokemon... pokemons) {
        for (ServerPlayer player : trackingPlayers()) {
            NetworkHelper.sendPacket(new SetTempMode(tempMode, color), player);
        }
        this.tempPartyColor = color;

        if (tempMode) {
            tempParty = new Pokemon[MAX_PARTY];
            if (pokemons != null) {
                for (int i = 0; i < MAX_PARTY; i++) {
                    if (pokemons.length > i) {
                        tempParty[i] = pokemons[i];
                    }

                    // Sent for every slot, including empty ones, so clients overwrite all six
                    // temporary slots.
                    for (ServerPlayer player : trackingPlayers()) {
                        NetworkHelper.sendPacket(
                            new ClientSetPacket(this, new StoragePosition(PARTY_BOX_INDEX, i), tempParty[i]), player
                        );
                    }
                }
            }
        } else {
            // tempParty is cleared before setTempPartyColor so the SetTempMode it broadcasts
            // reports temporary mode as off.
            this.tempParty = null;
            setTempPartyColor(null);

            // Exiting temp mode, update original party
            for (int i = 0; i < MAX_PARTY; i++) {
                // With tempParty now null, get(i) reads the original party, letting listeners
                // redisplay the real slots.
                notifyListeners(new StoragePosition(PARTY_BOX_INDEX, i), get(i));
            }
        }
    }

    /**
     * Broadcasts the colour together with the current mode, so it can be called in either mode.
     */
    public void setTempPartyColor(Color tempPartyColor) {
        this.tempPartyColor = tempPartyColor;
        for (ServerPlayer player : trackingPlayers()) {
            NetworkHelper.sendPacket(new SetTempMode(inTemporaryMode(), tempPartyColor), player);
        }
    }

    /**
     * Lazily stores cyan when unset, so a later writeToNBT persists cyan as the colour.
     */
    public Color getTempPartyColor() {
        if (tempPartyColor == null) {
            tempPartyColor = Color.CYAN;
        }
        return tempPartyColor;
    }

    @Override
    public Pokemon[] getAll() {
        if (inTemporaryMode()) {
            return Arrays.copyOf(tempParty, MAX_PARTY);
        }
        return Arrays.copyOf(party, MAX_PARTY);
    }

    /**
     * Returns the backing array itself; writing through it bypasses setNeedsSaving, setStorage and
     * listeners.
     */
    @Override
    public Pokemon[] getRawAll() {
        if (inTemporaryMode()) {
            return tempParty;
        }
        return party;
    }

    @Override
    public StoragePosition[] getAllPositions() {
        StoragePosition[] positions = new StoragePosition[MAX_PARTY];

        for (int i = 0; i < MAX_PARTY; i++) {
            positions[i] = new StoragePosition(PARTY_BOX_INDEX, i);
        }

        return positions;
    }

    @Override
    public int maxSize() {
        return MAX_PARTY;
    }

    /**
     * Reads the real party even in temporary mode, returning a copy of the array.
     */
    public Pokemon[] getOriginalParty() {
        return Arrays.copyOf(party, MAX_PARTY);
    }

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        // Base Party
        for (int i = 0; i < MAX_PARTY; i++) {
            if (party[i] != null) {
                nbt.put("party" + i, party[i].writeToNBT(new CompoundTag(), registryAccess));
            }
        }

        // Temp Party
        nbt.putBoolean("TempPartyEnabled", inTemporaryMode());
        if (inTemporaryMode()) {
            for (int i = 0; i < tempParty.length; i++) {
                if (tempParty[i] != null) {
                    nbt.put("TempParty" + i, tempParty[i].writeToNBT(new CompoundTag(), registryAccess));
                }
            }
            // getRGB includes alpha, but new Color(int) in readFromNBT ignores it, so the colour
            // always reloads as opaque.
            nbt.putInt("TempPartyColor", getTempPartyColor().getRGB());
        }
        return nbt;
    }

    @Override
    public CompletableFuture<? extends PartyStorage> readFromNBT(
            CompoundTag nbt, HolderLookup.Provider registryAccess) {
        // Runs on the save scheduler's executor, so fields change off the calling thread; the
        // future completes with this storage once both parties are filled.
        return CompletableFuture.runAsync(() -> {
            //Init Party
            for (int i = 0; i < MAX_PARTY; i++) {
                if (nbt.contains("party" + i)) {
                    party[i] = PokemonFactory.create(nbt.getCompound("party" + i), registryAccess);
                    // Each loaded Pokemon is pointed back at this storage and its slot so later
                    // moves and saves find it.
                    party[i].setStorage(this, new StoragePosition(PARTY_BOX_INDEX, i));
                } else {
                    party[i] = null;
                }
            }

            // When the flag is false the existing tempParty is left as it was rather than cleared.
            if (nbt.getBoolean("TempPartyEnabled")) {
                tempParty = new Pokemon[MAX_PARTY];
                for (int i = 0; i < MAX_PARTY; i++) {
                    if (nbt.contains("TempParty" + i)) {
                        tempParty[i] = PokemonFactory.create(nbt.getCompound("TempParty" + i), registryAccess);
                        tempParty[i].setStorage(this, new StoragePosition(PARTY_BOX_INDEX, i));
                    } else {
                        tempParty[i] = null;
                    }
                }
                tempPartyColor = new Color(nbt.getInt("TempPartyColor"));
            }
        }, StorageProxy.getSaveScheduler().getScheduler()).thenApply(unused -> this);
    }

    @Override
    @Nullable public StoragePosition getFirstEmptyPosition() {
        for (int i = 0; i < MAX_PARTY; i++) {
            if ((inTemporaryMode() && tempParty[i] == null) || (!inTemporaryMode() && party[i] == null)) {
                return new StoragePosition(PARTY_BOX_INDEX, i);
            }
        }
        return null;
    }

    public void setOriginal(int slot, Pokemon pokemon) {
        setOriginal(new StoragePosition(PARTY_BOX_INDEX, slot), pokemon);
    }

    /**
     * Always writes the real party, even in temporary mode, where get will keep returning the
     * temporary slot.
     */
    public void setOriginal(StoragePosition position, Pokemon pokemon) {
        party[position.order] = pokemon;
        setNeedsSaving();
        if (pokemon != null) {
            pokemon.setStorage(this, position);
        }
        notifyListeners(position, pokemon);
    }

    @Override
    public void set(StoragePosition position, Pokemon pokemon) {
        if (inTemporaryMode()) {
            tempParty[position.order] = pokemon;
            this.setNeedsSaving();
            if (pokemon != null) {
                pokemon.setStorage(this, position);
            }
            notifyListeners(position, pokemon);
            return;
        }

        party[position.order] = pokemon;
        this.setNeedsSaving();
        if (pokemon != null) {
            pokemon.setStorage(this, position);
        }
        notifyListeners(position, pokemon);
    }

    public void set(int slot, Pokemon pokemon) {
        set(new StoragePosition(PARTY_BOX_INDEX, slot), pokemon);
    }

    @Nullable @Override public Pokemon get(StoragePosition position) {
        if (position == null) {
            return null;
        }
        // Out-of-range orders, including the -1 that getSlot returns for an unknown UUID, give
        // null instead of throwing.
        if (position.order < 0 || position.order >= party.length) {
            return null;
        }
        if (inTemporaryMode()) {
            return tempParty[position.order];
        }
        return party[position.order];
    }

    @Nullable public Pokemon get(int slot) {
        return get(cachePosition.set(PARTY_BOX_INDEX, slot));
    }

    public Pokemon get(UUID pokemonUUID) {
        // A UUID that is not found gives -1, which the bounds check in get turns into null. In
        // temporary mode a slot found in the original party reads the original party.
        int slot = getSlot(pokemonUUID);
        if (slot != -1 && inTemporaryMode() && (tempParty[slot] == null || !Objects.equals(tempParty[slot].getUUID(), pokemonUUID))) {
            return party[slot];
        }
        return get(slot);
    }

    /**
     * Gets the slot of the Pokemon based on its UUID
     *
     * @param pokemon The Pokemon to use
     * @return The slot in the party (0->5), or -1 if not found
     */
    public int getSlot(Pokemon pokemon) {
        return getSlot(pokemon.getUUID());
    }

    /**
     * At each index the temporary slot is checked before the real one and the lowest index wins.
     * If a UUID sits in temporary slot 4 and real slot 1, the result is 1.
     */
    public int getSlot(UUID pokemonUUID) {
        for (int i = 0; i < MAX_PARTY; i++) {
            if (inTemporaryMode() && tempParty[i] != null && Objects.equals(tempParty[i].getUUID(), pokemonUUID)) {
                return i;
            }
            if (party[i] != null && Objects.equals(party[i].getUUID(), pokemonUUID)) {
                return i;
            }
        }
        return -1;
    }

    public List<Pokemon> getTeam() {
        // Eggs are left out of the team.
        return getTeam(pokemon -> !pokemon.isEgg());
    }

    /**
     * A null predicate keeps every occupied slot; the list is new on each call and follows the
     * active array's slot order.
     */
    public List<Pokemon> getTeam(Predicate<Pokemon> predicate) {
        List<Pokemon> team = Lists.newArrayListWithCapacity(MAX_PARTY);
        for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
            if (pokemon != null && (predicate == null || predicate.test(pokemon))) {
                team.add(pokemon);
            }
        }
        return team;
    }

    @org.jetbrains.annotations.Nullable
    public Pokemon findFirstPokemon() {
        // With a null condition this is the first occupied slot of the active party.
        return findFirst(null);
    }

    @org.jetbrains.annotations.Nullable
    public Pokemon findFirst(@org.jetbrains.annotations.Nullable Predicate<Pokemon> condition) {
        for (Pokemon pokemon : getRawAll()) {
            if (pokemon != null && (condition == null || condition.test(pokemon))) {
                return pokemon;
            }
        }
        return null;
    }

    public void heal() {
        // A cancelled HealTeamEvent stops all healing; otherwise only non-egg members of the
        // active party are healed.
        if (Pixelmon.EVENT_BUS.post(new HealTeamEvent(uuid)).isCanceled()) {
            return;
        }

        for (Pokemon pokemon : getTeam()) {
            pokemon.heal();
        }
    }

    // misc

    @Override public void swap(StoragePosition position1, StoragePosition position2) {
        if (inTemporaryMode()) {
            Pokemon temp = tempParty[position1.order];
            tempParty[position1.order] = tempParty[position2.order];
            tempParty[position2.order] = temp;

            this.setNeedsSaving();

            if (tempParty[position1.order] != null) {
                tempParty[position1.order].setStorage(this, position1);
            }
            if (tempParty[position2.order] != null) {
                tempParty[position2.order].setStorage(this, position2);
            }
            notifyListeners(position1, tempParty[position1.order]);
            notifyListeners(position2, tempParty[position2.order]);
            return;
        }

        Pokemon temp = party[position1.order];
        party[position1.order] = party[position2.order];
        party[position2.order] = temp;

        this.setNeedsSaving();

        if (party[position1.order] != null) {
            party[position1.order].setStorage(this, position1);
        }
        if (party[position2.order] != null) {
            party[position2.order].setStorage(this, position2);
        }
        notifyListeners(position1, party[position1.order]);
        notifyListeners(position2, party[position2.order]);
    }

    public void swap(int slot1, int slot2) {
        swap(new StoragePosition(PARTY_BOX_INDEX, slot1), new StoragePosition(PARTY_BOX_INDEX, slot2));
    }

    /**
     * Matches by identity or equal UUID, searching only the active array; returns null when
     * absent. The pokemon must be non-null whenever a non-identical slot is occupied, since its
     * UUID is read.
     */
    @Override public StoragePosition getPosition(Pokemon pokemon) {
        if (inTemporaryMode()) {
            for (int i = 0; i < MAX_PARTY; i++) {
                if (tempParty[i] == pokemon || (tempParty[i] != null && tempParty[i].getUUID().equals(pokemon.getUUID()))) {
                    return new StoragePosition(PARTY_BOX_INDEX, i);
                }
            }
            return null;
        }
        for (int i = 0; i < MAX_PARTY; i++) {
            if (party[i] == pokemon || (party[i] != null && party[i].getUUID().equals(pokemon.getUUID()))) {
                return new StoragePosition(PARTY_BOX_INDEX, i);
            }
        }
        return null;
    }

    public int countAblePokemon() {
        int c = 0;
        // Counts canBattle members of the active party, eggs included if canBattle accepts them.
        for (Pokemon pokemon : (inTemporaryMode() ? tempParty : party)) {
            if (pokemon != null && pokemon.canBattle()) {
                c++;
            }
        }
        return c;
    }

    public int getHighestLevel() {
        // Starts at 1 and includes eggs, so an empty party reports level 1.
        int lvl = 1;
        for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
            if (pokemon != null) {
                lvl = Math.max(lvl, pokemon.getPokemonLevel());
            }
        }
        return lvl;
    }

    /**
     * Eggs are skipped and the mean is truncated: levels 10 and 11 give 21 / 2.0 = 10.5, returned
     * as 10. An empty or all-egg party gives 1.
     */
    public int getAverageLevel() {
        float c = 0;
        int levelSum = 0;
        for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
            if (pokemon != null && !pokemon.isEgg()) {
                c++;
                levelSum += pokemon.getPokemonLevel();
            }
        }
        if (c == 0) {
            return 1;
        }
        return (int) (levelSum / c);
    }

    public int getLowestLevel() {
        // Starting at 100 means an empty party reports 100 and a lone level 120 Pokemon also
        // yields 100.
        int level = 100;
        for (Pokemon pokemon : inTemporaryMode() ? tempParty : party) {
            if (pokemon != null && !pokemon.isEgg() && pokemon.getPokemonLevel() < level) {
                level = pokemon.getPokemonLevel();
            }
        }
        return level;
    }

    public Pokemon getFirstAblePokemon() {
        // Skips a Pokemon whose entity currently has a battleController, then requires canBattle.
        return findOne(pk -> {
            PixelmonEntity pixelmon = pk.getPixelmonEntity().orElse(null);
            if (pixelmon != null && pixelmon.battleController != null) {
                return false;
            }
            return pk.canBattle();
        });
    }

    public Pokemon getFirstBattleReadyPokemon() {
        return findOne(pokemon -> {
            // Skips a Pokemon that already has a wrapper from its player, then requires canBattle.
            if (pokemon != null && pokemon.getPixelmonWrapperFromPlayer().isPresent()) {
                return false;
            }
            return pokemon.canBattle();
        });
    }

    /**
     * Returns null when no Pokemon qualifies; otherwise returns the entity from getOrSpawnPixelmon
     * for the given parent.
     */
    public PixelmonEntity getAndSendOutFirstAblePokemon(Entity parent) {
        Pokemon pokemon = getFirstAblePokemon();
        if (pokemon == null) {
            return null;
        }
        return pokemon.getOrSpawnPixelmon(parent);
    }

    public Quadstate isOldGen(ResourceKey<Level> dimension) {
        boolean oldGenDimension = PixelmonConfigProxy.getGeneral().getOldGenDimensions().contains(dimension.location().toString());
        boolean bothGenDimension = PixelmonConfigProxy.getGeneral().getBothGenDimensions().contains(dimension.location().toString());
        boolean relaxedRules = PixelmonConfigProxy.getBattle().isRelaxedBattleGimmickRules();

        // For a player party the answer depends only on the mega item, so the dimension lists and
        // relaxed-rules setting read above are ignored.
        if (this instanceof PlayerPartyStorage) {
            PlayerPartyStorage pps = (PlayerPartyStorage) this;
            return pps.getMegaItem().canSpecialEvolve() ? Quadstate.valueOf(pps.getMegaItem().canMega()) : Quadstate.NONE;
        }

        // BOTH when the dimension is listed as both-gen or relaxed gimmick rules are on; otherwise
        // whether the dimension is in the old-gen list.
        return !bothGenDimension && !relaxedRules ? Quadstate.valueOf(oldGenDimension) : Quadstate.BOTH;
    }

    @Override
    public @NotNull Iterator<Pokemon> iterator() {
        // Iterates the active array directly, so callers see null elements for empty slots.
        return Arrays.stream(inTemporaryMode() ? tempParty : party).iterator();
    }

    /**
     * Goes through set, so in temporary mode only the temporary party is cleared; each slot is
     * marked for saving and notified.
     */
    @Override public void clear() {
        for (int i = 0; i < MAX_PARTY; i++) {
            set(i, null);
        }
    }

    public void sendCacheToPlayer(ServerPlayer player) {
    }

}
