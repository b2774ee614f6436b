// Stand-in for NeoForge's RegisterShadersEvent: mods hand in the core shaders they built from the
// resource provider; each is kept by the game renderer under its name and given to its setter.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterShadersEvent extends Event implements IModBusEvent {
    private final ResourceProvider resourceProvider;
    private final GameRenderer gameRenderer;

    public RegisterShadersEvent(ResourceProvider resourceProvider, GameRenderer gameRenderer) {
        this.resourceProvider = resourceProvider;
        this.gameRenderer = gameRenderer;
    }

    public ResourceProvider getResourceProvider() { return resourceProvider; }

    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        gameRenderer.putShader(shader);
        onLoaded.accept(shader);
    }
}
