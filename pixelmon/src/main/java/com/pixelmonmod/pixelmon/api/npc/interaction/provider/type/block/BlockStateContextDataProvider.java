/*
 * Reads a block state from the stored context under a resource-location key. get returns null both
 * when nothing is stored under the key and when the stored value is not a BlockState, so a wrong
 * key gives null rather than an exception. type reports the CONTEXT_BLOCK_STATE kind.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.world.level.block.state.BlockState;

import net.minecraft.resources.ResourceLocation;

/**
 * The block state kept in the context under the key (the interaction block by default). A key without a namespace is in the mod's.
 */
public class BlockStateContextDataProvider extends DataProvider<BlockState> {
    /**
     * On decode, a key string with no colon gets "pixelmon:" in front before parsing, so "target"
     * becomes "pixelmon:target". Encoding writes the full namespaced form, so such a key is saved
     * with the prefix.
     */
    public static final MapCodec<BlockStateContextDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.comapFlatMap(s -> ResourceLocation.read(s.indexOf(':') >= 0 ? s : "pixelmon:" + s), ResourceLocation::toString).fieldOf("key").forGetter(provider -> provider.key)
    ).apply(instance, BlockStateContextDataProvider::new));

    protected ResourceLocation key;

    protected BlockStateContextDataProvider(ResourceLocation key) {
        this.key = key;
    }

    public static BlockStateContextDataProvider of() {
        return new BlockStateContextDataProvider(ContextKeys.BLOCK.key());
    }

    public static BlockStateContextDataProvider of(ResourceLocation key) {
        return new BlockStateContextDataProvider(key);
    }

    public static BlockStateContextDataProvider of(String key) {
        // A colon anywhere marks the key as already namespaced: "minecraft:stone" goes through
        // ResourceLocationHelper.of, while "stone" goes through ResourceLocationHelper.pixelmon.
        return new BlockStateContextDataProvider(key.indexOf(':') >= 0 ? ResourceLocationHelper.of(key) : ResourceLocationHelper.pixelmon(key));
    }

    @Override
    public BlockState get(StoredContext context) {
        Object value = context.getNullableContext(this.key);
        // A value of another class under the key, such as an ItemStack, is treated the same as a
        // missing entry.
        return value instanceof BlockState found ? found : null;
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.CONTEXT_BLOCK_STATE;
    }
}
