/*
 * Holds the seven crop blocks and their seed items as static fields, built when the class is first
 * initialized. Each block's constructor stores it in BlockApricrop.statemap under its index 0 to
 * 6. Each seed is built from its block and a display colour. Blocks come before seeds because
 * static fields initialize in textual order and ItemApriseeds reads the block's registry name.
 */
package shadows.apricorns.core;

import java.awt.Color;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import shadows.apricorns.common.BlockApricrop;
import shadows.apricorns.common.ItemApriseeds;

public class ModRegistry {

	/**
	 * The third argument is the index that func_149866_i switches on, so it must match the order
	 * of the seed fields below.
	 */
	public static final Block BLACK = new BlockApricrop("black", "pixelmon:black_apricorn", 0);
	public static final Block BLUE = new BlockApricrop("blue", "pixelmon:blue_apricorn", 1);
	public static final Block RED = new BlockApricrop("red", "pixelmon:red_apricorn", 2);
	public static final Block GREEN = new BlockApricrop("green", "pixelmon:green_apricorn", 3);
	public static final Block WHITE = new BlockApricrop("white", "pixelmon:white_apricorn", 4);
	public static final Block YELLOW = new BlockApricrop("yellow", "pixelmon:yellow_apricorn", 5);
	public static final Block PINK = new BlockApricrop("pink", "pixelmon:pink_apricorn", 6);

	public static final Item SEEDB = new ItemApriseeds(BLACK, Color.BLACK);
	public static final Item SEEDBL = new ItemApriseeds(BLUE, Color.BLUE);
	public static final Item SEEDR = new ItemApriseeds(RED, Color.RED);
	public static final Item SEEDG = new ItemApriseeds(GREEN, Color.GREEN);
	public static final Item SEEDW = new ItemApriseeds(WHITE, Color.WHITE);
	public static final Item SEEDY = new ItemApriseeds(YELLOW, Color.YELLOW);
	public static final Item SEEDP = new ItemApriseeds(PINK, Color.PINK);

	// Calling this forces the static fields above to be initialized
	static void load() {
	}
}
