/*
 * Holds a mutable map from resource locations to values, each stored beside the typed ContextKey
 * that wrote it, or a null key when written by a bare ResourceLocation. Setters return this so
 * calls can be chained, and a null value removes the entry instead of storing it. Typed getters
 * compare the stored key's class with the requested key's class, log an error and return empty on
 * mismatch, while location-based getters skip that check. The replace methods walk every entry
 * written with a typed key and let that key substitute its placeholders into a string or a
 * Component.
 */
package com.pixelmonmod.pixelmon.api.context;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.placeholder.ComponentPlaceholderHelper;
import com.pixelmonmod.pixelmon.api.context.placeholder.ContextPlaceholder;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;

public sealed class StoredContext permits StrictStoredContext, NoOpStoredContext {

    /**
     * Keyed by location only, so a typed key and a bare location that share a location share one
     * slot, and a later write through either replaces the other.
     */
    private final Map<ResourceLocation, InternalContextData<?>> context = new HashMap<>();

    protected StoredContext() {

    }

    public static StoredContext of() {
        return new StoredContext();
    }

    /**
     * Returns the one shared INSTANCE on every call, unlike of() and strict(), which allocate a
     * fresh object each time.
     */
    public static StoredContext noOp() {
        return NoOpStoredContext.INSTANCE;
    }

    public static StoredContext strict() {
        return new StrictStoredContext();
    }

    public static <A> StoredContext of(ContextKey<A> key, A value) {
        return of().setContext(key, value);
    }

    public static <A> StoredContext strict(ContextKey<A> key, A value) {
        return strict().setContext(key, value);
    }

    /**
     * A null value removes the entry, so after setContext(key, null) hasContext(key) is false.
     */
    public <A> StoredContext setContext(ContextKey<A> key, @Nullable A value) {
        if (value == null) {
            this.context.remove(key.key());
            return this;
        }

        this.context.put(key.key(), new InternalContextData<>(key, value));
        return this;
    }

    public <A> StoredContext setContext(ResourceLocation key, @Nullable A value) {
        if (value == null) {
            this.context.remove(key);
            return this;
        }

        // Stored with a null key, so typed getters skip the class check for this entry, and
        // replace and contextKeyEntrySet ignore it.
        this.context.put(key, new InternalContextData<>(null, value));
        return this;
    }

    /**
     * Writes the player and the stacks from both hands and the four armour slots under their
     * ContextKeys, each through the typed setter, so an empty slot's stack is still stored unless
     * the call returns null.
     */
    public StoredContext withPlayer(ServerPlayer player) {
        return this.setContext(ContextKeys.PLAYER, player)
                .setContext(ContextKeys.MAIN_HAND, player.getItemInHand(InteractionHand.MAIN_HAND))
                .setContext(ContextKeys.OFF_HAND, player.getItemInHand(InteractionHand.OFF_HAND))
                .setContext(ContextKeys.HELMET, player.getItemBySlot(EquipmentSlot.HEAD))
                .setContext(ContextKeys.CHESTPLATE, player.getItemBySlot(EquipmentSlot.CHEST))
                .setContext(ContextKeys.LEGGINGS, player.getItemBySlot(EquipmentSlot.LEGS))
                .setContext(ContextKeys.BOOTS, player.getItemBySlot(EquipmentSlot.FEET));
    }

    public <A> Optional<A> getContext(ContextKey<A> key) {
        InternalContextData<?> storedContext = this.context.get(key.key());
        if (storedContext == null) {
           return Optional.empty();
        }

        // The check runs only for entries written with a typed key. An entry written by bare
        // location passes straight to the unchecked cast, so a wrong type only fails where the
        // caller uses the value.
        if (storedContext.key != null && !Objects.equals(key.clazz(), storedContext.key.clazz())) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return Optional.empty();
        }

        return Optional.ofNullable((A) storedContext.value);
    }

    @Nullable
    public <A> A getNullableContext(ContextKey<A> key) {
        InternalContextData<?> storedContext = this.context.get(key.key());
        if (storedContext == null) {
            return null;
        }

        if (storedContext.key != null && !Objects.equals(key.clazz(), storedContext.key.clazz())) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return null;
        }

        return (A) storedContext.value;
    }

    /**
     * Presence is tested by location alone. If an entry was stored with an Integer key and this is
     * asked with a String key at the same location, hasContext is true, getNullableContext logs
     * the mismatch and returns null, and the default is not used.
     */
    public <A> A getContextOrDefault(ContextKey<A> key, A defaultValue) {
        if (!hasContext(key)) {
            return defaultValue;
        }
        return getNullableContext(key);
    }

    /**
     * Does no class check, so the result type is whatever the caller assumes.
     */
    public <A> Optional<A> getContext(ResourceLocation key) {
        InternalContextData<?> storedContext = this.context.get(key);
        if (storedContext == null) {
            return Optional.empty();
        }

        return Optional.ofNullable((A) storedContext.value);
    }

    @Nullable
    public <A> A getNullableContext(ResourceLocation key) {
        InternalContextData<?> storedContext = this.context.get(key);
        if (storedContext == null) {
            return null;
        }

        return (A) storedContext.value;
    }

    public boolean hasContext(ResourceLocation key) {
        return this.context.containsKey(key);
    }

    public boolean hasContext(ContextKey<?> key) {
        return this.context.containsKey(key.key());
    }

    /**
     * Returns null both when nothing is stored and when the entry was written by bare location, so
     * null does not tell those cases apart.
     */
    @Nullable
    public Class<?> getContextType(ResourceLocation key) {
        InternalContextData<?> context = this.context.get(key);
        if (context == null) {
            return null;
        }
        return context.key == null ? null : context.key.clazz();
    }

    /**
     * Builds a new set of detached entries on each call, so changing the returned set or its
     * entries does not change this context.
     */
    public Set<Map.Entry<ResourceLocation, Object>> entrySet() {
        Set<Map.Entry<ResourceLocation, Object>> entries = new HashSet<>();
        for (Map.Entry<ResourceLocation, InternalContextData<?>> entry : this.context.entrySet()) {
            entries.add(new AbstractMap.SimpleEntry<>(entry.getKey(), entry.getValue().value));
        }
        return entries;
    }

    /**
     * Leaves out entries written by bare location, so this set can be smaller than entrySet().
     */
    public Set<Map.Entry<ContextKey<?>, Object>> contextKeyEntrySet() {
        Set<Map.Entry<ContextKey<?>, Object>> entries = new HashSet<>();
        for (Map.Entry<ResourceLocation, InternalContextData<?>> entry : this.context.entrySet()) {
            if (entry.getValue().key == null) {
                continue;
            }
            entries.add(new AbstractMap.SimpleEntry<>(entry.getValue().key, entry.getValue().value));
        }
        return entries;
    }

    /**
     * Each typed key rewrites the text in turn, and each output is fed to the next key. The order
     * follows HashMap iteration and is unspecified, which matters only if two keys' placeholders
     * overlap.
     */
    public String replace(String originalText) {
        String text = originalText;
        for (Map.Entry<ResourceLocation, InternalContextData<?>> entry : this.context.entrySet()) {
            if (entry.getValue().value() == null || entry.getValue().key() == null) {
                continue;
            }
            text = contextReplace(text, entry.getValue().value, entry.getValue().key());
        }
        return text;
    }

    /**
     * Binds the key's type parameter so the stored Object can be cast to what key.replace expects.
     */
    private <A> String contextReplace(String text, Object value, ContextKey<A> key) {
        return key.replace((A) value, text);
    }

    /**
     * Same walk as the String version, but each key's placeholder collection is handed to
     * ComponentPlaceholderHelper as an array.
     */
    public Component replace(Component originalText) {
        Component text = originalText;
        for (Map.Entry<ResourceLocation, InternalContextData<?>> entry : this.context.entrySet()) {
            if (entry.getValue().value() == null || entry.getValue().key() == null) {
                continue;
            }
            text = ComponentPlaceholderHelper.replace(text, entry.getValue().value, entry.getValue().key().placeholders().toArray(ContextPlaceholder[]::new));
        }
        return text;
    }

    /**
     * Shallow copy: the new map points at the same InternalContextData records and values, and the
     * object built is always a plain StoredContext.
     */
    public StoredContext copy() {
        StoredContext copy = new StoredContext();
        for (Map.Entry<ResourceLocation, InternalContextData<?>> entry : this.context.entrySet()) {
            copy.context.put(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    /**
     * Merges rather than replaces. Entries from other overwrite ones at the same location, and
     * entries only here stay.
     */
    public void copy(StoredContext other) {
        this.context.putAll(other.context);
    }

    public void clear() {
        this.context.clear();
    }

    /**
     * A null key marks a value written by bare location.
     */
    record InternalContextData<A>(ContextKey<A> key, A value) {
    }


}
