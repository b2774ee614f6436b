/*
 * Forge client fog handlers that tint and thin the fog while a player rides an EntityPixelmon
 * whose base stats allow surfing and the block at the view point has the tested material. Both
 * handlers repeat the same rider, stats and block checks on their own, so a change to that
 * condition has to be made in both.
 */
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.EntityViewRenderEvent;

public class UnderWaterFog {

	// When the player rides a surfing Pixelmon underwater, set the fog color to a dark blue
	@SubscribeEvent
	public void checkFog(EntityViewRenderEvent.FogColors e) {
        EntityLivingBase entity = e.entity;

        if (entity instanceof EntityPlayer && entity.field_70154_o != null && entity.field_70154_o instanceof EntityPixelmon) {
        	EntityPixelmon pixelmon = (EntityPixelmon)entity.field_70154_o;
        	// The block at the camera view for this partial tick; it can be null, which the next
        	// check guards against.
        	Block block = ActiveRenderInfo.func_151460_a(entity.field_70170_p, entity, (float)e.renderPartialTicks);
            if (pixelmon.baseStats != null && pixelmon.baseStats.canSurf && block != null && block.func_149688_o() == Material.field_151586_h) {
                // The resulting fog colour is red 0.1, green 0.1, blue 0.3.
                e.blue = 0.3F;
                e.red = e.green = 0.1F;

            }
            
        }
	}

    /**
     * Lowers the fog density while riding a surfing Pixelmon underwater.
     */
    @SubscribeEvent
    public void checkFogDensity(EntityViewRenderEvent.FogDensity event) {
        EntityLivingBase entity = event.entity;

        if (entity instanceof EntityPlayer && entity.field_70154_o != null && entity.field_70154_o instanceof EntityPixelmon) {
        	EntityPixelmon pixelmon = (EntityPixelmon)entity.field_70154_o;
        	Block block = ActiveRenderInfo.func_151460_a(entity.field_70170_p, entity, (float)event.renderPartialTicks);
            if (pixelmon.baseStats != null && pixelmon.baseStats.canSurf && block != null && block.func_149688_o() == Material.field_151586_h) {
                // The density is only set once every check has passed; otherwise the event is left
                // untouched.
                event.density = 0.04F;
                // Forge only applies the new density when the event is canceled.
                event.setCanceled(true);

            }
            
        }
    }
}
