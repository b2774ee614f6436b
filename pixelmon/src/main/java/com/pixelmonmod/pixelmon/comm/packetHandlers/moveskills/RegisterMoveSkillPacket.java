/*
 * Adds one skill-and-cooldown pair for one Pokémon to the client's SKILLS map. The inner map is
 * created the first time a UUID is seen. A second packet for the same Pokémon and skill overwrites
 * the cooldown instead of adding a second entry. ClearMoveSkillsPacket empties the whole map.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A move skill (an out-of-battle use of a move) that a party Pokémon can do now, with its cooldown.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class RegisterMoveSkillPacket extends AbstractPixelmonPacket {
    /** On the client: for each party Pokémon, its move skills and their cooldowns. */
    public static final Map<UUID, Map<String, Integer>> SKILLS = new HashMap<>();

    private UUID pokemonUUID;
    private String skill;
    private int cooldownTicks;

    public RegisterMoveSkillPacket() {
        super(true);
    }

    public RegisterMoveSkillPacket(UUID pokemonUUID, String skill, int cooldownTicks) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.skill = skill;
        this.cooldownTicks = cooldownTicks;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.skill = buffer.readUtf();
        // Fields are read in the same order that encode writes them: UUID, string, int.
        this.cooldownTicks = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUtf(this.skill);
        buffer.writeInt(this.cooldownTicks);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Example: the packets (A, "x", 40) and then (A, "x", 0) leave A mapped to {x=0}.
        SKILLS.computeIfAbsent(this.pokemonUUID, id -> new HashMap<>()).put(this.skill, this.cooldownTicks);
    }
}
