/*
 * Drives a launched game through text commands and checks the ore, the wishing piece, the max
 * honey item and the break procedure from the outside. The command runner clears the captured
 * output before running its lines, and count reads inventory totals by adding stack sizes.
 * placeAndBreak chains give, place, break and a wait, so successive calls in one test pile their
 * drops into the same inventory.
 */
package net.mcreator.wild_area;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import net.mcreator.wild_area.item.ItemMaxHoney;
import net.mcreator.wild_area.procedure.ProcedureWishingPieceOreBlockDestroyedByPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.launcher.Launcher;

/** The jobs, run from the launcher's start as a player would. */
class WildAreaTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Launcher game = Launcher.start(new PrintStream(out, true));

    /**
     * Only the output of these lines is returned, because the buffer is reset first.
     */
    private String run(String... lines) {
        out.reset();
        for (String line : lines)
            game.execute(line);
        return out.toString();
    }

    /**
     * Adds the sizes of every non-empty inventory stack whose item is the one registered under id,
     * so stacks spread over several slots count together.
     */
    private int count(String id) {
        return game.player.field_71071_by.field_70462_a.stream().filter(s -> !s.func_190926_b() && s.func_77973_b() == Item.func_111206_d(id))
                .mapToInt(ItemStack::func_190916_E).sum();
    }

    /** Places an ore at (x,4,0), breaks it holding the tool (or nothing), then collects the drops. */
    private void placeAndBreak(int x, String tool) {
        // The ore is used against (x,3,0), so it lands at (x,4,0), the position broken below.
        run("give wild_area:wishingpieceore", "hold wild_area:wishingpieceore", "use " + x + " 3 0", "hold 35");
        if (tool != null)
            run("give " + tool, "hold " + tool.split(" ")[0]);
        run("break " + x + " 4 0");
        game.player.field_71071_by.func_70299_a(game.player.field_71071_by.field_70461_c, ItemStack.field_190927_a);
        // Twenty ticks pass before the drops are counted.
        run("tick 20");
    }

    @Test
    void maxHoneyIsRegisteredWithItsProperties() {
        Item honey = Item.func_111206_d("wild_area:maxhoney");
        assertSame(honey, ItemMaxHoney.block);
        String info = run("item wild_area:maxhoney");
        assertTrue(info.contains("name item.maxhoney, creative tab materials, max stack 64, max damage 0"), info);
        assertTrue(info.contains("glint true, enchantability 0, use duration 0, destroy speed 1.0"), info);
        assertTrue(info.contains("model wild_area:maxhoney#inventory"), info);
    }

    @Test
    void oreSmeltsIntoOneWishingPiece() {
        run("give wild_area:wishingpieceore 2");
        // Of the two ores given only one is smelted, so one piece and one ore remain.
        assertEquals("Smelted 1 x wild_area:wishingpieceore into 1 x wild_area:wishingpiece (+1.0 xp)", run("smelt wild_area:wishingpieceore").trim());
        assertEquals(1, count("wild_area:wishingpiece"));
        assertEquals(1, count("wild_area:wishingpieceore"));
    }

    @Test
    void breakingTheOreDropsPiecesByFortuneOnlyForAHarvestingToolOutsideCreative() {
        placeAndBreak(0, null); // bare hands: neither the ore nor pieces
        assertEquals(0, count("wild_area:wishingpiece") + count("wild_area:wishingpieceore"));

        // Counts accumulate over the whole test: after this step 1 ore; after x=2, 3 pieces and 1
        // ore; after x=3, two or three more pieces and 2 ores.
        placeAndBreak(1, "minecraft:iron_pickaxe"); // no fortune: the ore only
        assertEquals(0, count("wild_area:wishingpiece"));
        assertEquals(1, count("wild_area:wishingpieceore"));

        placeAndBreak(2, "minecraft:wooden_pickaxe 1 fortune=5"); // too weak for the ore, but fortune above 3 gives three
        assertEquals(3, count("wild_area:wishingpiece"));
        assertEquals(1, count("wild_area:wishingpieceore"));

        placeAndBreak(3, "minecraft:diamond_pickaxe 1 fortune=3"); // level 3: two, plus one by chance
        // The 3 pieces from the fortune 5 break are taken off, so only this break's pieces are
        // checked.
        int pieces = count("wild_area:wishingpiece") - 3;
        assertTrue(pieces == 2 || pieces == 3, "pieces: " + pieces);
        assertEquals(2, count("wild_area:wishingpieceore"));

        run("gamemode creative");
        placeAndBreak(4, "minecraft:diamond_pickaxe 1 fortune=5");
        // In creative the piece count stays where it was, yet the block at (4,4,0) is still
        // removed.
        assertEquals(3 + pieces, count("wild_area:wishingpiece"));
        assertEquals("minecraft:air", game.world.func_180495_p(new BlockPos(4, 4, 0)).toString());
    }

    @Test
    void procedureSpawnsNothingWithoutItsDependencies() {
        HashMap<String, Object> deps = new HashMap<>();
        deps.put("x", 0);
        deps.put("y", 4);
        deps.put("z", 0);
        deps.put("world", game.world);
        // The entity count before the call, to show that the failed procedure spawned nothing.
        int entities = game.world.field_72996_f.size();
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // System.err is swapped to capture the message and restored in finally, so a throw cannot
        // leave later output going into this buffer.
        System.setErr(new PrintStream(errors, true));
        try {
            ProcedureWishingPieceOreBlockDestroyedByPlayer.executeProcedure(deps);
        } finally {
            System.setErr(err);
        }
        assertEquals("Failed to load dependency entity for procedure WishingPieceOreBlockDestroyedByPlayer!", errors.toString().trim());
        assertEquals(entities, game.world.field_72996_f.size());
    }
}
