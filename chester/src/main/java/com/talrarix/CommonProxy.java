package com.talrarix;

import com.talrarix.client.gui.GuiScreenChester;
import com.talrarix.entitys.ChesterEntity;
import com.talrarix.inventory.ContainerInventoryChester;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Server-side proxy and the mod's GUI handler. GUI id 1 is Chester's inventory; x carries the entity id
 * (see ChesterEntity.func_70085_c).
 */
public class CommonProxy implements IGuiHandler
{
	// Renderers exist only on the client; ClientProxy registers them.
	public void registerRenderers()
	{
	}

	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
	{
		ChesterEntity chester = chester(ID, world, x);
		if (chester == null) {
			return null;
		}
		return new ContainerInventoryChester(player.field_71071_by, chester.theChest, chester);
	}

	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
	{
		ChesterEntity chester = chester(ID, world, x);
		if (chester == null) {
			return null;
		}
		return new GuiScreenChester(player.field_71071_by, chester.theChest, chester);
	}

	private ChesterEntity chester(int ID, World world, int entityId)
	{
		if (ID != 1) {
			return null;
		}
		Entity entity = world.func_73045_a(entityId);
		return entity instanceof ChesterEntity ? (ChesterEntity) entity : null;
	}
}
