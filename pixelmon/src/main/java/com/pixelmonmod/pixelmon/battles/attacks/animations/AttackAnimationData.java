package com.pixelmonmod.pixelmon.battles.attacks.animations;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.EffectType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * One particle effect of a legacy attack animation: what the server sends, and what the client
 * turns into a particle system between the start and end positions. Its kind is its EffectType,
 * which also builds an empty instance to read one from a packet.
 */
public abstract class AttackAnimationData {
    // Filled in on the client from the attack that played the effect.
    protected transient ImmutableAttack attack;
    protected transient int power;
    protected transient Holder<Type> type;

    public abstract EffectType getEffectEnum();

    public abstract void writeToByteBuffer(RegistryFriendlyByteBuf buf);

    /**
     * Reads the fields writeToByteBuffer wrote, into this instance, and returns it.
     */
    public abstract AttackAnimationData readFromByteBuffer(RegistryFriendlyByteBuf buf);

    public void initFromAttack(ImmutableAttack attack, int power, Holder<Type> type) {
        this.attack = attack;
        this.power = power;
        this.type = type;
    }

    /**
     * Spawns the effect's particles on the client. The positions are x, y, z; an id is -1 when the
     * position follows no entity.
     */
    public abstract void createSystem(Minecraft mc, ClientLevel level, int startID, float[] startPos, int endID, float[] endPos);
}
