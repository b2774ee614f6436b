// Part of the Sponge API 7 stand-in: the launcher, as SpongeForge on a dedicated server. It loads the Forge mods
// (Loader.loadMods, as the server, config in the game directory), finds the @Plugin classes, creates each through Guice with what Sponge injects
// (its logger, the game, its default config file and loader), posts the game-state events (initialization, then
// about to start the server), logs in two players, Alice and Bob, and reads at a console prompt the players'
// commands and the main mod's actions that reach the plugins (a catch, a trade), printing what each is sent.
package org.spongepowered.mod.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.TypeLiteral;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.relauncher.Side;
import ninja.leaping.configurate.commented.CommentedConfigurationNode;
import ninja.leaping.configurate.hocon.HoconConfigurationLoader;
import ninja.leaping.configurate.loader.ConfigurationLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.api.Game;
import org.spongepowered.api.Server;
import org.spongepowered.api.command.CommandSource;
import org.spongepowered.api.config.DefaultConfig;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.event.Listener;
import org.spongepowered.api.event.game.state.GameAboutToStartServerEvent;
import org.spongepowered.api.event.game.state.GameInitializationEvent;
import org.spongepowered.api.plugin.Plugin;
import org.spongepowered.api.text.Text;

public class Launcher {
    private static final String HELP = String.join("\n",
            "/<command> [args]                                       the console runs a command",
            "<player> /<command> [args]                              the player runs a command (e.g. Alice /ta)",
            "<player> catch <species> [shiny]                        the player catches a Pokémon",
            "<player> trade <species> [shiny] <player2> <species> [shiny]   the two players trade these Pokémon",
            "help | stop",
            "Players: Alice, Bob.");

    private final PrintStream out;
    private final World world = new World(false);
    private final MinecraftServer server = new MinecraftServer(world);
    private final Game game = new Game(new Server(server));
    private final List<Object> plugins = new ArrayList<>();
    private final CommandSource console = new CommandSource() {
        @Override
        public String getName() {
            return "Server";
        }

        @Override
        public void sendMessage(Text message) {
            out.println("[to console] " + message.toPlain());
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private Launcher(PrintStream out) {
        this.out = out;
    }

    /** Loads the mods and plugins of this class's class loader with their config under gameDir, starts the server and logs in the players. */
    public static Launcher start(File gameDir, PrintStream out) {
        ClassLoader classLoader = Launcher.class.getClassLoader();
        Loader.instance().loadMods(Side.SERVER, classLoader, gameDir);
        Launcher launcher = new Launcher(out);
        for (ModContainer mc : Loader.instance().getActiveModList())
            out.println("Loaded mod " + mc.getModId() + " " + mc.getVersion() + " (" + mc.getName() + ")");
        for (ASMDataTable.ASMData data : new ASMDataTable(classLoader).getAll(Plugin.class.getName()))
            launcher.loadPlugin(data.getClassName(), classLoader, new File(gameDir, "config"));
        // Only these two game-state events are posted, unlike Sponge, which also posts the other
        // states, such as GamePreInitializationEvent before initialization and
        // GameStartedServerEvent after the server has started.
        launcher.post(new GameInitializationEvent());
        launcher.post(new GameAboutToStartServerEvent());
        for (String name : new String[] { "Alice", "Bob" }) {
            ServerPlayer player = new ServerPlayer(launcher.world, name, out);
            launcher.world.func_72838_d(player);
            launcher.server.func_184103_al().func_72377_c(player);
            out.println(name + " joined the game");
        }
        return launcher;
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher = start(new File(args.length > 0 ? args[0] : "run"), System.out);
        System.out.println("Type help for the actions.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.print("> ");
        System.out.flush();
        for (String line; (line = in.readLine()) != null;) {
            if (!launcher.execute(line))
                break;
            System.out.print("> ");
            System.out.flush();
        }
        System.out.println();
    }

    private void loadPlugin(String className, ClassLoader classLoader, File configRoot) {
        try {
            Class<?> c = Class.forName(className, true, classLoader);
            Plugin plugin = c.getAnnotation(Plugin.class);
            File dir = new File(configRoot, plugin.id());
            dir.mkdirs();
            File config = new File(dir, plugin.id() + ".conf");
            plugins.add(Guice.createInjector(new AbstractModule() {
                @Override
                protected void configure() {
                    bind(Logger.class).toInstance(LoggerFactory.getLogger(plugin.id()));
                    bind(Game.class).toInstance(game);
                    // Because the binding is made on the annotation type, Guice gives this same
                    // per-plugin file for both sharedRoot values, unlike Sponge, which gives
                    // config/<id>.conf in the shared folder when sharedRoot is true.
                    bind(File.class).annotatedWith(DefaultConfig.class).toInstance(config);
                    bind(new TypeLiteral<ConfigurationLoader<CommentedConfigurationNode>>() {}).annotatedWith(DefaultConfig.class)
                            .toInstance(HoconConfigurationLoader.builder().setFile(config).build());
                }
            }).getInstance(c));
            out.println("Loaded plugin " + plugin.id() + " " + plugin.version() + " (" + plugin.name() + ")");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Plugin class " + className + " is missing", e);
        }
    }

    /** Calls each plugin's @Listener methods that take this event. */
    private void post(Object event) {
        for (Object plugin : plugins)
            for (Method m : plugin.getClass().getMethods())
                if (m.isAnnotationPresent(Listener.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
                    try {
                        m.invoke(plugin, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException("Plugin failed in " + event.getClass().getSimpleName(), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
    }

    /** Runs one console line; false once the server stops. */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (a[0].isEmpty())
                return true;
            if (a[0].equals("stop") || a[0].equals("quit"))
                return false;
            if (a[0].equals("help"))
                out.println(HELP);
            else if (a[0].startsWith("/"))
                game.getCommandManager().process(console, line);
            else if (a[1].startsWith("/"))
                game.getCommandManager().process(player(a[0]), line.trim().substring(a[0].length()));
            else if (a[1].equals("catch"))
                Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulCapture(player(a[0]), pokemon(a, 2)));
            else if (a[1].equals("trade")) {
                int second = a[3].equals("shiny") ? 4 : 3;
                PixelmonTradeEvent trade = new PixelmonTradeEvent(player(a[0]), player(a[second]), pokemon(a, 2).func_189511_e(new NBTTagCompound()),
                        pokemon(a, second + 1).func_189511_e(new NBTTagCompound()));
                Pixelmon.EVENT_BUS.post(trade);
            } else
                out.println("Unknown action " + a[1] + ". Type help.");
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("Bad arguments (" + e.getMessage() + "). Type help.");
        }
        return true;
    }

    private ServerPlayer player(String name) {
        for (Player p : game.getServer().getOnlinePlayers())
            if (p.getName().equalsIgnoreCase(name))
                return (ServerPlayer) p;
        throw new IllegalArgumentException("no player " + name);
    }

    /** A Pokémon of the species at a[i], shiny when a[i + 1] says so, as the main mod makes it in the world. */
    private EntityPixelmon pokemon(String[] a, int i) {
        EntityPixelmon pokemon = (EntityPixelmon) PixelmonEntityList.createEntityByName(a[i], world);
        if (pokemon == null)
            throw new IllegalArgumentException("no species " + a[i]);
        pokemon.setIsShiny(i + 1 < a.length && a[i + 1].equals("shiny"));
        return pokemon;
    }
}
