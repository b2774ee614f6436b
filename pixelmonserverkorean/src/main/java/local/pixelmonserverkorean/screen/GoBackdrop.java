/*
 * Blurs the frame already drawn behind a GO menu with the vanilla blur post-processing chain, then
 * darkens it with a themed tint. The chain is built lazily on first render and resized whenever
 * the window size changes. It is discarded on each resource reload so the next render rebuilds it.
 * After one failure it stops trying until the next reload, and the tint is drawn either way.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.slf4j.LoggerFactory;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class GoBackdrop {
    private static PostChain blur;
    private static int width;
    private static int height;
    /**
     * Set after the first error, so the warning is logged once and the chain is not rebuilt every
     * frame.
     */
    private static boolean failed;

    private GoBackdrop() {}

    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener((ResourceManagerReloadListener) manager -> {
            if (blur != null)
                blur.close();
            blur = null;
            failed = false;
            // Zero sizes force a resize the first time the rebuilt chain is used.
            width = height = 0;
        });
    }

    public static void render(GuiGraphics gfx, float partialTick) {
        var minecraft = Minecraft.getInstance();
        // Finish the scene beneath us before sampling it.
        gfx.flush();
        try {
            if (blur == null && !failed)
                blur = new PostChain(minecraft.getTextureManager(), minecraft.getResourceManager(),
                        minecraft.getMainRenderTarget(),
                        ResourceLocation.withDefaultNamespace("shaders/post/blur.json"));
            if (blur != null) {
                int w = minecraft.getWindow().getWidth(), h = minecraft.getWindow().getHeight();
                if (w != width || h != height) {
                    blur.resize(w, h);
                    width = w;
                    height = h;
                }
                // The radius is read from UiLayouts under backdrop.blurRadius, with 3 passed
                // alongside the key.
                blur.setUniform("Radius", UiLayouts.f("backdrop.blurRadius", 3F));
                blur.process(partialTick);
            }
        } catch (Exception e) {
            if (!failed)
                LoggerFactory.getLogger(GoBackdrop.class).warn("GO menu blur unavailable", e);
            failed = true;
            if (blur != null)
                blur.close();
            blur = null;
        } finally {
            // Post processing binds its own targets, so the main target is rebound for the GUI
            // drawing that follows, whether or not the blur ran.
            minecraft.getMainRenderTarget().bindWrite(false);
        }
        gfx.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(),
                UiLayouts.theme(0x68101723));
    }
}
