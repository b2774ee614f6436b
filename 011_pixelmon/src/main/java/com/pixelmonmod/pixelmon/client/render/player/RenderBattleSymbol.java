/*
 * Handles the Forge event fired after a player model renders; its body performs no drawing.
 */
package com.pixelmonmod.pixelmon.client.render.player;

import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RenderBattleSymbol
{
    @SubscribeEvent
    public void renderBattleSymbol(RenderPlayerEvent.Post event) {
        }
}
