/*
 * Turns the black-and-white shader on or off for a spawned entity. All matching and applying come
 * from the shared shader flag class, which this class supplies with its keys and
 * PixelmonShaders.BLACK_AND_WHITE_SHADER; blackandwhite and bw are aliases.
 */
package com.pixelmonmod.api.pokemon.requirement.impl.shader;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonShaders;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

/**
 * Spec: blackandwhite • blackandwhite:false
 */
public class BlackAndWhiteShaderRequirement extends AbstractShaderFlagRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("blackandwhite", "bw");

    /**
     * The no-argument form starts with value true, so the shader is asked for.
     */
    public BlackAndWhiteShaderRequirement() {
        this(true);
    }

    public BlackAndWhiteShaderRequirement(boolean value) {
        super(KEYS, value, PixelmonShaders.BLACK_AND_WHITE_SHADER);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new BlackAndWhiteShaderRequirement(value));
    }
}
