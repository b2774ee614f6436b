package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A kind of data provider: the codec of its fields, the class of the values it gives (Void where
 * the kind does not say) and a supplier of a sample provider for editors (none for some kinds).
 */
public record DataProviderType<P extends DataProvider<?>, T>(MapCodec<P> codec, Class<?> valueType, @Nullable Supplier<? extends P> defaultValueSupplier) {
    public DataProviderType(MapCodec<P> codec, Class<?> valueType) {
        this(codec, valueType, null);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, Number> number(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, Number.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, Boolean> bool(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, Boolean.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, String> string(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, String.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, ItemStack> itemStack(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, ItemStack.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, ServerPlayer> player(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, ServerPlayer.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, BlockState> blockState(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, BlockState.class, () -> defaultValue);
    }

    public static <P extends DataProvider<?>> DataProviderType<P, com.pixelmonmod.pixelmon.api.pokemon.Pokemon> pokemon(MapCodec<P> codec, P defaultValue) {
        return new DataProviderType<>(codec, com.pixelmonmod.pixelmon.api.pokemon.Pokemon.class, () -> defaultValue);
    }

    /**
     * Whether this kind's values fit a field of the given class; a kind that does not say (Void)
     * fits any.
     */
    public boolean gives(Class<?> type) {
        return this.valueType == Void.class || type.isAssignableFrom(this.valueType) || Number.class.isAssignableFrom(this.valueType) && Number.class.isAssignableFrom(type);
    }
}
