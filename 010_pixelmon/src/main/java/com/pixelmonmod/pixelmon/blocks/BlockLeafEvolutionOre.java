/*
 * A leaf-textured ore block bound to an evolution stone type, whose low two metadata bits choose
 * one of four textures and a foliage tint. Placement copies the held stack's damage into metadata,
 * the sub-block list offers damages 0 to 3, and the icon and colour methods read meta & 3 back, so
 * these four values stay in step. Metas 1 and 3 get fixed foliage colours, while others average
 * the surrounding biome colour. Breaking always yields one leaf stone shard, whatever the metadata
 * or fortune.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.ColorizerFoliage;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockLeafEvolutionOre extends Block
{
	private EnumEvolutionStone type = null;
	/**
	 * Rows are picked by iconType and columns by meta & 3, so each row needs exactly four entries
	 * in the same order.
	 */
	private String[][] textures = new String[][]
			{
	    { "pixelmon:leafstone", "pixelmon:leafstone_birch", "pixelmon:leafstone_jungle", "pixelmon:leafstone_spruce" },
		{ "pixelmon:leafstone", "pixelmon:leafstone_birch", "pixelmon:leafstone_jungle", "pixelmon:leafstone_spruce" } };
	/**
	 * Only the row count is set here; each row is sized and filled when icons are registered, so
	 * entries are null before that.
	 */
	private IIcon[][] icon = new IIcon[2][];
	private int iconType;
	
  public BlockLeafEvolutionOre(EnumEvolutionStone type, float hardness, String itemName)
  {
	  super(Material.field_151576_e);
	  this.type = type;
	  func_149711_c(hardness);
	  func_149672_a(field_149779_h);
	  func_149647_a(PixelmonCreativeTabs.natural);
	  func_149675_a(true);
	  func_149663_c(itemName);
	  field_149768_d = "pixelmon:leafstone";
  }
  
  @SideOnly(Side.CLIENT)  
  public int func_149635_D()  
  {  
      // Fixed temperature and humidity give one constant foliage colour that does not depend on
      // any block position.
      double temperature = 0.5D;
      double humidity = 1.0D;  
      return ColorizerFoliage.func_77470_a(temperature, humidity);  
  }  

  /**
   * Looks at its own position and at x+1, z+1, y-1 and y+1 for either leaf block; if any matches,
   * the block is set again with its current metadata.
   */
  public void func_149674_a(World world, int x, int y, int z, Random random)
  {
	  int meta = world.func_72805_g(x, y, z);
      Block leaf = Blocks.field_150362_t;
      Block leafNew = Blocks.field_150361_u;
      boolean isNextToLeaves = (world.func_147439_a(x , y, z) == leaf) || (world.func_147439_a(x + 1 , y, z) == leaf)
              || (world.func_147439_a(x, y, z + 1) == leaf) || (world.func_147439_a(x, y - 1, z) == leaf) 
              || (world.func_147439_a(x, y + 1, z) == leaf);
      boolean isNextToNewLeaves = (world.func_147439_a(x , y, z) == leafNew) || (world.func_147439_a(x + 1 , y, z) == leafNew) 
              || (world.func_147439_a(x, y, z + 1) == leafNew) || (world.func_147439_a(x, y - 1, z) == leafNew) 
              || (world.func_147439_a(x, y + 1, z) == leafNew);
      if (isNextToLeaves || isNextToNewLeaves)  
      {
          world.func_147465_d(x, y, z, this, meta, 2);
      }
  }
  
  @SideOnly(Side.CLIENT)
  public int func_149741_i(int meta)
  {
          // Meta 1 and 3 use fixed foliage colours. Meta 0 and 2 use the default foliage colour.
          return (meta & 3) == 1 ? ColorizerFoliage.func_77469_b() : ((meta & 3) == 3 ? ColorizerFoliage.func_77466_a() : ColorizerFoliage.func_77468_c());
  }
  
  @SideOnly(Side.CLIENT)
  public int func_149720_d(IBlockAccess blockAccess, int x, int y, int z)
  {
	  int meta = blockAccess.func_72805_g(x, y, z);
      // Only the low two bits count, so meta 5 is tinted like meta 1.
      if ((meta & 3) == 1)
      {
              return ColorizerFoliage.func_77469_b();
      }
      if ((meta & 3) == 3)
      {
              return ColorizerFoliage.func_77466_a();
      }

      // Average the biome foliage colour over the surrounding 3x3 area
      int red = 0;
      int green = 0;
      int blue = 0;
           
      for (int dz = -1; dz <= 1; ++dz)
      {
              for (int dx = -1; dx <= 1; ++dx)
              {
                      // The biome is sampled at each neighbouring column, but its colour is asked
                      // for at the centre coordinates.
                      int color = blockAccess.func_72807_a(x + dx, z + dz).func_150571_c(x, y, z);
                      // The masks keep one byte per channel; for example, colour 0x336699 adds
                      // 0x33 to red, 0x66 to green and 0x99 to blue.
                      red += (color & 16711680) >> 16;
                      green += (color & 65280) >> 8;
                      blue += color & 255;
              }
      }
           
      // With nine samples of 0x336699, red sums to 459 and 459 / 9 = 51 = 0x33, so a uniform area
      // gives back the same colour.
      return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
  }
  
  
  public void func_149651_a(IIconRegister iconRegister)
  {
          for (int i = 0; i < this.textures.length; i++)
          {
                  this.icon[i] = new IIcon[this.textures[i].length];
                  for (int j = 0; j < this.textures[i].length; j++)
                  {
                          this.icon[i][j] = iconRegister.func_94245_a(this.textures[i][j]);
                  }
          }
  }
  
  @SideOnly(Side.CLIENT)
  public IIcon func_149691_a(int side, int meta)
  {
	  // For example, meta 6 gives 6 & 3 = 2 and picks column 2 of the current row.
	  return (meta & 3) == 1 ? this.icon[this.iconType][1] : ((meta & 3) == 3 ? this.icon[this.iconType][3] : ((meta & 3) == 2 ? this.icon[this.iconType][2] : this.icon[this.iconType][0]));
  }
 
  @SideOnly(Side.CLIENT)
  public void func_149666_a(Item item, CreativeTabs creativeTab, List list)
  {
          // These damages 0 to 3 match the four texture columns.
          list.add(new ItemStack(item, 1, 0));
          list.add(new ItemStack(item, 1, 1));
          list.add(new ItemStack(item, 1, 2));
          list.add(new ItemStack(item, 1, 3));
  }
  
  @Override
  public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack)
  {
          // The stack's damage becomes the block's metadata, which later selects its texture and
          // tint.
          world.func_72921_c(x, y, z, stack.func_77960_j(), 2);
  }

  public void func_149726_b(World world, int x, int y, int z)
  {
	  world.func_72921_c(x, y, z, world.func_72805_g(x, y, z), 2);
  }

  public boolean func_149662_c()
  {
          return false;
  }
  
  public int func_149645_b()
  {
          return 0;
  }
  
  @Override
  public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int metadata, int fortune)
  {
    // The list always holds one shard, regardless of metadata and fortune.
    ArrayList<ItemStack> drops = new ArrayList<>();
	  drops.add(new ItemStack(PixelmonItems.leafStoneShard));
    return drops;
  }
}
