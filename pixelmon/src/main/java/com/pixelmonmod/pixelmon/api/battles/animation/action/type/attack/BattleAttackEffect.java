/*
 * Package-private helper for attack effect actions. It converts attack animation data between
 * codec data and Gson objects, and sends the effect to clients as a particle system packet.
 * Decoding turns input in any format into JSON, then a Gson built with the move-data type adapters
 * builds the AttackAnimationData; encoding goes back through Gson's JSON tree. send reads user,
 * target and attack from the running animation and picks the packet's receivers from the graphics
 * config.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.action.type.attack;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.BattleAnimationInstance;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.ResourceLocationAdapter;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.EffectTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.HolderTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.MoveFlags;
import com.pixelmonmod.pixelmon.battles.attacks.ResourceKeyTypeAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.attacks.ZMoveAdapter;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationDataAdapter;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayBattleParticleSystemPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

final class BattleAttackEffect {

    /**
     * Gson uses these adapters for the registered types. Any type inside AttackAnimationData
     * without an adapter falls back to Gson's reflective field handling.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(BattleAttackEffect.holderClass(Type.class), new HolderTypeAdapter()).registerTypeAdapter(ResourceKey.class, new ResourceKeyTypeAdapter()).registerTypeAdapter(BattleStatsType.class, new BattleStatsType.TypeAdapter()).registerTypeAdapter(EffectBase.class, new EffectTypeAdapter()).registerTypeAdapter(MoveFlags.class, MoveFlags.ADAPTER).registerTypeAdapter(ResourceLocation.class, ResourceLocationAdapter.ADAPTER).registerTypeAdapter(ZMove.class, new ZMoveAdapter()).registerTypeAdapter(AttackAnimationData.class, AttackAnimationDataAdapter.ADAPTER).create();

    /**
     * PASSTHROUGH accepts data in any DynamicOps, so convert first turns it into a JSON element,
     * which Gson then parses. Encoding yields a Dynamic over JsonOps, which the outer codec
     * converts to its own format. A Gson parse failure is thrown as an exception rather than
     * returned as a codec error result.
     */
    static final Codec<AttackAnimationData> CODEC = Codec.PASSTHROUGH.xmap(dynamic -> (AttackAnimationData) BattleAttackEffect.GSON.fromJson((JsonElement) dynamic.convert((DynamicOps) JsonOps.INSTANCE).getValue(), AttackAnimationData.class), data -> new Dynamic((DynamicOps) JsonOps.INSTANCE, BattleAttackEffect.GSON.toJsonTree(data, AttackAnimationData.class)));

    private BattleAttackEffect() {
    }

    /**
     * Holder<Type>.class cannot be written in Java, so the raw Holder class is cast to the generic
     * class type. typeClass only drives type inference and is never read.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Class<Holder<T>> holderClass(final Class<T> typeClass) {
        return (Class<Holder<T>>)(Class)Holder.class;
    }

    static void send(
        final BattleAnimationInstance animation,
        final AttackAnimationData effect,
        final boolean groundedStartPosition,
        final boolean groundedEndPosition
    ) {
        // If the user, target, attack or effect is missing, the call ends quietly and nothing is
        // sent.
        final PixelmonWrapper user = animation.user();
        final PixelmonWrapper target = animation.target();
        final Attack attack = animation.attack();
        if (user == null || target == null || attack == null || effect == null) {
            return;
        }

        final PixelmonEntity userEntity = user.getEntity();
        final PixelmonEntity targetEntity = target.getEntity();
        // The packet is sent from the server, so the level must be a ServerLevel; on any other
        // level, and when either entity is missing, nothing is sent.
        if (userEntity == null || targetEntity == null || !(userEntity.level() instanceof ServerLevel level)) {
            return;
        }

        // A grounded end uses the entity's getY; a non-grounded end uses getYCentre. X and Z are
        // always the entity's own. For example, a user standing at Y 64 starts at 64 when
        // grounded, and at its getYCentre value otherwise.
        final Vec3 startPos = new Vec3(
                userEntity.getX(),
                groundedStartPosition ? userEntity.getY() : userEntity.getYCentre(),
                userEntity.getZ()
        );
        final Vec3 endPos = new Vec3(
                targetEntity.getX(),
                groundedEndPosition ? targetEntity.getY() : targetEntity.getYCentre(),
                targetEntity.getZ()
        );

        final PlayBattleParticleSystemPacket packet = new PlayBattleParticleSystemPacket(
                userEntity.level(),
                attack,
                effect,
                userEntity.getId(),
                startPos,
                true,
                groundedStartPosition,
                targetEntity.getId(),
                endPos,
                true,
                groundedEndPosition
        );

        // With the battlers-only option on, the packet is broadcast by the user's battle
        // controller. Otherwise it goes to players within the configured range of the user's
        // position.
        if (PixelmonConfigProxy.getGraphics().isOnlyShowAttackEffectsToBattlers()) {
            user.bc.broadcastPacket(packet);
        }
        else {
            NetworkHelper.sendNearbyPacket(packet, level, userEntity.getX(), userEntity.getY(), userEntity.getZ(), PixelmonConfigProxy.getGraphics().getRangeToDisplayAttackAnimations());
        }
    }

}
