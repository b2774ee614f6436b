/*
 * Registers the TCG network payloads with NeoForge and gives all of them one shared codec. A
 * static map binds each packet class to a no-argument constructor, and registerPackets walks that
 * map. For each class, registerPacket reads its PacketInfo annotation and registers the payload
 * once for every direction listed there. On the wire, encode writes the packet's fully qualified
 * class name before its own fields. decode reads that name back, finds the matching supplier,
 * creates a fresh packet and lets it read the remaining bytes. As a result, only classes present
 * in the map can be decoded.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.network.data.TCGPacket;
import com.pixelmonmod.tcg.network.packets.BattleSpectatorUpdatePacket;
import com.pixelmonmod.tcg.network.packets.GenericGUIPacket;
import com.pixelmonmod.tcg.network.packets.OpenBinderPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackGuiPacket;
import com.pixelmonmod.tcg.network.packets.OpenPackPacket;
import com.pixelmonmod.tcg.network.packets.RulebookUpdatePacket;
import com.pixelmonmod.tcg.network.packets.battles.CardSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.CoinFlipAckPacket;
import com.pixelmonmod.tcg.network.packets.battles.CustomGUIChoiceToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.EndGamePacket;
import com.pixelmonmod.tcg.network.packets.battles.ForceEndBattlePacket;
import com.pixelmonmod.tcg.network.packets.battles.GameStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.GenericActionRequestPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.PrizeSelectorToServerPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStatePreBattleSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RenderStateSyncPacket;
import com.pixelmonmod.tcg.network.packets.battles.RetreatAndSwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.ShowOpponentCardPacket;
import com.pixelmonmod.tcg.network.packets.battles.SwitchPacket;
import com.pixelmonmod.tcg.network.packets.battles.TCGGuiClientPacket;
import com.pixelmonmod.tcg.network.packets.battles.TrainerPlayedPacket;
import com.pixelmonmod.tcg.network.packets.battles.UpdateServerCardRecordPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketRegistration {

  /**
   * Maps each packet class to a factory that creates an empty instance for decode to fill. Once
   * the static block ends, this is the complete set of packets that can be registered or decoded.
   */
  private static final Map<Class<? extends TCGPacket>, Supplier<? extends TCGPacket>> PACKET_SUPPLIERS;

  static {
    var packetSuppliers = new HashMap<Class<? extends TCGPacket>, Supplier<? extends TCGPacket>>();

    packetSuppliers.put(RulebookUpdatePacket.class, RulebookUpdatePacket::new);
    packetSuppliers.put(OpenPackPacket.class, OpenPackPacket::new);
    packetSuppliers.put(OpenPackGuiPacket.class, OpenPackGuiPacket::new);
    packetSuppliers.put(OpenBinderPacket.class, OpenBinderPacket::new);
    packetSuppliers.put(GenericGUIPacket.class, GenericGUIPacket::new);

    packetSuppliers.put(BattleSpectatorUpdatePacket.class, BattleSpectatorUpdatePacket::new);
    packetSuppliers.put(UpdateServerCardRecordPacket.class, UpdateServerCardRecordPacket::new);
    packetSuppliers.put(TrainerPlayedPacket.class, TrainerPlayedPacket::new);
    packetSuppliers.put(TCGGuiClientPacket.class, TCGGuiClientPacket::new);
    packetSuppliers.put(SwitchPacket.class, SwitchPacket::new);
    packetSuppliers.put(ShowOpponentCardPacket.class, ShowOpponentCardPacket::new);
    packetSuppliers.put(RetreatAndSwitchPacket.class, RetreatAndSwitchPacket::new);
    packetSuppliers.put(RenderStateSyncPacket.class, RenderStateSyncPacket::new);
    packetSuppliers.put(RenderStatePreBattleSyncPacket.class, RenderStatePreBattleSyncPacket::new);
    packetSuppliers.put(PrizeSelectorToServerPacket.class, PrizeSelectorToServerPacket::new);
    packetSuppliers.put(PrizeSelectorToClientPacket.class, PrizeSelectorToClientPacket::new);
    packetSuppliers.put(GenericActionRequestPacket.class, GenericActionRequestPacket::new);
    packetSuppliers.put(GameStateSyncPacket.class, GameStateSyncPacket::new);
    packetSuppliers.put(ForceEndBattlePacket.class, ForceEndBattlePacket::new);
    packetSuppliers.put(EndGamePacket.class, EndGamePacket::new);
    packetSuppliers.put(CustomGUIChoiceToServerPacket.class, CustomGUIChoiceToServerPacket::new);
    packetSuppliers.put(CoinFlipAckPacket.class, CoinFlipAckPacket::new);
    packetSuppliers.put(CardSelectorToServerPacket.class, CardSelectorToServerPacket::new);

    // Map.copyOf returns an unmodifiable map. Its iteration order is unspecified, so registration
    // does not follow the order of the put calls above.
    PACKET_SUPPLIERS = Map.copyOf(packetSuppliers);
  }

  @SubscribeEvent
  public static void registerPackets(RegisterPayloadHandlersEvent event) {
    // optional() marks these payloads as not required on the other side of the connection, so a
    // peer that lacks them can still connect.
    var registry = event.registrar("9.3.14").optional();
    for (Class<? extends TCGPacket> key : PACKET_SUPPLIERS.keySet()) {
      register(registry, key);
    }
  }

  /**
   * This wrapper lets the wildcard Class<? extends TCGPacket> be captured as a concrete T for the
   * generic registerPacket.
   */
  private static void register(PayloadRegistrar registrar, Class<? extends TCGPacket> clazz) {
    registerPacket(registrar, clazz);
  }

  private static <T extends TCGPacket> void registerPacket(PayloadRegistrar registrar, Class<T> packetClass) {
    var annotation = packetClass.getAnnotation(PacketInfo.class);
    // A class without PacketInfo is logged and left unregistered, and the remaining classes are
    // still processed.
    if (annotation == null) {
      Pixelmon.LOGGER.error("Packet without annotation! " + packetClass.getCanonicalName());
      return;
    }
    // The payload id comes from the class's simple name in the pixelmon namespace. Simple names
    // must therefore stay distinct across the map, or two packets would share one id.
    var type = new CustomPacketPayload.Type<T>(ResourceLocationHelper.pixelmon(packetClass.getSimpleName()));
    // A packet that lists several directions is registered once per direction. Every direction
    // uses the same codec and hands the packet to its own handle method.
    for (PacketDirection packetDirection : annotation.value()) {
      switch (packetDirection) {
        case CONFIGURATION_TO_CLIENT -> registrar.configurationToClient(
            type,
            StreamCodec.of(PacketRegistration::encode, PacketRegistration::decode),
            (packet, context) -> packet.handle(context)
        );
        case CONFIGURATION_TO_SERVER -> registrar.configurationToServer(
            type,
            StreamCodec.of(PacketRegistration::encode, PacketRegistration::decode),
            (packet, context) -> packet.handle(context)
        );
        case PLAY_TO_CLIENT -> registrar.playToClient(
            type,
            StreamCodec.of(PacketRegistration::encode, PacketRegistration::decode),
            (packet, context) -> packet.handle(context)
        );
        case PLAY_TO_SERVER -> registrar.playToServer(
            type,
            StreamCodec.of(PacketRegistration::encode, PacketRegistration::decode),
            (packet, context) -> packet.handle(context)
        );
        // This branch is reached only by a PacketDirection constant that none of the cases above
        // handle, and it stops registration with an exception.
        default -> throw new IllegalArgumentException("Unknown packet direction: " + packetDirection);
      }
    }
  }

  /**
   * The class name goes first so that decode can choose the constructor before reading any packet
   * fields. The cast assumes the codec is given a RegistryFriendlyByteBuf and throws
   * ClassCastException otherwise.
   */
  private static <T extends TCGPacket> void encode(FriendlyByteBuf friendlyByteBuf, T packet) {
    friendlyByteBuf.writeUtf(packet.getClass().getName());
    packet.encode((RegistryFriendlyByteBuf) friendlyByteBuf);
  }

  @SuppressWarnings("unchecked")
  private static <T extends TCGPacket> T decode(FriendlyByteBuf friendlyByteBuf) {
    String className = friendlyByteBuf.readUtf();
    try {
      // The class name comes from the remote side, so resolve it without running its static initializer
      var supplier = PACKET_SUPPLIERS.get(Class.forName(className, false, PacketRegistration.class.getClassLoader()));
      // A name that loads as a class but is not a key in the map is rejected here, so arbitrary
      // classes are never instantiated.
      if (supplier == null) {
        throw new IllegalArgumentException("No packet found for class: " + className);
      }
      var packet = supplier.get();
      // The packet reads its fields from the same buffer, starting right after the class name.
      packet.decode((RegistryFriendlyByteBuf) friendlyByteBuf);
      return (T) packet;
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("No packet found for class: " + className, e);
    }
  }

}
