/*
 * Drives the integrated server and its client together. Server commands and spawns are followed by
 * tickServer so the client level receives the entities. Then client.render is called, and the
 * vertex counts per render type in a buffer source show what was drawn. Entities are picked by
 * type or id on the client side. Tests that need real GPU uploads first try to make a headless
 * OpenGL context current and are skipped when none can be made.
 */
package com.pixelmonmod.pixelmon.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.AssimpMeshTest;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.particle.particles.dust.DustParticleOptions;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.DenRenderer;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.NPCRenderer;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonRenderer;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The client of the started game: it draws the mod's entities the server sent it (a den with a raid and a
 * Pokémon, each by the renderer the mod registered for its type) frame after frame while it ticks, and its
 * title screen carries the mod's menu.
 */
class ClientRenderTest {

    @Test
    void theClientTicksAndDrawsTheModsEntities() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        // The den is placed four blocks from the player along z; the setraid call after it selects
        // the nearest den with @n.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "summon pixelmon:den ~ ~ ~4");
        // Gives that den a dynamax raid with the arguments 3 and eevee, which is what makes
        // den.getData below hold a Pokémon.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "setraid @n[type=pixelmon:den] pixelmon:dynamax 3 eevee");
        PixelmonEntity pokemon = new PixelmonEntity(player.level(), PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(10).build());
        pokemon.setPos(player.getX() + 2, player.getY(), player.getZ());
        player.level().addFreshEntity(pokemon);
        // The tick is what lets the client level see the den and the Pokémon before the lookups
        // below.
        server.tickServer();

        Minecraft client = Minecraft.getInstance();
        DenEntity den = (DenEntity) client.level.getAllEntities().stream().filter(DenEntity.class::isInstance).findFirst().orElseThrow();
        assertNotNull(den.getData().orElseThrow().getPokemon());
        // Looked up by the server entity's id, which the client's copy shares.
        Entity clientPokemon = client.level.getEntity(pokemon.getId());
        assertInstanceOf(DenRenderer.class, client.getEntityRenderDispatcher().getRenderer(den));
        assertInstanceOf(PixelmonRenderer.class, client.getEntityRenderDispatcher().getRenderer(clientPokemon));
        // Three tick-then-render rounds with no assertion after them: the test passes as long as
        // none throws.
        for (int frame = 0; frame < 3; frame++) {
            client.tick();
            client.render(0, 0, 0.5F);
        }
    }

    @Test
    void aTeraDenDrawsItsBeamStarsAndDustWithTheLevel() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        // The player is moved first, so the den summoned next is placed relative to the new spot
        // and @n resolves from there.
        player.teleportTo(500, 70, 500);
        server(game, player, "summon pixelmon:den ~ ~ ~40");
        server(game, player, "setraid @n[type=pixelmon:den] pixelmon:tera 2 eevee");
        game.getServer().tickServer();

        Minecraft client = Minecraft.getInstance();
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        // Counts taken before the frame, because the client's own buffer source may already hold
        // vertices; the asserts only need each count to grow.
        int beam = buffers.vertexCount(PixelmonRendering.TERA_DEN_BEAM_RENDER_TYPE);
        int stars = buffers.vertexCount(PixelmonRendering.TERA_DEN_STAR_RENDER_TYPE);
        client.render(0, 0, 0.5F);
        assertTrue(buffers.vertexCount(PixelmonRendering.TERA_DEN_BEAM_RENDER_TYPE) > beam);
        assertTrue(buffers.vertexCount(PixelmonRendering.TERA_DEN_STAR_RENDER_TYPE) > stars);
        // and its dust rises (a burst every 20 ticks of the den's age: the client's copy is at 0)
        assertTrue(client.level.addedParticles.stream().anyMatch(DustParticleOptions.class::isInstance));
    }

    @Test
    void thePokeBallItemIsDrawnAsItsBallModelOnTheGroundAndAsItsSpriteInASlot() throws Exception {
        TestGame.get();
        // the ball's model is uploaded to the GPU as it loads (its vertex array): that needs an OpenGL context
        Assumptions.assumeTrue(AssimpMeshTest.makeHeadlessGlContextCurrent(), "no headless OpenGL (Mesa EGL) on this machine");
        Minecraft client = Minecraft.getInstance();
        ItemStack ball = PokeBallRegistry.POKE_BALL.getValue().orElseThrow().getBallItem();
        // A fresh buffer source, so both counts below start from zero and can be compared exactly.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

        // a one-triangle test model stands in for the missing art (test resources, models/pokeballs/poke_ball.bmd)
        client.getItemRenderer().renderStatic(ball, ItemDisplayContext.GROUND, PixelmonRendering.FULLBRIGHT, OverlayTexture.NO_OVERLAY, new PoseStack(), buffers, client.level, 0);
        assertEquals(3, buffers.vertexCount("entity_smd"));
        client.getItemRenderer().renderStatic(ball, ItemDisplayContext.GUI, PixelmonRendering.FULLBRIGHT, OverlayTexture.NO_OVERLAY, new PoseStack(), buffers, client.level, 0);
        // Still 3 after the GUI render: in a slot the item is drawn as its flat sprite, which adds
        // nothing under entity_smd.
        assertEquals(3, buffers.vertexCount("entity_smd"));
    }

    @Test
    void theStandardItemTransformsHoldInEachHandWhatTheKeyedMapHolds() {
        // Only the four hand contexts are compared. For each, the transform map keyed by display
        // context and the ItemTransforms object must agree on translation.
        for (ItemDisplayContext hand : List.of(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                ItemDisplayContext.FIRST_PERSON_LEFT_HAND, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)) {
            assertEquals(PixelmonRendering.STANDARD_ITEM_TRANSFORMATIONS.get(hand).getTranslation(),
                    PixelmonRendering.STANDARD_ITEM_TRANSFORMS.getTransform(hand).translation, hand.toString());
        }
    }

    @Test
    void aBattleAnimationsModelEntityIsDrawnThroughTheSmdRendererWithItsAnimationData() throws Exception {
        Launcher game = TestGame.get();
        Assumptions.assumeTrue(AssimpMeshTest.makeHeadlessGlContextCurrent(), "no headless OpenGL (Mesa EGL) on this machine");
        Minecraft client = Minecraft.getInstance();
        // the model a battle animation's model action names (the one-triangle test model, whose two skeleton frames
        // also serve as its idle animation), as its data writes it
        ModelLocator model = ModelLocator.CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, game.getServer().registryAccess()), JsonParser.parseString("""
                {"models": {"smooth": [{"type": "pixelmon:smd", "model": "pixelmon:models/pokeballs/poke_ball.bmd",
                  "texture": {"type": "pixelmon:fallback", "texture": "pixelmon:textures/pokeballs/poke_ball.png"},
                  "animations": [{"type": "idle", "animation": "pixelmon:models/pokeballs/poke_ball.bmd"}]}]}}
                """)).getOrThrow();
        // "idle" names the animation type declared in the JSON's animations list.
        AnimationEntity entity = new AnimationEntity(client.level, model, "idle");
        entity.setPos(client.player.getX() + 2, client.player.getY(), client.player.getZ());
        client.level.addEntity(entity);
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        // Count before the frame, since the client's buffer source may already hold vertices.
        int drawn = buffers.vertexCount("pixelmon_assimp");
        client.render(0, 0, 0.5F);
        // Exactly three more vertices: the test model's single triangle drawn once under
        // pixelmon_assimp.
        assertEquals(drawn + 3, buffers.vertexCount("pixelmon_assimp"));
        // Discarded so the entity is not drawn in later frames of the same client level.
        entity.discard();
    }

    @Test
    void anNpcSpawnedByItsCommandIsDrawnByItsRenderingHandler() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        // Spawns the NPC preset pixelmon:steve; the tick that follows brings it to the client.
        server(game, player, "npc spawn pixelmon:steve");
        game.getServer().tickServer();

        Minecraft client = Minecraft.getInstance();
        NPC npc = (NPC) client.level.getAllEntities().stream().filter(NPC.class::isInstance).findFirst().orElseThrow();
        assertInstanceOf(NPCRenderer.class, client.getEntityRenderDispatcher().getRenderer(npc));
        assertInstanceOf(PlayerRenderingHandler.class, npc.getRenderingHandler());
        MultiBufferSource.BufferSource buffers = client.renderBuffers().bufferSource();
        int drawn = buffers.vertexCount("entity_cutout_no_cull");
        client.render(0, 0, 0.5F);
        // the player model's six boxes, four vertices on each of their faces
        assertTrue(buffers.vertexCount("entity_cutout_no_cull") - drawn >= 6 * 6 * 4);
    }

    private static void server(Launcher game, ServerPlayer player, String command) {
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    @Test
    void theTitleScreenOffersThePixelmonMenu() throws Exception {
        TestGame.get();
        Minecraft client = Minecraft.getInstance();
        TitleScreen title = new TitleScreen();
        client.setScreen(title);
        // Keeps only visible widgets and maps each to its translation key, with an empty string
        // for a label that is not translatable, so the asserts compare keys rather than displayed
        // text.
        List<String> visible = title.children().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast)
                .filter(widget -> widget.visible).map(widget -> widget.getMessage().getContents() instanceof TranslatableContents key ? key.getKey() : "").toList();
        assertTrue(visible.contains("menu.pixelmon"), visible.toString());
        assertTrue(visible.contains("menu.pixelmon.apply"), visible.toString());
        // The online entry must not be among the visible keys.
        assertFalse(visible.contains("menu.online"), visible.toString());
        // One frame with the screen open checks that it draws; the screen is then cleared so the
        // client does not keep it.
        client.render(0, 0, 0F);
        client.setScreen(null);
    }
}
