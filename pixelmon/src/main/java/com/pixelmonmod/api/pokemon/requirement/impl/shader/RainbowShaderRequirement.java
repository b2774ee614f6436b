/*
 * Turns the rainbow shader on or off for a spawned entity. All matching and applying come from the
 * shared shader flag class, which this class supplies with its one key and
 * PixelmonShaders.RAINBOW_SHADER.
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
 * Spec: rainbow • rainbow:false
 */
public class RainbowShaderRequirement extends AbstractShaderFlagRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("rainbow");

    /**
     * The no-argument form starts with value true, so the shader is asked for.
     */
    public RainbowShaderRequirement() {
        this(true);
    }

    public RainbowShaderRequirement(boolean value) {
        super(KEYS, value, PixelmonShaders.RAINBOW_SHADER);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
        return ParseAttempt.success(new RainbowShaderRequirement(value));
    }
}
