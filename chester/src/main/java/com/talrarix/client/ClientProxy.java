/*
 * Client-side proxy that FML picks through Chester's SidedProxy annotation; it binds ChesterEntity
 * to a RenderChester built around a ModelChester.
 */
package com.talrarix.client;

import com.talrarix.CommonProxy;
import com.talrarix.client.models.ModelChester;
import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.client.registry.RenderingRegistry;

public class ClientProxy extends CommonProxy
{
	@Override
	public void registerRenderers()
	{
		RenderingRegistry.registerEntityRenderingHandler(ChesterEntity.class, new RenderChester(new ModelChester(), 1.0f));
	}
}
