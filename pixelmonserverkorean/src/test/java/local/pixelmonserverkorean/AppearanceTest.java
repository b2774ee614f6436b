/*
 * Sends an equipment payload from the server and checks which textures the client then draws its
 * own player with. A capturing buffer source records the texture of every render type the player
 * renderer requests. The test compares that texture set at three points: before anything is worn,
 * after one piece is put on, and after every slot is blanked again.
 */
package local.pixelmonserverkorean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Set;
import java.util.TreeSet;

import local.pixelmonserverkorean.appearance.AppearanceSync;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What a player wears, sent by the server, drawn by the addon's layer on the client's player renderer. */
class AppearanceTest {
    @BeforeAll
    static void start() {
        AddonHost.start();
    }

    /** The textures the client's own player is drawn with. */
    private static Set<String> texturesOfPlayer() {
        Set<String> textures = new TreeSet<>();
        // Nothing is really drawn here. For each render type requested, the texture shards are
        // pulled out and their locations added to the set, and a consumer that discards all
        // vertices is handed back. The cast assumes every requested type is a composite render
        // type.
        MultiBufferSource buffers = type -> {
            ((RenderType.CompositeRenderType) type).state().shards().stream()
                    .filter(RenderStateShard.TextureStateShard.class::isInstance)
                    .forEach(shard -> textures.add(((RenderStateShard.TextureStateShard) shard).texture().toString()));
            return VertexConsumer.DROP;
        };
        var player = AddonHost.CLIENT.player;
        // A single render call is made, with yaw and partial tick both zero. Only textures
        // requested during this call land in the fresh set, so each call gives a clean snapshot.
        AddonHost.CLIENT.getEntityRenderDispatcher().getRenderer(player).render(player, 0F, 0F, new PoseStack(), buffers, 0xF000F0);
        return textures;
    }

    @Test
    void wornPiecesReachTheClientAndAreDrawnOnThePlayerInTheirMaterials() {
        String id = AddonHost.PLAYER.getUUID().toString();
        assertEquals(Set.of("minecraft:textures/entity/player/wide/steve.png"), texturesOfPlayer());
        // The payload carries the player's UUID as a string plus four slot strings. Only the first
        // is filled here; the other three are empty.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new AppearanceSync.Equipment(id, "님피아 모자", "", "", ""));
        Set<String> worn = texturesOfPlayer();
        // The worn piece is drawn with two materials, so both textures must be present. The check
        // uses contains rather than equality, so other textures such as the skin may also be in
        // the set.
        assertTrue(worn.contains("pixelmonserverkorean:textures/cosmetics/satin.png") && worn.contains("pixelmonserverkorean:textures/cosmetics/fabric.png"), worn.toString());
        // Taking it off (blank slots) draws the bare player again.
        PacketDistributor.sendToPlayer(AddonHost.PLAYER, new AppearanceSync.Equipment(id, "", "", "", ""));
        assertEquals(Set.of("minecraft:textures/entity/player/wide/steve.png"), texturesOfPlayer());
    }
}
