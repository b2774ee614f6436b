/*
 * Drives the apricorn mod through a launcher fed with typed command lines, as a player would, and
 * checks seed planting, growth, bone meal, harvest drops, crafting recipes and the client model
 * and tint. All tests share one launcher whose output goes to an in-memory buffer. run clears the
 * buffer, executes its lines in order and returns what they printed. count and at read the
 * player's inventory and the world's block states so results can be checked outside the printed
 * text. Each planting test tills the ground with a hoe first, because seeds only take on farmland.
 */
package shadows.apricorns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.launcher.Launcher;

/** The jobs, run from the launcher's start as a player would. */
class ApricornsTest {
    /**
     * Collects everything the launcher prints; the PrintStream flushes automatically, so the text
     * is there as soon as run reads it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Launcher game = Launcher.start(new PrintStream(out, true));

    /**
     * Resetting first means the returned text holds only the output of these lines, not of earlier
     * calls.
     */
    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            game.execute(line);
        return out.toString();
    }

    /**
     * Skips empty stacks and adds up the sizes of every inventory stack whose item is the one
     * registered under id, so a split stack of 1 and 2 counts as 3.
     */
    private int count(String id) {
        return game.player.field_71071_by.field_70462_a.stream().filter(s -> !s.func_190926_b() && s.func_77973_b() == Item.func_111206_d(id))
                .mapToInt(ItemStack::func_190916_E).sum();
    }

    private String at(int x, int y, int z) {
        return game.world.func_180495_p(new BlockPos(x, y, z)).toString();
    }

    @Test
    void seedPlantsOnlyOnFarmlandAndGrowsWithTicksAndBoneMeal() {
        // Tills (0,3,0) and (1,3,0) only. The attempt at (2,3,0) lands on grass and uses no seed,
        // so 3 given minus 1 planted leaves 2.
        run("give minecraft:wooden_hoe", "use 0 3 0", "use 1 3 0", "give apricorns:red_seeds 3", "hold apricorns:red_seeds", "use 0 3 0", "use 2 3 0");
        assertEquals("apricorns:red[age=0]", at(0, 4, 0));
        assertEquals("minecraft:air", at(2, 4, 0)); // grass is no farmland
        assertEquals(2, count("apricorns:red_seeds"));

        // A long run of ticks gives random growth time to move the crop from age 0 to age 1.
        run("tick 2000000");
        assertEquals("apricorns:red[age=1]", at(0, 4, 0));

        run("use 1 3 0");
        run("give minecraft:dye 64 15");
        // The bound of 64 matches the 64 bone meal given. The loop stops as soon as the crop
        // leaves age 0, since one use need not advance it.
        for (int i = 0; i < 64 && at(1, 4, 0).endsWith("age=0]"); i++)
            run("bonemeal 1 4 0");
        assertEquals("apricorns:red[age=1]", at(1, 4, 0));
        // Once the crop is at age 1, one more bone meal reports PASS.
        assertTrue(run("bonemeal 1 4 0").contains("PASS")); // a grown crop takes no more bone meal
    }

    @Test
    void harvestDropsProduceOnlyWhenGrownAndOneToThreeSeeds() {
        run("give minecraft:wooden_hoe", "use 0 3 0", "use 1 3 0", "give apricorns:pink_seeds 2", "hold apricorns:pink_seeds", "use 0 3 0", "use 1 3 0",
                "give minecraft:dye 64 15");
        for (int i = 0; i < 64 && at(0, 4, 0).endsWith("age=0]"); i++)
            run("bonemeal 0 4 0");
        // Two harvested crops each yield 1 to 3 seeds, which bounds the later count to 2..6. Only
        // the grown one adds an apricorn. The ticks give the drops time to reach the inventory.
        run("hold 0", "break 0 4 0", "break 1 4 0", "tick 20"); // the second is not grown: seeds only
        assertEquals(1, count("pixelmon:pink_apricorn"));
        int seeds = count("apricorns:pink_seeds");
        assertTrue(seeds >= 2 && seeds <= 6, "seeds: " + seeds);
    }

    @Test
    void eachRecipeTurnsWheatSeedsAndItsApricornIntoItsSeed() {
        // Each of the seven colours is crafted from a fresh wheat seed and its own apricorn, so
        // each seed count is exactly 1.
        for (String colour : new String[] { "black", "blue", "red", "green", "white", "yellow", "pink" }) {
            run("give minecraft:wheat_seeds", "give pixelmon:" + colour + "_apricorn");
            assertTrue(run("craft pixelmon:" + colour + "_apricorn minecraft:wheat_seeds").contains("Crafted 1 x apricorns:" + colour + "_seeds"));
            assertEquals(1, count("apricorns:" + colour + "_seeds"));
        }
        run("give minecraft:wheat_seeds 2", "give pixelmon:red_apricorn");
        // Neither two wheat seeds alone nor an apricorn with two wheat seeds matches. The recipe
        // wants exactly one apricorn and one wheat seed.
        assertEquals("No recipe matches", run("craft minecraft:wheat_seeds minecraft:wheat_seeds").trim());
        assertEquals("No recipe matches", run("craft pixelmon:red_apricorn minecraft:wheat_seeds minecraft:wheat_seeds").trim());
    }

    @Test
    void clientProxyGivesEverySeedTheSharedModelAndItsColour() {
        ItemStack blue = new ItemStack(Item.func_111206_d("apricorns:blue_seeds"));
        assertEquals("apricorns:seeds#color=none", ModelLoader.getModelLocation(blue).toString());
        // 0xFF0000FF is opaque pure blue, the tint for tint index 0 of the blue seed.
        assertEquals(0xFF0000FF, Minecraft.func_71410_x().getItemColors().func_186728_a(blue, 0));
    }
}
