// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: the static registries, and the root registry of registries.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME));
    public static final Registry<Item> ITEM = getOrCreate(Registries.ITEM);
    public static final Registry<Block> BLOCK = getOrCreate(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = getOrCreate(Registries.ENTITY_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = getOrCreate(Registries.MOB_EFFECT);
    public static final Registry<SoundEvent> SOUND_EVENT = getOrCreate(Registries.SOUND_EVENT);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = getOrCreate(Registries.CREATIVE_MODE_TAB);
    public static final Registry<StatType<?>> STAT_TYPE = getOrCreate(Registries.STAT_TYPE);
    public static final Registry<ResourceLocation> CUSTOM_STAT = getOrCreate(Registries.CUSTOM_STAT);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = getOrCreate(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = getOrCreate(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<Potion> POTION = getOrCreate(Registries.POTION);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = getOrCreate(Registries.PARTICLE_TYPE);
    public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = getOrCreate(Registries.MENU);
    public static final Registry<com.mojang.serialization.MapCodec<? extends net.minecraft.world.level.chunk.ChunkGenerator>> CHUNK_GENERATOR = getOrCreate(Registries.CHUNK_GENERATOR);
    public static final Registry<net.minecraft.world.level.levelgen.carver.WorldCarver<?>> CARVER = getOrCreate(Registries.CARVER);

    // the game reads the enchantments from its built-in data pack; here they are registered with the built-in registries
    static {
        net.minecraft.world.item.enchantment.Enchantments.bootstrap(getOrCreate(Registries.ENCHANTMENT));
    }

    private BuiltInRegistries() {
    }

    /**
     * The built-in registry under this key; created on first use, as the game creates each
     * built-in registry in its bootstrap.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> getOrCreate(ResourceKey<? extends Registry<T>> key) {
        // Any key not yet present gets a new empty registry whenever it is first asked for; the
        // game's BuiltInRegistries has no such public call, and its set of built-in registries is
        // fixed once bootstrap ends.
        Registry<?> existing = REGISTRY.get(key.location());
        if (existing != null) return (Registry<T>) existing;
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        REGISTRY.register(ResourceKey.create(REGISTRY.key(), key.location()), registry);
        return registry;
    }
}
