package standin.neoforge;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.commands.Commands;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** A mod the launcher test boots: two items, one data pack registry, one command, a stop hook, two unbound key bindings. */
@Mod("launchertest")
public class LauncherTestMod {
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "launchertest");
    static final DeferredHolder<Item, Item> WIDGET = ITEMS.register("widget", () -> new Item(new Item.Properties().stacksTo(16)));
    static final DeferredHolder<Item, Item> WHISTLE = ITEMS.register("whistle", () -> new Item(new Item.Properties()) {
        @Override
        public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.getItemInHand(hand);
            player.displayClientMessage(Component.literal(level.isClientSide ? "Tweet on the client" : "Tweet"), false);
            stack.shrink(1);
            return InteractionResultHolder.success(stack);
        }
    });
    static final ResourceKey<Registry<Gadget>> GADGETS = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("launchertest", "gadget"));
    static boolean setupWorkRan;

    record Gadget(String name, int power, Optional<Holder<Gadget>> upgrade) {
        static final Codec<Gadget> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("name").forGetter(Gadget::name),
                Codec.INT.optionalFieldOf("power", 1).forGetter(Gadget::power),
                RegistryFixedCodec.create(GADGETS).optionalFieldOf("upgrade").forGetter(Gadget::upgrade)).apply(i, Gadget::new));
    }
    static boolean stopping;
    // two bindings with no key, as a mod's optional keys are
    static final KeyMapping HORN = new KeyMapping("key.launchertest.horn", -1, "key.categories.launchertest");
    static final KeyMapping BELL = new KeyMapping("key.launchertest.bell", -1, "key.categories.launchertest");
    static final List<String> pressed = new ArrayList<>();

    public LauncherTestMod(IEventBus modBus, ModContainer container) {
        ITEMS.register(modBus);
        modBus.addListener(DataPackRegistryEvent.NewRegistry.class, e -> e.dataPackRegistry(GADGETS, Gadget.CODEC));
        modBus.addListener(FMLCommonSetupEvent.class, e -> e.enqueueWork(() -> setupWorkRan = true));
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> e.getDispatcher().register(Commands.literal("widgets")
                .requires(s -> s.hasPermission(2))
                .executes(c -> {
                    c.getSource().sendSuccess(() -> Component.literal("Widgets stack to " + WIDGET.get().getDefaultMaxStackSize()), false);
                    return 1;
                })));
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, e -> stopping = true);
        NeoForge.EVENT_BUS.addListener(InputEvent.Key.class, e -> {
            for (KeyMapping mapping : List.of(HORN, BELL)) if (mapping.matches(e.getKey(), e.getScanCode())) pressed.add(mapping.getName());
        });
    }
}
