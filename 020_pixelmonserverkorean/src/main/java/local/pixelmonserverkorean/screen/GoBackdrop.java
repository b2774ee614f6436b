/*
 * Draws a blurred, darkened backdrop behind GO menus, using a post-processing chain built lazily
 * from the blur shader resource. A resource reload closes the chain and clears the failure flag,
 * so the next render tries again. Any exception while building or running the chain is logged once
 * and disables blur until the next reload. The dark overlay fill is drawn whether blur works or
 * not.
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
    /**
     * Width and height start at 0, so the first render after a build or reload always resizes the
     * chain.
     */
    private static int width, height;
    private static boolean failed;

    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener((ResourceManagerReloadListener) manager -> {
            if (blur != null) blur.close();
            blur = null;
            failed = false;
            width = height = 0;
        });
    }

    public static void render(GuiGraphics graphics, float partialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        // Pending GUI draws are flushed first so the blur pass sees them.
        graphics.flush();
        try {
            if (blur == null && !failed) blur = new PostChain(minecraft.getTextureManager(),
                    minecraft.getResourceManager(), minecraft.getMainRenderTarget(),
                    ResourceLocation.withDefaultNamespace("shaders/post/blur.json"));
            if (blur != null) {
                int nextWidth = minecraft.getWindow().getWidth();
                int nextHeight = minecraft.getWindow().getHeight();
                if (nextWidth != width || nextHeight != height) { blur.resize(nextWidth, nextHeight); width = nextWidth; height = nextHeight; }
                blur.setUniform("Radius", UiLayouts.f("backdrop.blurRadius", 3.0f));
                blur.process(partialTick);
            }
        } catch (Exception exception) {
            // Only the first failure is logged; after that failed stays true and no rebuild is
            // tried.
            if (!failed) LoggerFactory.getLogger(GoBackdrop.class).warn("GO menu blur unavailable", exception);
            failed = true;
            if (blur != null) blur.close();
            blur = null;
        } finally {
            // Runs on both success and failure, so later GUI drawing goes back to the main target.
            minecraft.getMainRenderTarget().bindWrite(false);
        }
        graphics.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(), UiLayouts.theme(0x6A000001));
    }
    private GoBackdrop() {}
}
