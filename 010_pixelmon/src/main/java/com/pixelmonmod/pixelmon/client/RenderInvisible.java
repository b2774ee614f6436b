/*
 * Renderer that draws nothing: its render method is empty and its texture lookup returns null, so
 * any entity given to it stays invisible.
 */
package com.pixelmonmod.pixelmon.client;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderInvisible extends Render {

	public void func_76986_a(Entity p_76986_1_, double p_76986_2_, double p_76986_4_, double p_76986_6_, float p_76986_8_, float p_76986_9_) {
	}

	protected ResourceLocation func_110775_a(Entity p_110775_1_) {
		return null;
	}

}
