/*
 * Hooks the pre-render event of every GUI layer on the client and cancels a single vanilla layer.
 * Because the key state is read on every render, nothing is stored between frames.
 */
package local.pixelmonserverkorean.appearance.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class PlayerListLayout {
    private PlayerListLayout() {
    }

    /**
     * TAB 플레이어 목록 키가 눌려 있는 동안 보스 막대(BOSS_OVERLAY)를 그리지 않는다.
     * 키를 떼면 즉시 돌아온다.
     */
    @SubscribeEvent
    public static void render(RenderGuiLayerEvent.Pre event) {
        // The layer is matched by its id, so every other layer, including the player list itself,
        // still renders. isDown follows the key the player has bound.
        if (event.getName().equals(VanillaGuiLayers.BOSS_OVERLAY)
                && Minecraft.getInstance().options.keyPlayerList.isDown()) {
            event.setCanceled(true);
        }
    }
}
