package com.pixelmonmod.api.pokemon.requirement.impl.shader;

import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * A yes/no spec that draws a spawned entity with one fixed shader (true) or takes that shader off (false).
 * Stored Pokémon have no shader, so it matches any Pokémon and changes nothing on one.
 */
public abstract class AbstractShaderFlagRequirement extends AbstractBooleanPokemonRequirement {
    private final ResourceLocation shader;

    protected AbstractShaderFlagRequirement(Set<String> keys, boolean value, ResourceLocation shader) {
        super(keys, value);
        this.shader = shader;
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
        return (parameters != null && this.shader.equals(parameters.getId())) == this.value;
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        if (this.value) {
            entity.setShaderParameters(ShaderParameters.builder().id(this.shader).build());
        } else if (entity.getShaderParameters() != null && this.shader.equals(entity.getShaderParameters().getId())) {
            entity.setShaderParameters(null);
        }
    }
}
