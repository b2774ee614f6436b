/*
 * Changes fog density in the ultra space dimension. Safety goggles in the head armour slot turn
 * the custom fog off. Otherwise two biomes get denser fog, one of them only when the player check
 * passes.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.items.heldItems.SafetyGogglesItem;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UltraSpaceClientListener {

    @SubscribeEvent
    public void onRenderFog(EntityViewRenderEvent.FogDensity event) {
        if (UltraSpace.is(event.getInfo().func_216773_g().field_70170_p)) {
            ItemStack helmet = Minecraft.func_71410_x().field_71439_g.field_71071_by.func_70440_f(3);
            // With goggles worn, the event is cancelled with density -1, and the early return
            // skips the biome rules.
            if (helmet != null && helmet.func_77973_b() instanceof SafetyGogglesItem) {
                event.setCanceled(true);
                event.setDensity(-1);
                return;
            }
            event.getInfo().func_216773_g().field_70170_p.func_242406_i(event.getInfo().func_216773_g().func_233580_cy_()).ifPresent(biome -> {
                String biomeName = biome.func_240901_a_().toString();
                // The jungle id is matched as a substring, the plant id as an exact,
                // case-insensitive string. Other biomes leave the event uncancelled.
                if (biomeName.contains("pixelmon:ultra_jungle")) {
                    if (Minecraft.func_71410_x().field_71439_g.func_204231_K()) {
                        event.setDensity(0.13725F);
                        event.setCanceled(true);
                    }
                } else if (biomeName.equalsIgnoreCase("pixelmon:ultra_plant")) {
                    event.setDensity(0.03F);
                    event.setCanceled(true);
                }
            });
        }
    }

}
