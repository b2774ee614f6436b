package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The send-out key was pressed with this party slot selected: the Pokémon there is sent out (at the
 * wild Pokémon the player looks at, which it then battles, or at another player or their Pokémon,
 * whom the player then challenges), or recalled when it already is out.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class KeyPacket extends AbstractPixelmonPacket {
    private static final double SEND_OUT_RANGE = 16;
    private int slot;

    public KeyPacket() {
        super(true);
    }

    public KeyPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.slot);
        if (pokemon == null || pokemon.isEgg() || BattleRegistry.getBattle(player) != null) {
            return;
        }
        // One that is out comes back, fainted or not; a fainted one is not sent out.
        if (pokemon.getPixelmonEntity().isPresent()) {
            pokemon.getPixelmonEntity().get().discard();
        } else if (!pokemon.isFainted()) {
            LivingEntity aimed = aimedTarget(player);
            if (aimed == null) {
                pokemon.getOrSpawnPixelmon(player);
                return;
            }
            // Sent out at a wild Pokémon (or another player, or their Pokémon, to challenge them): it comes out in front of it and goes for it.
            Vec3 look = player.getLookAngle();
            pokemon.getOrSpawnPixelmon(player.level(), aimed.getX() - look.x, aimed.getY(), aimed.getZ() - look.z).setTarget(aimed);
        }
    }

    /**
     * The nearest Pokémon not the player's own and not in a battle, or other player, on the player's line of sight
     * within the send-out range; null when there is none.
     */
    @Nullable
    private static LivingEntity aimedTarget(ServerPlayer player) {
        Vec3 eyes = new Vec3(player.getX(), player.getEyeY(), player.getZ());
        Vec3 look = player.getLookAngle();
        List<LivingEntity> near = player.level().getEntitiesOfClass(LivingEntity.class, new AABB(eyes, eyes).inflate(SEND_OUT_RANGE));
        near.removeIf(entity -> entity == player || (entity instanceof PixelmonEntity pixelmon ? pixelmon.belongsTo(player) || pixelmon.battleController != null : !(entity instanceof ServerPlayer)));
        for (double d = 0; d <= SEND_OUT_RANGE; d += 0.25) {
            Vec3 point = eyes.add(look.scale(d));
            for (LivingEntity entity : near) {
                if (entity.getBoundingBox().inflate(0.3).contains(point)) {
                    return entity;
                }
            }
        }
        return null;
    }
}
