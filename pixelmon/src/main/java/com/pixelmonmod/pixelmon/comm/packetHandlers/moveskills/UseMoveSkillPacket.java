/*
 * Runs a move skill on the server for a party Pokémon of the sender. The Pokémon must be in the
 * sender's party and currently have an entity, and the skill id must resolve through
 * MoveSkill.getMoveSkillByID; otherwise nothing happens. Skills that take a block target are
 * checked first and need the target within range of the Pokémon's block position. Otherwise,
 * skills that take no target run with a null position.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player has a party Pokémon that is out use a move skill on the block they look at, or on
 * nothing for skills that take no target.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class UseMoveSkillPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private String skill;
    /**
     * Always written and read, even for skills that ignore it, since the format has no flag for
     * its absence; the sender must supply a position.
     */
    private BlockPos target;

    public UseMoveSkillPacket() {
        super(true);
    }

    public UseMoveSkillPacket(UUID pokemonUUID, String skill, BlockPos target) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.skill = skill;
        this.target = target;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.readUUID();
        this.skill = buffer.readUtf();
        this.target = buffer.readBlockPos();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemonUUID);
        buffer.writeUtf(this.skill);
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
        MoveSkill skill = MoveSkill.getMoveSkillByID(this.skill);
        // A party Pokémon without an entity has nothing to act through, so the packet is dropped.
        PixelmonEntity user = pokemon.getPixelmonEntity().orElse(null);
        if (skill == null || user == null) {
            return;
        }
        // A skill that has both target types takes this branch, so the no-target path never runs
        // for it.
        if (skill.hasTargetType(MoveSkill.TargetType.BLOCK)) {
            // Distance is the straight-line distance between block positions. Example: Pokémon at
            // (0,64,0) and target at (3,64,4) gives distSqr 25 and a root of 5, so a skill of
            // range 5 fires and one of range 4 does nothing.
            if (Math.sqrt(user.blockPosition().distSqr(this.target)) <= skill.range()) {
                skill.onUsed(user, this.target, MoveSkill.TargetType.BLOCK);
            }
        } else if (skill.hasTargetType(MoveSkill.TargetType.NOTHING)) {
            skill.onUsed(user, null, MoveSkill.TargetType.NOTHING);
        }
    }
}
