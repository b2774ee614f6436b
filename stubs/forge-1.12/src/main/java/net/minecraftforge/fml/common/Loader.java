// Stand-in for FML 1.12's Loader: finds the @Mod classes, orders them by their dependencies, constructs
// them, fills their @SidedProxy fields, and runs the lifecycle in the host's order: pre-init, the registry
// events (blocks, items, enchantments, recipes; @ObjectHolder fields filled after each), the model event
// on the client, init.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.init.Bootstrap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();
    private ModContainer active;
    private boolean loaded;
    private File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public ModContainer activeModContainer() {
        return active;
    }

    public void setActiveModContainer(ModContainer container) {
        this.active = container;
    }

    public List<ModContainer> getActiveModList() {
        return Collections.unmodifiableList(mods);
    }

    /** Where the mods' configuration files are: config/ in the game directory of the first load. */
    public File getConfigDir() {
        return configDir;
    }

    public synchronized void loadMods(Side side, ClassLoader classLoader) {
        loadMods(side, classLoader, new File("."));
    }

    /** Loads every mod on the class path once per process; later calls do nothing. */
    public synchronized void loadMods(Side side, ClassLoader classLoader, File gameDir) {
        if (loaded)
            return;
        loaded = true;
        configDir = new File(gameDir, "config");
        Bootstrap.func_151354_b();
        ASMDataTable table = new ASMDataTable(classLoader);
        Map<String, ModContainer> found = new LinkedHashMap<>();
        for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
            Class<?> c = load(data.getClassName(), false, classLoader);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && found.putIfAbsent(mod.modid(), new ModContainer(c, mod)) != null)
                throw new LoaderException("Found a duplicate mod " + mod.modid() + " at " + c.getName());
        }
        mods.addAll(sort(found));

        for (ModContainer mc : mods) {
            active = mc;
            try {
                mc.setMod(mc.getModClass().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new LoaderException("Could not construct mod " + mc.getModId(), e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
        active = null;
        injectProxies(table, side, classLoader);

        FMLPreInitializationEvent preInit = new FMLPreInitializationEvent(table, side);
        for (ModContainer mc : mods)
            callHandlers(mc, preInit);

        // Only these four registries get an event here; FML fires one for every registry, blocks
        // and items first and the others in name order.
        fireRegistry(new ResourceLocation("minecraft:blocks"), ForgeRegistries.BLOCKS, table, classLoader);
        fireRegistry(new ResourceLocation("minecraft:items"), ForgeRegistries.ITEMS, table, classLoader);
        fireRegistry(new ResourceLocation("minecraft:enchantments"), ForgeRegistries.ENCHANTMENTS, table, classLoader);
        fireRegistry(new ResourceLocation("minecraft:recipes"), ForgeRegistries.RECIPES, table, classLoader);
        if (side.isClient())
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());

        // Loading ends with init: FML also sends a construction event before pre-init, and
        // post-init and load-complete events after init.
        FMLInitializationEvent init = new FMLInitializationEvent(side);
        for (ModContainer mc : mods)
            callHandlers(mc, init);
        active = null;
    }

    /** Calls each mod's handlers of a lifecycle event that comes after loading (server starting and stopping). */
    public void dispatch(Object event) {
        for (ModContainer mc : mods)
            callHandlers(mc, event);
    }

    /** Mods in found order, except that a mod comes after the mods it names with after: and before those it names with before:. */
    private static List<ModContainer> sort(Map<String, ModContainer> found) {
        Map<String, Set<String>> after = new LinkedHashMap<>();
        for (ModContainer mc : found.values())
            after.put(mc.getModId(), new LinkedHashSet<>());
        for (ModContainer mc : found.values())
            for (String dep : mc.getAnnotation().dependencies().split(";")) {
                dep = dep.trim();
                int colon = dep.indexOf(':');
                if (colon < 0)
                    continue;
                String kind = dep.substring(0, colon);
                // The version range after @ is dropped and never checked, where FML fails when a
                // mod's version lies outside it.
                String id = dep.substring(colon + 1).split("@")[0];
                if (kind.startsWith("required") && !id.equals("forge") && !found.containsKey(id))
                    throw new LoaderException("Missing mods: " + mc.getModId() + " requires " + id);
                if (!found.containsKey(id))
                    continue;
                if (kind.endsWith("after"))
                    after.get(mc.getModId()).add(id);
                else if (kind.endsWith("before"))
                    after.get(id).add(mc.getModId());
            }
        List<ModContainer> sorted = new ArrayList<>();
        Set<String> done = new LinkedHashSet<>();
        while (sorted.size() < found.size()) {
            boolean progress = false;
            for (ModContainer mc : found.values())
                if (!done.contains(mc.getModId()) && done.containsAll(after.get(mc.getModId()))) {
                    sorted.add(mc);
                    done.add(mc.getModId());
                    progress = true;
                }
            if (!progress)
                throw new LoaderException("Mods depend on each other in a circle: " + after);
        }
        return sorted;
    }

    private void injectProxies(ASMDataTable table, Side side, ClassLoader classLoader) {
        for (ASMDataTable.ASMData data : table.getAll(SidedProxy.class.getName())) {
            try {
                Field f = load(data.getClassName(), true, classLoader).getDeclaredField(data.getObjectName());
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (!Modifier.isStatic(f.getModifiers()))
                    throw new LoaderException("The @SidedProxy field " + f + " is not static");
                String name = side.isClient() ? proxy.clientSide() : proxy.serverSide();
                f.setAccessible(true);
                f.set(null, load(name, true, classLoader).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new LoaderException("Could not fill the proxy " + data.getClassName() + "." + data.getObjectName(), e);
            }
        }
    }

    private void callHandlers(ModContainer mc, Object event) {
        active = mc;
        for (Method m : mc.getModClass().getDeclaredMethods()) {
            // Any handler whose parameter type accepts the event is called, supertypes included,
            // where FML picks handlers by the event's exact class.
            if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1 || !m.getParameterTypes()[0].isInstance(event))
                continue;
            try {
                m.setAccessible(true);
                m.invoke(mc.getMod(), event);
            } catch (InvocationTargetException e) {
                // Stops at the first failing handler, where FML records the error, lets the other
                // mods handle the event, then fails.
                throw new LoaderException("Mod " + mc.getModId() + " failed in " + event.getClass().getSimpleName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new LoaderException("Could not call " + m, e);
            }
        }
        active = null;
    }

    private <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> void fireRegistry(ResourceLocation name, IForgeRegistry<T> registry, ASMDataTable table, ClassLoader classLoader) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(name, registry));
        applyObjectHolders(table, classLoader);
    }

    /** Fills each static @ObjectHolder field whose registry now holds that name. */
    private void applyObjectHolders(ASMDataTable table, ClassLoader classLoader) {
        IForgeRegistry<?>[] registries = { ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.RECIPES };
        for (ASMDataTable.ASMData data : table.getAll(GameRegistry.ObjectHolder.class.getName())) {
            // A class-level @ObjectHolder is skipped, so its fields are never filled; FML fills
            // them by their field names.
            if (data.getObjectName().equals(data.getClassName()))
                continue;
            try {
                Field f = load(data.getClassName(), true, classLoader).getDeclaredField(data.getObjectName());
                if (!Modifier.isStatic(f.getModifiers()))
                    continue;
                ResourceLocation key = new ResourceLocation(f.getAnnotation(GameRegistry.ObjectHolder.class).value());
                for (IForgeRegistry<?> registry : registries) {
                    Object value = registry.getRegistrySuperType().isAssignableFrom(f.getType()) ? registry.getValue(key) : null;
                    if (value != null)
                        StaticFields.set(f, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new LoaderException("Could not fill the object holder " + data.getClassName() + "." + data.getObjectName(), e);
            }
        }
    }

    private static Class<?> load(String name, boolean initialize, ClassLoader classLoader) {
        try {
            return Class.forName(name, initialize, classLoader);
        } catch (ClassNotFoundException e) {
            throw new LoaderException("Class " + name + " named by a mod is missing", e);
        }
    }
}
