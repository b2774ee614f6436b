/*
 * Draws the Chester entity with whatever model and shadow size it is built with. Every Chester
 * gets the same single texture.
 */
package com.talrarix.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/**
 * Renders ChesterEntity with ModelChester.
 */
public class RenderChester extends RenderLiving
{
	private static final ResourceLocation texture = new ResourceLocation("chester:textures/entity/chester.png");

	public RenderChester(ModelBase model, float shadowSize)
	{
		super(model, shadowSize);
	}

	/**
	 * Ignores the entity, so every Chester looks alike.
	 */
	@Override
	protected ResourceLocation func_110775_a(Entity entity)
	{
		return texture;
	}
}
