/*
 * Client-side message that opens the SelectPokemon GUI for a list of species. It reuses the
 * PokemonListPacket encoding. On the client thread, the handler first puts the message in a static
 * field of ServerStorageDisplay and then opens the GUI.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.enums.EnumGui;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SelectPokemonListPacket extends PokemonListPacket {

    public SelectPokemonListPacket() {
        super();
    }

    public SelectPokemonListPacket(EnumPokemon... pokemon) {
        super(pokemon);
    }

    public static class Handler implements IMessageHandler<SelectPokemonListPacket, IMessage> {

        @Override
        public IMessage onMessage(final SelectPokemonListPacket message, final MessageContext ctx) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.func_152344_a(() -> {
                // The message must be stored before openGui, so the GUI can read the list from
                // this static field when it is built.
                ServerStorageDisplay.selectPokemonListPacket = message;
                mc.field_71439_g.openGui(Pixelmon.instance, EnumGui.SelectPokemon.getIndex(), mc.field_71439_g.field_70170_p, 0, 0, 0);
            });
            return null;
        }
    }
}
