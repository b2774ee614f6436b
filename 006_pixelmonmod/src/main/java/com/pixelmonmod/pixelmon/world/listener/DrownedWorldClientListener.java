/*
 * Draws flashing warning icons next to the air bar while the player is under water in the drowned
 * world, and sets custom fog density there by biome. The pre-render handler pushes a matrix stack
 * entry and draws the icons. onRenderAirBarPost pops that entry, so the two must stay paired for
 * the AIR element. ticker counts consecutive draw calls to drive the flashing.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.world.dimension.drowned.DrownedWorld;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DrownedWorldClientListener {

    private static final ResourceLocation EXCLAMATION = ResourceLocationHelper.of("pixelmon:textures/gui/exclamation.png");

    /**
     * Counts render calls, not game ticks, while the warning applies; it resets to 0 whenever the
     * conditions fail, so flashing restarts in the same phase.
     */
    private int ticker = 0;

    @SubscribeEvent
    public void onRenderAirBar(RenderGameOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (event.getType() == RenderGameOverlayEvent.ElementType.AIR) {
            // Pushed for every AIR pre-event, even when no icon is drawn, because the post handler
            // pops unconditionally.
            event.getMatrixStack().func_227860_a_();
            if (mc.field_71441_e != null && DrownedWorld.WORLD == mc.field_71441_e.func_234923_W_()) {
                if (mc.field_71439_g != null && mc.field_71439_g.func_204231_K() && !mc.field_71439_g.func_70648_aU()) {
                    ticker++;
                    double air = (double) mc.field_71439_g.func_70086_ai() / mc.field_71439_g.func_205010_bg();
                    double hp = mc.field_71439_g.func_110143_aJ() / mc.field_71439_g.func_110138_aP();
                    // On when ticker % 100 is 51 to 99, so the icons blink in cycles of 100 calls.
                    boolean flicker = ticker % 100 > 50;
                    boolean drawAirWarning = air > 0.5 || flicker;
                    // The air icon stays steady above half air and blinks below it. The health
                    // icon shows only when air is gone, steady above half health and blinking
                    // below.
                    boolean drawHPWarning = air <=0 && (hp > 0.5 || flicker);
                    if (drawAirWarning)
                        ScreenHelper.drawImage(EXCLAMATION, event.getMatrixStack(), event.getWindow().func_198107_o() / 2F + 91, event.getWindow().func_198087_p() - ForgeIngameGui.right_height, 9, 9, 0);
                    if (drawHPWarning)
                        ScreenHelper.drawImage(EXCLAMATION, event.getMatrixStack(), event.getWindow().func_198107_o() / 2F - 100, event.getWindow().func_198087_p() - ForgeIngameGui.right_height + 10, 9, 9, 0);
                    // Rebinds the GUI icon texture held by AbstractGui, so overlay drawing that
                    // follows does not use the last texture bound.
                    mc.func_110434_K().func_110577_a(AbstractGui.field_230665_h_);
                } else
                    ticker = 0;
            } else
                ticker = 0;
        }
    }

    @SubscribeEvent
    public void onRenderAirBarPost(RenderGameOverlayEvent.Post event) {
        if (event.getType() == RenderGameOverlayEvent.ElementType.AIR)
            event.getMatrixStack().func_227865_b_();
    }

    @SubscribeEvent
    public void onRenderFog(EntityViewRenderEvent.FogDensity event) {
        if (DrownedWorld.is(event.getInfo().func_216773_g().field_70170_p)) {
            // Cancelling is needed for the new density to apply. A biome whose id contains none of
            // the three keys clears the cancel, so default fog is used; for example, an id
            // containing drowned_warm gets 0.057.
            event.setCanceled(true);
            event.getInfo().func_216773_g().field_70170_p.func_242406_i(event.getInfo().func_216773_g().func_233580_cy_()).ifPresent(biome -> {
                event.setCanceled(true);
                if (biome.func_240901_a_().toString().contains("drowned_crimson")) {
                    event.setDensity(0.07725F);
                } else if (biome.func_240901_a_().toString().contains("drowned_warm")) {
                    event.setDensity(0.057F);
                } else if (biome.func_240901_a_().toString().contains("drowned_dark")) {
                    event.setDensity(0.059F);
                } else {
                    event.setCanceled(false);
                }
            });
        }
    }

}
