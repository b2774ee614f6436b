package com.pixelmonmod.pixelmon.client.gui.battles;

import com.google.common.util.concurrent.AtomicDouble;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.awt.Color;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;

/**
 * What the client's battle screens know of one battling Pokémon: who it is, whose it is, its
 * shown health, level, gender and primary status, and where its panel sits while it slides in or
 * out.
 */
public class PixelmonClientData {
    public UUID pokemonUUID;
    public UUID ownerUUID;
    public final AtomicDouble health = new AtomicDouble();
    public int maxHealth;
    public int level;
    public boolean isShiny;
    private Gender gender;
    private MutableComponent displayName;
    private StatusType status = StatusType.None;

    public int xPos;
    /** The panel's row in a double battle's overlay. */
    public int position;
    private float animatedXPos;
    private boolean animatingXPos;
    public boolean isSwitchingIn;
    public boolean isSwitchingOut;

    public PixelmonClientData(PixelmonWrapper wrapper) {
        this((Pokemon) wrapper);
        Entity owner = wrapper.getParticipant() == null ? null : wrapper.getParticipant().getEntity();
        this.ownerUUID = owner == null ? null : owner.getUUID();
        this.status = wrapper.getPrimaryStatus() == null ? StatusType.None : wrapper.getPrimaryStatus().type;
    }

    /**
     * A party Pokémon outside a battle (the move tutor's party panel).
     */
    public PixelmonClientData(Pokemon pokemon) {
        this.pokemonUUID = pokemon.getUUID();
        this.ownerUUID = pokemon.getOwnerPlayerUUID();
        this.health.set(pokemon.getHealth());
        this.maxHealth = pokemon.getMaxHealth();
        this.level = pokemon.getPokemonLevel();
        this.isShiny = pokemon.isShiny();
        this.gender = pokemon.getGender();
        this.displayName = pokemon.getDisplayName().copy();
        this.status = pokemon.getStatus().type;
    }

    /**
     * Reads what encode wrote (the copy a packet carries to the client).
     */
    public PixelmonClientData(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.ownerUUID = buffer.readBoolean() ? buffer.readUUID() : null;
        this.health.set(buffer.readDouble());
        this.maxHealth = buffer.readInt();
        this.level = buffer.readInt();
        this.isShiny = buffer.readBoolean();
        this.gender = Gender.values()[buffer.readByte()];
        this.displayName = ComponentSerialization.STREAM_CODEC.decode(buffer).copy();
        this.status = StatusType.values()[buffer.readShort()];
    }

    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeBoolean(this.ownerUUID != null);
        if (this.ownerUUID != null) {
            buffer.writeUUID(this.ownerUUID);
        }
        buffer.writeDouble(this.health.get());
        buffer.writeInt(this.maxHealth);
        buffer.writeInt(this.level);
        buffer.writeBoolean(this.isShiny);
        buffer.writeByte(this.gender.ordinal());
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.displayName);
        buffer.writeShort(this.status.ordinal());
    }

    public StatusType getStatus() {
        return this.status;
    }

    public void setStatus(StatusType status) {
        this.status = status == null ? StatusType.None : status;
    }

    /**
     * The data of each wrapper, in order, as the client is sent it.
     */
    public static PixelmonClientData[] convertToGUI(List<PixelmonWrapper> wrappers) {
        PixelmonClientData[] data = new PixelmonClientData[wrappers.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = new PixelmonClientData(wrappers.get(i));
        }
        return data;
    }

    /**
     * Green above half health, yellow above a fifth, red below.
     */
    public static Color getHealthColor(double health, int maxHealth) {
        double ratio = maxHealth <= 0 ? 0 : health / maxHealth;
        if (ratio > 0.5) {
            return new Color(0x3DCB3D);
        }
        return ratio > 0.2 ? new Color(0xF0C800) : new Color(0xE03030);
    }

    /**
     * Takes over every shown value of another copy of the same slot (the panel and its slide
     * state stay).
     */
    public void copyFrom(PixelmonClientData other) {
        this.pokemonUUID = other.pokemonUUID;
        this.ownerUUID = other.ownerUUID;
        this.health.set(other.health.get());
        this.maxHealth = other.maxHealth;
        this.level = other.level;
        this.isShiny = other.isShiny;
        this.gender = other.gender;
        this.displayName = other.displayName;
        this.status = other.status;
    }

    public Gender getGender() {
        return this.gender;
    }

    public MutableComponent getDisplayName() {
        return this.displayName.copy();
    }

    /**
     * The top-left corner of this Pokémon's status icon in the 768-pixel status atlas (240-pixel
     * cells, three to a row), or x = -1 when it has no primary status.
     */
    public float[] getStatusTexturePos() {
        int cell = switch (this.status) {
            case Burn -> 0;
            case Freeze -> 1;
            case Paralysis -> 2;
            case Poison -> 3;
            case PoisonBadly -> 4;
            case Sleep -> 5;
            case Frostbite -> 6;
            case Drowsy -> 7;
            default -> -1;
        };
        if (cell == -1) {
            return new float[]{-1, -1};
        }
        return new float[]{(cell % 3) * 240, (cell / 3) * 240};
    }

    /**
     * From now on the panel's position follows setAnimatedXPos.
     */
    public void beginAnimatedXPos() {
        this.animatingXPos = true;
        this.animatedXPos = this.xPos;
    }

    public void setAnimatedXPos(float x) {
        if (!this.animatingXPos) {
            this.beginAnimatedXPos();
        }
        this.animatedXPos = x;
        this.xPos = Math.round(x);
    }

    /**
     * Puts the panel exactly at x and ends any slide in progress.
     */
    public void snapAnimatedXPos(int x) {
        this.animatingXPos = false;
        this.animatedXPos = x;
        this.xPos = x;
    }
}
