/*
 * Connects Pixelmon to the JourneyMap client map. Once JourneyMap calls initialize, the plugin
 * keeps the client API, swaps the radar icons of Pixelmon entities for their sprites, and hides
 * the minimap while the Pixelmon camera is toggled on. The camera handler uses the stored API, so
 * it needs initialize to have run first, which is also where this object joins the NeoForge event
 * bus.
 */
package com.pixelmonmod.pixelmon.support;

import com.pixelmonmod.pixelmon.api.events.camera.ClientCameraEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.event.EntityRadarUpdateEvent;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.event.ClientEventRegistry;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

@JourneyMapPlugin(apiVersion = "2.0")
public class JourneyMapIntegration implements IClientPlugin {

    private IClientAPI clientAPI;

    @Override
    public void initialize(IClientAPI iClientAPI) {
        this.clientAPI = iClientAPI;

        ClientEventRegistry.ENTITY_RADAR_UPDATE_EVENT.subscribe("pixelmon", this::onRadarEntityUpdateEvent);
        NeoForge.EVENT_BUS.register(this);
    }

    @Override
    public String getModId() {
        return "pixelmon";
    }

    public void onRadarEntityUpdateEvent(EntityRadarUpdateEvent event) {
        Entity entity = event.getWrappedEntity().getEntityRef().get();
        // Only Pixelmon entities are changed. Every other radar entity keeps the icon JourneyMap
        // already gave it.
        if (entity instanceof PixelmonEntity pixelmon) {
            event.getWrappedEntity().setEntityIconLocation(pixelmon.getSprite());
        }
    }

    @SubscribeEvent
    public void onToggleCamera(ClientCameraEvent.ToggleCamera event) {
        if (event.isToggledOn()) {
            clientAPI.toggleMinimap(false);
        } else {
            clientAPI.toggleMinimap(true);
        }
    }
}
