/*
 * Handles bonemeal events on the seven apricorn tree blocks by advancing a tree's growth stage,
 * kept in the lower block's metadata, by one. A click on the upper half, marked by metadata 15, is
 * moved down to the lower block, where the TileEntityApricornTree sits. From stage 3 onward, a top
 * block of the same type with metadata 15 is placed above. When the player holds the wailmer pail,
 * the tile entity allows growth only once per day. A growth step sets the event result to ALLOW.
 */
package com.pixelmonmod.pixelmon.blocks.apricornTrees;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonBlocksApricornTrees;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.EnumApricornTrees;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.block.Block;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.BonemealEvent;

public class ApricornBonemealEvent {
	public EnumApricornTrees tree;

	@SubscribeEvent
	public void onUseBonemeal(BonemealEvent event) {
		World world = event.world;
		Block blockID = event.block;
		// A fresh instance serves only to read the seven tree block fields, which are compared to
		// the clicked block by reference.
		PixelmonBlocksApricornTrees mod_treeBlocks = new PixelmonBlocksApricornTrees();

		if ((blockID == mod_treeBlocks.apricornTreeBlack)
				|| (blockID == mod_treeBlocks.apricornTreeWhite)
				|| (blockID == mod_treeBlocks.apricornTreePink)
				|| (blockID == mod_treeBlocks.apricornTreeGreen)
				|| (blockID == mod_treeBlocks.apricornTreeBlue)
				|| (blockID == mod_treeBlocks.apricornTreeYellow)
				|| (blockID == mod_treeBlocks.apricornTreeRed)) {
			if (!world.field_72995_K && world.func_72805_g(event.x, event.y, event.z) != 5) {
				int y = event.y;
				// metadata 15 marks the upper half of the tree; the tile entity lives in the lower block
				if (world.func_72805_g(event.x, event.y, event.z) == 15)
					y--;
				// Checked again after moving down, because the clicked block may have been the
				// upper half; e.g. clicking the top of a stage-5 tree gives metadata 15, then
				// lower metadata 5, so nothing happens.
				if (world.func_72805_g(event.x, y, event.z) == 5)
					return;

				// The cast expects the lower block to hold a TileEntityApricornTree.
				TileEntityApricornTree te = (TileEntityApricornTree) world.func_147438_o(
						event.x, y, event.z);

				if (event.entityPlayer.func_70694_bm() != null) {
					if (event.entityPlayer.func_70694_bm().func_77973_b() == PixelmonItems.wailmerPail) {
						// updateWatering records today's watering, so a second use of the pail on
						// the same day only sends the chat message.
						if (!te.wasWateredToday()) {
							te.updateWatering();
							if (world.func_72805_g(event.x, y, event.z) < 6) {
								int stage = world.func_72805_g(event.x, y, event.z) + 1;
								world.func_72921_c(event.x, y, event.z, stage, 2);
								// Example: stage 2 becomes 3, so a block with metadata 15 is
								// placed above unless the same block is already there.
								if (stage >= 3 && world.func_147439_a(event.x, y + 1, event.z) != blockID) {
									world.func_147465_d(event.x, y + 1, event.z, blockID, 15, 2);
								}
								event.setResult(Event.Result.ALLOW);
							}

						} else {
							ChatHandler.sendChat(event.entityPlayer, "pixelmon.blocks.bonemealwatered");
						}
					} else {
						// With any other held item there is no stage cap here; only the stage-5
						// checks above stop growth.
						int stage = world.func_72805_g(event.x, y, event.z) + 1;
						world.func_72921_c(event.x, y, event.z, stage, 2);
						if (stage >= 3 && world.func_147439_a(event.x, y + 1, event.z) != blockID) {
							world.func_147465_d(event.x, y + 1, event.z, blockID, 15, 2);
						}
						event.setResult(Event.Result.ALLOW);
					}
				} else {
					if (world.func_72805_g(event.x, y, event.z) < 6) {
						int stage = world.func_72805_g(event.x, y, event.z) + 1;
						world.func_72921_c(event.x, y, event.z, stage, 2);
						if (stage >= 3 && world.func_147439_a(event.x, y + 1, event.z) != blockID) {
							world.func_147465_d(event.x, y + 1, event.z, blockID, 15, 2);
						}
						event.setResult(Event.Result.ALLOW);
					}
				}
			}
		}
	}
}
