/*
 * Builds one button per starter in the list the server sent, reports the pressed one by its
 * position in that list, and then closes; escape is disabled, so pressing a starter is the only
 * way out.
 */
package com.pixelmonmod.pixelmon.client.gui.starter;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The starters the server sent, one button each; the one pressed goes back to the server as the
 * player's pick. It cannot be closed without a pick.
 */
public class ChooseStarterScreen extends Screen {

    public ChooseStarterScreen() {
        super(Component.translatable("pixelmon.gui.starter.title"));
    }

    @Override
    protected void init() {
        // Three buttons per row, 100 pixels apart; e.g. i = 4 gives column 1, row 1, so x =
        // width/2 - 50 and y = height/2 + 14.
        for (int i = 0; i < StarterListPacket.SHOWN.size(); i++) {
            ResourceLocation id = StarterListPacket.SHOWN.get(i);
            int index = i;
            // An id with no known species falls back to the full id text.
            Component name = PixelmonSpecies.get(id.getPath()).flatMap(RegistryValue::getValue)
                    .<Component>map(species -> Component.literal(species.getName())).orElse(Component.literal(id.toString()));
            this.addRenderableWidget(Button.builder(name, button -> this.pick(index))
                    .bounds(this.width / 2 - 150 + (i % 3) * 100, this.height / 2 - 10 + (i / 3) * 24, 96, 20).build());
        }
    }

    private void pick(int index) {
        // The index is what the server receives, so the order of SHOWN identifies the pick.
        PacketDistributor.sendToServer(new ChooseStarterPacket(index));
        this.minecraft.setScreen(null);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
