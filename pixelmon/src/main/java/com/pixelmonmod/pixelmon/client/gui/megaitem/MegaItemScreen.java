package com.pixelmonmod.pixelmon.client.gui.megaitem;

import com.pixelmonmod.pixelmon.comm.packetHandlers.SetMegaItemPacket;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The worn item the player picks after unlocking a battle gimmick (the Key Stone's Mega Bracelet, or with
 * the Wishing Star's variant the Dynamax Band), or none; the choice goes to the server.
 */
public class MegaItemScreen extends Screen {
    private final EnumMegaItem offered;

    public MegaItemScreen(boolean dynamax) {
        super(Component.translatable("gui.megaitem.title"));
        this.offered = dynamax ? EnumMegaItem.DynamaxBand : EnumMegaItem.MegaBracelet;
    }

    @Override
    protected void init() {
        EnumMegaItem[] items = {this.offered, EnumMegaItem.None};
        for (int i = 0; i < items.length; i++) {
            EnumMegaItem item = items[i];
            this.addRenderableWidget(Button.builder(Component.translatable("gui.megaitem." + item.name().toLowerCase()), button -> this.pick(item))
                    .bounds(this.width / 2 - 100 + i * 104, this.height / 2 - 10, 96, 20).build());
        }
    }

    private void pick(EnumMegaItem item) {
        PacketDistributor.sendToServer(new SetMegaItemPacket(item));
        this.minecraft.setScreen(null);
    }
}
