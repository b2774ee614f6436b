// Stand-in for Minecraft's Screenshot: saving the frame as a picture. The stand-in has no window to
// read pixels from, so no file is written and the callback is told that the screenshot failed.
package net.minecraft.client;

import java.io.File;
import java.util.function.Consumer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

public class Screenshot {
    private Screenshot() {}

    public static void grab(File gameDirectory, RenderTarget target, Consumer<Component> messageConsumer) {
        grab(gameDirectory, null, target, messageConsumer);
    }

    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) {
        messageConsumer.accept(Component.translatable("screenshot.failure", "no window to read the frame from"));
    }
}
