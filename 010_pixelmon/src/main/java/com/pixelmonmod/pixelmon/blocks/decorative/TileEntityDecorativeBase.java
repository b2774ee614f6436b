package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class TileEntityDecorativeBase extends TileEntity {
	/**
	 * Looks at the neighbour on one side. Any other direction leaves it null, so the result is
	 * false.
	 */
	public boolean isAnotherWithSameDirectionOnSide(World world, int x, int y, int z, ForgeDirection side) {
		TileEntity ent = null;
		switch (side) {
		case UP:
			ent = world.func_147438_o(x, y + 1, z);
			break;
		case DOWN:
			ent = world.func_147438_o(x, y - 1, z);
			break;
		case EAST:
			ent = world.func_147438_o(x + 1, y, z);
			break;
		case NORTH:
			ent = world.func_147438_o(x, y, z - 1);
			break;
		case SOUTH:
			ent = world.func_147438_o(x, y, z + 1);
			break;
		case WEST:
			ent = world.func_147438_o(x - 1, y, z);
			break;
		default:
			break;
		}
		return isSameDirectionAndType(ent);
	}

	public boolean isSameDirectionAndType(TileEntity ent) {
		// Needs the exact same class, not a subclass. Only bits 4 and 8 (mask 12) are compared, so
		// 5 and 6 match (both 4) but 5 and 13 don't (4 vs 12).
		return ent != null && (ent.getClass() == this.getClass()) && ((ent.field_145847_g & 12) == (field_145847_g & 12));
	}

	@Override
	public boolean canUpdate() {
		return false;
	}
}
