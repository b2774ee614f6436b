package com.pixelmonmod.pixelmon.api.attackAnimations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationDataAdapter;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.PlayBattleParticleSystemPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * The older form of attack animation: a template read from JSON that, bound to a user, target and
 * attack, sends its particle effects to the clients tick by tick until it reports it finished.
 */
public abstract class AttackAnimation implements Cloneable {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(AttackAnimation.class, AttackAnimationTypeAdapter.ADAPTER)
            .registerTypeAdapter(AttackAnimationData.class, AttackAnimationDataAdapter.ADAPTER)
            .create();

    public static final Codec<AttackAnimation> CODEC = Codec.PASSTHROUGH.xmap(
            dynamic -> GSON.fromJson(dynamic.convert(JsonOps.INSTANCE).getValue(), AttackAnimation.class),
            animation -> new Dynamic<JsonElement>(JsonOps.INSTANCE, GSON.toJsonTree(animation, AttackAnimation.class)));

    public boolean groundedStartPosition;
    public boolean groundedEndPosition;

    // Set when the template is bound to a battle.
    public transient ResourceKey<Level> dimension;
    public transient PixelmonWrapper user;
    public transient PixelmonWrapper target;
    public transient Attack attack;
    public transient Holder<Type> effectiveType;
    public transient int startID = -1;
    public transient int endID = -1;
    public transient float[] userPos = new float[3];
    public transient float[] targetPos = new float[3];

    /**
     * A copy of this template bound to the user, target and attack; the template stays unbound.
     */
    public AttackAnimation instantiate(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        AttackAnimation animation;
        try {
            animation = (AttackAnimation) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        animation.initialize(user, target, attack);
        return animation;
    }

    /**
     * Binds this animation to the user, target and attack: the dimension, the entities' ids and
     * their positions now.
     */
    public void initialize(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        this.user = user;
        this.target = target;
        this.attack = attack;
        this.effectiveType = attack.getType();
        PixelmonEntity userEntity = user.getEntity();
        PixelmonEntity targetEntity = target.getEntity();
        this.dimension = userEntity != null ? userEntity.level().dimension() : targetEntity != null ? targetEntity.level().dimension() : Level.OVERWORLD;
        if (userEntity != null) {
            this.startID = userEntity.getId();
            this.userPos = new float[]{(float) userEntity.getX(), (float) userEntity.getY(), (float) userEntity.getZ()};
        }
        if (targetEntity != null) {
            this.endID = targetEntity.getId();
            this.targetPos = new float[]{(float) targetEntity.getX(), (float) targetEntity.getY(), (float) targetEntity.getZ()};
        }
    }

    /**
     * Plays the given tick (0 first); true once the animation has finished.
     */
    public abstract boolean tickAnimation(int ticks);

    /**
     * Sends one effect to the battlers, or to every player near the user when the config shows
     * attack effects to everyone.
     */
    protected void sendEffect(AttackAnimationData effect) {
        PlayBattleParticleSystemPacket packet = new PlayBattleParticleSystemPacket(this, attack, effect, groundedStartPosition, groundedEndPosition);
        PixelmonEntity userEntity = user.getEntity();
        if (PixelmonConfigProxy.getGraphics().isOnlyShowAttackEffectsToBattlers() || userEntity == null || !(userEntity.level() instanceof ServerLevel level)) {
            user.bc.broadcastPacket(packet);
        } else {
            NetworkHelper.sendNearbyPacket(packet, level, userEntity.getX(), userEntity.getY(), userEntity.getZ(),
                    PixelmonConfigProxy.getGraphics().getRangeToDisplayAttackAnimations());
        }
    }
}
