/*
 * Ties one synced entity data slot to setters that copy its value into the object's own fields, so
 * a write reaches both the entity's synced data and local state. Two constructors define a new
 * accessor for the entity class from a serializer; the other two reuse a given accessor.
 * onSyncedDataUpdated ignores every key but its own and passes the stored value to the field
 * setter. The Pokemon overload of set forwards to a live entity when there is one, and every
 * branch runs the Pokemon setter.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.CommonHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;

public class DataSync<A, B> {
    private final EntityDataAccessor<B> dataParameter;
    private final BiConsumer<A, B> fieldSetter;
    private final BiConsumer<Pokemon, B> fieldSetterPokemon;
    private final Class<? extends Entity> entityClass;


    // Silence the log line that defineId prints for every accessor defined here
    static {
        CommonHelper.disableLogMessage(SynchedEntityData.class, ".*defineId called for:.*");
    }


    public DataSync(Class<? extends Entity> clazz, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter) {

        // Each call defines a new slot on clazz, so every DataSync built this way gets its own id.
        this.dataParameter = SynchedEntityData.defineId(clazz, serializer);

        this.entityClass = clazz;

        this.fieldSetter = fieldSetter;

        this.fieldSetterPokemon = null;
    }

    public DataSync(Class<? extends Entity> clazz, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter) {
        this.entityClass = clazz;

        this.dataParameter = dataParameter;

        this.fieldSetter = fieldSetter;

        this.fieldSetterPokemon = null;

    }

    public DataSync(Class<? extends Entity> clazz, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon) {
        this.entityClass = clazz;

        this.dataParameter = SynchedEntityData.defineId(clazz, serializer);

        this.fieldSetter = fieldSetter;

        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public DataSync(Class<? extends Entity> clazz, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon) {
        this.entityClass = clazz;

        this.dataParameter = dataParameter;

        this.fieldSetter = fieldSetter;

        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public int getParameterId() {
        return this.dataParameter.id();
    }

    public EntityDataAccessor<B> getEntityDataAccessor() {
        return this.dataParameter;
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key, Entity sender) {
        if (!Objects.equals(key, this.dataParameter)) {
            return;
        }
        // The key already matched this accessor, so the unchecked casts rely on sender being an A
        // and the stored value being a B.
        this.fieldSetter.accept((A) sender, (B) sender.getEntityData().get(key));
    }

    public void set(Entity sender, B data) {
        // The field setter runs only when sender is entityClass or a subclass of it, but the
        // synced write below happens for any entity with a data container.
        if (this.entityClass.isAssignableFrom(sender.getClass())) {
            this.fieldSetter.accept((A) sender, data);
        }
        if (sender.getEntityData() == null) {
            return;
        }
        // Passing true as the last argument forces the write.
        sender.getEntityData().set(this.dataParameter, data, true);
    }

    public void set(Pokemon sender, B data) {
        // A battle wrapper only has its Pokemon setter applied and never touches entity data.
        if (sender instanceof PixelmonWrapper) {
            this.fieldSetterPokemon.accept(sender, data);
            return;
        }

        Optional<PixelmonEntity> pixelmonEntity = sender.getPixelmonEntity();
        // With a live entity, the entity path runs first and the Pokemon setter second; without
        // one, only the Pokemon setter runs.
        if (pixelmonEntity.isPresent()) {
            set(pixelmonEntity.get(), data);
            this.fieldSetterPokemon.accept(sender, data);
        } else {
            this.fieldSetterPokemon.accept(sender, data);
        }
    }
}
