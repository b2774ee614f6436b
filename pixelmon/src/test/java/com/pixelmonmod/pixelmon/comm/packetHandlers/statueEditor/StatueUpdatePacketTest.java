/*
 * Sends statue update packets from the client for a statue placed two blocks from the player, and
 * checks the statue's form and species after each send. For one send, a listener on
 * Pixelmon.EVENT_BUS cancels ModifyStatue events; while it is registered the species stays
 * Rattata, and once it is removed the same packet changes it to Eevee. The chisel permission is
 * registered before any packet is sent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.StatueEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * 006's statue editor packet: a player with the chisel's permission changes a statue, unless a
 * listener cancels the change.
 */
class StatueUpdatePacketTest {

    @Test
    void theChiselsEditorChangesAStatueUnlessTheEventIsCancelled() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        PlayerHelper.registerPermission("pixelmon.chisel.use");
        StatueEntity statue = new StatueEntity(EntityRegistration.STATUE.get(), player.level(), PokemonBuilder.builder().species(PixelmonSpecies.RATTATA).build());
        statue.setPos(player.getX(), player.getY(), player.getZ() + 2);
        // The statue is added to the player's level so the server can find it by UUID when
        // handling the packets.
        player.level().addFreshEntity(statue);

        PacketDistributor.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetForm, statue.getUUID(), "alolan"));
        assertEquals("alolan", statue.getForm().getName());

        Consumer<StatueEvent.ModifyStatue> cancel = event -> event.setCanceled(true);
        Pixelmon.EVENT_BUS.addListener(cancel);
        // The finally block unregisters the listener even if sending throws, so it cannot cancel
        // any later send.
        try {
            PacketDistributor.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetName, statue.getUUID(), "eevee"));
        } finally {
            Pixelmon.EVENT_BUS.unregister(cancel);
        }
        assertEquals("Rattata", statue.getSpecies().getName());

        // The same packet as the cancelled one, sent without the listener, shows that the cancel
        // alone blocked the change.
        PacketDistributor.sendToServer(new StatueUpdatePacket(EnumStatuePacketMode.SetName, statue.getUUID(), "eevee"));
        assertEquals("Eevee", statue.getSpecies().getName());
        // Removes the statue from the level the tests share.
        statue.discard();
    }
}
