// Stand-in for Minecraft's net.minecraft.core.particles.ScalableParticleOptionsBase (particle options with a clamped scale).
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/**
 * The constructor clamps scale to [0.01, 4], so 10 becomes 4, while decoding through SCALE rejects
 * such a value instead.
 */
public abstract class ScalableParticleOptionsBase implements ParticleOptions {
    public static final float MIN_SCALE = 0.01F;
    public static final float MAX_SCALE = 4.0F;
    protected static final Codec<Float> SCALE = Codec.FLOAT.validate(
            f -> f >= MIN_SCALE && f <= MAX_SCALE ? DataResult.success(f) : DataResult.error(() -> "Value out of range: " + f));
    private final float scale;

    public ScalableParticleOptionsBase(float scale) {
        this.scale = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
    }

    public float getScale() {
        return scale;
    }
}
