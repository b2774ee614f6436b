/*
 * Represents a ribbon held by a Pokemon: the type id as a plain string, a received timestamp, the
 * receiver's name as a chat component and optional cached display data. The id is looked up in
 * RibbonRegistry on each getType call, so the stored string survives even when the type is not
 * registered. serialize and fromNbt carry only the id, the date and the receiver. Display data
 * therefore does not survive NBT and is rebuilt with refreshData. Builder gives defaults for
 * anything left unset.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Ribbon {
    protected final String type;
    protected final long receivedDate;
    protected final Component receiver;

    /**
     * Not final and not part of equality or NBT. refreshData replaces it, and it can be null until
     * then.
     */
    protected MutableRibbonData ribbonData;

    public Ribbon(String type, long receivedDate, Component receiver) {
        this.type = type;
        this.receivedDate = receivedDate;
        this.receiver = receiver;
    }

    public Ribbon(String type, long receivedDate, Component receiver, MutableRibbonData ribbonData) {
        this.type = type;
        this.receivedDate = receivedDate;
        this.receiver = receiver;
        this.ribbonData = ribbonData;
    }

    /**
     * Looks the id up again on every call instead of keeping the resolved type.
     */
    public RegistryValue<RibbonType> getType() {
        return RibbonRegistry.getRibbon(type);
    }

    public String getTypeId() {
        return this.type;
    }

    /**
     * The type's name in the viewer's language; the id when the type is not registered.
     */
    public String getTypeNameLocalized() {
        RibbonType type = this.getType().getValueUnsafe();
        return type == null ? this.type : type.getLocalizedName();
    }

    public long getReceivedDate() {
        return receivedDate;
    }

    public Component getReceiver() {
        return receiver;
    }

    public MutableRibbonData getRibbonData() {
        return ribbonData;
    }

    public void refreshData(PixelmonEntity entity) {
        // Replaces the display data with a fresh build from the current type and entity, then
        // marks the entity's Pokemon dirty.
        this.ribbonData = MutableRibbonData.fromType(getType().getValueUnsafe(), entity, this);
        entity.getPokemon().markDirty();
    }

    public CompoundTag serialize(HolderLookup.Provider registryAccess) {
        CompoundTag nbt = new CompoundTag();
        nbt.put("type", StringTag.valueOf(type));
        nbt.put("received", LongTag.valueOf(receivedDate));
        // The receiver is stored as JSON text inside a string tag using the given registry access;
        // fromNbt parses it back with the same kind of provider.
        nbt.put("receiver", StringTag.valueOf(Component.Serializer.toJson(receiver, registryAccess)));
        return nbt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Ribbon)) return false;
        Ribbon ribbon = (Ribbon) o;
        // Display data is left out, so two ribbons that differ only in ribbonData are equal.
        // hashCode uses the same three fields to stay consistent.
        return getReceivedDate() == ribbon.getReceivedDate() && Objects.equals(type, ribbon.type) && Objects.equals(getReceiver(), ribbon.getReceiver());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, getReceivedDate(), getReceiver());
    }

    /**
     * The stored id is kept as it is, so a type that is not registered here still reads back. The
     * result has no display data.
     */
    public static Ribbon fromNbt(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        return builder()
                .type(nbt.getString("type"))
                .receivedDate(nbt.getLong("received"))
                .receiver(Component.Serializer.fromJson(nbt.getString("receiver"), registryAccess))
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies type, date and receiver but not ribbonData, so the built copy has no display data
     * unless ribbonData is also set.
     */
    public static Builder builder(Ribbon ribbon) {
        return new Builder().type(ribbon.type).receivedDate(ribbon.receivedDate).receiver(ribbon.receiver);
    }
    
    public static class Builder {

        protected String type;
        protected long receivedDate;
        /**
         * Defaults to an empty component, so a ribbon built without a receiver never holds a null
         * one.
         */
        protected Component receiver = Component.empty();
        protected MutableRibbonData ribbonData;

        protected Builder() {}

        /**
         * Keeps only the type's id, matching how Ribbon stores and serializes the type.
         */
        public Builder type(RibbonType type) {
            this.type = type.id();
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder receivedDate(long receivedDate) {
            this.receivedDate = receivedDate;
            return this;
        }

        /**
         * A null player gives an empty receiver rather than null; otherwise the player's name
         * component is stored.
         */
        public Builder receiver(ServerPlayer player) {
            if (player == null) {
                this.receiver = Component.empty();
                return this;
            }
            this.receiver = player.getName();
            return this;
        }

        public Builder receiver(Component receiver) {
            this.receiver = receiver;
            return this;
        }

        public Builder ribbonData(MutableRibbonData ribbonData) {
            this.ribbonData = ribbonData;
            return this;
        }

        /**
         * Without ribbonData the ribbon starts with none, receivedDate is 0 and the receiver empty unless they were set.
         */
        public Ribbon build() {
            if (ribbonData != null) {
                return new Ribbon(type, receivedDate, receiver, ribbonData);
            }
            return new Ribbon(type, receivedDate, receiver);
        }

    }

}
