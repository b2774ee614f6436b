/*
 * A seed item for one crop block, given Blocks.field_150458_ak as the block it goes on. Its
 * registry name is the crop's path plus "_seeds", and it keeps a colour that getColor returns as a
 * packed RGB int for tinting.
 */
package shadows.apricorns.common;

import java.awt.Color;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemSeeds;

public class ItemApriseeds extends ItemSeeds {

	private Color color;

	public ItemApriseeds(Block crop, Color c) {
		super(crop, Blocks.field_150458_ak);
		this.setRegistryName(crop.getRegistryName().func_110623_a() + "_seeds");
		this.func_77655_b("apricorns." + this.getRegistryName().func_110623_a());
		this.func_77637_a(CreativeTabs.field_78026_f);
		this.func_77627_a(true);
		color = c;
	}

	public int getColor() {
		return color.getRGB();
	}

}
