/*
 * Holds one PC box as a fixed array of 30 slots, where null means empty, plus a name and a
 * wallpaper. The box works alone or as part of a PCStorage. When it has a PC, the save flag, the
 * list of tracking players and each Pokémon's storage reference all go to that PC. Positions
 * always carry this box's number as the box and the slot index as the order. The box is stored to
 * NBT with one "pc"+slot key per filled slot. Over the network it is written as name, wallpaper,
 * then 30 presence flags, and decode must read them back in that same order.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * One box of a PC: 30 slots, a name and a wallpaper. Changes are saved with the PC it belongs to.
 */
public class PCBox extends PokemonStorage {

    /**
     * PCStorage multiplies this by its box count to size flat arrays and to compute slot offsets,
     * so changing it changes every PC's layout.
     */
    public static final int BOX_SIZE = 30;

    protected final Pokemon[] pokemon = new Pokemon[BOX_SIZE];
    /**
     * Null when the box is built from a UUID alone; the box then names itself as the Pokémon's
     * storage and uses its own tracking players.
     */
    @Nullable
    protected PCStorage pc;
    protected int boxNumber;
    protected String name = "";
    protected String wallpaper = "";

    public PCBox(UUID uuid) {
        super(PixelmonStorageTypes.BOX, uuid);
    }

    public PCBox(PCStorage pc, int boxNumber) {
        // Takes the PC's UUID, so the box and its PC share one owner id.
        this(pc.uuid);
        this.pc = pc;
        this.boxNumber = boxNumber;
    }

    public int getBoxNumber() {
        return this.boxNumber;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // Null becomes an empty string, so putString and writeUtf always get a value.
        this.name = name == null ? "" : name;
        this.setNeedsSaving();
    }

    public String getWallpaper() {
        return this.wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper == null ? "" : wallpaper;
        this.setNeedsSaving();
    }

    @Override
    public void setNeedsSaving() {
        // The PC is flagged too, because the storage manager saves a PC only when the PC itself
        // reports needsSaving.
        super.setNeedsSaving();
        if (this.pc != null) {
            this.pc.setNeedsSaving();
        }
    }

    @Override
    public List<ServerPlayer> trackingPlayers() {
        return this.pc == null ? super.trackingPlayers() : this.pc.trackingPlayers();
    }

    @Override
    public Pokemon[] getAll() {
        // A copy, so callers cannot change the slots; getRawAll hands out the live array that
        // PCStorage.getAll copies from.
        return Arrays.copyOf(this.pokemon, BOX_SIZE);
    }

    @Override
    public Pokemon[] getRawAll() {
        return this.pokemon;
    }

    @Override
    public StoragePosition[] getAllPositions() {
        StoragePosition[] positions = new StoragePosition[BOX_SIZE];
        for (int i = 0; i < BOX_SIZE; i++) {
            positions[i] = new StoragePosition(this.boxNumber, i);
        }
        return positions;
    }

    @Override
    public int maxSize() {
        return BOX_SIZE;
    }

    @Nullable
    @Override
    public StoragePosition getFirstEmptyPosition() {
        for (int i = 0; i < BOX_SIZE; i++) {
            if (this.pokemon[i] == null) {
                return new StoragePosition(this.boxNumber, i);
            }
        }
        return null;
    }

    @Override
    public void set(StoragePosition position, @Nullable Pokemon pokemon) {
        // Only the order is used; the position's box is ignored, because PCStorage.set has already
        // chosen this box.
        this.set(position.order, pokemon);
    }

    /**
     * The slot must be 0 to 29; unlike get, there is no range check here.
     */
    public void set(int slot, @Nullable Pokemon pokemon) {
        StoragePosition position = new StoragePosition(this.boxNumber, slot);
        this.pokemon[slot] = pokemon;
        if (pokemon != null) {
            // For example, slot 5 of box 3 points the Pokémon at the PC with position (3, 5).
            // Clearing a slot leaves the removed Pokémon's storage untouched.
            pokemon.setStorage(this.pc != null ? this.pc : this, position);
        }
        this.setNeedsSaving();
        this.notifyListeners(position, pokemon);
    }

    @Nullable
    @Override
    public Pokemon get(StoragePosition position) {
        return position == null ? null : this.get(position.order);
    }

    @Nullable
    public Pokemon get(int slot) {
        // A slot outside 0 to 29 gives null instead of throwing.
        return slot < 0 || slot >= BOX_SIZE ? null : this.pokemon[slot];
    }

    @Override
    public void swap(StoragePosition position1, StoragePosition position2) {
        // The first slot is read before it is overwritten, and both writes go through set, so
        // listeners hear about both slots.
        Pokemon first = this.pokemon[position1.order];
        this.set(position1.order, this.pokemon[position2.order]);
        this.set(position2.order, first);
    }

    @Nullable
    @Override
    public StoragePosition getPosition(Pokemon pokemon) {
        for (int i = 0; i < BOX_SIZE; i++) {
            // Matches by UUID, so a different object for the same Pokémon is still found.
            if (this.pokemon[i] != null && this.pokemon[i].getUUID().equals(pokemon.getUUID())) {
                return new StoragePosition(this.boxNumber, i);
            }
        }
        return null;
    }

    @Override
    public void clear() {
        for (int i = 0; i < BOX_SIZE; i++) {
            // Clears through set, so every slot marks the box for saving and notifies listeners,
            // which is 30 notifications.
            this.set(i, null);
        }
    }

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        for (int i = 0; i < BOX_SIZE; i++) {
            // Empty slots write no key, and readFromNBT reads a missing key as an empty slot.
            if (this.pokemon[i] != null) {
                nbt.put("pc" + i, this.pokemon[i].writeToNBT(new CompoundTag(), registryAccess));
            }
        }
        nbt.putString("BoxName", this.name);
        nbt.putString("Wallpaper", this.wallpaper);
        return nbt;
    }

    @Override
    public CompletableFuture<PCBox> readFromNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        for (int i = 0; i < BOX_SIZE; i++) {
            if (nbt.contains("pc" + i)) {
                this.pokemon[i] = PokemonFactory.create(nbt.getCompound("pc" + i), registryAccess);
                // Reattaches storage the same way set does, but without notifying listeners or
                // marking the box for saving.
                this.pokemon[i].setStorage(this.pc != null ? this.pc : this, new StoragePosition(this.boxNumber, i));
            } else {
                this.pokemon[i] = null;
            }
        }
        this.name = nbt.getString("BoxName");
        this.wallpaper = nbt.getString("Wallpaper");
        // Reading is synchronous, so the future is already complete.
        return CompletableFuture.completedFuture(this);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.name);
        buffer.writeUtf(this.wallpaper);
        for (Pokemon p : this.pokemon) {
            // One flag per slot, 30 in all; decode reads exactly that many, so the count and order
            // must match.
            buffer.writeBoolean(p != null);
            if (p != null) {
                buffer.writeUUID(p.getUUID());
                p.writeToByteBuffer(buffer);
            }
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.name = buffer.readUtf();
        this.wallpaper = buffer.readUtf();
        for (int i = 0; i < BOX_SIZE; i++) {
            if (buffer.readBoolean()) {
                // The UUID comes before the rest of the Pokémon's data, matching the order in
                // encode.
                Pokemon p = PokemonFactory.create(buffer.readUUID());
                p.readFromByteBuffer(buffer);
                this.pokemon[i] = p;
            } else {
                this.pokemon[i] = null;
            }
        }
    }

    @Override
    public Iterator<Pokemon> iterator() {
        // Yields all 30 slots, nulls included.
        return Arrays.stream(this.pokemon).iterator();
    }
}
