package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.config.StarterList;
import com.pixelmonmod.pixelmon.customStarters.CustomStarters;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class StarterListPacket extends PokemonListPacket {
    public boolean isShiny = CustomStarters.shinyStarter;

    public StarterListPacket() {
        super(StarterList.getStarterList(), StarterList.starterForms);
    }

    public static class Handler implements IMessageHandler<StarterListPacket, IMessage> {

        @Override
        public IMessage onMessage(final StarterListPacket packet, final MessageContext ctx) {
            final Minecraft mc = Minecraft.func_71410_x();
            mc.func_152344_a(() -> {
                if (mc.field_71439_g != null) {
                    ServerStorageDisplay.starterListPacket = packet;
                    if (mc.field_71462_r == null) {
                        mc.field_71439_g.openGui(Pixelmon.instance, EnumGui.ChooseStarter.getIndex(), mc.field_71439_g.field_70170_p, 0, 0,
                                0);
                    }
                }
            });
            return null;
        }
    }
}
