// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: an entity's synced values,
// defined per class with ids numbered along the class hierarchy.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/**
 * Here write puts each value's id and then its value, with no serializer id between them as
 * Minecraft writes. The Builder always makes room for 255 ids, and build accepts ids that were
 * never defined, where Minecraft sizes the array to the ids the class defines and throws if any is
 * missing.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_REGISTRY = new HashMap<>();
    private final SyncedDataHolder entity;
    private final DataItem<?>[] itemsById;
    private boolean isDirty;

    SynchedEntityData(SyncedDataHolder entity, DataItem<?>[] itemsById) {
        this.entity = entity;
        this.itemsById = itemsById;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_REGISTRY.containsKey(clazz)) {
            id = ID_REGISTRY.get(clazz) + 1;
        } else {
            int last = -1;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_REGISTRY.containsKey(c)) {
                    last = ID_REGISTRY.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ID_REGISTRY.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
        DataItem<?> item = accessor.id() < itemsById.length ? itemsById[accessor.id()] : null;
        if (item == null) throw new IllegalArgumentException("Data value id " + accessor.id() + " is not defined for " + entity);
        return (DataItem<T>) item;
    }

    public boolean hasItem(EntityDataAccessor<?> accessor) {
        return accessor.id() < itemsById.length && itemsById[accessor.id()] != null;
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return getItem(accessor).value;
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = getItem(accessor);
        if (force || !java.util.Objects.equals(value, item.value)) {
            item.value = value;
            item.dirty = true;
            isDirty = true;
            entity.onSyncedDataUpdated(accessor);
        }
    }

    public boolean isDirty() {
        return isDirty;
    }

    /**
     * Writes the values (all that differ from their defined value, or the dirty ones, which are then clean) as
     * the wire does: id, the value by its serializer; 255 ends the list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(net.minecraft.network.RegistryFriendlyByteBuf buf, boolean all) {
        for (DataItem<?> item : itemsById) {
            if (item == null || !(all ? !java.util.Objects.equals(item.value, item.initialValue) : item.dirty)) continue;
            buf.writeByte(item.accessor.id());
            ((net.minecraft.network.codec.StreamCodec) item.accessor.serializer().codec()).encode(buf, item.value);
            item.dirty = false;
        }
        buf.writeByte(255);
        if (!all) isDirty = false;
    }

    /** Reads values written by write and sets them (as the client does with the server's values). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void read(net.minecraft.network.RegistryFriendlyByteBuf buf) {
        int id;
        while ((id = buf.readUnsignedByte()) != 255) {
            DataItem item = itemsById[id];
            item.value = item.accessor.serializer().codec().decode(buf);
            entity.onSyncedDataUpdated(item.accessor);
        }
    }

    static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initialValue;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }
    }

    public static class Builder {
        private final SyncedDataHolder context;
        private final DataItem<?>[] itemsById;

        public Builder(SyncedDataHolder context) {
            this.context = context;
            this.itemsById = new DataItem<?>[255];
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            int id = accessor.id();
            if (itemsById[id] != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            itemsById[id] = new DataItem<>(accessor, value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(context, itemsById);
        }
    }
}
