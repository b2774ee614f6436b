/*
 * Contract for how an NPC is drawn and set up on the client, with factory methods for
 * player-skinned and Pokémon-shaped handlers. Handlers are serialized polymorphically: each
 * reports its type, and that type supplies the codec for the remaining fields. render,
 * addScreenButtons and tick exist only on the client, while copy, getModel and getAnimation are
 * declared for both sides.
 */
package com.pixelmonmod.pixelmon.api.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PokemonRenderingHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public interface RenderingHandler {

    /**
     * Encodes the handler type's registry name, then passes the rest to that type's codec;
     * decoding reads the name first to choose the codec. The lazy wrapper defers the registry
     * lookup until the codec is first used.
     */
    Codec<RenderingHandler> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getRenderingHandlerType().byNameCodec().dispatch(
            RenderingHandler::type,
            RenderingHandlerType::codec
    ));

    MapCodec<? extends RenderingHandler> codec();

    /**
     * Drives CODEC's dispatch: the returned type's codec, not codec() itself, is what encodes and
     * decodes this handler.
     */
    RenderingHandlerType<? extends RenderingHandler> type();

    @OnlyIn(Dist.CLIENT)
    void render(NPC npc, float partialTicks, float scale, PoseStack pose, MultiBufferSource buffer, int packedLight);

    @OnlyIn(Dist.CLIENT)
    void addScreenButtons(NPC npc, Font uiFont, GridLayout.RowHelper rows);

    @OnlyIn(Dist.CLIENT)
    default void tick(RenderableEntity entity) {
    }

    RenderingHandler copy();

    /**
     * The model data the NPC is drawn with (none for handlers that draw another way).
     */
    List<ModelData> getModel();

    String getAnimation(NPC npc);

    static RenderingHandler slimPlayer(ResourceLocation id) {
        // Always picks the slim player model, with the texture built from id through a
        // resource-with-fallback wrapper.
        return player(true, TextureProvider.resource(ResourceWithFallback.from(id)));
    }

    static RenderingHandler player(boolean slimModel, TextureProvider texture) {
        return new PlayerRenderingHandler(slimModel, texture);
    }

    static RenderingHandler pokemon(Pokemon pokemon) {
        // Takes the dex number, form name, gender and palette name from the Pokémon and starts in
        // the idle animation. The other two arguments are fixed constants.
        return new PokemonRenderingHandler(pokemon.getSpecies().getDex(), pokemon.getForm().getName(), pokemon.getGender(), pokemon.getPalette().getName(), 0, 1.0, AnimationType.IDLE);
    }
}
