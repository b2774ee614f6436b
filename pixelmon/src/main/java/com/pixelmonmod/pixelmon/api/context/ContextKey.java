package com.pixelmonmod.pixelmon.api.context;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.placeholder.ContextPlaceholder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The name and type of a value kept in a {@link StoredContext}. An immutable key holds a plain
 * value that can be written with its codec (and sent to clients); a mutable key holds a live
 * object (a player, an entity). Placeholders let the value fill in text ("%player_name%").
 */
public record ContextKey<A>(ResourceLocation key, Class<A> clazz, @Nullable Codec<A> codec, boolean immutable, List<ContextPlaceholder<A>> placeholders) {

    public static <A> ContextKey<A> immutable(ResourceLocation key, Class<A> clazz, Codec<A> codec) {
        return new ContextKey<>(key, clazz, codec, true, List.of());
    }

    @SafeVarargs
    public static <A> ContextKey<A> mutable(ResourceLocation key, Class<A> clazz, ContextPlaceholder<A>... placeholders) {
        return new ContextKey<>(key, clazz, null, false, List.of(placeholders));
    }

    /**
     * A mutable key in the mod's namespace.
     */
    public static <A> ContextKey<A> mutable(String key, Class<A> clazz) {
        return mutable(ResourceLocationHelper.pixelmon(key), clazz);
    }

    /**
     * The text with each of this key's placeholders filled in from the value.
     */
    public String replace(A value, String text) {
        for (ContextPlaceholder<A> placeholder : this.placeholders) {
            text = placeholder.replace(text, value);
        }
        return text;
    }

    /**
     * Registers this key under its own name in the context key registry.
     */
    public void register(RegisterEvent.RegisterHelper<ContextKey<?>> helper) {
        helper.register(this.key, this);
    }
}
