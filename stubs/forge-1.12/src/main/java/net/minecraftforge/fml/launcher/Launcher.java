// Part of the Minecraft 1.12.2 + Forge stand-in: the launcher. It loads the mods as the host does
// (Loader.loadMods, as the client), starts the integrated server on a flat world (the mods get the server
// starting event), then plays one player there and reads the player's actions and commands at a console
// prompt, calling the game's and the mods' code as the host would and printing what happens.
package net.minecraftforge.fml.launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
    private static final String HELP = String.join("\n",
            "give <item> [count] [meta] [enchantment=level ...]   put items in the inventory",
            "hold <item|slot>                                     take that stack in hand",
            "use <x> <y> <z> [face]                               use the held item on a block (face: up by default)",
            "break <x> <y> <z>                                    break a block with the held item",
            "bonemeal <x> <y> <z>                                 use one bone meal (minecraft:dye@15) on a block",
            "tick [n]                                             let the world run n ticks",
            "craft <item> [item ...]                              craft from one of each (item or item@meta)",
            "smelt <item>                                         smelt one in a furnace",
            "inventory | look <x> <y> <z> | item <item> | gamemode <survival|creative> | help | quit",
            "/<command> [args]                                    run a server command as the player",
            "The world is flat: dirt at y=0..2, grass at y=3, air above.");

    private final PrintStream out;
    public final World world = new World(false);
    public final EntityPlayerMP player;
    public final MinecraftServer server = new MinecraftServer(world);

    /** Starts the server on a fresh world saved in gameDir/saves/world, with one player. */
    public Launcher(PrintStream out, File gameDir) {
        this.out = out;
        this.player = new EntityPlayerMP(world, "Player") {
            @Override
            public void func_71001_a(Entity entity, int quantity) {
                out.println("Picked up " + quantity + " x " + ((EntityItem) entity).func_92059_d().func_77973_b());
            }

            @Override
            public void func_145747_a(ITextComponent message) {
                out.println(TextFormatting.func_110646_a(message.func_150260_c()));
            }
        };
        world.func_72838_d(player);
        server.func_184103_al().func_72377_c(player);
        DimensionManager.setCurrentSaveRootDirectory(new File(gameDir, "saves/world"));
        FMLCommonHandler.instance().handleServerStarting(server);
    }

    public static Launcher start(PrintStream out) {
        return start(out, new File("run"));
    }

    /** Loads the mods (once per process, configuration in gameDir/config) and starts the server with one player. */
    public static Launcher start(PrintStream out, File gameDir) {
        Loader.instance().loadMods(Side.CLIENT, Thread.currentThread().getContextClassLoader(), gameDir);
        return new Launcher(out, gameDir);
    }

    /** Stops the server (the mods save what they keep). */
    public void stop() {
        FMLCommonHandler.instance().handleServerStopping();
    }

    public static void main(String[] args) throws IOException {
        File gameDir = new File(args.length > 0 ? args[0] : "run");
        gameDir.mkdirs();
        Launcher launcher = start(System.out, gameDir);
        launcher.printLoaded();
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
        launcher.stop();
        System.out.println();
    }

    public void printLoaded() {
        for (ModContainer mc : Loader.instance().getActiveModList())
            out.println("Loaded mod " + mc.getModId() + " " + mc.getVersion() + " (" + mc.getName() + ")");
        printRegistry("Blocks", ForgeRegistries.BLOCKS);
        printRegistry("Items", ForgeRegistries.ITEMS);
        printRegistry("Recipes", ForgeRegistries.RECIPES);
        FurnaceRecipes.func_77602_a().func_77599_b().forEach((in, res) -> out.println("Smelting: " + in + " -> " + res));
    }

    private void printRegistry(String title, IForgeRegistry<?> registry) {
        List<String> names = registry.getKeys().stream().filter(k -> !k.func_110624_b().equals("minecraft")).map(Object::toString).collect(Collectors.toList());
        out.println(title + " from mods (" + names.size() + "): " + String.join(", ", names));
    }

    /** Runs one action line; false once the player quits. */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty())
            return true;
        if (a[0].startsWith("/")) {
            server.func_71187_D().func_71556_a(player, line.trim());
            return true;
        }
        try {
            switch (a[0]) {
            case "quit":
            case "exit":
                return false;
            case "help":
                out.println(HELP);
                break;
            case "give":
                give(a);
                break;
            case "hold":
                hold(a[1]);
                break;
            case "use":
                use(pos(a, 1), a.length > 4 ? EnumFacing.valueOf(a[4].toUpperCase()) : EnumFacing.UP);
                break;
            case "break":
                breakBlock(pos(a, 1));
                break;
            case "bonemeal":
                bonemeal(pos(a, 1));
                break;
            case "tick":
                tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                break;
            case "craft":
                craft(a);
                break;
            case "smelt":
                smelt(a[1]);
                break;
            case "inventory":
            case "inv":
                inventory();
                break;
            case "look":
                out.println(pos(a, 1) + ": " + world.func_180495_p(pos(a, 1)));
                break;
            case "item":
                item(a[1]);
                break;
            case "gamemode":
                // Only the creative flag changes here, while the game's game-mode switch also
                // updates flying and the other abilities.
                player.field_71075_bZ.field_75098_d = a[1].equalsIgnoreCase("creative");
                out.println("Game mode: " + (player.field_71075_bZ.field_75098_d ? "creative" : "survival"));
                break;
            default:
                out.println("Unknown action " + a[0] + ". Type help.");
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("Bad arguments (" + e.getMessage() + "). Type help.");
        }
        return true;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Item item(String id, boolean required) {
        Item item = Item.func_111206_d(id.split("@")[0]);
        if (item == null && required)
            throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static int meta(String id) {
        int at = id.indexOf('@');
        return at < 0 ? 0 : Integer.parseInt(id.substring(at + 1));
    }

    private void give(String[] a) {
        Item item = item(a[1], true);
        List<Integer> numbers = new ArrayList<>();
        Map<Enchantment, Integer> enchantments = new HashMap<>();
        for (int i = 2; i < a.length; i++) {
            if (a[i].contains("=")) {
                String[] kv = a[i].split("=");
                Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(kv[0]));
                if (e == null)
                    throw new IllegalArgumentException("unknown enchantment " + kv[0]);
                enchantments.put(e, Integer.parseInt(kv[1]));
            } else
                numbers.add(Integer.parseInt(a[i]));
        }
        ItemStack stack = new ItemStack(item, numbers.isEmpty() ? 1 : numbers.get(0), numbers.size() > 1 ? numbers.get(1) : meta(a[1]));
        enchantments.forEach(stack::func_77966_a);
        String given = stack.toString();
        player.field_71071_by.func_70441_a(stack);
        out.println("Gave " + given + (stack.func_190926_b() ? "" : " (" + stack.func_190916_E() + " did not fit)"));
    }

    private void hold(String what) {
        int slot = what.matches("\\d+") ? Integer.parseInt(what) : findSlot(item(what, true), meta(what));
        if (slot < 0) {
            out.println("No " + what + " in the inventory");
            return;
        }
        player.field_71071_by.field_70461_c = slot;
        out.println("Holding " + player.func_184614_ca());
    }

    private int findSlot(Item item, int meta) {
        List<ItemStack> main = player.field_71071_by.field_70462_a;
        for (int i = 0; i < main.size(); i++)
            if (!main.get(i).func_190926_b() && main.get(i).func_77973_b() == item && main.get(i).func_77952_i() == meta)
                return i;
        return -1;
    }

    private void use(BlockPos pos, EnumFacing face) {
        ItemStack held = player.func_184614_ca();
        if (held.func_190926_b()) {
            out.println("Nothing in hand");
            return;
        }
        Map<BlockPos, IBlockState> before = new HashMap<>(world.changedBlocks());
        String what = held.func_77973_b().toString();
        String target = String.valueOf(world.func_180495_p(pos));
        // The item's use method is called directly, so the block's own activation and Forge's
        // right-click event, which the game tries first, are skipped. The hit point is always the
        // top centre of the block, whatever face is given.
        EnumActionResult result = held.func_77973_b().func_180614_a(player, world, pos, EnumHand.MAIN_HAND, face, 0.5F, 1.0F, 0.5F);
        out.println("Used " + what + " on " + target + " at " + pos + ": " + result);
        printChanges(before);
    }

    private void bonemeal(BlockPos pos) {
        int slot = findSlot(Items.field_151100_aR, 15);
        if (slot < 0) {
            out.println("No bone meal in the inventory (give minecraft:dye 1 15)");
            return;
        }
        int selected = player.field_71071_by.field_70461_c;
        player.field_71071_by.field_70461_c = slot;
        use(pos, EnumFacing.UP);
        player.field_71071_by.field_70461_c = selected;
    }

    /** As the host's player interaction: a creative player removes the block without drops; in survival the
     *  block drops only if the held tool can harvest it. */
    private void breakBlock(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) {
            out.println("Nothing to break at " + pos);
            return;
        }
        int entities = world.field_72996_f.size();
        ItemStack tool = player.func_184614_ca();
        ItemStack toolCopy = tool.func_190926_b() ? ItemStack.field_190927_a : tool.func_77946_l();
        boolean canHarvest = !player.field_71075_bZ.field_75098_d && ForgeHooks.canHarvestBlock(block, player, world, pos);
        // Only the removal and the harvest drops run here. The tool's destroy hook, which wears a
        // tool down in the game, and the block's experience drop are not called, so the held tool
        // takes no damage.
        boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);
        if (removed && canHarvest)
            block.func_180657_a(world, player, pos, state, toolCopy);
        out.println((removed ? "Broke " : "Could not break ") + state + " at " + pos + " with " + (tool.func_190926_b() ? "bare hands" : tool.toString()));
        List<Entity> spawned = world.field_72996_f.subList(entities, world.field_72996_f.size());
        if (spawned.isEmpty())
            out.println("Nothing dropped");
        for (Entity e : spawned)
            if (e instanceof EntityItem)
                out.println("Dropped " + ((EntityItem) e).func_92059_d() + " (it can be picked up after a few ticks)");
    }

    private void tick(int n) {
        Map<BlockPos, IBlockState> before = new HashMap<>(world.changedBlocks());
        for (int i = 0; i < n; i++) {
            // Only server tick events are posted around the world tick; Forge also posts world and
            // player tick events each tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            world.func_72835_b();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        out.println("Ran " + n + " ticks (world time " + world.func_82737_E() + ")");
        printChanges(before);
    }

    private void printChanges(Map<BlockPos, IBlockState> before) {
        world.changedBlocks().forEach((pos, state) -> {
            IBlockState old = before.containsKey(pos) ? before.get(pos) : null;
            if (old != state)
                out.println("  " + pos + ": " + (old == null ? "" : old + " -> ") + state);
        });
    }

    private void craft(String[] a) {
        InventoryCrafting grid = new InventoryCrafting(3, 3);
        Map<Integer, Integer> taken = new HashMap<>();
        for (int i = 1; i < a.length; i++) {
            Item item = item(a[i], true);
            int slot = -1;
            List<ItemStack> main = player.field_71071_by.field_70462_a;
            for (int s = 0; s < main.size() && slot < 0; s++)
                if (!main.get(s).func_190926_b() && main.get(s).func_77973_b() == item && main.get(s).func_77952_i() == meta(a[i])
                        && main.get(s).func_190916_E() > taken.getOrDefault(s, 0))
                    slot = s;
            if (slot < 0) {
                out.println("Not enough " + a[i] + " in the inventory");
                return;
            }
            taken.merge(slot, 1, Integer::sum);
            ItemStack one = main.get(slot).func_77946_l();
            one.func_190920_e(1);
            grid.func_70299_a(i - 1, one);
        }
        IRecipe recipe = CraftingManager.func_192413_b(grid, world);
        if (recipe == null) {
            out.println("No recipe matches");
            return;
        }
        // The ingredients are taken off their stacks and the result is added to the inventory.
        // Unlike the game's crafting slot, the recipe's remaining items (such as an empty bucket)
        // are not handed back and no crafted event is posted.
        taken.forEach((slot, n) -> player.field_71071_by.func_70301_a(slot).func_190918_g(n));
        ItemStack result = recipe.func_77572_b(grid);
        String made = result.toString();
        player.field_71071_by.func_70441_a(result);
        out.println("Crafted " + made + " (recipe " + recipe.getRegistryName() + ")");
    }

    private void smelt(String id) {
        int slot = findSlot(item(id, true), meta(id));
        if (slot < 0) {
            out.println("No " + id + " in the inventory");
            return;
        }
        ItemStack input = player.field_71071_by.func_70301_a(slot);
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        if (result.func_190926_b()) {
            out.println(id + " does not smelt into anything");
            return;
        }
        // Smelting happens at once, with no fuel or cooking time, and the experience is only
        // printed, not given to the player.
        input.func_190918_g(1);
        ItemStack made = result.func_77946_l();
        player.field_71071_by.func_70441_a(made);
        out.println("Smelted 1 x " + id + " into " + result + " (+" + FurnaceRecipes.func_77602_a().func_151398_b(result) + " xp)");
    }

    private void inventory() {
        List<ItemStack> main = player.field_71071_by.field_70462_a;
        boolean any = false;
        for (int i = 0; i < main.size(); i++)
            if (!main.get(i).func_190926_b()) {
                out.println((i == player.field_71071_by.field_70461_c ? "* " : "  ") + i + ": " + main.get(i));
                any = true;
            }
        if (!any)
            out.println("The inventory is empty");
    }

    private void item(String id) {
        Item item = item(id, true);
        ItemStack stack = new ItemStack(item, 1, meta(id));
        int tint = Minecraft.func_71410_x().getItemColors().func_186728_a(stack, 0);
        out.println(item.getRegistryName() + ": " + item.getClass().getName());
        out.println("  name " + item.func_77658_a() + ", creative tab " + (item.func_77640_w() == null ? "none" : item.func_77640_w().func_78013_b())
                + ", max stack " + item.func_77639_j() + ", max damage " + item.func_77612_l() + ", subtypes " + item.func_77614_k());
        out.println("  glint " + item.func_77636_d(stack) + ", enchantability " + item.func_77619_b() + ", use duration " + item.func_77626_a(stack)
                + ", destroy speed " + item.func_150893_a(stack, Blocks.field_150346_d.func_176223_P()));
        out.println("  model " + Objects.toString(ModelLoader.getModelLocation(stack), "none") + (tint == -1 ? "" : String.format(", tint #%08X", tint)));
    }
}
