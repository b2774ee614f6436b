/*
 * After every entity tick, keeps a Pokémon entity's shader in step with its Terastallized state.
 * It picks the Stellar or the normal Tera shader from the Tera Type and sets it only when the
 * current one differs. It clears the shader only when the current one is one of those two, so a
 * shader set for another reason is left alone. Entities that are not Pokémon, or that have no
 * Pokémon yet, are skipped.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonShaders;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Draws a terastallized Pokémon with the Terastallization shader (the Stellar one for a Stellar
 * Tera Type), and takes that shader off again once it is no longer terastallized.
 */
public class PokemonSpecialShadersListener {

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof PixelmonEntity pixelmon) || pixelmon.getPokemon() == null) {
            return;
        }
        ShaderParameters current = pixelmon.getShaderParameters();
        // This is read before any change, so the else branch tests the shader the entity had at
        // the start of this tick.
        boolean teraShader = current != null && (PixelmonShaders.TERRASTALIZATION_SHADER.equals(current.getId())
                || PixelmonShaders.STELLAR_SHADER.equals(current.getId()));
        if (pixelmon.isTerastallized()) {
            ResourceLocation shader = pixelmon.getPokemon().getTeraType().is(Type.STELLAR)
                    ? PixelmonShaders.STELLAR_SHADER : PixelmonShaders.TERRASTALIZATION_SHADER;
            // Skipping an equal shader avoids building new parameters every tick. A Tera Type
            // change to or from Stellar fails this test and swaps the shader.
            if (current == null || !shader.equals(current.getId())) {
                pixelmon.setShaderParameters(ShaderParameters.builder().id(shader).build());
            }
        } else if (teraShader) {
            pixelmon.setShaderParameters(null);
        }
    }
}
