/*
 * Handles a client's request to toggle free movement during its current battle, carrying a chat
 * component that the client sends with the request. On the server, handlePacket finds the player's
 * battle and runs three checks in order: the per-battle-type config switches, the distance to the
 * battle's Pokémon, and the battle's EXITABLE context flag. Each refusal sends a chat message and
 * stops. When all pass, the key is stored on the player's participant, the party's
 * freeToMoveDuringBattle flag is flipped, invulnerability is set to match for non-creative
 * players, and a response packet is returned.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RequestToggleFreeMoveInBattlePacket extends AbstractPixelmonPacket {
    /**
     * Text component received from the client; it is written and read as JSON through
     * ComponentSerialization.CODEC and handed to the PlayerParticipant unchanged.
     */
    private Component freeRoamKey;

    public RequestToggleFreeMoveInBattlePacket() {
        super(true);
    }

    public RequestToggleFreeMoveInBattlePacket(Component freeRoamKey) {
        this();
        this.freeRoamKey = freeRoamKey;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeJsonWithCodec(ComponentSerialization.CODEC, this.freeRoamKey);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.freeRoamKey = buffer.readJsonWithCodec(ComponentSerialization.CODEC);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        Player player = context.player();

        BattleController bc = BattleRegistry.getBattle(player);
        // A player with no registered battle is ignored without any message.
        if (bc == null) return;

        if (!this.arePlayersAllowedToMoveInBattle(bc)) {
            ChatHandler.sendChat(player, "pixelmon.general.exitingbattledisabled");
            return;
        } else if (this.isPlayerTooFarFromBattle(player, bc)) {
            ChatHandler.sendChat(player, "pixelmon.general.toofarfrombattle");
            return;
        } else if (!BattleRegistry.getBattle(player).getOrDefault(ContextKeys.EXITABLE, false)) {
            ChatHandler.sendChat(player, "pixelmon.general.exitingbattledisabled");
            return;
        }

        BattleParticipant playerParticipant = bc.getParticipantForEntity(player);
        // A player who has a battle but no participant of their own gets the spectator message
        // instead of being toggled.
        if (playerParticipant == null) {
            ChatHandler.sendChat(player, "pixelmon.general.spectator.freeroam");
            return;
        }

        ((PlayerParticipant) playerParticipant).setFreeRoamKey(this.freeRoamKey);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The flag is flipped rather than set, so each accepted request alternates between free
        // roaming and staying in place.
        party.freeToMoveDuringBattle = !party.freeToMoveDuringBattle;
        if (!player.isCreative()) {
            // Invulnerability is the inverse of the new flag: a player now free to move becomes
            // vulnerable, and a player back in place becomes invulnerable. Creative players keep
            // their abilities untouched.
            player.getAbilities().invulnerable = !party.freeToMoveDuringBattle;
        }
        reply(context, new RespondToggleFreeMoveInBattlePacket());
    }

    /**
     * Returns false as soon as any wild, trainer or raid participant appears whose battle type is
     * disabled in the config. The PvP switch is consulted only when exactly two participants are
     * players; with one or three players it never applies.
     */
    private boolean arePlayersAllowedToMoveInBattle(BattleController bc) {
        int players = 0;
        for (BattleParticipant participant : bc.participants()) {
            if (participant.isWild() && !PixelmonConfigProxy.getBattle().isPlayersCanMoveDuringWildBattles()) {
                return false;
            }
            if (participant.isTrainer() && !PixelmonConfigProxy.getBattle().isPlayersCanMoveDuringTrainerBattles()) {
                return false;
            }
            if (participant.isRaid() && !PixelmonConfigProxy.getBattle().isPlayersCanMoveDuringRaidBattles()) {
                return false;
            }
            if (participant.isPlayer()) {
                players++;
            }
        }

        return players != 2 || PixelmonConfigProxy.getBattle().isPlayersCanMoveDuringPvPBattles();
    }

    /**
     * Measures the distance to the farthest controlled Pokémon entity, skipping wrappers without
     * an entity. The comparison uses >=, so with Pokémon at 5 and 12 blocks and a limit of 12 the
     * player counts as too far. If no entity is found, the maximum stays 0 and the result is true
     * only when the limit is 0 or less.
     */
    private boolean isPlayerTooFarFromBattle(Player player, BattleController bc) {
        float maxEntityBattleDistance = 0;

        for (BattleParticipant participant : bc.participants()) {
            for (PixelmonWrapper pixelmonWrapper : participant.controlledPokemon) {
                final PixelmonEntity entity = pixelmonWrapper.getEntity();
                if (entity == null) continue;

                final float distance = entity.distanceTo(player);
                if (distance > maxEntityBattleDistance) {
                    maxEntityBattleDistance = distance;
                }
            }
        }

        return maxEntityBattleDistance >= PixelmonConfigProxy.getBattle().getMaxDistancePlayersCanMoveAwayFromBattles();
    }
}
