/*
 * Pairs a primary resource location with a fallback and picks one of them when asked. On the
 * client, get() returns the primary only if the client proxy reports it as existing, and the
 * fallback otherwise. On any other side it returns the primary unchanged. The existence result is
 * cached in transient fields and checked again after reset() or once lastResourceReload is later
 * than the last check. The codecs, NBT form and network form all carry exactly the two locations,
 * and equality ignores the cached state.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLEnvironment;

public class ResourceWithFallback {
    /**
     * Shared across all instances: once this is later than an instance's lastCacheCheck, that
     * instance's next client lookup asks the proxy again.
     */
    public static long lastResourceReload = System.currentTimeMillis();
    public static final ResourceWithFallback NONE = ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon", "does_not_exist_pls"));
    public static final ResourceWithFallback NONE_TEXTURE = ResourceWithFallback.from(ResourceLocationHelper.of("textures/none"));
    /**
     * Object form; both "resource" and "fallback" fields are required.
     */
    public static final Codec<ResourceWithFallback> FALLBACK_CODEC = RecordCodecBuilder.create((instance) -> instance.group(ResourceLocation.CODEC.fieldOf("resource").forGetter((o) -> o.resource), ResourceLocation.CODEC.fieldOf("fallback").forGetter((o) -> o.fallback)).apply(instance, ResourceWithFallback::new));
    /**
     * Same object form, but both locations are passed through ensureTexture() after decoding.
     */
    public static final Codec<ResourceWithFallback> FALLBACK_TEXTURE_CODEC = RecordCodecBuilder.create((instance) -> instance.group(ResourceLocation.CODEC.fieldOf("resource").forGetter((o) -> o.resource), ResourceLocation.CODEC.fieldOf("fallback").forGetter((o) -> o.fallback)).apply(instance, (resource, fallback) -> new ResourceWithFallback(resource, fallback).ensureTexture()));
    /**
     * Decoding tries the object form first, then a bare string, which yields a pair whose fallback
     * equals its resource. Encoding maps through Either::left, so a value read from a string is
     * written back in object form.
     */
    public static final Codec<ResourceWithFallback> CODEC = Codec.either(ResourceWithFallback.FALLBACK_CODEC, Codec.STRING.xmap((s) -> from(ResourceLocationHelper.of(s)), (resource) -> resource.getResource().toString())).xmap((either) -> {
        if (either.left().isPresent()) return either.left().get();
        if (either.right().isPresent()) return either.right().get();
        return null;
    }, Either::left);
    public static final Codec<ResourceWithFallback> TEXTURE_CODEC = Codec.either(ResourceWithFallback.FALLBACK_TEXTURE_CODEC, Codec.STRING.xmap((s) -> from(ResourceLocationHelper.of(s)).ensureTexture(), (resource) -> resource.getResource().toString())).xmap((either) -> {
        if (either.left().isPresent()) return either.left().get();
        if (either.right().isPresent()) return either.right().get();
        return null;
    }, Either::left);

    private ResourceLocation resource;
    private ResourceLocation fallback;
    /**
     * Cache fields are transient and take no part in equals, hashCode or any of the serialized
     * forms.
     */
    private transient boolean checkedBefore = false;
    private transient boolean cacheExists = false;
    private transient long lastCacheCheck = 0;

    public static ResourceWithFallback from(ResourceLocation resource) {
        // Fallback equals resource here, so hasFallback() is false and a missing resource resolves
        // to itself.
        return new ResourceWithFallback(resource, resource);
    }

    public static ResourceWithFallback from(ResourceLocation resource, ResourceLocation fallback) {
        return new ResourceWithFallback(resource, fallback);
    }

    private ResourceWithFallback(ResourceLocation resource, ResourceLocation fallback) {
        this.resource = resource;
        this.fallback = fallback;
    }

    public ResourceLocation get() {
        if (Dist.CLIENT == FMLEnvironment.dist) {
            return clientGet();
        }
        return resource;
    }

    @OnlyIn(Dist.CLIENT)
    private ResourceLocation clientGet() {
        // Example: with lastCacheCheck at 1000 and lastResourceReload raised to 2000, the proxy is
        // asked again and lastCacheCheck moves to the current time.
        if (shouldCheckFiles()) {
            cacheExists = ClientProxy.resourceLocationExists(resource);
            lastCacheCheck = System.currentTimeMillis();
            checkedBefore = true;
        }
        // The NONE values always resolve to their resource, and cacheExists is forced true so
        // usingFallback() reports false for them.
        if (isNone()) {
            cacheExists = true;
            return resource;
        }
        if (this.cacheExists) {
            return resource;
        } else {
            return fallback;
        }
    }

    // Re-check when never checked or when resources were reloaded since the last check
    private boolean shouldCheckFiles() {
        if (!checkedBefore) return true;
        return (lastCacheCheck < lastResourceReload);
    }

    /**
     * Changes this instance in place and returns it for chaining; equals and hashCode change with
     * it.
     */
    public ResourceWithFallback ensureTexture() {
        resource = ResourceLocationHelper.ofTexture(resource);
        fallback = ResourceLocationHelper.ofTexture(fallback);
        return this;
    }

    /**
     * Makes the next client lookup ask the proxy again, whatever the reload time is.
     */
    public void reset() {
        checkedBefore = false;
        cacheExists = false;
    }

    public ResourceLocation getResource() {
        return resource;
    }

    public ResourceLocation getFallback() {
        return fallback;
    }

    /**
     * If no check has run yet, a lookup is run first so cacheExists holds a real result.
     */
    public boolean usingFallback() {
        if (checkedBefore)
            return !cacheExists;
        else {
            clientGet();
            return !cacheExists;
        }
    }

    public boolean hasFallback() {
        return !resource.equals(fallback);
    }

    public Tag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("resource", resource.toString());
        tag.putString("fallback", fallback.toString());
        return tag;
    }

    /**
     * Any tag other than a compound gives NONE.
     */
    public static ResourceWithFallback fromTag(Tag tag) {
        if (tag instanceof CompoundTag compoundTag) {
            ResourceLocation resource = ResourceLocationHelper.of(compoundTag.getString("resource"));
            ResourceLocation fallback = ResourceLocationHelper.of(compoundTag.getString("fallback"));
            return new ResourceWithFallback(resource, fallback);
        }
        return NONE;
    }

    public void write(FriendlyByteBuf buffer) {
        // Resource is written before fallback; read() depends on this order.
        buffer.writeResourceLocation(resource);
        buffer.writeResourceLocation(fallback);
    }

    public static ResourceWithFallback read(FriendlyByteBuf buffer) {
        // Java evaluates the arguments left to right, so the first location read becomes the
        // resource.
        return new ResourceWithFallback(buffer.readResourceLocation(), buffer.readResourceLocation());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceWithFallback that = (ResourceWithFallback) o;
        return Objects.equals(resource, that.resource) && Objects.equals(fallback, that.fallback);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resource, fallback);
    }

    public boolean isNone() {
        // Compares by value, so any instance with the same two locations as a NONE constant counts
        // as none.
        return Objects.equals(this, NONE) || Objects.equals(this, NONE_TEXTURE);
    }

    @Override
    public String toString() {
        return "resource=" + resource + ", fallback=" + fallback;
    }

}
