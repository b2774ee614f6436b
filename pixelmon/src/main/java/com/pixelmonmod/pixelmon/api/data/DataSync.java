/*
 * Ties one entity data accessor, either defined here through SynchedEntityData.defineId or passed
 * in, to a setter that mirrors its value into an entity field and an optional setter for a Pokemon
 * field. set(Entity) updates the local field, then writes the synced value with the force flag.
 * onSyncedDataUpdated copies the synced value back into the field when the changed accessor is
 * this one. set(Pokemon) always calls the Pokemon setter, so it needs one of the four-argument
 * constructors, and it also updates the entity when that entity is backed by the same Pokemon
 * instance.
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

/**
 * Links a synced entity data parameter to setters that mirror its value into entity and Pokemon fields.
 */
public class DataSync<A, B> {

    private final EntityDataAccessor<B> dataParameter;
    private final BiConsumer<A, B> fieldSetter;
    private final BiConsumer<Pokemon, B> fieldSetterPokemon;
    private final Class<? extends Entity> entityClass;

    static {
        // Runs once at class load, before any constructor below calls defineId, muting
        // SynchedEntityData log messages that match the defineId pattern.
        CommonHelper.disableLogMessage(SynchedEntityData.class, ".*defineId called for:.*");
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter)
    {
        // defineId assigns a new id under entityClass on each call, so each instance built this
        // way claims its own slot.
        this.dataParameter = SynchedEntityData.defineId(entityClass, serializer);
        this.entityClass = entityClass;
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = null;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter)
    {
        this.entityClass = entityClass;
        this.dataParameter = dataParameter;
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = null;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataSerializer<B> serializer, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon)
    {
        this.entityClass = entityClass;
        this.dataParameter = SynchedEntityData.defineId(entityClass, serializer);
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public DataSync(Class<? extends Entity> entityClass, EntityDataAccessor<B> dataParameter, BiConsumer<A, B> fieldSetter, BiConsumer<Pokemon, B> fieldSetterPokemon)
    {
        this.entityClass = entityClass;
        this.dataParameter = dataParameter;
        this.fieldSetter = fieldSetter;
        this.fieldSetterPokemon = fieldSetterPokemon;
    }

    public int getParameterId()
    {
        return this.dataParameter.id();
    }

    public EntityDataAccessor<B> getEntityDataAccessor() {
        return dataParameter;
    }

    /**
     * Updates the synced data field
     *
     * @param key The key set
     * @param sender The entity to get data from
     */
    public void onSyncedDataUpdated(EntityDataAccessor<?> key, Entity sender)
    {
        // Ignores every other accessor, so one change can be handed to many DataSync instances and
        // only the matching one acts.
        if (!Objects.equals(key, this.dataParameter))
            return;

        // Unchecked cast: the sender must be an A, or this fails at the setter.
        fieldSetter.accept((A) sender, sender.getEntityData().get(this.dataParameter));
    }

    /**
     * Sets an object field
     *
     * @param sender The entity to send the data from
     * @param data The data to send
     */
    public void set(Entity sender, B data)
    {
        // The local field is set only for entities of entityClass. The synced value is written
        // either way, with true forcing the update even if the value is unchanged.
        if (this.entityClass.isAssignableFrom(sender.getClass()))
            fieldSetter.accept((A) sender, data);

        if (sender.getEntityData() == null)
            return;

        sender.getEntityData().set(this.dataParameter, data, true);
    }

    /**
     * Sets a Pokemon field
     *
     * @param sender The Pokemon to send
     * @param data The data to send
     */
    public void set(Pokemon sender, B data)
    {
        // For a wrapper, the Pokemon field is set first. Its entity then gets the full set(Entity)
        // path only if it is backed by this same Pokemon; otherwise only its synced data is
        // written, without the entity field setter.
        if (sender instanceof PixelmonWrapper)
        {
            fieldSetterPokemon.accept(sender, data);

            PixelmonEntity entity = ((PixelmonWrapper)sender).getEntity();
            if (entity != null)
            {
                if (entity.getPokemon() == sender)
                    set((Entity) entity, data);
                else if (entity.getEntityData() != null)
                    entity.getEntityData().set(this.dataParameter, data, true);
            }
        }
        else
        {
            // Any other Pokemon updates its entity only when that entity's Pokemon is this exact
            // instance, and then does so before the Pokemon field. Either way the Pokemon setter
            // runs once.
            Optional<PixelmonEntity> pixelmonEntity = sender.getPixelmonEntity();
            if (pixelmonEntity.isPresent() && pixelmonEntity.get().getPokemon() == sender)
            {
                set(pixelmonEntity.get(), data);
                fieldSetterPokemon.accept(sender, data);
            }
            else {
                fieldSetterPokemon.accept(sender, data);
            }
        }
    }
}
