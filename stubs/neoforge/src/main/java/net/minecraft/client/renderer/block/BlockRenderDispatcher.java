// Stand-in for Minecraft's BlockRenderDispatcher: draws block models (the stand-in draws nothing).
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
