package com.pixelmonmod.tcg;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGStatisticsRegistry;
import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The trading card game's mod: its registries (TCGRegistry subscribes to this mod's bus by
 * itself), its blocks, items, block entities and statistics, its config, and the payload of the
 * TCG packets the build holds that a player sends: the confirmed pack (008's PacketRegistration,
 * which registers every TCG packet, names a card-duel engine no part holds).
 */
@Mod("tcg")
public class TCG {

    public TCG(IEventBus modBus) {
        BlockRegistration.BLOCKS.register(modBus);
        ItemRegistration.ITEMS.register(modBus);
        TileEntityRegistration.BLOCK_ENTITY_TYPES.register(modBus);
        TCGStatisticsRegistry.CUSTOM_STATS.register(modBus);
        TCGConfigProxy.reload();
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("9.3.14").optional().playToServer(
                new CustomPacketPayload.Type<OpenPackPacket>(ResourceLocationHelper.pixelmon("OpenPackPacket")),
                StreamCodec.of((buffer, packet) -> packet.encode(buffer), buffer -> {
                    OpenPackPacket packet = new OpenPackPacket();
                    packet.decode(buffer);
                    return packet;
                }), (packet, context) -> packet.handle(context)));
    }
}
