/*
 * Hides the normal in-game HUD on the client while a GO screen is open: every pre-GUI-render event
 * is cancelled whenever the current screen is a GoScreen.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class GoOverlay {
    private GoOverlay() {}

    @SubscribeEvent
    public static void render(RenderGuiEvent.Pre event) {
        if (Minecraft.getInstance().screen instanceof GoScreen) event.setCanceled(true);
    }
}
