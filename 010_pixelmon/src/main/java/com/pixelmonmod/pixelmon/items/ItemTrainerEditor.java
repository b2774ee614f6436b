/*
 * Item that creates a "bugcatcher" entity as an EntityTrainer on a clicked block face with side 1.
 * The trainer gets the StandStill AI mode, ignoreDespawnCounter set, and a start yaw facing back
 * toward the player. When EntityTrainer.isOPOnly is set, a player failing func_70003_b(4, "") gets
 * the "needop" chat message and nothing is created.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.npcs.EntityTrainer;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemTrainerEditor extends PixelmonItem {
    public ItemTrainerEditor() {
        super("oldrod", "Trainer Editor");
        func_77637_a(CreativeTabs.field_78040_i);
        func_77625_d(1);
    }

    public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
    	if (EntityTrainer.isOPOnly) {
    		// This check runs before the side check, so a refused player gets the message
    		// whichever face was clicked.
    		if (!player.func_70003_b(4, "")) {
        		ChatHandler.sendChat(player, "pixelmon.general.needop");
        		return false;
        	}
    	}

        if (side != 1) {
            return false;
        }

        if (!world.field_72995_K) {
            // The cast assumes the entity list returns an EntityTrainer for this name.
            EntityTrainer trainer = (EntityTrainer) PixelmonEntityList.createEntityByName("bugcatcher", world);
            // Adding 0.5 centres the trainer on the block, and y + 1 puts it on top.
            trainer.func_70107_b(x + 0.5F, y + 1, z + 0.5F);
            trainer.setAIMode(EnumTrainerAI.StandStill);
            // The AI mode and despawn flag are set before initAI runs, so it sees them.
            trainer.ignoreDespawnCounter = true;
            trainer.initAI();
            world.func_72838_d(trainer);
            trainer.func_70107_b(x + 0.5F, y + 1, z + 0.5F);

            trainer.setStartRotationYaw(player.field_70177_z + 180);

            return true;
        } else {
            return false;
        }
    }
}
