/*
 * Pairs a resource location with a fallback location and, on the client, picks one depending on
 * whether the resource exists. On the server get() returns the resource unchanged. On the client,
 * clientGet() asks ClientProxy about the resource once and caches the answer in the transient
 * fields until lastResourceReload moves past the time of the last check. The codecs, tag methods
 * and buffer methods carry only the two locations and never the cache state, and equals and
 * hashCode likewise ignore the cache.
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
     * Compared against each instance's lastCacheCheck, so setting it to a later time makes every
     * instance check again on its next client get(). Example: a check stamped 900 and a reload
     * stamped 1000 gives 900 < 1000, so the resource is looked up again.
     */
    public static long lastResourceReload = System.currentTimeMillis();

    /**
     * Sentinel whose resource and fallback are equal; isNone() matches it, and NONE_TEXTURE, by
     * value. fromTag() returns this shared instance for any tag that is not a CompoundTag.
     */
    public static final ResourceWithFallback NONE = from(ResourceLocationHelper.of("pixelmon", "does_not_exist_pls"));

    public static final ResourceWithFallback NONE_TEXTURE = from(ResourceLocationHelper.of("textures/none"));

    public static final Codec<ResourceWithFallback> FALLBACK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(o -> o.fallback)
    ).apply(instance, ResourceWithFallback::new));

    public static final Codec<ResourceWithFallback> FALLBACK_TEXTURE_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.CODEC.fieldOf("fallback").forGetter(o -> o.fallback)
    ).apply(instance, (resource, fallback) -> new ResourceWithFallback(resource, fallback).ensureTexture()));

    /**
     * Decodes either an object with resource and fallback keys or a plain string, which becomes an
     * instance whose fallback equals its resource. Encoding always goes through Either::left, so
     * the output is always the object form.
     */
    public static final Codec<ResourceWithFallback> CODEC = Codec.either(FALLBACK_CODEC, Codec.STRING.xmap(s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)), resource -> resource.getResource().toString())).xmap(either -> {
        if (either.left().isPresent()) {
            return either.left().get();
        } else if (either.right().isPresent()) {
            return either.right().get();
        }
        return null;
    }, Either::left);

    /**
     * Same shape as CODEC, but both decode paths pass the locations through ensureTexture().
     */
    public static final Codec<ResourceWithFallback> TEXTURE_CODEC = Codec.either(FALLBACK_TEXTURE_CODEC, Codec.STRING.xmap(s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)).ensureTexture(), resource -> resource.getResource().toString())).xmap(either -> {
        if (either.left().isPresent()) {
            return either.left().get();
        } else if (either.right().isPresent()) {
            return either.right().get();
        }
        return null;
    }, Either::left);

    private ResourceLocation resource;
    private ResourceLocation fallback;

    // Client
    private transient boolean checkedBefore = false;
    /**
     * Only meaningful once checkedBefore is true; before that, shouldCheckFiles() forces a lookup.
     */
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
        if (Dist.CLIENT == FMLEnvironment.dist) return clientGet();
        else return resource;
    }

    @OnlyIn(Dist.CLIENT)
    private ResourceLocation clientGet() {
        if (shouldCheckFiles()) {
            cacheExists = ClientProxy.resourceLocationExists(resource);
            lastCacheCheck = System.currentTimeMillis();
            checkedBefore = true;
        }
        // Sentinels always resolve to their own resource, and cacheExists is forced true so
        // usingFallback() reports false for them.
        if (isNone()) {
            cacheExists = true;
            return this.resource;
        }
        return cacheExists ? resource : fallback;
    }

    private boolean shouldCheckFiles() {
        if (lastCacheCheck < lastResourceReload) return true;
        return !checkedBefore;
    }

    /**
     * Mutates this instance in place and returns it, so it can be chained inside the texture
     * codecs.
     */
    public ResourceWithFallback ensureTexture() {
        this.resource = ResourceLocationHelper.ofTexture(resource);
        this.fallback = ResourceLocationHelper.ofTexture(fallback);
        return this;
    }

    /**
     * Clears the cache so the next client get() looks the resource up again, whatever
     * lastResourceReload holds.
     */
    public void reset() {
        checkedBefore = false;
        cacheExists = false;
    }

    public ResourceLocation getResource() {
        return this.resource;
    }

    public ResourceLocation getFallback() {
        return this.fallback;
    }

    /**
     * Once a check has been made, the cached answer is returned without comparing against
     * lastResourceReload. Otherwise clientGet() runs first to fill the cache.
     */
    public boolean usingFallback() {
        if (this.checkedBefore) {
            return !this.cacheExists;
        }
        this.clientGet(); // Recalculate if needed.
        return !this.cacheExists;
    }

    /**
     * False when both locations are equal, as with the one-argument from().
     */
    public boolean hasFallback() {
        return !this.resource.equals(this.fallback);
    }

    public Tag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("resource", this.resource.toString());
        tag.putString("fallback", this.fallback.toString());
        return tag;
    }

    public static ResourceWithFallback fromTag(Tag tag) {
        if (tag instanceof CompoundTag compoundTag) {
            ResourceLocation resource = ResourceLocationHelper.of(compoundTag.getString("resource"));
            ResourceLocation fallback = ResourceLocationHelper.of(compoundTag.getString("fallback"));
            return new ResourceWithFallback(resource, fallback);
        }
        return NONE;
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.resource);
        buffer.writeResourceLocation(this.fallback);
    }

    /**
     * Java evaluates arguments left to right, so the first location read becomes the resource,
     * matching the order write() uses.
     */
    public static ResourceWithFallback read(FriendlyByteBuf buffer) {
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
        // Compares by value, so any instance built from the same two locations as NONE or
        // NONE_TEXTURE counts as none.
        return Objects.equals(this, ResourceWithFallback.NONE) || Objects.equals(this, ResourceWithFallback.NONE_TEXTURE);
    }

    @Override
    public String toString() {
        return "resource=" + resource + ", fallback=" + fallback;
    }

}
