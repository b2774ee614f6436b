/*
 * Decides each frame whether a Pokémon entity is drawn, layering a graphics config switch and the
 * client battle state over the frustum test inherited from AbstractPokemonRenderer.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PixelmonRenderer extends AbstractPokemonRenderer<PixelmonEntity> {
    public PixelmonRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    public boolean shouldRender(PixelmonEntity entity, Frustum helper, double posX, double posY, double posZ) {
        // With this config option enabled every Pokémon renders, even outside the camera frustum,
        // because the frustum test is never reached.
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokemonOutsideBattle()) {
            return true;
        } else if (ClientProxy.battleManager != null && !ClientProxy.battleManager.battleEnded()) {
            if (ClientProxy.battleManager.displayedOurPokemon != null) {
                for (PixelmonClientData data : ClientProxy.battleManager.displayedOurPokemon) {
                    if (Objects.equals(data.pokemonUUID, entity.getUUID())) {
                        return true;
                    }
                }
            }
            if (ClientProxy.battleManager.displayedAllyPokemon != null) {
                for (PixelmonClientData data : ClientProxy.battleManager.displayedAllyPokemon) {
                    if (Objects.equals(data.pokemonUUID, entity.getUUID())) {
                        return true;
                    }
                }
            }
            if (ClientProxy.battleManager.displayedEnemyPokemon != null) {
                for (PixelmonClientData data : ClientProxy.battleManager.displayedEnemyPokemon) {
                    if (Objects.equals(data.pokemonUUID, entity.getUUID())) {
                        return true;
                    }
                }
            }
            if (ClientProxy.battleManager.freeToMoveDuringBattle) {
                return true;
            }
            return false;
        }

        // Outside battles and with the config option off, visibility is exactly the result of the
        // inherited frustum test.
        return !super.shouldRender(entity, helper, posX, posY, posZ) ? false : true;
    }
}
