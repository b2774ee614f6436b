/*
 * Keeps a player's PC as an ordered list of PCBox, where the list index is the box number.
 * Positions are sent to the box they name, and that box handles the slot. getAll flattens the PC
 * so that box b, slot s sits at index b*30+s. lastBox marks where the search for a free slot
 * starts. NBT holds BoxCount, LastBox and one BoxN compound per box. The buffer holds the count,
 * lastBox, then each box's own encoding.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStorageTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * A player's PC: a row of 30-slot boxes. Positions name the box and the slot in it.
 */
public class PCStorage extends PokemonStorage {

    /**
     * Used for new PCs and for saved data with no BoxCount.
     */
    public static final int DEFAULT_BOX_COUNT = 30;

    /**
     * Each index must equal that box's number: getAll places slots by getBoxNumber, and both
     * readers rebuild the boxes in order.
     */
    protected final List<PCBox> boxes = new ArrayList<>();
    protected int lastBox;
    protected boolean noUpdates;

    public PCStorage(UUID uuid) {
        this(uuid, DEFAULT_BOX_COUNT);
    }

    public PCStorage(UUID uuid, int boxCount) {
        super(PixelmonStorageTypes.PC, uuid);
        for (int i = 0; i < boxCount; i++) {
            // Each box gets this PC and its index, so its Pokémon point back at the PC.
            this.boxes.add(new PCBox(this, i));
        }
    }

    /**
     * A PC that tells no player of its changes when sendUpdates is false (the client's copy).
     */
    public PCStorage(UUID uuid, int boxCount, boolean sendUpdates) {
        this(uuid, boxCount);
        this.noUpdates = !sendUpdates;
    }

    public int getBoxCount() {
        return this.boxes.size();
    }

    /**
     * The box with the number; null outside the PC's boxes.
     */
    @Nullable
    public PCBox getBox(int box) {
        return box < 0 || box >= this.boxes.size() ? null : this.boxes.get(box);
    }

    public int getLastBox() {
        return this.lastBox;
    }

    public void setLastBox(int lastBox) {
        // Clamped to the existing boxes: with 30 boxes, 45 becomes 29 and -3 becomes 0. With no
        // boxes, the result is 0.
        this.lastBox = Math.max(0, Math.min(this.boxes.size() - 1, lastBox));
    }

    @Override
    public List<ServerPlayer> trackingPlayers() {
        if (this.noUpdates) {
            return Lists.newArrayList();
        }
        // Only the owner is tracked, and only while online on this server; with no server or an
        // offline owner the list is empty.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer player = server == null ? null : server.getPlayerList().getPlayer(this.uuid);
        return player == null ? Lists.newArrayList() : Lists.newArrayList(player);
    }

    @Override
    public Pokemon[] getAll() {
        Pokemon[] all = new Pokemon[this.maxSize()];
        for (PCBox box : this.boxes) {
            // Box 2's slots fill indices 60 to 89; only references are copied.
            System.arraycopy(box.getRawAll(), 0, all, box.getBoxNumber() * PCBox.BOX_SIZE, PCBox.BOX_SIZE);
        }
        return all;
    }

    @Override
    public StoragePosition[] getAllPositions() {
        List<StoragePosition> positions = new ArrayList<>();
        for (PCBox box : this.boxes) {
            // In box order, starting at box 0, slot 0.
            positions.addAll(List.of(box.getAllPositions()));
        }
        return positions.toArray(new StoragePosition[0]);
    }

    @Override
    public int maxSize() {
        return this.boxes.size() * PCBox.BOX_SIZE;
    }

    /**
     * The first free slot, looking from the last box the player had open onwards and then from the start.
     */
    @Nullable
    @Override
    public StoragePosition getFirstEmptyPosition() {
        for (int i = 0; i < this.boxes.size(); i++) {
            // Wraps around: with 30 boxes and lastBox 28, it checks boxes 28, 29, 0, …, 27, each
            // exactly once.
            StoragePosition position = this.boxes.get((this.lastBox + i) % this.boxes.size()).getFirstEmptyPosition();
            if (position != null) {
                return position;
            }
        }
        return null;
    }

    @Override
    public void set(StoragePosition position, @Nullable Pokemon pokemon) {
        PCBox box = this.getBox(position.box);
        // A position naming a box that does not exist is ignored.
        if (box != null) {
            box.set(position.order, pokemon);
        }
    }

    /** The Pokémon in the slot of the box, or null. */
    @Nullable
    public Pokemon get(int box, int slot) {
        return this.get(new StoragePosition(box, slot));
    }

    @Nullable
    @Override
    public Pokemon get(StoragePosition position) {
        PCBox box = position == null ? null : this.getBox(position.box);
        return box == null ? null : box.get(position.order);
    }

    @Override
    public void swap(StoragePosition position1, StoragePosition position2) {
        // Unlike PCBox.swap, the two positions may be in different boxes; the first is read before
        // it is overwritten.
        Pokemon first = this.get(position1);
        this.set(position1, this.get(position2));
        this.set(position2, first);
    }

    @Nullable
    @Override
    public StoragePosition getPosition(Pokemon pokemon) {
        for (PCBox box : this.boxes) {
            // The first match by UUID, in box order.
            StoragePosition position = box.getPosition(pokemon);
            if (position != null) {
                return position;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        for (PCBox box : this.boxes) {
            box.clear();
        }
    }

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        nbt.putInt("BoxCount", this.boxes.size());
        nbt.putInt("LastBox", this.lastBox);
        for (PCBox box : this.boxes) {
            nbt.put("Box" + box.getBoxNumber(), box.writeToNBT(new CompoundTag(), registryAccess));
        }
        return nbt;
    }

    @Override
    public CompletableFuture<PCStorage> readFromNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        // The boxes are rebuilt from scratch, so the old PCBox objects are dropped.
        int boxCount = nbt.contains("BoxCount") ? nbt.getInt("BoxCount") : DEFAULT_BOX_COUNT;
        this.boxes.clear();
        for (int i = 0; i < boxCount; i++) {
            PCBox box = new PCBox(this, i);
            // A box missing from the tag stays empty.
            if (nbt.contains("Box" + i)) {
                box.readFromNBT(nbt.getCompound("Box" + i), registryAccess);
            }
            this.boxes.add(box);
        }
        // Must come after the rebuild, since the clamp depends on the new box count; a missing
        // LastBox reads as 0.
        this.setLastBox(nbt.getInt("LastBox"));
        return CompletableFuture.completedFuture(this);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // decode reads in this order: count, lastBox, then the boxes.
        buffer.writeInt(this.boxes.size());
        buffer.writeInt(this.lastBox);
        for (PCBox box : this.boxes) {
            box.encode(buffer);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int boxCount = buffer.readInt();
        // Taken as sent, without clamping.
        this.lastBox = buffer.readInt();
        this.boxes.clear();
        for (int i = 0; i < boxCount; i++) {
            PCBox box = new PCBox(this, i);
            box.decode(buffer);
            this.boxes.add(box);
        }
    }

    @Override
    public Iterator<Pokemon> iterator() {
        // Iterates the flat copy in box-then-slot order, nulls included.
        return java.util.Arrays.stream(this.getAll()).iterator();
    }
}
