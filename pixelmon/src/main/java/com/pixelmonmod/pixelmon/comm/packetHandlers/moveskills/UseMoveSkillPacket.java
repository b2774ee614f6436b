package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player has a party Pokémon use a move skill on what they look at.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseMoveSkillPacket extends AbstractPixelmonPacket {
    /** On the server: what each move skill does, by its id. */
    private static final Map<ResourceLocation, BiConsumer<PixelmonEntity, BlockPos>> SKILLS = new HashMap<>();

    private UUID pokemonUUID;
    private ResourceLocation skill;
    private BlockPos target;

    public UseMoveSkillPacket() {
        super(true);
    }

    public UseMoveSkillPacket(UUID pokemonUUID, ResourceLocation skill, BlockPos target) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.skill = skill;
        this.target = target;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.skill = buffer.readResourceLocation();
        this.target = buffer.readBlockPos();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeResourceLocation(this.skill);
        buffer.writeBlockPos(this.target);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        if (pokemon.getPixelmonEntity().isEmpty() || player.blockPosition().distSqr(this.target) > 32 * 32) {
            return;
        }
        BiConsumer<PixelmonEntity, BlockPos> skill = SKILLS.get(this.skill);
        if (skill != null) {
            skill.accept(pokemon.getPixelmonEntity().get(), this.target);
        }
    }

    public static void register(ResourceLocation id, BiConsumer<PixelmonEntity, BlockPos> skill) {
        SKILLS.put(id, skill);
    }
}
