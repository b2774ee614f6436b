/*
 * Defines a two-block apricorn tree. The lower block keeps its growth stage 0 to 5 in metadata and
 * owns a TileEntityApricornTree. The upper block always carries metadata 15 and redirects work to
 * the block below. Random ticks raise the stage and add the top block from stage 3. Right-clicking
 * a stage-5 tree gives one apricorn and sets the stage back to 3. Removing either half clears the
 * other. The collision and selection boxes are resized from the stage on each query.
 */
package com.pixelmonmod.pixelmon.blocks.apricornTrees;

import com.pixelmonmod.pixelmon.config.PixelmonItemsApricorns;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.enums.EnumApricornTrees;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class BlockApricornTree extends BlockContainer {
	/**
	 * Stages run 0 to 5, with 5 meaning the tree carries a ripe apricorn.
	 */
	public static final int numStages = 6;
	private Random rand = new Random();
	public EnumApricornTrees tree;

	public BlockApricornTree(EnumApricornTrees tree) {
		super(Material.field_151575_d);
		this.tree = tree;
		func_149675_a(true);
		func_149711_c(2f);
		this.func_149663_c("apricorn tree");
	}

	@Override
	public Item func_149650_a(int i, Random random, int j) {
		return Item.func_150898_a(Blocks.field_150364_r);
	}

	public void func_149651_a(IIconRegister register) {
		this.field_149761_L = register.func_94245_a("log_oak_top");
	}

	@Override
	public int func_149745_a(Random par1Random) {
		return 1;
	}

	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public int func_149645_b() {
		return -1;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public AxisAlignedBB func_149633_g(World world, int i, int j, int k) {
		// The shared bounds are set from this position's metadata just before the superclass reads
		// them.
		setBlockBounds(world, i, j, k, world.func_72805_g(i, j, k));
		return super.func_149633_g(world, i, j, k);
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int i, int j, int k) {
		setBlockBounds(world, i, j, k, world.func_72805_g(i, j, k));
		return super.func_149668_a(world, i, j, k);
	}

	public void setBlockBounds(World world, int i, int j, int k, int stage) {
		int metadata = stage;

		// For the upper half, the height follows the lower block: 0.1 above a stage-2 trunk, 0.65
		// otherwise.
		if (metadata == 15) {
			int lowerMetadata = world.func_72805_g(i, j - 1, k);
			if (lowerMetadata == 2) {
				this.func_149676_a(0.06F, 0.0F, 0.06F, 0.94F, 0.1F, 0.94F);
			} else {
				this.func_149676_a(0.06F, 0.0F, 0.06F, 0.94F, 0.65F, 0.94F);
			}
		} else {
			// Example: stage 1 gives a box from 0.25 to 0.75 wide and 0.7 tall; stages 3 and up,
			// other than 15, fill 0.06 to 0.94 at full height.
			if (metadata == 0) {
				this.func_149676_a(0.4F, 0.0F, 0.4F, 0.6F, 0.2F, 0.6F);
			} else if (metadata == 1) {
				this.func_149676_a(0.25F, 0.0F, 0.25F, 0.75F, 0.7F, 0.75F);
			} else if (metadata == 2) {
				this.func_149676_a(0.17F, 0.0F, 0.17F, 0.83F, 1.0F, 0.83F);
			} else {
				this.func_149676_a(0.06F, 0.0F, 0.06F, 0.94F, 1.0F, 0.94F);
			}
		}
	}

	public TileEntity createTileEntity(World world, int meta) {
		// The upper half gets no tile entity; other metadata defers to the superclass.
		if (meta != 15)
			return super.createTileEntity(world, meta);
		return null;
	}

	@Override
	public TileEntity func_149915_a(World par1World, int par2) {
		// Each tile entity is created with this block's tree type.
		return new TileEntityApricornTree(tree);
	}

	@Override
	public boolean canHarvestBlock(EntityPlayer player, int meta) {
		return true;
	}

	public void func_149664_b(World world, int i, int j, int k, int metadata) {
		int stage = metadata;
		// Only stages 3 to 14 have a top block above to clear, and metadata 15 clears the block
		// below, so both halves go together.
		if ((stage >= 3) && (stage < 15)) {
			world.func_147449_b(i, j + 1, k, Blocks.field_150350_a);
		}
		if (stage == 15) {
			world.func_147449_b(i, j - 1, k, Blocks.field_150350_a);
		}
		super.func_149664_b(world, i, j, k, metadata);
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		if (world.field_72995_K) {
			return false;
		}
		int meta = world.func_72805_g(x, y, z);
		// A click on the upper half is handled on the lower block.
		if (meta == 15) {
			y--;
			meta = world.func_72805_g(x, y, z);
		}
		if (meta == 5) {
			Item item = PixelmonItemsApricorns.getApricorn(tree.apricorn);
			DropItemHelper.giveItemStackToPlayer(player, new ItemStack(item));
			// Resetting to 3 rather than 0 keeps the tree at a stage that still has its top block.
			world.func_72921_c(x, y, z, 3, 2);
			return true;
		}

		return false;
	}

	@Override
	public void func_149674_a(World world, int x, int y, int z, Random random) {
		super.func_149674_a(world, x, y, z, random);
		// Growth needs func_72957_l above the block to return at least 9. Then each tick has a 1
		// in 3 chance, e.g. stage 2 to 3, which also places the upper block with metadata 15.
		if (world.func_72957_l(x, y + 1, z) >= 9) {

			int meta = world.func_72805_g(x, y, z);
			// The upper half never grows by itself; only the lower block's stage changes.
			if (meta == 15)
				return;

			if (meta < 5) {
				float f = 10.0F;

				if (random.nextInt(3) == 0) {
					world.func_72921_c(x, y, z, meta + 1, 2);
					if ((meta + 1) >= 3 && world.func_147439_a(x, y + 1, z) != this) {
						world.func_147465_d(x, y + 1, z, this, 15, 2);
					}

					((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
				}
			}
		}
	}
}
