// Stand-in for the FML 1.7.10 launcher: finds the @Mod classes on the class path, constructs them, fills their
// @SidedProxy fields for this side, calls their @Mod.EventHandler methods with FMLPreInitializationEvent and then
// FMLInitializationEvent, starts a world with one player (and, on the client side, the client), then reads player
// actions at a console prompt and prints what happens.
// Options (system properties or arguments): --side client|server (fml.side), --gameDir DIR (fml.gameDir),
// --username NAME (fml.username).
package cpw.mods.fml.launch;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.IWorldAccess;
import net.minecraft.world.World;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Launcher {
    private final File gameDir;
    private final Side side;
    private final String username;
    private final PrintStream out;
    private final List<Object> mods = new ArrayList<Object>();
    private final Map<String, Integer> particles = new LinkedHashMap<String, Integer>();
    private World world;
    private EntityPlayerMP player;
    private NetHandlerPlayServer connection;
    private Minecraft mc;
    private List<String> shownButtons = new ArrayList<String>();

    public Launcher(File gameDir, Side side, String username, PrintStream out) {
        this.gameDir = gameDir;
        this.side = side;
        this.username = username;
        this.out = out;
    }

    public static void main(String[] args) throws Throwable {
        String side = System.getProperty("fml.side", "client");
        String dir = System.getProperty("fml.gameDir", "run");
        String name = System.getProperty("fml.username", "Player");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--side")) {
                side = args[i + 1];
            } else if (args[i].equals("--gameDir")) {
                dir = args[i + 1];
            } else if (args[i].equals("--username")) {
                name = args[i + 1];
            }
        }
        if (side.equalsIgnoreCase("server") && !(Launcher.class.getClassLoader() instanceof LaunchClassLoader)) {
            // a dedicated server runs the game without the client classes, in the launch class loader
            ClassLoader loader = new LaunchClassLoader(classPath(), Side.SERVER);
            Thread.currentThread().setContextClassLoader(loader);
            MethodHandles.publicLookup().findStatic(loader.loadClass(Launcher.class.getName()), "main",
                    MethodType.methodType(void.class, String[].class)).invoke((Object) args);
            return;
        }
        Launcher launcher = new Launcher(new File(dir), Side.valueOf(side.toUpperCase()), name, System.out);
        launcher.start();
        launcher.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.console() == null);
    }

    private static URL[] classPath() throws IOException {
        if (Launcher.class.getClassLoader() instanceof URLClassLoader) {
            return ((URLClassLoader) Launcher.class.getClassLoader()).getURLs();
        }
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) {
            urls[i] = new File(entries[i]).toURI().toURL();
        }
        return urls;
    }

    public World world() {
        return world;
    }

    public EntityPlayerMP player() {
        return player;
    }

    public Minecraft client() {
        return mc;
    }

    public List<Object> mods() {
        return mods;
    }

    /** Loads the mods the way FML does and lets the player join a new world. */
    public void start() throws Exception {
        resetHost();
        FMLCommonHandler.instance().setSide(side);
        Class.forName("net.minecraft.init.Items");
        // Mods come in class-name order, because findModClasses sorts the names it finds, whereas
        // FML orders mods by their declared dependencies.
        for (Class<?> modClass : findModClasses()) {
            Mod mod = modClass.getAnnotation(Mod.class);
            FMLCommonHandler.instance().setActiveModId(mod.modid());
            // Here the mod is only built with its no-argument constructor and no @Mod.Instance
            // field is filled, unlike FML, which injects the mod object into such fields.
            Object instance = modClass.getDeclaredConstructor().newInstance();
            out.println("[fml] constructed mod " + mod.modid() + " " + mod.version() + " (" + modClass.getName() + ")");
            fillProxies(modClass);
            mods.add(instance);
        }
        File configDir = new File(gameDir, "config");
        // Only FMLPreInitializationEvent and then FMLInitializationEvent reach the mods here,
        // while FML also sends FMLConstructionEvent before them and FMLPostInitializationEvent
        // after them.
        for (Object mod : mods) {
            String modId = mod.getClass().getAnnotation(Mod.class).modid();
            fire(mod, new FMLPreInitializationEvent(configDir, modId));
        }
        for (Object mod : mods) {
            fire(mod, new FMLInitializationEvent());
        }
        FMLCommonHandler.instance().setActiveModId("minecraft");

        world = new World(false, 0L, 64.0D);
        world.func_72954_a(new Listener());
        player = new EntityPlayerMP(world, username);
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        if (side.isClient()) {
            mc = ClientStart.start(player, world, out);
        }
        connection = new NetHandlerPlayServer(player, side.isClient() ? new LocalClient() : new ConsoleClient());
        FMLCommonHandler.instance().setClientToServerConnection(connection);
        world.func_72838_d(player);
    }

    private void resetHost() {
        Item.field_150901_e.removeModEntries();
        EntityList.reset();
        EntityRegistry.reset();
        LanguageRegistry.instance().reset();
        NetworkRegistry.INSTANCE.reset();
        CraftingManager.reset();
        if (!(Launcher.class.getClassLoader() instanceof LaunchClassLoader)) {
            ClientStart.reset();
        }
        mods.clear();
    }

    private List<Class<?>> findModClasses() throws IOException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> names = new ArrayList<String>();
        Enumeration<URL> roots = loader.getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            // Only directory roots of the class path are searched for mods in this stub, so
            // classes inside jars are never found, unlike FML, which also loads mod jars from the
            // game's mods folder.
            if (root.getProtocol().equals("file")) {
                File dir = new File(root.getPath().replace("%20", " "));
                scan(dir, dir, names);
            }
        }
        Collections.sort(names);
        List<Class<?>> found = new ArrayList<Class<?>>();
        for (String name : names) {
            Class<?> cls = Class.forName(name, false, loader);
            if (cls.isAnnotationPresent(Mod.class) && !found.contains(cls)) {
                found.add(cls);
            }
        }
        return found;
    }

    private void scan(File root, File dir, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        byte[] marker = "Lcpw/mods/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
        for (File f : files) {
            if (f.isDirectory()) {
                scan(root, f, names);
            } else if (f.getName().endsWith(".class") && contains(Files.readAllBytes(f.toPath()), marker)) {
                String path = root.toURI().relativize(f.toURI()).getPath();
                names.add(path.substring(0, path.length() - 6).replace('/', '.'));
            }
        }
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private void fillProxies(Class<?> modClass) throws ReflectiveOperationException {
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            // A non-static @SidedProxy field is skipped without a word in this stub, whereas FML
            // treats such a field as a loading error.
            if (proxy == null || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String name = side.isClient() ? proxy.clientSide() : proxy.serverSide();
            Object instance = Class.forName(name, true, modClass.getClassLoader()).getDeclaredConstructor().newInstance();
            field.setAccessible(true);
            field.set(null, instance);
            out.println("[fml] " + modClass.getSimpleName() + "." + field.getName() + " = " + name);
        }
    }

    private void fire(Object mod, Object event) throws ReflectiveOperationException {
        FMLCommonHandler.instance().setActiveModId(mod.getClass().getAnnotation(Mod.class).modid());
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == event.getClass()) {
                method.setAccessible(true);
                method.invoke(mod, event);
                out.println("[fml] " + event.getClass().getSimpleName() + " -> " + mod.getClass().getSimpleName() + "." + method.getName());
            }
        }
    }

    /** Reads commands until "quit" or the end of the input. */
    public void run(BufferedReader in, boolean echo) throws IOException {
        out.println("Type 'help' for the player actions.");
        while (true) {
            out.print("> ");
            out.flush();
            String line = in.readLine();
            if (line == null) {
                out.println();
                return;
            }
            if (echo) {
                out.println(line);
            }
            if (!execute(line)) {
                return;
            }
        }
    }

    /** Runs one command line; returns false on "quit". */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        GuiScreen before = mc != null ? mc.field_71462_r : null;
        try {
            if (!dispatch(a)) {
                return false;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            out.println("Missing argument (try help)");
        } catch (IllegalArgumentException e) {
            out.println("Error: " + e.getMessage());
        } catch (IllegalStateException e) {
            out.println("Error: " + e.getMessage());
        } catch (RuntimeException e) {
            out.println("Error: " + e);
            e.printStackTrace(out);
        }
        afterCommand(before);
        return true;
    }

    private boolean dispatch(String[] a) {
        String cmd = a[0].toLowerCase();
        if (cmd.isEmpty()) {
            return true;
        } else if (cmd.equals("quit") || cmd.equals("exit")) {
            return false;
        } else if (cmd.equals("help")) {
            out.println("give <item> [count] | inv | select <0-8> | use [item] | craft <item> <item>... | tp <x> <y> <z>");
            out.println("tick [n] | entities | interact [entity id] (also: open) | show | click <slot> [right] [shift]");
            out.println("put <item> <slot> | upgrade | close | reload [entity id] | quit");
        } else if (cmd.equals("give")) {
            Item item = item(a[1]);
            ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
            String what = stack.toString();
            player.field_71071_by.func_70441_a(stack);
            out.println("Gave " + what + " to " + username);
        } else if (cmd.equals("inv")) {
            printInventory();
        } else if (cmd.equals("select")) {
            player.field_71071_by.field_70461_c = Integer.parseInt(a[1]);
            out.println("Holding " + player.field_71071_by.func_70448_g());
        } else if (cmd.equals("use")) {
            use(a.length > 1 ? a[1] : null);
        } else if (cmd.equals("craft")) {
            craft(a);
        } else if (cmd.equals("tp")) {
            player.func_70107_b(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            out.println(username + " is at " + pos(player));
        } else if (cmd.equals("tick")) {
            int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
            for (int i = 0; i < n; i++) {
                world.func_72835_b();
            }
            out.println("Ticked " + n + " times");
            printEntities();
        } else if (cmd.equals("entities")) {
            printEntities();
        } else if (cmd.equals("interact") || cmd.equals("open")) {
            Entity target = target(a);
            boolean handled = player.func_70998_m(target);
            out.println(username + " interacts with " + target + ": " + (handled ? "handled" : "nothing happens"));
        } else if (cmd.equals("show")) {
            printContainer();
        } else if (cmd.equals("click")) {
            boolean right = false;
            boolean shift = false;
            for (int i = 2; i < a.length; i++) {
                right |= a[i].equalsIgnoreCase("right");
                shift |= a[i].equalsIgnoreCase("shift");
            }
            click(Integer.parseInt(a[1]), right ? 1 : 0, shift);
            out.println("Clicked slot " + a[1] + "; cursor holds " + player.field_71071_by.func_70445_o());
            printContainer();
        } else if (cmd.equals("put")) {
            put(item(a[1]), Integer.parseInt(a[2]));
            printContainer();
        } else if (cmd.equals("upgrade")) {
            pressButton("upgrade");
        } else if (cmd.equals("close")) {
            if (mc != null && mc.field_71462_r != null) {
                mc.field_71462_r.pressKey((char) 27, 1);
            } else {
                player.func_71128_l();
                out.println("Container closed");
            }
        } else if (cmd.equals("reload")) {
            reload(target(a));
        } else {
            out.println("Unknown command '" + a[0] + "' (try help)");
        }
        return true;
    }

    private void afterCommand(GuiScreen before) {
        if (!particles.isEmpty()) {
            out.println("[particles] " + particles);
            particles.clear();
        }
        if (mc == null) {
            return;
        }
        GuiScreen screen = mc.field_71462_r;
        if (screen != before) {
            if (before != null) {
                out.println("[client] screen " + before.getClass().getSimpleName() + " closed");
            }
            if (screen != null) {
                out.println("[client] screen " + screen.getClass().getSimpleName() + " open");
            }
            shownButtons = new ArrayList<String>();
        }
        if (screen != null) {
            mc.field_71466_p.drawnStrings.clear();
            screen.func_73863_a(0, 0, 0.0F);
            List<String> buttons = new ArrayList<String>();
            for (GuiButton button : screen.getButtons()) {
                buttons.add(button.field_146126_j);
            }
            if (!buttons.equals(shownButtons)) {
                out.println("[client] screen buttons: " + buttons);
                shownButtons = buttons;
            }
            if (screen != before) {
                out.println("[client] screen shows: " + mc.field_71466_p.drawnStrings);
            }
        }
    }

    public Item item(String name) {
        for (String key : Item.field_150901_e.names()) {
            Item item = Item.field_150901_e.get(key);
            if (key.equals(name) || key.endsWith(":" + name) || item.func_77658_a().equals("item." + name)) {
                return item;
            }
        }
        throw new IllegalArgumentException("no item called " + name);
    }

    private void use(String name) {
        if (name != null) {
            Item item = item(name);
            int slot = -1;
            for (int i = 0; i < 9 && slot < 0; i++) {
                ItemStack stack = player.field_71071_by.field_70462_a[i];
                if (stack != null && stack.func_77973_b() == item) {
                    slot = i;
                }
            }
            if (slot < 0) {
                out.println("No " + name + " in " + username + "'s hotbar");
                return;
            }
            player.field_71071_by.field_70461_c = slot;
        }
        ItemStack held = player.field_71071_by.func_70448_g();
        if (held == null) {
            out.println(username + " holds nothing");
            return;
        }
        out.println(username + " uses " + held);
        boolean changed = mc != null ? mc.field_71442_b.func_78769_a(player, world, held) : connection.processUseItem();
        out.println("Held item now " + player.field_71071_by.func_70448_g() + (changed ? "" : " (unchanged)"));
    }

    private void craft(String[] a) {
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        List<Integer> used = new ArrayList<Integer>();
        for (int i = 1; i < a.length; i++) {
            Item item = item(a[i]);
            int found = -1;
            for (int s = 0; s < player.field_71071_by.field_70462_a.length && found < 0; s++) {
                ItemStack stack = player.field_71071_by.field_70462_a[s];
                if (stack != null && stack.func_77973_b() == item && Collections.frequency(used, s) < stack.field_77994_a) {
                    found = s;
                }
            }
            if (found < 0) {
                out.println(username + " has no " + a[i] + " to put in the grid");
                return;
            }
            used.add(found);
            grid.func_70299_a(i - 1, new ItemStack(item, 1, player.field_71071_by.field_70462_a[found].func_77960_j()));
        }
        ItemStack result = CraftingManager.func_77594_a().func_82787_a(grid, world);
        if (result == null) {
            out.println("No recipe matches");
            return;
        }
        for (int s : used) {
            player.field_71071_by.func_70298_a(s, 1);
        }
        String what = result.toString();
        player.field_71071_by.func_70441_a(result);
        out.println("Crafted " + what);
    }

    private Entity target(String[] a) {
        if (a.length > 1) {
            Entity entity = world.func_73045_a(Integer.parseInt(a[1]));
            if (entity == null || entity.field_70128_L) {
                throw new IllegalArgumentException("no entity #" + a[1]);
            }
            return entity;
        }
        Entity nearest = null;
        for (Entity entity : world.field_72996_f) {
            if (entity != player && !entity.field_70128_L && entity instanceof EntityLivingBase
                    && (nearest == null || entity.func_70068_e(player) < nearest.func_70068_e(player))) {
                nearest = entity;
            }
        }
        if (nearest == null) {
            throw new IllegalArgumentException("no creature around");
        }
        return nearest;
    }

    private void click(int slot, int button, boolean shift) {
        int slots = openContainer().field_75151_b.size();
        boolean open = mc != null ? mc.field_71462_r instanceof GuiContainer : player.field_71070_bA != player.field_71069_bz;
        if (open && (slot < 0 || slot >= slots)) {
            throw new IllegalArgumentException("no slot " + slot + " in the open container (0 to " + (slots - 1) + ")");
        }
        if (mc != null && mc.field_71462_r instanceof GuiContainer) {
            int[] at = ((GuiContainer) mc.field_71462_r).slotCentre(slot);
            GuiScreen.shiftKeyDown = shift;
            try {
                mc.field_71462_r.clickMouse(at[0], at[1], button);
            } finally {
                GuiScreen.shiftKeyDown = false;
            }
        } else if (mc != null) {
            throw new IllegalStateException("no container screen is open");
        } else {
            if (player.field_71070_bA == player.field_71069_bz) {
                throw new IllegalStateException("no container is open");
            }
            connection.processClickWindow(player.field_71070_bA.field_75152_c, slot, button, shift ? 1 : 0);
        }
    }

    private void put(Item item, int target) {
        Container container = openContainer();
        int source = -1;
        for (Slot slot : container.field_75151_b) {
            if (slot.field_75224_c == player.field_71071_by && slot.func_75216_d() && slot.func_75211_c().func_77973_b() == item) {
                source = slot.field_75222_d;
                break;
            }
        }
        if (source < 0) {
            out.println(username + " has no " + item + " in the inventory");
            return;
        }
        click(source, 0, false);
        click(target, 0, false);
        if (player.field_71071_by.func_70445_o() != null) {
            click(source, 0, false);
        }
        out.println("Put " + item + " from slot " + source + " into slot " + target);
    }

    private Container openContainer() {
        if (mc != null && mc.field_71462_r instanceof GuiContainer) {
            return ((GuiContainer) mc.field_71462_r).field_147002_h;
        }
        return player.field_71070_bA;
    }

    private void pressButton(String label) {
        GuiScreen screen = mc != null ? mc.field_71462_r : null;
        if (screen != null) {
            for (GuiButton button : new ArrayList<GuiButton>(screen.getButtons())) {
                if (button.field_146126_j.equals(label)) {
                    screen.clickMouse(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2, 0);
                    out.println("Pressed '" + label + "'");
                    return;
                }
            }
        }
        out.println("No '" + label + "' button on the screen");
    }

    private void reload(Entity entity) {
        NBTTagCompound tag = new NBTTagCompound();
        if (!entity.func_70039_c(tag)) {
            out.println(entity + " is not saved");
            return;
        }
        out.println("Saved " + entity + ": " + tag);
        world.func_72900_e(entity);
        Entity loaded = EntityList.func_75615_a(tag, world);
        world.func_72838_d(loaded);
    }

    private void printInventory() {
        ItemStack[] main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.length; i++) {
            if (main[i] != null) {
                out.println("  slot " + i + (i == player.field_71071_by.field_70461_c ? " (held)" : "") + ": " + main[i]);
            }
        }
        out.println("  cursor: " + player.field_71071_by.func_70445_o());
    }

    private void printContainer() {
        Container container = openContainer();
        if (container == player.field_71069_bz) {
            out.println("No container open");
            return;
        }
        IInventory own = null;
        StringBuilder sb = new StringBuilder();
        for (Slot slot : container.field_75151_b) {
            if (slot.field_75224_c != player.field_71071_by) {
                own = slot.field_75224_c;
                sb.append(' ').append(slot.field_75222_d).append('=').append(slot.func_75211_c());
            }
        }
        out.println("  container '" + (own == null ? "?" : own.func_145825_b()) + "':" + sb);
        StringBuilder mine = new StringBuilder();
        for (Slot slot : container.field_75151_b) {
            if (slot.field_75224_c == player.field_71071_by && slot.func_75216_d()) {
                mine.append(' ').append(slot.field_75222_d).append('=').append(slot.func_75211_c());
            }
        }
        out.println("  " + username + "'s inventory:" + mine);
    }

    private void printEntities() {
        for (Entity entity : world.field_72996_f) {
            if (entity != player && !entity.field_70128_L) {
                out.println(String.format("  %s, %.1f blocks from %s", entity, entity.func_70032_d(player), username));
            }
        }
    }

    private static String pos(Entity e) {
        return String.format("(%.1f, %.1f, %.1f)", e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    /** The client's start, in a class of its own: a dedicated server never loads it. */
    private static class ClientStart {
        static void reset() {
            RenderManager.reset();
            Minecraft.clear();
        }

        static Minecraft start(EntityPlayerMP player, World world, PrintStream out) {
            Minecraft mc = new Minecraft();
            mc.field_71439_g = player;
            mc.field_71441_e = world;
            mc.field_71442_b = new PlayerControllerMP();
            TextureMap textures = new TextureMap();
            for (String name : Item.field_150901_e.names()) {
                Item.field_150901_e.get(name).func_94581_a(textures);
            }
            out.println("[client] item icons: " + textures.getRegistered().keySet());
            for (Map.Entry<Class<? extends Entity>, Render> e : RenderManager.field_78727_a.field_78729_o.entrySet()) {
                out.println("[client] renderer for " + e.getKey().getSimpleName() + ": " + e.getValue().getClass().getSimpleName());
            }
            return mc;
        }
    }

    /** Prints what the world reports: entities coming and going, sounds, and (summed up per command) particles. */
    private class Listener implements IWorldAccess {
        public void func_72704_a(String sound, double x, double y, double z, float volume, float pitch) {
            out.println("[sound] " + sound);
        }

        public void func_72708_a(String particle, double x, double y, double z, double vx, double vy, double vz) {
            Integer n = particles.get(particle);
            particles.put(particle, n == null ? 1 : n + 1);
        }

        public void func_72703_a(Entity entity) {
            out.println("[world] " + entity + (entity instanceof EntityPlayer ? " joined" : " appeared"));
        }

        public void func_72709_b(Entity entity) {
            out.println("[world] " + entity + " is gone");
        }
    }

    /** The local client of this process: shows chat and the screens the server opens. */
    private class LocalClient implements NetHandlerPlayServer.Client {
        public void chat(IChatComponent message) {
            out.println("[chat] " + message.func_150260_c());
        }

        public void openGui(IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId) {
            Object gui = handler.getClientGuiElement(modGuiId, player, world, x, y, z);
            if (gui instanceof GuiScreen) {
                if (gui instanceof GuiContainer) {
                    ((GuiContainer) gui).field_147002_h.field_75152_c = windowId;
                }
                mc.func_147108_a((GuiScreen) gui);
            }
        }

        public void closeWindow(int windowId) {
            mc.func_147108_a(null);
        }
    }

    /** A dedicated server: the console stands in for the remote client and prints what it is sent. */
    private class ConsoleClient implements NetHandlerPlayServer.Client {
        public void chat(IChatComponent message) {
            out.println("[to client: chat] " + message.func_150260_c());
        }

        public void openGui(IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId) {
            out.println("[to client: open gui " + modGuiId + " (" + x + ", " + y + ", " + z + ") as window " + windowId + "] container "
                    + player.field_71070_bA.getClass().getSimpleName());
        }

        public void closeWindow(int windowId) {
            out.println("[to client: close window " + windowId + "]");
        }
    }
}
