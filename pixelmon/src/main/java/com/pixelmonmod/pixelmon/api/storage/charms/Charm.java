/*
 * Describes a charm as data-driven content: a display name, description, color and icon, with a
 * codec to read and write it, the key of the registry charms live in, and keys for five built-in
 * entries.
 */
package com.pixelmonmod.pixelmon.api.storage.charms;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.awt.Color;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceKey;

public record Charm(
        Component name,
        Component description,
        Color color,
        ResourceWithFallback icon
) {

    /**
     * Decodes and encodes a charm from an object with the fields name, description, color and
     * icon; each uses fieldOf, so all four are required, and their order matches the record
     * constructor passed to apply.
     */
    public static final Codec<Charm> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    ComponentSerialization.CODEC.fieldOf("name").forGetter(Charm::name),
                    ComponentSerialization.CODEC.fieldOf("description").forGetter(Charm::description),
                    PixelmonCodecs.COLOR_CODEC.fieldOf("color").forGetter(Charm::color),
                    ResourceWithFallback.TEXTURE_CODEC.fieldOf("icon").forGetter(Charm::icon)
            ).apply(instance, Charm::new)
    );

    /**
     * Key of the registry that holds charms; each entry key below is created under it, so those
     * keys resolve only against this registry.
     */
    public static final ResourceKey<Registry<Charm>> REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("charm"));

    public static final ResourceKey<Charm> SHINY_CHARM = ResourceKey.create(REGISTRY_KEY, ResourceLocationHelper.pixelmon("shiny"));
    public static final ResourceKey<Charm> OVAL_CHARM = ResourceKey.create(REGISTRY_KEY, ResourceLocationHelper.pixelmon("oval"));
    public static final ResourceKey<Charm> MARK_CHARM = ResourceKey.create(REGISTRY_KEY, ResourceLocationHelper.pixelmon("mark"));
    public static final ResourceKey<Charm> CATCHING_CHARM = ResourceKey.create(REGISTRY_KEY, ResourceLocationHelper.pixelmon("catching"));
    public static final ResourceKey<Charm> EXP_CHARM = ResourceKey.create(REGISTRY_KEY, ResourceLocationHelper.pixelmon("exp"));
}
