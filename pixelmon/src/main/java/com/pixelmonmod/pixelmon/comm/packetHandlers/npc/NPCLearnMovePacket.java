/*
 * Server-to-client notice, sent by NPCTeachMovePacket after a move is taught, that carries the
 * Pokémon's UUID and the move's registry name and writes one translated chat line to the local
 * player. The UUID is looked up in the client's party copy and the name in the attack registry. If
 * either lookup misses, a literal "?" or the raw name takes its place and the message still goes
 * out.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the player that a Pokémon of their party learned a move from an NPC.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class NPCLearnMovePacket extends AbstractPixelmonPacket {

    /**
     * Looked up in the client's party copy, so it has to be the UUID of the server-side Pokémon
     * that learned the move.
     */
    private UUID pokemon;
    private String attack;

    public NPCLearnMovePacket() {
        super(true);
    }

    public NPCLearnMovePacket(UUID pokemon, String attack) {
        super(true);
        this.pokemon = pokemon;
        this.attack = attack;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // The field order must match decode: UUID first, then the name as a UTF string.
        buffer.writeUUID(this.pokemon);
        buffer.writeUtf(this.attack);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemon = buffer.readUUID();
        this.attack = buffer.readUtf();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Pokemon pokemon = ClientStorageManager.party().get(this.pokemon);
        Component name = pokemon != null ? pokemon.getDisplayName() : Component.literal("?");
        // The name is the server's attack.getAttackName(). When the client's registry has no such
        // move, the raw name is shown instead of a translation.
        Component attack = AttackRegistry.getAttackBase(this.attack).map(ImmutableAttack::getTranslatedName).orElse(Component.literal(this.attack));
        Minecraft.getInstance().player.sendSystemMessage(Component.translatable("pixelmon.stats.learnedmove", name, attack));
    }
}
