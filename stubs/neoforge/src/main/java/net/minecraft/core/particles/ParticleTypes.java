// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the code uses.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false) {
        @Override
        public MapCodec<DustParticleOptions> codec() {
            return DustParticleOptions.CODEC;
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
            return DustParticleOptions.STREAM_CODEC;
        }
    };
}
