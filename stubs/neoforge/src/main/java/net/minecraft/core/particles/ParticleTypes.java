// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the code uses, registered in the particle type
// registry, and the codec that reads particle options by their type's name ({"type": "minecraft:dust", ...}).
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * The game registers every vanilla particle kind; this stub registers only these six, so CODEC can
 * name no other type.
 */
public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "dust", new ParticleType<DustParticleOptions>(false) {
        @Override
        public MapCodec<DustParticleOptions> codec() {
            return DustParticleOptions.CODEC;
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, DustParticleOptions> streamCodec() {
            return DustParticleOptions.STREAM_CODEC;
        }
    });
    public static final SimpleParticleType SMOKE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "smoke", new SimpleParticleType(false));

    public static final SimpleParticleType END_ROD = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "end_rod", new SimpleParticleType(false));
    public static final SimpleParticleType BUBBLE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "bubble", new SimpleParticleType(false));
    public static final SimpleParticleType DRIPPING_LAVA = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "dripping_lava", new SimpleParticleType(false));
    public static final SimpleParticleType SOUL = Registry.register(BuiltInRegistries.PARTICLE_TYPE, "soul", new SimpleParticleType(false));

    public static final Codec<ParticleOptions> CODEC = BuiltInRegistries.PARTICLE_TYPE.byNameCodec()
            .dispatch("type", ParticleOptions::getType, ParticleType::codec);
}
