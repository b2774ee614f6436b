/*
 * Parses a shader:<id> spec into a resource location and, on a spawned entity, checks or sets the
 * shader with that id. create takes everything after the first colon as the id, createInstance
 * wraps it in a new requirement, and the entity methods compare or replace the entity's shader
 * parameters. The Pokémon-data methods accept every Pokémon and change nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.shader;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Spec: shader:pixelmon:cel. Draws a spawned entity with the named shader; stored Pokémon have no
 * shader, so it matches any Pokémon and changes nothing on one.
 */
public class ShaderRequirement extends AbstractPokemonRequirement<ResourceLocation> {
    private static final Set<String> KEYS = Sets.newHashSet("shader");

    private final ResourceLocation value;

    /**
     * The null value here is never replaced; create returns a new instance that holds the parsed
     * id.
     */
    public ShaderRequirement() {
        this(null);
    }

    public ShaderRequirement(ResourceLocation value) {
        super(KEYS);
        this.value = value;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // Only the first colon splits key from value, so "shader:pixelmon:cel" yields
        // "pixelmon:cel" and keeps the namespace colon; a spec with no colon, or ending in one,
        // yields an empty string.
        String text = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : "";
        // The empty case is rejected here, before any resource location is built from it.
        if (text.isEmpty()) {
            return ParseAttempt.error("No value found for key: \"" + key + ":\"");
        }
        return asList(this.createInstance(ResourceLocationHelper.of(text)));
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, ResourceLocation>> createInstance(ResourceLocation value) {
        return ParseAttempt.success(new ShaderRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return true;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        // A stored Pokémon is not drawn; the shader is set on its entity.
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        ShaderParameters parameters = entity.getShaderParameters();
        // An entity with no shader parameters never matches; otherwise the ids must be equal.
        return parameters != null && this.value.equals(parameters.getId());
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        // Replaces whatever shader the entity had with new parameters holding only this id, unlike
        // the flag variants, which clear only their own shader.
        entity.setShaderParameters(ShaderParameters.builder().id(this.value).build());
    }

    @Override
    public ResourceLocation getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the requirement back in spec form, such as shader:pixelmon:cel, from
        // ResourceLocation's namespace:path text.
        return "shader:" + this.value;
    }
}
