package standin.neoforge;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** A mod the launcher test boots: one item, one command, a stop hook. */
@Mod("launchertest")
public class LauncherTestMod {
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "launchertest");
    static final DeferredHolder<Item, Item> WIDGET = ITEMS.register("widget", () -> new Item(new Item.Properties().stacksTo(16)));
    static boolean setupWorkRan;
    static boolean stopping;

    public LauncherTestMod(IEventBus modBus, ModContainer container) {
        ITEMS.register(modBus);
        modBus.addListener(FMLCommonSetupEvent.class, e -> e.enqueueWork(() -> setupWorkRan = true));
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, e -> e.getDispatcher().register(Commands.literal("widgets")
                .requires(s -> s.hasPermission(2))
                .executes(c -> {
                    c.getSource().sendSuccess(() -> Component.literal("Widgets stack to " + WIDGET.get().getDefaultMaxStackSize()), false);
                    return 1;
                })));
        NeoForge.EVENT_BUS.addListener(ServerStoppingEvent.class, e -> stopping = true);
    }
}
