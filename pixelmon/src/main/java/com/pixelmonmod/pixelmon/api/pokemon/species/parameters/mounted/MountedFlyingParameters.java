package com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * How a ridden Pokémon flies: how fast it climbs while its rider holds jump and sinks while the
 * rider crouches, in blocks per tick.
 */
public class MountedFlyingParameters {

    public static final MapCodec<MountedFlyingParameters> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("ascend_speed").forGetter(parameters -> parameters.ascendSpeed),
            Codec.FLOAT.fieldOf("descend_speed").forGetter(parameters -> parameters.descendSpeed)
    ).apply(instance, MountedFlyingParameters::new));

    protected float ascendSpeed;
    protected float descendSpeed;

    public MountedFlyingParameters(float ascendSpeed, float descendSpeed) {
        this.ascendSpeed = ascendSpeed;
        this.descendSpeed = descendSpeed;
    }

    /**
     * Climbs or sinks the mount by the keys its rider holds; with neither, it holds its height.
     */
    public void handleKeybindMovement(List<EnumMovement> movement, Entity mount) {
        double vertical = 0.0D;
        if (movement.contains(EnumMovement.Jump)) {
            vertical += this.ascendSpeed;
        }
        if (movement.contains(EnumMovement.Crouch)) {
            vertical -= this.descendSpeed;
        }
        Vec3 motion = mount.getDeltaMovement();
        mount.setDeltaMovement(motion.x, vertical, motion.z);
    }
}
