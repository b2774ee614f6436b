// Stand-in for JEI's start (mezz.jei.library.startup.JeiStarter): finds the @JeiPlugin classes on the class path,
// as JEI finds them in the mods' scan data, and hands each plugin the registrations in JEI's order (ingredients,
// categories, recipes). It keeps what they register, and lays a recipe out in its category as the recipe view does
// (the slots with their role and ingredients); nothing is drawn.
package mezz.jei.library.startup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.widgets.IScrollGridWidgetFactory;
import mezz.jei.api.gui.widgets.ISlottedWidgetFactory;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.world.item.ItemStack;

public final class JeiStarter {
    private static final byte[] PLUGIN_DESCRIPTOR = ("L" + JeiPlugin.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);
    private static final int SLOT = 18;

    /** A slot of a laid-out recipe: its role and the ingredients shown in it. */
    public record Slot(RecipeIngredientRole role, List<Object> ingredients) {
    }

    private final List<IModPlugin> plugins;
    private final Map<IIngredientType<?>, Collection<?>> ingredients = new LinkedHashMap<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();

    public JeiStarter(List<IModPlugin> plugins) {
        this.plugins = List.copyOf(plugins);
    }

    /** JEI started with every @JeiPlugin class on the class path. */
    public static JeiStarter withPluginsOnClassPath() throws IOException, ReflectiveOperationException {
        List<IModPlugin> found = new ArrayList<>();
        for (String name : pluginClassNames()) {
            // A plugin class that fails to load or construct makes this throw, where JEI logs the
            // error and goes on with the other plugins.
            Class<?> c = Class.forName(name);
            if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
                found.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
        }
        JeiStarter starter = new JeiStarter(found);
        starter.start();
        return starter;
    }

    /**
     * Only these three of JEI's registration steps are called; JEI also calls steps such as
     * registerItemSubtypes, registerRecipeCatalysts and onRuntimeAvailable, and it logs an
     * exception thrown by a plugin instead of letting it end the start.
     */
    public void start() {
        IJeiHelpers helpers = () -> GUI_HELPER;
        for (IModPlugin plugin : plugins) {
            plugin.registerIngredients(new IModIngredientRegistration() {
                @Override
                public <V> void register(IIngredientType<V> type, Collection<V> all, IIngredientHelper<V> helper, IIngredientRenderer<V> renderer) {
                    // The helper and renderer are dropped, so nothing JEI does with them (ids,
                    // display names, drawing, tooltips) happens here.
                    ingredients.put(type, List.copyOf(all));
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(new IRecipeCategoryRegistration() {
                @Override
                public void addRecipeCategories(IRecipeCategory<?>... added) {
                    for (IRecipeCategory<?> category : added) {
                        if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
                            throw new IllegalArgumentException("A category for " + category.getRecipeType() + " is already registered");
                        }
                    }
                }

                @Override
                public IJeiHelpers getJeiHelpers() {
                    return helpers;
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(new IRecipeRegistration() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> void addRecipes(RecipeType<T> type, List<T> added) {
                    ((List<T>) recipes.computeIfAbsent(type, t -> new ArrayList<>())).addAll(added);
                }
            });
        }
    }

    public List<IModPlugin> getPlugins() {
        return plugins;
    }

    @SuppressWarnings("unchecked")
    public <V> Collection<V> getIngredients(IIngredientType<V> type) {
        return (Collection<V>) ingredients.getOrDefault(type, List.of());
    }

    public Collection<IRecipeCategory<?>> getCategories() {
        return categories.values();
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    /** The recipes of the type that its category handles, as the recipe view lists them. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        IRecipeCategory<T> category = getCategory(type);
        List<T> all = (List<T>) recipes.getOrDefault(type, List.of());
        return category == null ? List.of() : all.stream().filter(category::isHandled).toList();
    }

    /** The slots the recipe's category lays out for it. */
    public <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = new IRecipeLayoutBuilder() {
            @Override
            public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
                // The x and y are dropped, so a slot is known only by its role, its ingredients
                // and the order in which the category adds it, where JEI places it at that point.
                return slot(role);
            }

            @Override
            public IRecipeSlotBuilder addSlotToWidget(RecipeIngredientRole role, ISlottedWidgetFactory<?> widgetFactory) {
                return slot(role);
            }

            private IRecipeSlotBuilder slot(RecipeIngredientRole role) {
                Slot slot = new Slot(role, new ArrayList<>());
                slots.add(slot);
                return new IRecipeSlotBuilder() {
                    @Override
                    public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> ingredientType, I ingredient) {
                        slot.ingredients().add(ingredient);
                        return this;
                    }

                    @Override
                    public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
                        slot.ingredients().add(itemStack);
                        return this;
                    }

                    @Override
                    public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback tooltipCallback) {
                        // Tooltip callbacks and slot backgrounds are ignored, so no tooltip a
                        // category attaches to a slot is ever produced.
                        return this;
                    }

                    @Override
                    public IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset) {
                        return this;
                    }
                };
            }
        };
        // Only setRecipe runs; JEI also calls the category's draw and tooltip methods while the
        // recipe is on screen.
        getCategory(type).setRecipe(builder, recipe, () -> true);
        return slots;
    }

    private static IDrawableStatic drawable(int width, int height) {
        return new IDrawableStatic() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            // Draws nothing, where JEI's drawables render to the screen.
            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            }
        };
    }

    private static final IGuiHelper GUI_HELPER = new IGuiHelper() {
        @Override
        public IDrawableStatic createBlankDrawable(int width, int height) {
            return drawable(width, height);
        }

        @Override
        public IDrawable createDrawableItemStack(ItemStack ingredient) {
            return drawable(16, 16);
        }

        @Override
        public IDrawableStatic getSlotDrawable() {
            return drawable(SLOT, SLOT);
        }

        @Override
        public <R> IScrollGridWidgetFactory<R> createScrollGridFactory(int columns, int visibleRows) {
            return new IScrollGridWidgetFactory<R>() {
                private int x;
                private int y;

                @Override
                public void setPosition(int x, int y) {
                    this.x = x;
                    this.y = y;
                }

                @Override
                public ScreenRectangle getArea() {
                    return new ScreenRectangle(x, y, columns * SLOT, visibleRows * SLOT);
                }
            };
        }
    };

    /** The classes on the class path (directories and jars) whose class file carries the @JeiPlugin annotation. */
    private static List<String> pluginClassNames() throws IOException {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path root = Paths.get(entry);
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        if (contains(Files.readAllBytes(file))) names.add(className(root.relativize(file).toString().replace(File.separatorChar, '/')));
                    }
                }
            } else if (Files.isRegularFile(root) && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
                    if (classPath != null) {
                        // a test runner's manifest-only jar: its entries are the class path
                        for (String ref : classPath.trim().split("\\s+")) {
                            names.addAll(scanRoot(root.getParent().toUri().resolve(ref)));
                        }
                    }
                    // only mods' jars are looked through, as JEI reads the mods' scan data
                    if (jar.getEntry("META-INF/neoforge.mods.toml") == null) continue;
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry e = entries.nextElement();
                        if (!e.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(e)) {
                            if (contains(in.readAllBytes())) names.add(className(e.getName()));
                        }
                    }
                }
            }
        }
        return names.stream().distinct().toList();
    }

    private static List<String> scanRoot(java.net.URI uri) throws IOException {
        if (!"file".equals(uri.getScheme())) return List.of();
        Path root = Paths.get(uri);
        if (!Files.isDirectory(root)) return List.of();
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                if (contains(Files.readAllBytes(file))) names.add(className(root.relativize(file).toString().replace(File.separatorChar, '/')));
            }
        }
        return names;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean contains(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - PLUGIN_DESCRIPTOR.length; i++) {
            for (int j = 0; j < PLUGIN_DESCRIPTOR.length; j++) if (bytes[i + j] != PLUGIN_DESCRIPTOR[j]) continue outer;
            return true;
        }
        return false;
    }
}
