/*
 * Lets the client ask the server which slots of the open container menu have click actions, and
 * caches the answer for client-side checks. request clears the cached answer and sends a Request
 * with the container id and the client's screen id. The server handler checks that the player's
 * menu and session screen still match, inspects the menu and replies with a State. The client
 * stores that State in the shared clientState only if it arrived on its own connection while the
 * same screen is open. clickable reads clientState and returns null rather than false whenever no
 * matching authoritative answer exists.
 */
package local.pixelmonserverkorean.screen;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import local.pixelmonserverkorean.screen.lifecycle.UiSessionServer;
import local.pixelmonserverkorean.screen.lifecycle.client.UiClient;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "pixelmonserverkorean")
public final class AddonMenuProbe {
    /**
     * Written by the reply handler's queued work and cleared by request, then read by clickable.
     * The field is volatile so each read sees the latest reference.
     */
    private static volatile State clientState;

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("psc-ui-2");
        // enqueueWork runs the body on the main server thread, where player.containerMenu is
        // changed, so the menu cannot swap mid-inspection.
        registrar.playToServer(Request.TYPE, Request.CODEC, (request, context) -> context.enqueueWork(() -> {
            // A request for a closed container or for a screen the session no longer shows gets no
            // reply. After request, the client's answer then stays null.
            if (context.player() instanceof ServerPlayer player
                    && player.isAlive()
                    && player.containerMenu.containerId == request.containerId()
                    && UiSessionServer.screen(player) == request.screen()) {
                State state = inspect(player.containerMenu);
                // The reply carries request.screen() instead of inspect's placeholder 0, so the
                // client can match it against its current screen id.
                PacketDistributor.sendToPlayer(player, new State(
                        state.containerId(), request.screen(), state.authoritative(), state.left(), state.right()));
            }
        }));
        registrar.playToClient(State.TYPE, State.CODEC, (state, context) -> {
            // On a dedicated server this handler does nothing, so client-only classes such as
            // Minecraft are never touched there.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                context.enqueueWork(() -> {
                    Minecraft minecraft = Minecraft.getInstance();
                    // Drops replies that came on another connection or that belong to a screen the
                    // client has since left.
                    if (minecraft.getConnection() != null
                            && minecraft.getConnection().getConnection() == context.connection()
                            && UiClient.screenId() == state.screen()) {
                        clientState = state;
                    }
                });
            }
        });
    }

    public static void request(int containerId) {
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        // Clearing first makes clickable return null until the fresh reply lands. refresh skips
        // this and keeps the old answer while waiting.
        clientState = null;
        PacketDistributor.sendToServer(new Request(containerId, UiClient.screenId()));
    }

    public static void refresh(int containerId) {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            PacketDistributor.sendToServer(new Request(containerId, UiClient.screenId()));
        }
    }

    /**
     * Example: the cached state is container 5, current screen, authoritative, left {11, 15}.
     * clickable(5, 11) gives true, clickable(5, 12) gives false, and clickable(6, 11) gives null.
     */
    public static Boolean clickable(int containerId, int slot) {
        State state = clientState;
        if (state == null
                || state.containerId() != containerId
                || state.screen() != UiClient.screenId()
                || !state.authoritative()) {
            return null;
        }
        return contains(state.left(), slot) || contains(state.right(), slot);
    }

    /**
     * Sorts menus by runtime class name. One named confirmation menu gets a fixed answer with
     * slots 11 and 15 in left. Classes outside that package prefix get a non-authoritative empty
     * answer, and the rest are inspected by reflection.
     */
    private static State inspect(AbstractContainerMenu menu) {
        String type = menu.getClass().getName();
        if (type.equals("dev.iamspin.titans.ui.ShopConfirmationMenu")) {
            return new State(menu.containerId, 0, true, new int[] { 11, 15 }, new int[0]);
        }
        if (!type.startsWith("dev.iamspin.titans.")) {
            return new State(menu.containerId, 0, false, new int[0], new int[0]);
        }
        return inspectActionMaps(menu);
    }

    private static State inspectActionMaps(AbstractContainerMenu menu) {
        Set<Integer> left = new TreeSet<>();
        Set<Integer> right = new TreeSet<>();
        boolean completeSchema = false;
        boolean schemaFailed = false;
        // Walks the class and each superclass up to Object, so action maps declared in parent
        // menus are found too.
        for (Class<?> type = menu.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName().toLowerCase(Locale.ROOT);
                // Only fields whose declared type is a Map and whose lower-cased name contains
                // "action" are read.
                if (!Map.class.isAssignableFrom(field.getType()) || !name.contains("action")) continue;
                try {
                    field.setAccessible(true);
                    // A null field value fails the instanceof check, so it neither marks the
                    // schema complete nor adds slots.
                    if (field.get(menu) instanceof Map<?, ?> map) {
                        completeSchema = true;
                        // Maps whose field name contains "right" fill the right set, and every
                        // other action map fills left.
                        Set<Integer> target = name.contains("right") ? right : left;
                        for (Map.Entry<?, ?> entry : map.entrySet()) {
                            // Only Integer keys mapped to Runnable values count, and any other
                            // entry is skipped.
                            if (entry.getKey() instanceof Integer slot && entry.getValue() instanceof Runnable) {
                                target.add(slot);
                            }
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // One failing field makes the whole answer non-authoritative, though slots
                    // read from other fields are still sent.
                    schemaFailed = true;
                }
            }
        }
        // Authoritative needs at least one action map read and no failure. The TreeSets make both
        // arrays sorted and free of duplicates.
        return new State(menu.containerId, 0, completeSchema && !schemaFailed, toArray(left), toArray(right));
    }

    private static int[] toArray(Set<Integer> source) {
        return source.stream().mapToInt(Integer::intValue).toArray();
    }

    private static boolean contains(int[] slots, int slot) {
        for (int candidate : slots) if (candidate == slot) return true;
        return false;
    }

    private static int[] readSlots(RegistryFriendlyByteBuf input) {
        int size = input.readVarInt();
        // Counts outside 0 to 128 throw, which caps the array allocated from a wire value.
        if (size < 0 || size > 128) throw new IllegalArgumentException("slot count");
        int[] slots = new int[size];
        for (int i = 0; i < size; i++) slots[i] = input.readVarInt();
        return slots;
    }

    private static void writeSlots(RegistryFriendlyByteBuf output, int[] slots) {
        output.writeVarInt(slots.length);
        for (int slot : slots) output.writeVarInt(slot);
    }

    public record Request(int containerId, long screen) implements CustomPacketPayload {
        static final CustomPacketPayload.Type<Request> TYPE = new CustomPacketPayload.Type<>(
                ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "addon_menu_probe"));
        static final StreamCodec<RegistryFriendlyByteBuf, Request> CODEC = new StreamCodec<>() {
            @Override public Request decode(RegistryFriendlyByteBuf input) {
                return new Request(input.readVarInt(), input.readVarLong());
            }
            @Override public void encode(RegistryFriendlyByteBuf output, Request payload) {
                output.writeVarInt(payload.containerId);
                output.writeVarLong(payload.screen);
            }
        };
        @Override public CustomPacketPayload.Type<Request> type() { return TYPE; }
    }

    public record State(int containerId, long screen, boolean authoritative, int[] left, int[] right)
            implements CustomPacketPayload {
        static final CustomPacketPayload.Type<State> TYPE = new CustomPacketPayload.Type<>(
                ResourceLocation.fromNamespaceAndPath("pixelmonserverkorean", "addon_menu_state"));
        static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = new StreamCodec<>() {
            @Override public State decode(RegistryFriendlyByteBuf input) {
                // Read order must match encode exactly: container id, screen, flag, left list,
                // then right list.
                return new State(input.readVarInt(), input.readVarLong(), input.readBoolean(),
                        readSlots(input), readSlots(input));
            }
            @Override public void encode(RegistryFriendlyByteBuf output, State payload) {
                output.writeVarInt(payload.containerId);
                output.writeVarLong(payload.screen);
                output.writeBoolean(payload.authoritative);
                writeSlots(output, payload.left);
                writeSlots(output, payload.right);
            }
        };
        @Override public CustomPacketPayload.Type<State> type() { return TYPE; }
    }

    private AddonMenuProbe() {
    }
}
