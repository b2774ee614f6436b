/*
 * Defines the two custom payloads that carry menu traffic between server and client, and registers
 * their handlers. Event goes from server to client and wraps a vanilla container packet, or a
 * Pixelmon open-screen packet, chosen by an operation code. Action goes from client to server and
 * carries a click, a menu request, a command string or a cancel. Both start with the flow, screen
 * and request ids that the server's session uses to match replies to the current screen. Each
 * handler moves the decoded payload onto the main thread before passing it on.
 */
package local.pixelmonserverkorean.screen.lifecycle;

import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;

import local.pixelmonserverkorean.PixelmonServerKorean;
import local.pixelmonserverkorean.screen.MenuRequest;
import local.pixelmonserverkorean.screen.lifecycle.client.UiClient;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public final class UiProtocol {
  /**
   * Event operation codes, written as a varint ahead of the body; each one picks the body codec
   * below.
   */
  public static final int OPEN = 0;
  public static final int UPDATE = 1;
  public static final int CLOSE = 2;
  public static final int CONTENT = 3;
  public static final int SLOT = 4;
  public static final int DATA = 5;
  public static final int FOREIGN = 6;

  /**
   * Action operation codes form a separate numbering from the Event codes, so the value 0 means
   * OPEN one way and CLICK the other.
   */
  public static final int CLICK = 0;
  public static final int REQUEST = 1;
  public static final int COMMAND = 2;
  public static final int CANCEL = 3;

  private UiProtocol() {}

  @SubscribeEvent
  public static void register(final RegisterPayloadHandlersEvent event) {
    final PayloadRegistrar registrar = event.registrar(PixelmonServerKorean.NETWORK_VERSION);
    // The client handler hands each Event, with the connection it arrived on, to UiClient on the
    // client's main thread.
    registrar.playToClient(Event.TYPE, Event.CODEC, (message, context) -> context.enqueueWork(() -> UiClient.receive(message, context.connection())));
    // Actions from anything other than a ServerPlayer are dropped; the rest reach the session on
    // the server thread.
    registrar.playToServer(Action.TYPE, Action.CODEC, (action, context) -> context.enqueueWork(() -> {
      if (context.player() instanceof ServerPlayer player) UiSessionServer.accept(player, action);
    }));
  }

  /**
   * Sent from server to client; body is the packet whose type matches operation, for example a
   * ClientboundContainerSetSlotPacket when operation is SLOT.
   */
  public record Event(long flow, long screen, long request, int operation, Object body) implements CustomPacketPayload {
    public static final Type<Event> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "ui_event"));
    public static final StreamCodec<RegistryFriendlyByteBuf, Event> CODEC = new StreamCodec<>() {
      @Override
      public Event decode(final RegistryFriendlyByteBuf buffer) {
        // The four header fields are read in the same order encode writes them: three varlongs and
        // then the varint operation.
        final long flow = buffer.readVarLong();
        final long screen = buffer.readVarLong();
        final long request = buffer.readVarLong();
        final int operation = buffer.readVarInt();
        // OPEN and UPDATE share the vanilla open-screen layout and differ only in their code.
        final Object body = switch (operation) {
          case OPEN, UPDATE -> ClientboundOpenScreenPacket.STREAM_CODEC.decode(buffer);
          case CLOSE -> ClientboundContainerClosePacket.STREAM_CODEC.decode(buffer);
          case CONTENT -> ClientboundContainerSetContentPacket.STREAM_CODEC.decode(buffer);
          case SLOT -> ClientboundContainerSetSlotPacket.STREAM_CODEC.decode(buffer);
          case DATA -> ClientboundContainerSetDataPacket.STREAM_CODEC.decode(buffer);
          case FOREIGN -> {
            // The Pixelmon packet reads itself through an instance method, so an empty instance is
            // created first and then filled from the buffer.
            final OpenScreenPacket packet = new OpenScreenPacket();
            packet.decode(buffer);
            yield packet;
          }
          // An unknown code makes the whole payload fail to decode, because the body's length
          // cannot be known.
          default -> throw new IllegalArgumentException("UI operation");
        };
        return new Event(flow, screen, request, operation, body);
      }

      @Override
      public void encode(final RegistryFriendlyByteBuf buffer, final Event value) {
        buffer.writeVarLong(value.flow);
        buffer.writeVarLong(value.screen);
        buffer.writeVarLong(value.request);
        buffer.writeVarInt(value.operation);
        // The body is cast to the type implied by operation, so pairing a code with the wrong body
        // type fails here with a ClassCastException.
        switch (value.operation) {
          case OPEN, UPDATE -> ClientboundOpenScreenPacket.STREAM_CODEC.encode(buffer, (ClientboundOpenScreenPacket) value.body);
          case CLOSE -> ClientboundContainerClosePacket.STREAM_CODEC.encode(buffer, (ClientboundContainerClosePacket) value.body);
          case CONTENT -> ClientboundContainerSetContentPacket.STREAM_CODEC.encode(buffer, (ClientboundContainerSetContentPacket) value.body);
          case SLOT -> ClientboundContainerSetSlotPacket.STREAM_CODEC.encode(buffer, (ClientboundContainerSetSlotPacket) value.body);
          case DATA -> ClientboundContainerSetDataPacket.STREAM_CODEC.encode(buffer, (ClientboundContainerSetDataPacket) value.body);
          case FOREIGN -> ((OpenScreenPacket) value.body).encode(buffer);
          default -> throw new IllegalArgumentException("UI operation");
        }
      }
    };

    @Override
    public Type<Event> type() {
      return TYPE;
    }
  }

  /**
   * Sent from client to server; flow, screen and request echo the ids UiSessionServer.accept
   * checks before acting on the body.
   */
  public record Action(long flow, long screen, long request, int operation, Object body) implements CustomPacketPayload {
    public static final Type<Action> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "ui_action"));
    public static final StreamCodec<RegistryFriendlyByteBuf, Action> CODEC = new StreamCodec<>() {
      @Override
      public Action decode(final RegistryFriendlyByteBuf buffer) {
        final long flow = buffer.readVarLong();
        final long screen = buffer.readVarLong();
        final long request = buffer.readVarLong();
        final int operation = buffer.readVarInt();
        final Object body = switch (operation) {
          case CLICK -> ServerboundContainerClickPacket.STREAM_CODEC.decode(buffer);
          case REQUEST -> MenuRequest.CODEC.decode(buffer);
          // Command text is bounded at 256 characters when it is read and when it is written.
          case COMMAND -> buffer.readUtf(256);
          // CANCEL writes no body bytes, so the decoded body is null.
          case CANCEL -> null;
          default -> throw new IllegalArgumentException("UI action");
        };
        return new Action(flow, screen, request, operation, body);
      }

      @Override
      public void encode(final RegistryFriendlyByteBuf buffer, final Action value) {
        buffer.writeVarLong(value.flow);
        buffer.writeVarLong(value.screen);
        buffer.writeVarLong(value.request);
        buffer.writeVarInt(value.operation);
        switch (value.operation) {
          case CLICK -> ServerboundContainerClickPacket.STREAM_CODEC.encode(buffer, (ServerboundContainerClickPacket) value.body);
          case REQUEST -> MenuRequest.CODEC.encode(buffer, (MenuRequest) value.body);
          case COMMAND -> buffer.writeUtf((String) value.body, 256);
          case CANCEL -> {
          }
          default -> throw new IllegalArgumentException("UI action");
        }
      }
    };

    @Override
    public Type<Action> type() {
      return TYPE;
    }
  }
}
