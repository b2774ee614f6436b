package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * A ribbon held by a Pokémon: its type id, when it was received and who received it. The display data is
 * rebuilt from the type and not saved.
 */
public class Ribbon {

    protected final String type;
    protected final long receivedDate;
    protected final Component receiver;
    protected MutableRibbonData ribbonData;

    public Ribbon(String type, long receivedDate, Component receiver) {
        this.type = type;
        this.receivedDate = receivedDate;
        this.receiver = receiver;
    }

    public Ribbon(String type, long receivedDate, Component receiver, MutableRibbonData ribbonData) {
        this(type, receivedDate, receiver);
        this.ribbonData = ribbonData;
    }

    public RegistryValue<RibbonType> getType() {
        return RibbonRegistry.getRibbon(this.type);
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
        return this.receivedDate;
    }

    public Component getReceiver() {
        return this.receiver;
    }

    public MutableRibbonData getRibbonData() {
        return this.ribbonData;
    }

    /**
     * Builds the display data again from the current type; the type must be registered.
     */
    public void refreshData(PixelmonEntity entity) {
        this.ribbonData = MutableRibbonData.fromType(this.getType().getOrThrow(), entity, this);
        entity.getPokemon().markDirty();
    }

    public CompoundTag serialize(HolderLookup.Provider registryAccess) {
        CompoundTag nbt = new CompoundTag();
        nbt.putString("type", this.type);
        nbt.putLong("received", this.receivedDate);
        nbt.putString("receiver", this.receiver == null ? "" : this.receiver.getString());
        return nbt;
    }

    public static Ribbon fromNbt(CompoundTag nbt) {
        return builder()
                .type(nbt.getString("type"))
                .receivedDate(nbt.getLong("received"))
                .receiver(Component.literal(nbt.getString("receiver")))
                .build();
    }

    /**
     * Identity is type, date and receiver; the display data is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ribbon ribbon)) {
            return false;
        }
        return this.receivedDate == ribbon.receivedDate && Objects.equals(this.type, ribbon.type) && Objects.equals(this.receiver, ribbon.receiver);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.receivedDate, this.receiver);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Ribbon ribbon) {
        return new Builder().type(ribbon.type).receivedDate(ribbon.receivedDate).receiver(ribbon.receiver);
    }

    public static class Builder {
        protected String type;
        protected long receivedDate;
        protected Component receiver = Component.empty();
        protected MutableRibbonData ribbonData;

        protected Builder() {
        }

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
         * The receiving player's name; an empty name for no player.
         */
        public Builder receiver(ServerPlayer player) {
            this.receiver = player == null ? Component.empty() : player.getName();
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

        public Ribbon build() {
            return new Ribbon(this.type, this.receivedDate, this.receiver, this.ribbonData);
        }
    }
}
