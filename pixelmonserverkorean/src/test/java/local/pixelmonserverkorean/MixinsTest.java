/*
 * Checks two client-side changes the addon makes. First, glyph render types are built specially
 * for the server's menu font textures. Second, a container click that would drop items is
 * cancelled while the player is in the lobby dimension.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import net.minecraft.client.gui.font.GlyphRenderTypes;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    @Test
    void menuFontTexturesGetTheAddonsBlurredGlyphRenderTypes() {
        // A texture under pixelmon_server's tip/ path gets three of the addon's render types,
        // numbered 0 to 2 for normal, see-through and polygon-offset text.
        var menu = GlyphRenderTypes.createForIntensityTexture(ResourceLocation.parse("pixelmon_server:tip/page_0"));
        assertEquals(List.of("psc_menu_text_0", "psc_menu_text_1", "psc_menu_text_2"),
                List.of(menu.normal().toString(), menu.seeThrough().toString(), menu.polygonOffset().toString()));
        // The texture shard of the normal type is the one inspected, and it must have blur turned
        // on.
        var texture = ((RenderType.CompositeRenderType) menu.normal()).state().shards().stream()
                .filter(RenderStateShard.TextureStateShard.class::isInstance).map(RenderStateShard.TextureStateShard.class::cast)
                .findFirst().orElseThrow();
        assertEquals(true, texture.blur());
        // A vanilla font page still gets the plain "text" render type, so the swap does not reach
        // that texture.
        assertEquals("text", GlyphRenderTypes.createForIntensityTexture(ResourceLocation.parse("minecraft:default/page_0")).normal().toString());
    }

    @Test
    void inTheLobbyAClickThatWouldDropItemsIsCancelledOnTheClient() {
        var player = AddonHost.CLIENT.player;
        // A recording server menu is opened, so there is both a client container screen and a list
        // of what reached the server.
        AddonHost.PLAYER.openMenu(new SimpleMenuProvider((id, inventory, p) -> new ServerScreensTest.ServerMenu(id, inventory),
                Component.literal("상자")));
        var server = (ServerScreensTest.ServerMenu) AddonHost.PLAYER.containerMenu;
        var screen = assertInstanceOf(ContainerScreen.class, AddonHost.CLIENT.screen);
        try {
            // Giving the player a client level whose dimension key is pixelmon_server:lobby is
            // what puts the client in the lobby. The finally block restores an overworld level, so
            // a failed assertion does not leave later tests in the lobby.
            player.setLevel(new ClientLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("pixelmon_server:lobby"))));
            // A click at (0, 0) lands outside the container window. Vanilla sends such clicks as
            // slot -999, which drops the carried stack.
            screen.mouseClicked(0, 0, 0);
            assertEquals(List.of(), server.received);
            // The cancelled click leaves a Korean notice, saying items cannot be dropped in the
            // lobby, as the player's latest shown message.
            assertEquals("로비에서는 아이템을 버릴 수 없습니다.", player.shownMessages.getLast().getString());
        } finally {
            player.setLevel(new ClientLevel(Level.OVERWORLD));
        }
        // Elsewhere the same click outside the window goes to the server.
        screen.mouseClicked(0, 0, 0);
        // The menu records the vanilla outside-window slot number, -999.
        assertEquals(List.of("click -999"), server.received);
    }
}
