/*
 * Builds a fixed structure nine cells wide in x, seven high in y and nine deep in z at a given
 * corner, puts a chest in its enclosed centre, and sets that chest's flags from the global spawn
 * mode. The single method first writes the box's cells in a fixed x, then y, then z order, leaving
 * seventeen centre cells unwritten. A second pass fills those cells using func_147465_d with
 * explicit extra arguments, ending with the chest. The method then looks up the chest's tile
 * entity and sets it up, adds a 5-by-5 layer one row below the box, and writes a short run of
 * cells out past the box's low-x face. No state is kept between calls, and every call returns
 * true.
 */
package com.pixelmonmod.pixelmon.pokeloot.worldGen;

import com.pixelmonmod.pixelmon.blocks.TileEntityPokeChest;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * The class has no fields, so one instance can serve any number of generate calls, in any order
 * and for any World; nothing from one call carries into the next.
 */
public class HiddenGrotto {

	/**
	 * Writes every cell from x-1 to x+8, y-1 to y+6 and z to z+8 relative to the arguments,
	 * replacing whatever was there without reading it first. The layout is entirely literal, one
	 * call per cell with no loop or table, so moving or reshaping a feature means editing each
	 * matching call by hand. Nothing in the body can return false; the result is always true
	 * unless an exception escapes.
	 */
	public boolean generate(World world, int x, int y, int z) {

		// The first section covers nine x slices (offset 0 to 8), each made of seven y rows
		// (offset 0 to 6) of nine z cells (offset 0 to 8): 567 cells in all. Only
		// Blocks.field_150350_a, Blocks.field_150362_t and Blocks.field_150364_r appear in it. In
		// this x+0 slice, rows y, y+1, y+5 and y+6 are all field_150350_a. field_150362_t appears
		// only on rows y+2 to y+4.
		world.func_147449_b(x, y, z, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 1, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 2, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 2, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x, y + 2, z + 2, Blocks.field_150350_a);
		// On the near face, field_150362_t widens as the rows rise: z+3 to z+5 on row y+2, then
		// z+1 to z+6 on rows y+3 and y+4. Row y+5 drops back to all field_150350_a.
		world.func_147449_b(x, y + 2, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x, y + 2, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x, y + 2, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x, y + 2, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x, y + 2, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 2, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 3, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x, y + 3, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 3, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 4, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x, y + 4, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x, y + 6, z + 8, Blocks.field_150350_a);

		// In slice x+1, row y is entirely field_150350_a, while rows y+1 to y+4 are mostly
		// field_150362_t. The cell at z+4 on row y+1 is the exception that keeps the z+4 column
		// free.
		world.func_147449_b(x + 1, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y, z + 8, Blocks.field_150350_a);

		// Cell z+4 on this row gets field_150350_a while its neighbours get field_150362_t.
		// Together with row y, this forms a two-high column at z+4 that continues from x-1 through
		// x+2 into the centre.
		world.func_147449_b(x + 1, y + 1, z, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 1, z + 2, Blocks.field_150362_t);
		// Where the grid calls func_147465_d instead of func_147449_b, it passes the same block
		// constant plus two extra int arguments, here 4 then 2. Switching a cell between the two
		// methods changes only those arguments, not the block constant.
		world.func_147465_d(x + 1, y + 1, z + 3, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 1, y + 1, z + 4, Blocks.field_150350_a);
		world.func_147465_d(x + 1, y + 1, z + 5, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 1, y + 1, z + 6, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 1, y + 1, z + 7, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 1, y + 1, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 1, y + 2, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 2, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 1, y + 3, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 3, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 1, y + 4, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 1, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 5, z + 1, Blocks.field_150350_a);
		// Rows y+5 and y+6 of this slice mix func_147465_d and func_147449_b cells of the same
		// block, so which method a cell uses is set cell by cell, not row by row.
		world.func_147465_d(x + 1, y + 5, z + 2, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 1, y + 5, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 5, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 5, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 5, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 1, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 1, y + 6, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 1, y + 6, z + 8, Blocks.field_150350_a);

		// Slices x+2 to x+6 hold twelve columns of field_150364_r around the 3-by-3 centre at
		// x+3..x+5, z+3..z+5. They sit at z+3 and z+5 in this slice, at z+2 and z+6 in slices x+3
		// to x+5, and at z+3 to z+5 in slice x+6. Every column reaches at least row y+3, and some
		// reach y+4 or y+5. On rows y and y+1, the only side of the centre without one is x+2,
		// z+4.
		world.func_147449_b(x + 2, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 3, Blocks.field_150364_r);
		// This field_150350_a cell and the one on row y+1 below are where the z+4 column passes
		// between the field_150364_r columns at z+3 and z+5. Row y+2 above gets field_150362_t, so
		// the column is two rows high here.
		world.func_147449_b(x + 2, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 2, y + 1, z, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 1, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 1, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 1, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 1, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 1, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 2, y + 2, z, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 2, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 2, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 2, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 2, y + 3, z, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 3, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 3, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 3, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 3, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 2, y + 4, z, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 3, Blocks.field_150364_r);
		// This field_150362_t cell over the z+4 column uses extra arguments 8 and 2, unlike the 4
		// and 2 used elsewhere in the grid. Only two other grid cells pass 8: x+2, y+6, z+2 and
		// x+6, y+2, z+7.
		world.func_147465_d(x + 2, y + 4, z + 4, Blocks.field_150362_t, 8, 2);
		world.func_147449_b(x + 2, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 2, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 5, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 5, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 5, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y + 5, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 5, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 5, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 2, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147465_d(x + 2, y + 6, z + 2, Blocks.field_150362_t, 8, 2);
		world.func_147449_b(x + 2, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 6, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 2, y + 6, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 2, y + 6, z + 8, Blocks.field_150350_a);

		// Slices x+3, x+4 and x+5 are the only ones that skip cells. They leave out 7, 6 and 4
		// centre cells respectively, and those 17 cells are exactly the ones the second pass
		// fills. So only 550 of the 567 grid cells are written here, and no cell is written by
		// both passes. When editing, a cell added to the grid for one of these positions would be
		// overwritten by the second pass.
		world.func_147449_b(x + 3, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y, z + 4, Blocks.field_150350_a);
		// z+5 is skipped on this row because the second pass writes Blocks.field_150395_bd there.
		world.func_147449_b(x + 3, y, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 3, y + 1, z, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 1, z + 2, Blocks.field_150364_r);
		// This centre cell is written here as field_150350_a, while its neighbour at z+4 is left
		// for the second pass. Rows y+1 and y+2 of this slice leave out two and three cells
		// respectively.
		world.func_147449_b(x + 3, y + 1, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y + 1, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 1, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 3, y + 2, z, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 2, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y + 2, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 2, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 3, y + 3, z, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 3, z + 2, Blocks.field_150364_r);
		// The four corner cells of the centre on row y+3 (x+3 and x+5, each at z+3 and z+5) get
		// field_150364_r with 4 and 2. They are therefore written by the grid rather than left for
		// the second pass, and the centre's open cells on that row shrink to a cross shape.
		world.func_147465_d(x + 3, y + 3, z + 3, Blocks.field_150364_r, 4, 2);
		world.func_147465_d(x + 3, y + 3, z + 5, Blocks.field_150364_r, 4, 2);
		world.func_147449_b(x + 3, y + 3, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 3, z + 8, Blocks.field_150362_t);

		// Row y+4 holds field_150362_t over all nine centre cells (x+3..x+5, z+3..z+5), so the
		// centre is closed above at that height. The centre spans only rows y to y+3.
		world.func_147449_b(x + 3, y + 4, z, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 3, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 5, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 3, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 6, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 3, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147465_d(x + 3, y + 6, z + 4, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 3, y + 6, z + 5, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 3, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 3, y + 6, z + 8, Blocks.field_150350_a);

		// In the middle slice x+4, the grid leaves out z+3 on rows y, y+1 and y+3 and z+5 on rows
		// y+1 to y+3. The second pass fills those six cells, including both field_150478_aa cells.
		world.func_147449_b(x + 4, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 4, y + 1, z, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 1, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 1, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 1, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 4, y + 2, z, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 2, z + 2, Blocks.field_150364_r);
		// z+3 and z+4 on row y+2 get field_150350_a here, while z+5 on the same row is left for
		// the second pass.
		world.func_147449_b(x + 4, y + 2, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 2, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 2, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 2, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 4, y + 3, z, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 3, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 3, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 3, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 3, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 4, y + 4, z, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 4, z + 8, Blocks.field_150350_a);

		// Row y+5 of this slice starts with a func_147465_d cell at z offset 0. That is one of the
		// few places the box's z edge gets anything other than field_150350_a above row y+4.
		world.func_147465_d(x + 4, y + 5, z, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 4, y + 5, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 5, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y + 5, z + 3, Blocks.field_150362_t);
		world.func_147465_d(x + 4, y + 5, z + 4, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 4, y + 5, z + 5, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 4, y + 5, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 4, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 6, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 6, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 4, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147465_d(x + 4, y + 6, z + 4, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 4, y + 6, z + 5, Blocks.field_150362_t, 4, 2);
		world.func_147465_d(x + 4, y + 6, z + 6, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 4, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 4, y + 6, z + 8, Blocks.field_150350_a);

		// Slice x+5 leaves out z+4 on row y, which is where PixelmonBlocks.masterChest is placed
		// later. It also leaves out one centre cell on each of rows y+1 to y+3.
		world.func_147449_b(x + 5, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 5, y + 1, z, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 1, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 1, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 1, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 1, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 5, y + 2, z, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 2, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 2, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 2, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 2, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 2, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 5, y + 3, z, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 3, z + 2, Blocks.field_150364_r);
		world.func_147465_d(x + 5, y + 3, z + 3, Blocks.field_150364_r, 4, 2);
		world.func_147465_d(x + 5, y + 3, z + 5, Blocks.field_150364_r, 4, 2);
		world.func_147449_b(x + 5, y + 3, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 3, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 5, y + 4, z, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 5, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 5, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y + 5, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 5, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 6, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 6, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 6, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 5, y + 6, z + 5, Blocks.field_150362_t);
		world.func_147465_d(x + 5, y + 6, z + 6, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 5, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 5, y + 6, z + 8, Blocks.field_150350_a);

		// Slice x+6 closes the centre's far side with field_150364_r at z+3 to z+5 on rows y to
		// y+3. The z+4 and z+5 columns continue up to row y+5, and z+3 gives way to field_150362_t
		// on row y+4.
		world.func_147449_b(x + 6, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 6, y + 1, z, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 1, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 1, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 1, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 1, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 6, y + 2, z, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 2, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 2, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 2, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 2, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 2, z + 6, Blocks.field_150362_t);
		// The only cell in slice x+6 with extra arguments 8 and 2.
		world.func_147465_d(x + 6, y + 2, z + 7, Blocks.field_150362_t, 8, 2);
		world.func_147449_b(x + 6, y + 2, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 6, y + 3, z, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 3, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 3, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 3, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 3, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 6, y + 4, z, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 4, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 6, y + 5, z, Blocks.field_150350_a);
		world.func_147465_d(x + 6, y + 5, z + 1, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 6, y + 5, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 5, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 5, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 5, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y + 5, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 6, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 6, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 6, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 6, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 6, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 6, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 6, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 6, y + 6, z + 8, Blocks.field_150350_a);

		// Slices x+7 and x+8 contain no field_150364_r. Row y of both slices is entirely
		// field_150350_a, and so is row y+6 of slice x+8, so the back of the structure is shaped
		// by field_150362_t alone.
		world.func_147449_b(x + 7, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 7, y + 1, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 1, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 1, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 1, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 1, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 1, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 1, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 1, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 7, y + 2, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 2, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 2, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 7, y + 3, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 3, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 3, z + 8, Blocks.field_150362_t);

		world.func_147449_b(x + 7, y + 4, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 4, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 7, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 7, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 5, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 5, z + 2, Blocks.field_150350_a);
		world.func_147465_d(x + 7, y + 5, z + 3, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 7, y + 5, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 5, z + 5, Blocks.field_150362_t);
		world.func_147465_d(x + 7, y + 5, z + 6, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 7, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 7, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 6, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 7, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 7, y + 6, z + 8, Blocks.field_150350_a);

		// x+8 is the last grid slice. After it, every grid cell has been written except the 17
		// centre cells reserved for the second pass.
		world.func_147449_b(x + 8, y, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 1, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 1, z + 1, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 1, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 1, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 1, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 1, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 1, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 1, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 1, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 2, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 2, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 2, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 2, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 2, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 2, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 2, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 2, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 2, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 3, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 3, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 3, z + 2, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 3, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 3, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 3, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 3, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 3, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 3, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 4, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 4, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 4, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 4, z + 3, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 4, z + 4, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 4, z + 5, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 4, z + 6, Blocks.field_150362_t);
		world.func_147449_b(x + 8, y + 4, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 4, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 5, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 3, Blocks.field_150350_a);
		world.func_147465_d(x + 8, y + 5, z + 4, Blocks.field_150362_t, 4, 2);
		world.func_147449_b(x + 8, y + 5, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 5, z + 8, Blocks.field_150350_a);

		world.func_147449_b(x + 8, y + 6, z, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 1, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 2, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 3, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 5, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 6, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 7, Blocks.field_150350_a);
		world.func_147449_b(x + 8, y + 6, z + 8, Blocks.field_150350_a);

		// The second pass writes the 17 reserved cells, always with func_147465_d and a last
		// argument of 3 instead of the 2 used in the grid. Because it runs after the grid, every
		// other cell of the box already holds its final block when these are placed. The
		// second-to-last argument differs by cell (1, 2, 4 or 8 for field_150395_bd), so keep each
		// value with its coordinates when moving cells.
		world.func_147465_d(x + 3, y, z + 5, Blocks.field_150395_bd, 1, 3);
		world.func_147465_d(x + 3, y + 1, z + 4, Blocks.field_150395_bd, 2, 3);
		world.func_147465_d(x + 3, y + 1, z + 5, Blocks.field_150395_bd, 1, 3);
		world.func_147465_d(x + 3, y + 2, z + 3, Blocks.field_150395_bd, 2, 3);
		world.func_147465_d(x + 3, y + 2, z + 4, Blocks.field_150395_bd, 2, 3);
		world.func_147465_d(x + 3, y + 2, z + 5, Blocks.field_150395_bd, 1, 3);
		world.func_147465_d(x + 3, y + 3, z + 4, Blocks.field_150395_bd, 2, 3);
		// The x+4 slice gets field_150395_bd on z+3 (rows y and y+1, argument 4) and on z+5 (rows
		// y+1 and y+2, argument 1). In both sides of the middle slice, z+3 cells pair with one
		// argument value and z+5 cells with another.
		world.func_147465_d(x + 4, y, z + 3, Blocks.field_150395_bd, 4, 3);
		world.func_147465_d(x + 4, y + 1, z + 3, Blocks.field_150395_bd, 4, 3);
		world.func_147465_d(x + 4, y + 1, z + 5, Blocks.field_150395_bd, 1, 3);
		world.func_147465_d(x + 4, y + 2, z + 5, Blocks.field_150395_bd, 1, 3);
		// The two field_150478_aa cells are on row y+3 of the middle slice, one at z+3 and one at
		// z+5. Each sits directly beside a field_150364_r column (x+4, z+2 and x+4, z+6) and
		// between the corner cells written on that row by the grid.
		world.func_147465_d(x + 4, y + 3, z + 3, Blocks.field_150478_aa, 1, 3);
		world.func_147465_d(x + 4, y + 3, z + 5, Blocks.field_150478_aa, 1, 3);
		// Slice x+5 receives three field_150395_bd cells, each with a different second-to-last
		// argument: 8, then 4 and 4. They are staggered across rows y+1 to y+3.
		world.func_147465_d(x + 5, y + 1, z + 5, Blocks.field_150395_bd, 8, 3);
		world.func_147465_d(x + 5, y + 2, z + 3, Blocks.field_150395_bd, 4, 3);
		world.func_147465_d(x + 5, y + 3, z + 4, Blocks.field_150395_bd, 4, 3);
		// The chest goes into the last reserved cell, on the floor row of the far centre column,
		// directly above the y-1 layer cell at x+5, z+4. It is placed before the lookup below so
		// that func_147438_o reads the tile entity at that position after this call.
		world.func_147465_d(x + 5, y, z + 4, PixelmonBlocks.masterChest, 2, 3);
		// The lookup uses exactly the chest's coordinates. If the chest moves, both calls must
		// change together, or the flags below would be applied to whatever sits at the old
		// position.
		TileEntity tileEntity = world.func_147438_o(x + 5, y, z + 4);
		// If no tile entity is found, the chest's flags are simply not set. Generation still goes
		// on to the y-1 layer and the z+4 run, and the method still returns true.
		if (tileEntity != null) {
			// The cast is not checked. If the tile entity at this position is not a
			// TileEntityPokeChest, a ClassCastException ends the method before the y-1 layer and
			// the z+4 run are written.
			TileEntityPokeChest chest = (TileEntityPokeChest) tileEntity;
			// setGrotto is called whatever the spawn mode, and always before the three
			// mode-dependent setters.
			chest.setGrotto();
			
			// Loot chest behaviour follows the configured spawn mode
			boolean chestOneTime = true;
			// Every case below assigns all three variables, so these starting values are always
			// overwritten. They match the FCFS and default branches.
			boolean dropOneTime = true;
			boolean timeEnabled = false;
			// The spawn mode maps to (chestOneTime, dropOneTime, timeEnabled) as follows: FCFS
			// gives true, true, false; PL gives false, true, false; PU gives false, false, false;
			// TIMED gives false, true, true; any other value gives the same as FCFS. Only TIMED
			// sets timeEnabled, only PU clears dropOneTime, and only FCFS and the default leave
			// chestOneTime true.
			switch (PixelmonConfig.spawnMode) {
			// Keeps all three at their starting values, the same outcome as the default branch.
			case FCFS: {
				chestOneTime = true;
				dropOneTime = true;
				timeEnabled = false;
				break;
			}
			// Differs from FCFS only in clearing chestOneTime.
			case PL: {
				chestOneTime = false;
				dropOneTime = true;
				timeEnabled = false;
				break;
			}
			// The only mode that clears both one-time flags; timeEnabled stays false.
			case PU: {
				chestOneTime = false;
				dropOneTime = false;
				timeEnabled = false;
				break;
			}
			// Same two one-time flags as PL, plus the only true timeEnabled in the switch.
			case TIMED: {
				chestOneTime = false;
				dropOneTime = true;
				timeEnabled = true;
				break;
			}
			// Any spawnMode value not listed above falls back to the FCFS values.
			default: {
				chestOneTime = true;
				dropOneTime = true;
				timeEnabled = false;
				break;
			}
			}
			// The three setters run unconditionally after the switch. Each chest receives the
			// values that PixelmonConfig.spawnMode gives at the moment this structure is
			// generated.
			chest.setChestOneTime(chestOneTime);
			chest.setDropOneTime(dropOneTime);
			chest.setTimeEnabled(timeEnabled);
		}
		// Log floor beneath the grotto
		world.func_147449_b(x + 5, y - 1, z + 2, Blocks.field_150364_r);
		// The y-1 layer covers x+2 to x+6 by z+2 to z+6, 25 cells of field_150364_r. That is the
		// square footprint holding the twelve columns and the 3-by-3 centre, one row below the
		// grid's lowest row. Every cell is distinct, so the order of these writes does not matter.
		world.func_147449_b(x + 5, y - 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y - 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y - 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 5, y - 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y - 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y - 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y - 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y - 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 6, y - 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y - 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y - 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y - 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y - 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 4, y - 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y - 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y - 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y - 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y - 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 3, y - 1, z + 6, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y - 1, z + 2, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y - 1, z + 3, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y - 1, z + 4, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y - 1, z + 5, Blocks.field_150364_r);
		world.func_147449_b(x + 2, y - 1, z + 6, Blocks.field_150364_r);

		// Clear the entrance passage
		world.func_147449_b(x + 1, y, z + 4, Blocks.field_150350_a);
		// These writes repeat, for x+1 and x on rows y and y+1, the z+4 values the grid already
		// gave those cells.
		world.func_147449_b(x + 1, y + 1, z + 4, Blocks.field_150350_a);

		world.func_147449_b(x, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x, y + 1, z + 4, Blocks.field_150350_a);

		// x-1 is outside the nine-wide box, and these are the only two cells written at that x.
		// They extend the two-high z+4 column one cell past the box's near face.
		world.func_147449_b(x - 1, y, z + 4, Blocks.field_150350_a);
		world.func_147449_b(x - 1, y + 1, z + 4, Blocks.field_150350_a);

		// This is the only return, so callers always get true. Failure shows up only as an
		// exception from the cast or the World calls.
		return true;
	}
}
