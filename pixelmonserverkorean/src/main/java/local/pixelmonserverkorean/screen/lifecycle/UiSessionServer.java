/*
 * Tracks, for each player, a server-driven menu session and controls which screen packets reach
 * that player. Outgoing open, close and container packets are caught by intercept and re-wrapped
 * as UiProtocol.Event messages stamped with the session's flow, screen and request ids. Work run
 * through run, accept or a retained runnable executes inside a thread-local Transaction. Events
 * emitted inside that transaction are queued and sent together when its last reference is
 * released. A transaction becomes stale once the client sends a newer request, cancels, or logs
 * out. After that, the transaction's screen packets are swallowed and its queued batch is dropped.
 */
package local.pixelmonserverkorean.screen.lifecycle;

import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import local.pixelmonserverkorean.screen.MenuRequest;

import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class UiSessionServer {
  /**
   * Keys are weak so an entry disappears once its player object is unreachable; the map is
   * synchronized because lookups can come from more than one thread.
   */
  private static final Map<ServerPlayer, Session> SESSIONS = Collections.synchronizedMap(new WeakHashMap<>());
  /**
   * One counter supplies both flow and screen ids, so no two sessions or screens on this server
   * share an id, and 0 is never issued.
   */
  private static final AtomicLong IDS = new AtomicLong();
  /**
   * The transaction whose body is running on this thread, or null outside one.
   */
  private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();

  private UiSessionServer() {}

  private static final class Session {
    volatile long flow;
    volatile long screen;
    volatile long request;
    AbstractContainerMenu menu;
    volatile boolean active;
  }

  /**
   * Creates an inactive session on first lookup, so screen and owns also add an entry for a player
   * that has none.
   */
  private static Session session(final ServerPlayer player) {
    return SESSIONS.computeIfAbsent(player, ignored -> new Session());
  }

  public static long screen(final ServerPlayer player) {
    return session(player).screen;
  }

  public static boolean owns(final ServerPlayer player) {
    return session(player).active;
  }

  /**
   * True only while this thread runs a still-valid transaction for this same player.
   */
  public static boolean authorized(final ServerPlayer player) {
    final Transaction transaction = CURRENT.get();
    return transaction != null && transaction.player == player && transaction.valid();
  }

  /**
   * Only an active session keeps the menu; update later requires this exact menu to be bound.
   */
  public static void bindMenu(final ServerPlayer player, final AbstractContainerMenu menu) {
    final Session session = session(player);
    if (session.active) session.menu = menu;
  }

  @SubscribeEvent
  public static void logout(final PlayerEvent.PlayerLoggedOutEvent event) {
    if (event.getEntity() instanceof ServerPlayer player) {
      final Session session = SESSIONS.remove(player);
      if (session != null) {
        session.active = false;
        session.menu = null;
      }
    }
  }

  private static final class Transaction {
    final ServerPlayer player;
    final Session session;
    final long flow;
    final long request;
    final List<UiProtocol.Event> messages = new ArrayList<>();
    /**
     * One reference belongs to run; each retain adds one, and the batch is committed when the
     * count reaches zero.
     */
    int references = 1;

    Transaction(final ServerPlayer player, final Session session) {
      this.player = player;
      this.session = session;
      this.flow = session.flow;
      this.request = session.request;
    }

    /**
     * The flow and request captured at creation must still be current: once accept takes a newer
     * request, every older transaction fails this check.
     */
    boolean valid() {
      return session.active && session.flow == flow && session.request == request && !player.hasDisconnected();
    }

    synchronized void retain() {
      ++references;
    }

    /**
     * Only the decrement is locked; commit runs outside the lock and is moved onto the server
     * thread if released elsewhere.
     */
    void release() {
      synchronized (this) {
        if (--references != 0) return;
      }
      if (player.server.isSameThread()) commit();
      else player.server.execute(this::commit);
    }

    /**
     * For example, with [OPEN, CLOSE, OPEN, SLOT] the last open is at index 2, so the CLOSE at
     * index 1 is not sent. With no open queued, last stays -1 and every message is sent.
     */
    void commit() {
      if (!valid()) return;
      int last = -1;
      for (int index = 0; index < messages.size(); ++index) {
        if (messages.get(index).operation() == UiProtocol.OPEN || messages.get(index).operation() == UiProtocol.FOREIGN) last = index;
      }
      // Close messages queued before the last opened screen are dropped.
      for (int index = 0; index < messages.size(); ++index) {
        UiProtocol.Event message = messages.get(index);
        if (message.operation() != UiProtocol.CLOSE || index >= last) send(player, message);
      }
    }
  }

  /**
   * A nested call for the same player joins the outer transaction and is skipped entirely if that
   * transaction is already stale.
   */
  public static void run(final ServerPlayer player, final Runnable runnable) {
    final Transaction previous = CURRENT.get();
    if (previous != null && previous.player == player) {
      if (previous.valid()) runnable.run();
      return;
    }
    final Session session = session(player);
    // A new flow resets screen, request and menu, so ids from any earlier session no longer match.
    if (!session.active) {
      session.active = true;
      session.flow = IDS.incrementAndGet();
      session.screen = 0;
      session.request = 0;
      session.menu = null;
    }
    final Transaction transaction = new Transaction(player, session);
    CURRENT.set(transaction);
    try {
      runnable.run();
    } finally {
      // The previous transaction is restored before release, so a commit never sees this
      // transaction as current.
      CURRENT.set(previous);
      transaction.release();
    }
  }

  public static Runnable retain(final Runnable runnable) {
    return retain(runnable, false);
  }

  public static Runnable navigation(final Runnable runnable) {
    return retain(runnable, true);
  }

  /**
   * Lets deferred work run later inside the current transaction and keeps its batch unsent until
   * then. navigation runs the work only if the transaction is still valid, while retain runs it
   * regardless. Outside a transaction, the runnable is returned unwrapped.
   */
  private static Runnable retain(final Runnable runnable, final boolean requireValid) {
    final Transaction transaction = CURRENT.get();
    if (transaction == null) return runnable;
    transaction.retain();
    return () -> {
      final Transaction previous = CURRENT.get();
      CURRENT.set(transaction);
      try {
        if (!requireValid || transaction.valid()) runnable.run();
      } finally {
        CURRENT.set(previous);
        transaction.release();
      }
    };
  }

  public static void accept(final ServerPlayer player, final UiProtocol.Action action) {
    final Session session = session(player);
    // Actions from another flow, or sent when no session is active, are ignored.
    if (!session.active || session.flow != action.flow()) return;
    if (action.operation() == UiProtocol.CANCEL) {
      session.active = false;
      // Cancel ends the session first, then closes any open container other than the player's own
      // inventory.
      if (player.containerMenu != player.inventoryMenu) player.doCloseContainer();
      return;
    }
    // Request ids must strictly increase: with session.request 4, an action with request 4 is
    // dropped and one with request 5 goes through.
    if (session.screen != action.screen() || action.request() <= session.request || !player.isAlive()) return;
    // The request id is updated before run, so the new transaction captures it and all older ones
    // become stale.
    session.request = action.request();
    run(player, () -> {
      switch (action.operation()) {
        case UiProtocol.CLICK -> player.connection.handleContainerClick((ServerboundContainerClickPacket) action.body());
        case UiProtocol.REQUEST -> MenuRequest.handle(player, (MenuRequest) action.body());
        case UiProtocol.COMMAND -> player.connection.handleChatCommand(new ServerboundChatCommandPacket((String) action.body()));
        default -> {
        }
      }
    });
  }

  /**
   * Re-sends the open packet for the same container as UPDATE, only while that menu is both open
   * and bound to an active session.
   */
  public static void update(final ServerPlayer player, final AbstractContainerMenu menu, final Component title) {
    final Session session = session(player);
    if (!session.active || player.containerMenu != menu || session.menu != menu) return;
    emit(player, session, UiProtocol.UPDATE, new ClientboundOpenScreenPacket(menu.containerId, menu.getType(), title));
  }

  /**
   * Returns true when the packet has been taken over and must not be sent in its usual form; false
   * lets it go out as usual.
   */
  public static boolean intercept(final ServerPlayer player, final Packet<?> packet, final PacketSendListener listener) {
    final Transaction transaction = CURRENT.get();
    // Inside this player's stale transaction, screen packets are swallowed unsent. Slot and content
    // updates for container 0, the player inventory, still go through.
    if (transaction != null && transaction.player == player && !transaction.valid()) {
      return packet instanceof ClientboundOpenScreenPacket
          || packet instanceof ClientboundContainerClosePacket
          || packet instanceof ClientboundContainerSetContentPacket content && content.getContainerId() > 0
          || packet instanceof ClientboundContainerSetDataPacket
          || packet instanceof ClientboundContainerSetSlotPacket slot && slot.getContainerId() > 0
          || packet instanceof ClientboundCustomPayloadPacket custom && custom.payload() instanceof OpenScreenPacket;
    }
    final Session session = session(player);
    // Opening a screen starts a session if needed and always issues a fresh screen id, so client
    // actions tagged with the old screen are rejected.
    if (packet instanceof ClientboundOpenScreenPacket open) {
      if (!session.active) {
        session.active = true;
        session.flow = IDS.incrementAndGet();
        session.request = 0;
      }
      session.screen = IDS.incrementAndGet();
      // The new screen has no bound menu until bindMenu is called again.
      session.menu = null;
      emit(player, session, UiProtocol.OPEN, open);
      return true;
    }
    if (packet instanceof ClientboundCustomPayloadPacket custom && custom.payload() instanceof OpenScreenPacket open) {
      if (!session.active) {
        session.active = true;
        session.flow = IDS.incrementAndGet();
        session.request = 0;
      }
      session.screen = IDS.incrementAndGet();
      session.menu = null;
      emit(player, session, UiProtocol.FOREIGN, open);
      return true;
    }
    // Without an active session, closes and container updates go out as ordinary packets.
    if (!session.active) return false;
    if (packet instanceof ClientboundContainerClosePacket close) {
      emit(player, session, UiProtocol.CLOSE, close);
      return true;
    }
    if (packet instanceof ClientboundContainerSetContentPacket content && content.getContainerId() > 0) {
      emit(player, session, UiProtocol.CONTENT, content);
      return true;
    }
    if (packet instanceof ClientboundContainerSetSlotPacket slot && slot.getContainerId() > 0) {
      emit(player, session, UiProtocol.SLOT, slot);
      return true;
    }
    if (packet instanceof ClientboundContainerSetDataPacket data && data.getContainerId() > 0) {
      emit(player, session, UiProtocol.DATA, data);
      return true;
    }
    return false;
  }

  private static void emit(final ServerPlayer player, final Session session, final int operation, final Object body) {
    final Transaction transaction = CURRENT.get();
    // Inside this player's transaction the message carries the request captured by that
    // transaction; otherwise it carries the session's latest request.
    final UiProtocol.Event message = new UiProtocol.Event(session.flow, session.screen, transaction != null && transaction.player == player ? transaction.request : session.request, operation, body);
    if (transaction != null && transaction.player == player) transaction.messages.add(message);
    else send(player, message);
  }

  private static void send(final ServerPlayer player, final UiProtocol.Event message) {
    PacketDistributor.sendToPlayer(player, message);
    if (message.operation() == UiProtocol.CLOSE) {
      final Session session = session(player);
      // Only a close for the current flow and screen ends the session: after screen 7 opens, a
      // close stamped with screen 5 leaves it active.
      if (session.flow == message.flow() && session.screen == message.screen()) session.active = false;
    }
  }
}
