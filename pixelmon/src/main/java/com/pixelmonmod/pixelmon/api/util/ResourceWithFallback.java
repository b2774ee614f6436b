/*
 * Pairs a primary resource location with a fallback and, on the client, resolves to whichever one
 * currently exists. On the server, get returns the primary as is. On the client, clientGet asks
 * ClientProxy whether the primary exists and caches the answer in transient fields. It checks
 * again once the shared lastResourceReload timestamp is newer than the instance's last check. The
 * codecs accept either a resource/fallback object or a bare string, and a bare string becomes a
 * pair whose fallback equals its resource. The texture variants also pass both locations through
 * ensureTexture.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLEnvironment;

public class ResourceWithFallback {
    /**
     * Shared by every instance: when this is later than an instance's lastCacheCheck,
     * shouldCheckFiles makes that instance look up its primary again.
     */
    public static long lastResourceReload = System.currentTimeMillis();
    /**
     * Sentinel pairs matched through equals in isNone; a value equal to either one always resolves
     * to its own resource, whatever the file lookup reported.
     */
    public static final ResourceWithFallback NONE = from(ResourceLocationHelper.of("pixelmon", "does_not_exist_pls"));
    public static final ResourceWithFallback NONE_TEXTURE = from(ResourceLocationHelper.of("textures/none"));
    public static final Codec<ResourceWithFallback> FALLBACK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(o -> o.fallback)).apply(instance, ResourceWithFallback::new));
    public static final Codec<ResourceWithFallback> FALLBACK_TEXTURE_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(o -> o.fallback)).apply(instance, (resource, fallback) -> new ResourceWithFallback(resource, fallback).ensureTexture()));
    public static final Codec<ResourceWithFallback> CODEC = Codec.either(ResourceWithFallback.FALLBACK_CODEC, Codec.STRING.xmap(
            s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)),
            resource -> resource.getResource().toString()
            )).xmap(either -> {
        if (either.left().isPresent()) {
            return either.left().get();
        }
        if (either.right().isPresent()) {
            return either.right().get();
        }
        return null;
    }, Either::left);
    public static final Codec<ResourceWithFallback> TEXTURE_CODEC = Codec.either(ResourceWithFallback.FALLBACK_TEXTURE_CODEC, Codec.STRING.xmap(
            s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)).ensureTexture(),
            resource -> resource.getResource().toString()
    )).xmap(either -> {
        if (either.left().isPresent()) {
            return either.left().get();
        }
        if (either.right().isPresent()) {
            return either.right().get();
        }
        return null;
    }, Either::left);

    private ResourceLocation resource;
    private ResourceLocation fallback;

    /**
     * Cache state only: these fields take no part in equals or hashCode, so two pairs with the
     * same locations compare equal whatever their cached lookups say.
     */
    private transient boolean checkedBefore = false;
    private transient boolean cacheExists = false;
    private transient long lastCacheCheck = 0;

    public static ResourceWithFallback from(ResourceLocation resource) {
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
        return this.resource;
    }

    @OnlyIn(Dist.CLIENT)
    private ResourceLocation clientGet() {
        if (shouldCheckFiles()) {
            this.cacheExists = ClientProxy.resourceLocationExists(this.resource);
            this.lastCacheCheck = System.currentTimeMillis();
            this.checkedBefore = true;
        }
        // Tested after the lookup, so sentinel values skip the fallback entirely and have
        // cacheExists forced to true.
        if (isNone()) {
            this.cacheExists = true;
            return this.resource;
        }
        // Example: if the last check reported the primary missing, cacheExists is false and the
        // fallback is returned until a newer reload timestamp triggers another lookup.
        return this.cacheExists ? this.resource : this.fallback;
    }

    // Re-check after a resource reload, or when no check has been cached yet
    private boolean shouldCheckFiles() {
        if (this.lastCacheCheck < lastResourceReload) {
            return true;
        }
        return !this.checkedBefore;
    }

    public ResourceWithFallback ensureTexture() {
        // Converts this instance in place and returns it, which lets the texture codecs convert
        // the pair while constructing it.
        this.resource = ResourceLocationHelper.ofTexture(this.resource);
        this.fallback = ResourceLocationHelper.ofTexture(this.fallback);
        return this;
    }

    public void reset() {
        // Clearing checkedBefore makes the next clientGet or usingFallback perform a fresh lookup.
        this.checkedBefore = false;
        this.cacheExists = false;
    }

    public ResourceLocation getResource() {
        return this.resource;
    }

    public ResourceLocation getFallback() {
        return this.fallback;
    }

    public boolean usingFallback() {
        // If no check has run yet, clientGet fills the cache first; the answer is whether the
        // primary was found missing.
        if (this.checkedBefore) {
            return !this.cacheExists;
        }
        clientGet();
        return !this.cacheExists;
    }

    public boolean hasFallback() {
        // A pair built by from(resource) has equal locations and so reports no fallback.
        return !this.resource.equals(this.fallback);
    }

    public void write(FriendlyByteBuf buffer) {
        // The order is resource then fallback, matching read; read builds a fresh instance whose
        // cache starts empty.
        buffer.writeResourceLocation(this.resource);
        buffer.writeResourceLocation(this.fallback);
    }

    public static ResourceWithFallback read(FriendlyByteBuf buffer) {
        return new ResourceWithFallback(buffer.readResourceLocation(), buffer.readResourceLocation());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        ResourceWithFallback that = (ResourceWithFallback) o;
        return Objects.equals(this.resource, that.resource) && Objects.equals(this.fallback, that.fallback);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.resource, this.fallback);
    }

    public boolean isNone() {
        return Objects.equals(this, NONE) || Objects.equals(this, NONE_TEXTURE);
    }

    @Override
    public String toString() {
        return "resource=" + this.resource + ", fallback=" + this.fallback;
    }
}
