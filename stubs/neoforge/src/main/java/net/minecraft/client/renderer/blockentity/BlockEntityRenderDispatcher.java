// Stand-in for Minecraft's BlockEntityRenderDispatcher: hands block entities to their renderers
// (the stand-in draws none).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
