/*
 * Lets the client learn which slots of its open container menu react to clicks. The client sends a
 * Request with the container id. On its main thread the server replies only if that id still
 * matches the player's open menu. It builds a State by matching the menu's class name, then
 * reading action maps or slot click handlers by reflection. The client keeps the reply in
 * clientState, and clickable answers from it only for that container and only when the result is
 * authoritative.
 */
package local.pixelmonserverkorean.screen;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "pixelmonserverkorean", bus = EventBusSubscriber.Bus.MOD)
public final class AddonMenuProbe {
	/**
	 * Written on the client main thread through enqueueWork, cleared by request and read by
	 * clickable.
	 */
	private static volatile State clientState;

	private AddonMenuProbe() {
	}

	@SubscribeEvent
	public static void register(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1.1.22");
		registrar.playToServer(Request.TYPE, Request.CODEC, (payload, context) -> context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player))
				return;
			// A request for a container the player has already closed or replaced gets no reply,
			// so the client keeps its previous state.
			if (player.isAlive() && player.containerMenu.containerId == payload.containerId())
				PacketDistributor.sendToPlayer(player, inspect(player.containerMenu));
		}));
		registrar.playToClient(State.TYPE, State.CODEC, (payload, context) -> {
			if (FMLEnvironment.dist == Dist.CLIENT)
				context.enqueueWork(() -> clientState = payload);
		});
	}

	public static void request(int containerId) {
		if (FMLEnvironment.dist != Dist.CLIENT)
			return;
		// Cleared first so that clickable returns null, rather than an earlier menu's answer,
		// until this container's reply arrives.
		clientState = null;
		PacketDistributor.sendToServer(new Request(containerId));
	}

	/**
	 * Unlike request, this keeps the current state, so clickable goes on answering while the new
	 * reply is on its way.
	 */
	public static void refresh(int containerId) {
		if (FMLEnvironment.dist == Dist.CLIENT)
			PacketDistributor.sendToServer(new Request(containerId));
	}

	/**
	 * Returns null for unknown: no reply, a different container, or a result that is not
	 * authoritative. Otherwise it returns whether the slot is in either list, so an authoritative
	 * empty state gives false for every slot.
	 */
	public static Boolean clickable(int containerId, int slot) {
		State state = clientState;
		if (state == null || state.containerId() != containerId || !state.authoritative())
			return null;
		return contains(state.left(), slot) || contains(state.right(), slot);
	}

	/**
	 * Matching is by exact class name or prefix. An unmatched menu yields a non-authoritative
	 * empty State, which clickable treats as unknown. One confirmation menu gets fixed slots 11
	 * and 15 without reflection.
	 */
	private static State inspect(AbstractContainerMenu menu) {
		String name = menu.getClass().getName();
		if (name.equals("dev.iamspin.titans.ui.ShopConfirmationMenu"))
			return new State(menu.containerId, true, new int[] { 11, 15 }, new int[0]);
		if (name.startsWith(
				"com.envyful.wonder.trade.shade.envy.api.neoforge.gui.ForgeGui$ForgeGuiContainer"))
			return inspectEnvyGui(menu);
		if (name.startsWith("me.spin.trainerquests.gui.") || name.startsWith("dev.iamspin.titans."))
			return inspectActionMaps(menu);
		return new State(menu.containerId, false, new int[0], new int[0]);
	}

	private static State inspectActionMaps(AbstractContainerMenu menu) {
		TreeSet<Integer> left = new TreeSet<>();
		TreeSet<Integer> right = new TreeSet<>();
		boolean found = false;
		boolean failed = false;
		// Climbs from the menu's own class up to, but not including, Object so that inherited
		// fields are read too.
		for (Class<?> type = menu.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				String name = field.getName().toLowerCase(Locale.ROOT);
				if (!Map.class.isAssignableFrom(field.getType()) || !name.contains("action"))
					continue;
				try {
					field.setAccessible(true);
					if (!(field.get(menu) instanceof Map<?, ?> map))
						continue;
					found = true;
					// Maps whose field name also contains "right" fill the right list, and the
					// others fill left. Example: a field rightActions holding {11→Runnable,
					// 12→String} adds only 11 to right.
					TreeSet<Integer> target = name.contains("right") ? right : left;
					for (Map.Entry<?, ?> entry : map.entrySet())
						if (entry.getKey() instanceof Integer slot && entry.getValue() instanceof Runnable)
							target.add(slot);
				} catch (ReflectiveOperationException | RuntimeException ex) {
					failed = true;
				}
			}
		}
		// Authoritative only if at least one action map was read and no field access failed. One
		// failure makes the whole result unknown.
		return new State(menu.containerId, found && !failed, toArray(left), toArray(right));
	}

	private static State inspectEnvyGui(AbstractContainerMenu menu) {
		TreeSet<Integer> clickable = new TreeSet<>();
		boolean failed = false;
		for (int i = 0; i < menu.slots.size(); i++) {
			Slot slot = menu.getSlot(i);
			if (!slot.getClass().getName().endsWith("ForgeSimplePane$SimpleDisplayableSlot"))
				continue;
			try {
				Object displayable = fieldValue(slot, "displayable");
				// A null displayable makes fieldValue throw, and that marks the whole result
				// non-authoritative.
				if (fieldValue(displayable, "clickHandler") != null)
					clickable.add(i);
			} catch (ReflectiveOperationException | RuntimeException ex) {
				failed = true;
			}
		}
		// With no failures the result is authoritative even if no slot matched, so every slot then
		// reads as not clickable.
		return new State(menu.containerId, !failed, toArray(clickable), new int[0]);
	}

	private static Object fieldValue(Object target, String name) throws ReflectiveOperationException {
		if (target == null)
			throw new NoSuchFieldException(name);
		// The most-derived class that declares the name wins, so a subclass field hides a
		// superclass field with the same name.
		for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException ignored) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static int[] toArray(Set<Integer> values) {
		// The sources are TreeSets, so the arrays come out ascending with no duplicates.
		return values.stream().mapToInt(Integer::intValue).toArray();
	}

	private static boolean contains(int[] values, int target) {
		for (int value : values)
			if (value == target)
				return true;
		return false;
	}

	public record Request(int containerId) implements CustomPacketPayload {
		static final Type<Request> TYPE = new Type<>(ResourceLocation
				.fromNamespaceAndPath("pixelmonserverkorean", "addon_menu_probe"));
		static final StreamCodec<RegistryFriendlyByteBuf, Request> CODEC = new StreamCodec<>() {
			@Override
			public Request decode(RegistryFriendlyByteBuf buffer) {
				return new Request(buffer.readVarInt());
			}

			@Override
			public void encode(RegistryFriendlyByteBuf buffer, Request value) {
				buffer.writeVarInt(value.containerId);
			}
		};

		@Override
		public Type<Request> type() {
			return TYPE;
		}
	}

	public record State(int containerId, boolean authoritative, int[] left, int[] right)
			implements CustomPacketPayload {
		static final Type<State> TYPE = new Type<>(ResourceLocation
				.fromNamespaceAndPath("pixelmonserverkorean", "addon_menu_state"));
		static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = new StreamCodec<>() {
			@Override
			public State decode(RegistryFriendlyByteBuf buffer) {
				return new State(buffer.readVarInt(), buffer.readBoolean(), readSlots(buffer), readSlots(buffer));
			}

			@Override
			public void encode(RegistryFriendlyByteBuf buffer, State value) {
				buffer.writeVarInt(value.containerId);
				buffer.writeBoolean(value.authoritative);
				writeSlots(buffer, value.left);
				writeSlots(buffer, value.right);
			}
		};

		@Override
		public Type<State> type() {
			return TYPE;
		}
	}

	private static int[] readSlots(RegistryFriendlyByteBuf buffer) {
		int size = buffer.readVarInt();
		// The count is bounded before the array is allocated, so a negative or oversized length
		// fails decoding instead of allocating.
		if (size < 0 || size > 128)
			throw new IllegalArgumentException("slot count");
		int[] slots = new int[size];
		for (int i = 0; i < size; i++)
			slots[i] = buffer.readVarInt();
		return slots;
	}

	private static void writeSlots(RegistryFriendlyByteBuf buffer, int[] slots) {
		buffer.writeVarInt(slots.length);
		for (int slot : slots)
			buffer.writeVarInt(slot);
	}
}
