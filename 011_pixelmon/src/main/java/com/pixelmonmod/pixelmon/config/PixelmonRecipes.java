/*
 * Registers the mod's crafting and smelting recipes in one static pass, through Forge's
 * GameRegistry, Forge's ore-dictionary recipe class and a RecipeHelper that builds the repeated
 * tool, armour and furniture shapes. addRecipes is the only public method. It reads the item and
 * block fields of PixelmonItems, PixelmonBlocks and the related holder classes at call time, so
 * those fields must already be filled. Three PixelmonConfig flags decide, at that same moment,
 * whether the rare candy, ranch and gem recipes are added. Loops over EnumApricorns, EnumPokeballs
 * and the Unown block count, plus two private helpers for gems and braille, generate recipes from
 * data instead of writing each one out.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockBraille;
import com.pixelmonmod.pixelmon.blocks.decorative.BlockUnown;
import com.pixelmonmod.pixelmon.enums.EnumApricorns;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.RecipeSorter;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * Has no fields and no instance members; all of its work is done by static methods.
 */
public class PixelmonRecipes
{
    /**
     * Shaped calls take pattern rows followed by character and ingredient pairs. A space is a slot
     * that must stay empty, and a pattern smaller than 3x3 may sit at any offset in the grid where
     * it fits. Shapeless calls take one object per consumed slot, so an ingredient listed three
     * times needs three items. Each recipe captures the static field values at the moment of the
     * call, and nothing here guards against being called twice.
     */
    public static void addRecipes()
    {
        // -----------------------------------------------------------------//
        // ----------------------------- Blocks ----------------------------//
        // -----------------------------------------------------------------//
        // -------------------------- Fossil Machine -----------------------//
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.healer), new Object[] { "IRI", "RDR", "IRI", 'D',
                new ItemStack(Items.field_151045_i), 'I', PixelmonItems.aluminiumPlate, 'R', Items.field_151042_j });

        // Two full rows of three plates form a 3x2 shape, so it matches in either the top two or
        // the bottom two rows; the result is one of the four parts consumed by the fossil machine
        // recipe below.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineBase), new Object[] { "III", "III",
                'I', PixelmonItems.aluminiumPlate });

        // Items.field_151137_ax forms a plus around a single Blocks.field_150343_Z in the centre,
        // and all four corners must be empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineDisplay), new Object[] { " R ", "ROR",
                " R ", 'O', Blocks.field_150343_Z, 'R', Items.field_151137_ax });

        // The third row is three spaces, so this pattern is a full 3x3 and the bottom row must
        // stay empty; the shape cannot shift down a row.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineTop), new Object[] { "IRI", "III",
                "   ", 'I', PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax });

        // Three identical rows fill the whole grid: six Blocks.field_150410_aZ in the outer
        // columns and three Items.field_151131_as down the middle.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsFossils.fossilMachineTank), new Object[] { "GWG", "GWG",
                "GWG", 'G', Blocks.field_150410_aZ, 'W', Items.field_151131_as });

        // Assembles the machine from the four parts made above. The left column is all spaces, so
        // the parts must go in the middle and right columns and the left column must stay clear.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.fossilMachine), new Object[] { " L ", " TD", " B ", 'L',
                new ItemStack(PixelmonItemsFossils.fossilMachineTop), 'T', PixelmonItemsFossils.fossilMachineTank,
                'D', PixelmonItemsFossils.fossilMachineDisplay, 'B', PixelmonItemsFossils.fossilMachineBase });

        // Six plates sit over a bottom row in which two Items.field_151137_ax flank one
        // Blocks.field_150410_aZ; no slot is left empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.fossilCleaner), new Object[] { "AAA", "AAA", "RGR", 'A',
                PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax, 'G', Blocks.field_150410_aZ });

        // -------------------------- Cloning Machine -----------------------//

        GameRegistry
                .addRecipe(new ItemStack(PixelmonItems.cloningMachineGreenItem), new Object[] { "III", "EFE", "OOO",
                        'I', PixelmonItems.aluminiumPlate, 'E', Items.field_151166_bC, 'F',
                        PixelmonBlocks.fossilMachine, 'O', Blocks.field_150343_Z });

        // Uses the same frame as the green cloning part above, with Items.field_151043_k in place
        // of Items.field_151166_bC. Both parts consume a finished fossil machine block, so a
        // fossil machine must be crafted before either part.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.cloningMachineOrangeItem),
                new Object[] { "III", "GFG", "OOO", 'I', PixelmonItems.aluminiumPlate, 'G', Items.field_151043_k,
                        'F', PixelmonBlocks.fossilMachine, 'O', Blocks.field_150343_Z });

        // Two rows of Blocks.field_150343_Z sandwich a row of Items.field_151137_ax across the
        // full grid.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.cloningMachineCordItem), new Object[] { "OOO", "RRR",
                "OOO", 'R', Items.field_151137_ax, 'O', Blocks.field_150343_Z });

        // The single row "GCO" is three wide and one tall, so it matches in any of the three grid
        // rows, provided the green part, the cord and the orange part sit left to right in that
        // order.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.cloningMachine), new Object[] { "GCO", 'O',
                PixelmonItems.cloningMachineOrangeItem, 'C', PixelmonItems.cloningMachineCordItem, 'G',
                PixelmonItems.cloningMachineGreenItem });

        // The flag is read only when this method runs. When it is false, no rare candy crafting
        // recipe is added, and changing it later does not add one unless recipes are registered
        // again.
        if(PixelmonConfig.allowRareCandyCrafting)
        {
            GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.rareCandy), new Object[] { Items.field_151114_aO,
                Items.field_151153_ao, Items.field_151102_aT });
        }
      
        // Potions
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.potion, 4), new Object[] { Items.field_151069_bo, Items.field_151117_aB,
                Items.field_151015_O });
        // The first ingredient is an ItemStack with damage value 0, so only that variant of
        // Items.field_151068_bn matches. The same stack appears in many recipes below. This route
        // yields 2 potions, against 4 from the recipe above.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.potion, 2), new Object[] { new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.berryOran });

        // Yields 3 super potions from a damage-0 Items.field_151068_bn plus two further items.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.superPotion, 3), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151114_aO, Items.field_151137_ax });
        // Upgrade path in which three potions become one super potion. Combined with the hyper and
        // max recipes below, one max potion made this way costs 2 hyper, 10 super and 30 plain
        // potions.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.superPotion, 1), new Object[] {
                PixelmonItems.potion, PixelmonItems.potion, PixelmonItems.potion });

        // Direct route that yields 2 hyper potions from a damage-0 Items.field_151068_bn and one
        // Items.field_151060_bw.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.hyperPotion, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151060_bw });
        // Five super potions merge into one hyper potion; shapeless matching needs all five and
        // nothing else in the grid.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.hyperPotion, 1), new Object[] {
                PixelmonItems.superPotion, PixelmonItems.superPotion, PixelmonItems.superPotion, PixelmonItems.superPotion,
                PixelmonItems.superPotion });

        // Direct route that yields 2 max potions, using Items.field_151073_bk as the second
        // ingredient.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.maxPotion, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151073_bk });
        // Two hyper potions make one max potion, which completes the 3-to-1, 5-to-1 and 2-to-1
        // chain that starts at the plain potion.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.maxPotion, 1), new Object[] { PixelmonItems.hyperPotion,
                PixelmonItems.hyperPotion });

        // Needs a max potion and a full heal, both of which have recipes elsewhere in this method.
        // Those recipes need not be registered first, because a recipe refers only to item
        // objects.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.fullRestore, 1), new Object[] {
                PixelmonItems.maxPotion, PixelmonItems.fullHeal });

        // Others
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.energyPowder, 2), new Object[] {
                new ItemStack(Items.field_151100_aR, 1, 3), Items.field_151121_aF });
        // A power herb yields 5 energy powder, where the recipe above yields 2; both use
        // Items.field_151121_aF as the second ingredient.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.energyPowder, 5), new Object[] {
                PixelmonItemsHeld.powerHerb, Items.field_151121_aF });

        // Takes energy powder from either recipe above as one of its three ingredients.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.energyRoot, 1), new Object[] { Items.field_151174_bG,
                Items.field_151075_bm, PixelmonItems.energyPowder });

        // Four slots in total: three of the same item plus one Items.field_151069_bo.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.moomooMilk, 1), new Object[] { Items.field_151069_bo,
                Items.field_151117_aB, Items.field_151117_aB, Items.field_151117_aB });

        // Two of the ingredients carry explicit damage values, 0 and 11, so only those variants
        // match.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.lemonade, 1), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), new ItemStack(Items.field_151100_aR, 1, 11),
                Items.field_151102_aT });

        // Same base as lemonade, but with two Items.field_151102_aT and no damage-11 stack.
        GameRegistry
                .addShapelessRecipe(new ItemStack(PixelmonItems.sodaPop, 1), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151102_aT, Items.field_151102_aT });

        // Yields 2 fresh water per craft.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.freshWater, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151069_bo });

        // Two oran berries and one Items.field_151054_z make a single berry juice.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.berryJuice), new Object[] {
                PixelmonItemsHeld.berryOran, PixelmonItemsHeld.berryOran, Items.field_151054_z });

        // Status Heals
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.antidote, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151117_aB });
        // Each status heal has one item-based recipe and one or more berry alternatives, and every
        // one of them yields 2 from a damage-0 Items.field_151068_bn plus one second ingredient.
        // These two are the pechaBerry and drashBerry alternatives for antidote.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.antidote, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.pechaBerry });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.antidote, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.drashBerry });

        // Awakening follows the same two-ingredient, yield-2 form, with Items.field_151172_bF or
        // chestoBerry as the second item.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.awakening, 2), new Object[] {
            new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151172_bF });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.awakening, 2), new Object[] {
            new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.chestoBerry });

        // Burn heal takes Items.field_151065_br or berryRawst as its second item.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.burnHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151065_br });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.burnHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.berryRawst });

        // Ice heal, like antidote, has three alternatives: Items.field_151016_H, aspearBerry and
        // pumkinBerry.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.iceHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151016_H });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.iceHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.aspearBerry });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.iceHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.pumkinBerry });

        // Soda pop uses the same pair plus a second Items.field_151102_aT. Shapeless matching
        // needs the exact set of items, so a two-item grid makes this heal and a three-item grid
        // makes soda pop.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.parlyzHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), Items.field_151102_aT });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.parlyzHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.cheriBerry });

        // One of each of the five status heals above yields 2 full heals; all five slots must be
        // filled with them.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.fullHeal, 2), new Object[] {
                PixelmonItems.antidote, PixelmonItems.awakening, PixelmonItems.burnHeal, PixelmonItems.iceHeal,
                PixelmonItems.parlyzHeal });
        // A lum berry replaces the five heals in this recipe and also yields 2.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.fullHeal, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.lumBerry });

        // Either lumBerry or mentalHerb, paired with Items.field_151121_aF, yields 5 heal powder.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.healPowder, 5), new Object[] { PixelmonItemsHeld.lumBerry,
                Items.field_151121_aF });
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.healPowder, 5), new Object[] { PixelmonItemsHeld.mentalHerb,
                Items.field_151121_aF });

        // Pp ups
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.ether, 2), new Object[] {
                new ItemStack(Items.field_151068_bn, 1, 0), PixelmonItemsHeld.berryLeppa });
        // Two ethers merge into one max ether.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.maxEther),
                new Object[] { PixelmonItems.ether, PixelmonItems.ether });

        // An elixir needs an ether plus one more leppa berry.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.elixir),
                new Object[] { PixelmonItems.ether, PixelmonItemsHeld.berryLeppa });
        // Two elixirs make a max elixir. Traced from raw inputs: one damage-0
        // Items.field_151068_bn and one leppa give 2 ethers, and each ether plus a leppa gives an
        // elixir, so one max elixir costs one such stack and 3 leppa berries.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.maxElixir),
                new Object[] { PixelmonItems.elixir, PixelmonItems.elixir });

        // Revive
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItems.revive), new Object[] { " G ", "GAG", " G ", 'G', Items.field_151043_k,
                        'A', Items.field_151034_e
                });

        // -----------------------------------------------------------------//
        // -------------------------- Held Items ---------------------------//
        // -----------------------------------------------------------------//
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.dubiousDisc), new Object[] { "AEA", "SSS", "ARA", 'S',
                PixelmonItems.siliconItem, 'A', PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax, 'E',
                Items.field_151061_bv });

        // Eight Items.field_151043_k ring a single Blocks.field_150451_bX, so the whole grid is
        // used.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.electirizer), new Object[] { "GGG", "GRG", "GGG", 'G', Items.field_151043_k,
                        'R', Blocks.field_150451_bX
                });

        // Six Blocks.field_150348_b form a 3x2 block, which fits in the top two or the bottom two
        // rows.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.everStone),
                new Object[] { "SSS", "SSS", 'S', Blocks.field_150348_b });

        // A 3x2 shape: one Items.field_151043_k centred over a row of three Blocks.field_150348_b,
        // with both top corners empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.kingsRock), new Object[] { " G ", "SSS", 'G', Items.field_151043_k, 'S',
                        Blocks.field_150348_b
                });

        // Only the 'R' ingredient carries a damage value, 1; Blocks.field_150460_al takes the
        // centre slot.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.magmarizer), new Object[] { "III", "RFR", "ILI", 'I',
                Items.field_151042_j, 'R', new ItemStack(Items.field_151100_aR, 1, 1), 'F', Blocks.field_150460_al, 'L',
                Items.field_151129_at });

        // Blocks.field_150339_S sits in the centre, plates on the four edges and
        // Items.field_151042_j in the corners.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.metalCoat), new Object[] { "IAI", "ABA", "IAI", 'I',
                Items.field_151042_j, 'A', PixelmonItems.aluminiumPlate, 'B', Blocks.field_150339_S });

        // The second row and the bottom row each have an empty middle slot, and those slots must
        // stay empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.protector),
                new Object[] { "BBB", "S S", "B B", 'B', Items.field_151118_aC, 'S', Blocks.field_150417_aV });

        // Same outer layout as the dubious disc, but with silicon filling the middle row and
        // plates everywhere else.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.upGrade), new Object[] { "AAA", "SSS", "AAA", 'S',
                PixelmonItems.siliconItem, 'A', PixelmonItems.aluminiumPlate });

        // Type Boosting Items
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.blackBelt),
                new Object[] { " IP", "IPI", "PI ", 'I', new ItemStack(Items.field_151100_aR, 1, 0), 'P',
                        Items.field_151121_aF });

        // Two-row pattern whose top middle slot is empty; the 'G' ingredient must have damage
        // value 15.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.blackGlasses), new Object[] { "A A", "GAG", 'A',
                PixelmonItems.aluminiumIngot, 'G', new ItemStack(Blocks.field_150397_co, 1, 15) });

        // Three damage-1 Items.field_151044_h lie on the diagonal that runs from bottom left to
        // top right, and every other slot must be empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.charcoal), new Object[] { "  C", " C ", "C  ", 'C',
                        new ItemStack(Items.field_151044_h, 1, 1)
                });

        // Four Blocks.field_150348_b surround one Blocks.field_150417_aV, and the four corners
        // stay empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.hardStone), new Object[] { " S ", "SBS", " S ", 'S', Blocks.field_150348_b,
                        'B', Blocks.field_150417_aV
                });

        // The bottom row holds two stacks of Items.field_151100_aR with damage values 1 and 4,
        // separated by an empty slot.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.magnet), new Object[] { "III", "I I", "R L", 'I',
                Items.field_151042_j, 'R', new ItemStack(Items.field_151100_aR, 1, 1), 'L',
                new ItemStack(Items.field_151100_aR, 1, 4) });

        // Seven Items.field_151014_N; the top-left and bottom-right slots must be empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.miracleSeed), new Object[] { " SS", "SSS", "SS ", 'S', Items.field_151014_N });

        // Six Items.field_151007_F sit over a single damage-0 Items.field_151068_bn centred in the
        // bottom row.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.mysticWater), new Object[] { "SSS", "SSS", " W ", 'S',
                Items.field_151007_F, 'W', new ItemStack(Items.field_151068_bn, 1, 0) });

        // Seven Blocks.field_150432_aD; the last two slots of the top row must be empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.neverMeltIce),
                new Object[] { "I  ", "III", "III", 'I', Blocks.field_150432_aD });

        // Only the damage-0 variant of Blocks.field_150325_L matches, and the middle row has its
        // first two slots empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.silkScarf), new Object[] { "WWW", "  W", "WWW", 'W',
                new ItemStack(Blocks.field_150325_L, 1, 0) });

        // Mixes three ingredient kinds, with the top-left slot left empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.softSand), new Object[] { " PP", "SSP", "SST", 'P',
                Items.field_151121_aF, 'S', Blocks.field_150354_m, 'T', Items.field_151007_F });

        // Four damage-8 Items.field_151100_aR in the corners, Items.field_151121_aF on the edges
        // and one Items.field_151073_bk in the centre.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.spellTag), new Object[] { "GPG", "PTP", "GPG", 'G',
                new ItemStack(Items.field_151100_aR, 1, 8), 'P', Items.field_151121_aF, 'T', Items.field_151073_bk });

        // Four Items.field_151042_j run down the left column and across the top, with
        // Items.field_151079_bi beside them in the middle row.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.twistedSpoon),
                new Object[] { "III", "IE ", "I  ", 'I', Items.field_151042_j, 'E', Items.field_151079_bi });

        // Held Battle Items
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.airBalloon), new Object[] { "LL ", "LL ", " SS", 'L', Items.field_151116_aA,
                        'S', Items.field_151007_F });

        // The bottom row has Items.field_151043_k in the centre only; its two outer slots stay
        // empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.amuletCoin), new Object[] { "SSS", "SGS", " G ", 'S',
                Items.field_151007_F, 'G', Items.field_151043_k });

        // A 2x2 pattern with two Items.field_151058_ca on the rising diagonal, so it can sit at
        // any of four positions in the grid.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.bindingBand),
                new Object[] { " L", "L ", 'L', Items.field_151058_ca });

        // Black sludge made here is also the distinguishing ingredient of the toxic orb recipe
        // further down.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.blackSludge), new Object[] { "PSP", "SSS", "PSP", 'P',
                new ItemStack(Items.field_151100_aR, 1, 5), 'S', Items.field_151123_aH });

        // Same diagonal layout as soft sand, with Items.field_151114_aO in place of the sand
        // block.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.brightPowder), new Object[] { " PP", "GGP", "GGS", 'P',
                Items.field_151121_aF, 'G', Items.field_151114_aO, 'S', Items.field_151007_F });

        // Cell batteries made here are later consumed by the camera recipe.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.cellBattery), new Object[] { "ARA", "ARA", "ARA", 'A',
                PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax });

        // The bottom row's centre slot must be empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.dampRock),
                new Object[] { "BBB", "SSS", "S S", 'B', Items.field_151131_as, 'S', Blocks.field_150348_b });

        // Only damage-1 Items.field_151100_aR counts for the two 'R' slots in the left column.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.destinyKnot), new Object[] { "RSS", "RSS", "SSS", 'R',
                new ItemStack(Items.field_151100_aR, 1, 1), 'S', Items.field_151007_F });

        // Eight Items.field_151042_j surround one Blocks.field_150430_aB.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.ejectButton), new Object[] { "III", "IBI", "III", 'I',
                Items.field_151042_j, 'B', Blocks.field_150430_aB });

        // Three black belts on the diagonal from top right to bottom left make an expert belt,
        // which in turn feeds the focus sash recipe.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.expertBelt), new Object[] { "  B", " B ", "B  ", 'B',
                PixelmonItemsHeld.blackBelt });

        // PixelmonItems.orb is the shared base of the flame, toxic and life orbs, the smoke ball
        // and the uno, dos and tres orbs; each recipe pairs it shapelessly with one distinguishing
        // ingredient.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.flameOrb), new Object[] { PixelmonItems.orb,
                Items.field_151059_bz });

        // Consumes an air balloon crafted above together with one Blocks.field_150348_b.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.floatStone), new Object[] {
                PixelmonItemsHeld.airBalloon, Blocks.field_150348_b });

        // Five Blocks.field_150325_L of any single default form over a row of three
        // Items.field_151065_br; the top-left slot is empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.focusBand), new Object[] { " WW", "WWW", "BBB", 'W',
                Blocks.field_150325_L, 'B', Items.field_151065_br });

        // Combines an expert belt and a focus band, so it sits at the end of a chain that starts
        // with black belts.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.focusSash), new Object[] {
                PixelmonItemsHeld.expertBelt, PixelmonItemsHeld.focusBand });

        // Two razor claws combine shapelessly into one grip claw.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.gripClaw), new Object[] {
                PixelmonItemsHeld.razorClaw, PixelmonItemsHeld.razorClaw });

        // Two-row pattern whose top middle and bottom left slots stay empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.heatRock), new Object[] { "B B", " SB", 'B', Items.field_151072_bj, 'S',
                        Blocks.field_150348_b
                });

        // Three-row pattern with a single Blocks.field_150348_b in the centre column of the middle
        // row.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.icyRock), new Object[] { " I ", " S ", "I I", 'I', Blocks.field_150432_aD,
                        'S', Blocks.field_150348_b
                });

        // A 2x2 square of Blocks.field_150339_S, which can sit at any of four grid positions.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.ironBall),
                new Object[] { "BB", "BB", 'B', Blocks.field_150339_S });

        // Four hard stones, which are themselves crafted above, laid in an L shape over two rows.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.laggingTail),
                new Object[] { "H  ", "HHH", 'H', PixelmonItemsHeld.hardStone });

        // A single damage-1 Items.field_151153_ao alone in the grid turns into leftovers; other
        // damage values do not match.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.leftovers),
                new Object[] { new ItemStack(Items.field_151153_ao, 1, 1) });

        // Pairs Items.field_151156_bN with the shared orb base.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.lifeOrb), new Object[] {
                Items.field_151156_bN, PixelmonItems.orb });

        // Four Items.field_151119_aD in a plus around one Items.field_151114_aO, with the corners
        // empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.lightClay), new Object[] { " C ", "CGC", " C ", 'C', Items.field_151119_aD,
                        'G', Items.field_151114_aO
                });

        // The two corner 'C' slots need damage-2 Items.field_151100_aR, while ingots and
        // Items.field_151042_j alternate through the rest of the grid.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.machoBrace), new Object[] { "CIA", "IAI", "AIC", 'C',
                new ItemStack(Items.field_151100_aR, 1, 2), 'A', PixelmonItems.aluminiumIngot, 'I', Items.field_151042_j });

        // A column of two Items.field_151042_j rises from a base of Blocks.field_150344_f.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.metronome), new Object[] { " I ", "WIW", "WWW", 'I', Items.field_151042_j,
                        'W', Blocks.field_150344_f
                });

        // The wool-slot ingredient is Blocks.field_150325_L with damage value 4, and two power
        // herbs fill the bottom corners.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.muscleBand), new Object[] { "  W", "WWW", "P P", 'W',
                new ItemStack(Blocks.field_150325_L, 1, 4), 'P', PixelmonItemsHeld.powerHerb });

        // A 2x2 pattern: Items.field_151121_aF in the left column and damage-1
        // Items.field_151100_aR in the right.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.redCard), new Object[] { "PR", "PR", 'P', Items.field_151121_aF, 'R',
                        new ItemStack(Items.field_151100_aR, 1, 1)
                });

        // Checkerboard of Items.field_151121_aF and damage-0 Items.field_151100_aR that fills the
        // whole grid.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.ringTarget), new Object[] { "PIP", "IPI", "PIP", 'P',
                Items.field_151121_aF, 'I', new ItemStack(Items.field_151100_aR, 1, 0) });

        // Five hard stones frame one Items.field_151028_Y in a two-row pattern.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.rockyHelmet), new Object[] { "HHH", "HIH", 'H',
                PixelmonItemsHeld.hardStone, 'I', Items.field_151028_Y });

        // The bottom row holds only one Items.field_151042_j, at the left.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.scopeLens), new Object[] { "IAG", "IAG", "I  ", 'I',
                Items.field_151042_j, 'A', PixelmonItems.aluminiumIngot, 'G', Blocks.field_150410_aZ });

        // Sand and Items.field_179562_cC, with the first and last slots of the grid left empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.shellBell),
                new Object[] { "SPP", "SSP", " SP", 'S', Blocks.field_150354_m, 'P', Items.field_179562_cC });

        // Pairs the orb base with Items.field_151016_H.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.smokeBall), new Object[] { PixelmonItems.orb,
                Items.field_151016_H });

        // Four Blocks.field_150322_A wind around one Blocks.field_150348_b, and the remaining
        // slots are empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.smoothRock), new Object[] { "SS ", " RS", "  S",
                'S', Blocks.field_150322_A, 'R', Blocks.field_150348_b });

        // Two Items.field_151007_F on top, then plates around an Items.field_151074_bl.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.sootheBell),
                new Object[] { "SS ", "AGA", "AAA", 'S', Items.field_151007_F, 'A', PixelmonItems.aluminiumPlate, 'G',
                        Items.field_151074_bl });

        // A 2x2 square of Blocks.field_150434_aF.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.stickyBarb), new Object[] { "CC", "CC", 'C', Blocks.field_150434_aF });

        // Consumes a black sludge held item along with the orb base.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.toxicOrb), new Object[] { PixelmonItems.orb,
                PixelmonItemsHeld.blackSludge });

        // Three tall and two wide, so it fits in the left or right pair of columns; the lens made
        // here is later combined with a scope lens.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.wideLens),
                new Object[] { "IG", "IG", "I ", 'I', Items.field_151042_j, 'G', Blocks.field_150410_aZ });

        // Items.field_151122_aG sits between two ingots over a row of glass-slot blocks in a
        // two-row pattern.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsHeld.wiseGlasses), new Object[] { "ABA", "GAG", 'A',
                        PixelmonItems.aluminiumIngot, 'B', Items.field_151122_aG, 'G', Blocks.field_150410_aZ });

        // Merges the wide lens and scope lens crafted above into a zoom lens.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItemsHeld.zoomLens), new Object[] {
                PixelmonItemsHeld.wideLens, PixelmonItemsHeld.scopeLens });

        // -----------------------------------------------------------------//
        // ------------------------------ Items ----------------------------//
        // -----------------------------------------------------------------//

        // Evolution Items
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.thunderStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.thunderStoneShard });

        // Each evolution stone takes nine of its matching shard in the full grid. The stones then
        // serve as inputs to the gems, incense, orbs and stone tool and armour sets registered
        // later.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.leafStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.leafStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.waterStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.waterStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.fireStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.fireStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.sunStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.sunStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.moonStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.moonStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.dawnStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.dawnStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.duskStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.duskStoneShard });

        GameRegistry.addRecipe(new ItemStack(PixelmonItems.shinyStone, 1), new Object[] { "XXX", "XXX", "XXX", 'X',
                PixelmonItems.shinyStoneShard });

        // The PC block made here is one of the three stacked ingredients of the ranch recipe
        // below.
        GameRegistry
                .addRecipe(
                        new ItemStack(PixelmonBlocks.pc, 1), new Object[] { "DPD", "DGD", "DRD", 'D',
                                PixelmonItems.aluminiumPlate, 'P', Blocks.field_150410_aZ, 'G', Blocks.field_150379_bu,
                                'R', Items.field_151137_ax
                        });

        // Ranches
        if(PixelmonConfig.allowBreeding && PixelmonConfig.allowRanchCreation)
        {
            // Added only when both breeding and ranch creation are enabled as this method runs.
            // The three ingredients stack in one column, which may be any of the three columns.
            GameRegistry.addRecipe(
                    new ItemStack(PixelmonBlocks.ranchBlock), new Object[] { "F", "P", "B", 'F', Items.field_151162_bE, 'P',
                            PixelmonBlocks.pc, 'B', Blocks.field_150331_J
                    });
        }

        // Tools
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsTools.hammerWood, 1),
                new Object[] { "WWW", "WSW", " S ", 'W', Blocks.field_150344_f, 'S', Items.field_151055_y });

        // All six hammers share the shape "WWW", "WSW", " S " with Items.field_151055_y as the
        // handle; only the head material changes.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItemsTools.hammerStone, 1),
                new Object[] { "WWW", "WSW", " S ", 'W', Blocks.field_150347_e, 'S', Items.field_151055_y });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.hammerIron, 1), new Object[] { "WWW", "WSW", " S ", 'W',
                Items.field_151042_j, 'S', Items.field_151055_y });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.hammerGold, 1), new Object[] { "WWW", "WSW", " S ", 'W',
                Items.field_151043_k, 'S', Items.field_151055_y });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.hammerDiamond, 1), new Object[] { "WWW", "WSW", " S ",
                'W', Items.field_151045_i, 'S', Items.field_151055_y });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.hammerAluminium, 1), new Object[] { "WWW", "WSW",
                " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // One column wide, so the sword fits in any of the three columns.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.swordAluminium, 1), new Object[] { "W", "W", "S", 'W',
                PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // Two columns wide, so the axe fits in either the left or the right pair of columns.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.axeAluminium, 1), new Object[] { "WW", "WS", " S", 'W',
                PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // The spade, like the sword, is a single column of one ingot over two
        // Items.field_151055_y.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.spadeAluminium, 1), new Object[] { "W", "S", "S", 'W',
                PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // The pickaxe uses three ingots across the top, with the handle centred below.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.pickaxeAluminium, 1), new Object[] { "WWW", " S ",
                " S ", 'W', PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // The hoe is the two-wide counterpart of the axe, with a single ingot in the second row
        // removed.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.hoeAluminium, 1), new Object[] { "WW", " S", " S", 'W',
                PixelmonItems.aluminiumIngot, 'S', Items.field_151055_y });

        // Armors
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.helmetAluminium, 1), new Object[] { "SSS",
                "S S", 'S', PixelmonItems.aluminiumIngot });

        // The chest piece has a gap in the top middle slot and uses eight ingots in total.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.torsoAluminium, 1), new Object[] { "S S", "SSS",
                "SSS", 'S', PixelmonItems.aluminiumIngot });

        // Leggings use seven ingots, leaving the middle slot of the lower two rows empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.leggingsAluminium, 1), new Object[] { "SSS", "S S",
                "S S", 'S', PixelmonItems.aluminiumIngot });

        // Boots are two rows of "S S", which is four ingots and fits in either the top or the
        // bottom pair of rows.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.bootsAluminium, 1), new Object[] { "S S", "S S",
                'S', PixelmonItems.aluminiumIngot });

        // Other Items
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.newRunningShoes, 1), new Object[] { "DOD", "I I", "F F",
                'D', Items.field_151045_i, 'O', PixelmonItems.oldRunningShoes, 'I', Items.field_151042_j, 'F',
                Items.field_151008_G });

        // The old shoes are built from basic items, and the new running shoes recipe above
        // consumes one pair of them, so crafting new shoes is a two-step upgrade.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItems.oldRunningShoes, 1),
                new Object[] { "IBI", "I I", "F F", 'I', Items.field_151042_j, 'B', Items.field_151021_T, 'F',
                        Items.field_151008_G });

        // The 'B' row uses Items.field_151103_aS, and one Items.field_151131_as sits alone in the
        // middle row.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.wailmerPail, 1), new Object[] { "BBB", " W ", "III", 'I',
                Items.field_151042_j, 'B', Items.field_151103_aS, 'W', Items.field_151131_as });

        // Uses five distinct ingredients across the full grid.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.itemFinder, 1), new Object[] { "DID", "IRI", "AGA", 'I',
                Items.field_151043_k, 'D', Items.field_151045_i, 'R', Items.field_151137_ax, 'A',
                PixelmonItems.aluminiumPlate, 'G', Blocks.field_150410_aZ });

        // Needs a crafted poke ball in the bottom-right corner, so the ball recipes generated
        // later come first in crafting order.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.oldRod, 1), new Object[] { "  S", " ST", "S P", 'S',
                Items.field_151055_y, 'T', Items.field_151007_F, 'P', PixelmonItemsPokeballs.pokeBall });

        // The left trade holder is 3x2, with a poke ball centred in the top row.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.LtradeHolderLeft, 1), new Object[] { "APA", "AAA", 'A',
                PixelmonItems.aluminiumPlate, 'P', PixelmonItemsPokeballs.pokeBall });

        // The right holder adds a third row with one centred plate, so its recipe never matches
        // the same grid as the left holder's 3x2 pattern.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.tradeHolderRight, 1), new Object[] { "APA", "AAA", " A ",
                'A', PixelmonItems.aluminiumPlate, 'P', PixelmonItemsPokeballs.pokeBall });

        // Eight plates surround a single Blocks.field_150410_aZ.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItems.tradeMonitor, 1), new Object[] { "AAA", "AGA", "AAA", 'A',
                        PixelmonItems.aluminiumPlate, 'G', Blocks.field_150410_aZ
                });

        // A row of three Items.field_151137_ax between plate rows, plus one more in the bottom
        // centre.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonItems.tradePanel), new Object[] { "AAA", "RRR", "ARA", 'A',
                        PixelmonItems.aluminiumPlate, 'R', Items.field_151137_ax
                });

        // Combines the four trade parts: monitor centred on top, then the left holder, panel and
        // right holder beneath. The shape is 3x2, so it fits in the top or the bottom two rows.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.tradeMachine, 1), new Object[] { " M ", "LPR", 'M',
                PixelmonItems.tradeMonitor, 'R', PixelmonItems.tradeHolderRight, 'P', PixelmonItems.tradePanel, 'L',
                PixelmonItems.LtradeHolderLeft });

        // The output wraps Item.func_150898_a applied to the anvil block. The pattern uses eight
        // Items.field_151042_j, with the last slot of the middle row empty.
        GameRegistry.addRecipe(
                new ItemStack(Item.func_150898_a(PixelmonBlocks.anvil), 1), new Object[] { "XXX", "XX ", "XXX", 'X',
                        Items.field_151042_j
                });

        // Gems
        if(PixelmonConfig.allowGemCrafting)
        {
            // Each gem is one shapeless pair of Items.field_151045_i and a type ingredient, and
            // several pairs reuse evolution stones, everStone, dragonScale or aluminium ingots
            // from elsewhere in this method. Seventeen gems get a recipe here, and none do when
            // the flag is false.
            addGemRecipe(PixelmonItemsHeld.bugGem, Items.field_151123_aH);
            addGemRecipe(PixelmonItemsHeld.waterGem, PixelmonItems.waterStone);
            addGemRecipe(PixelmonItemsHeld.electricGem, PixelmonItems.thunderStone);
            addGemRecipe(PixelmonItemsHeld.grassGem, PixelmonItems.leafStone);
            addGemRecipe(PixelmonItemsHeld.fireGem, PixelmonItems.fireStone);
            addGemRecipe(PixelmonItemsHeld.iceGem, Items.field_151126_ay);
            addGemRecipe(PixelmonItemsHeld.fightingGem, Items.field_151118_aC);
            addGemRecipe(PixelmonItemsHeld.poisonGem, Items.field_151070_bp);
            addGemRecipe(PixelmonItemsHeld.groundGem, Items.field_151103_aS);
            addGemRecipe(PixelmonItemsHeld.psychicGem, Items.field_151079_bi);
            addGemRecipe(PixelmonItemsHeld.rockGem, PixelmonItemsHeld.everStone);
            addGemRecipe(PixelmonItemsHeld.ghostGem, Items.field_151073_bk);
            addGemRecipe(PixelmonItemsHeld.dragonGem, PixelmonItemsHeld.dragonScale);
            addGemRecipe(PixelmonItemsHeld.darkGem, Items.field_151130_bT);
            addGemRecipe(PixelmonItemsHeld.steelGem, PixelmonItems.aluminiumIngot);
            addGemRecipe(PixelmonItemsHeld.normalGem, Items.field_151102_aT);
            addGemRecipe(PixelmonItemsHeld.flyingGem, Items.field_151008_G);
        }

        // Incense
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.pureIncense, 1), new Object[] { "  G", " B ", "B  ", 'G',
                Items.field_151150_bK, 'B', Items.field_151065_br });

        // Every incense shares a diagonal shape: two Items.field_151065_br rise from the bottom
        // left, and the type ingredient sits in the top-right corner.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.laxIncense, 1), new Object[] { "  F", " B ", "B  ", 'F',
                Items.field_151008_G, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.waveIncense, 1), new Object[] { "  W", " B ", "B  ", 'W',
                Items.field_151131_as, 'B', Items.field_151065_br });

        // Differs from wave incense only by taking a water stone instead of Items.field_151131_as.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.seaIncense, 1), new Object[] { "  W", " B ", "B  ", 'W',
                PixelmonItems.waterStone, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.oddIncense, 1), new Object[] { "  E", " B ", "B  ", 'E',
                Items.field_151079_bi, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.rockIncense, 1), new Object[] { "  S", " B ", "B  ", 'S',
                Blocks.field_150348_b, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.roseIncense, 1), new Object[] { "  L", " B ", "B  ", 'L',
                PixelmonItems.leafStone, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.luckIncense, 1), new Object[] { "  G", " B ", "B  ", 'G',
                Items.field_151043_k, 'B', Items.field_151065_br });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsHeld.fullIncense, 1), new Object[] { "  I", " B ", "B  ", 'I',
                Blocks.field_150339_S, 'B', Items.field_151065_br });

        // Orbs
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.unoOrb, 1), new Object[] { PixelmonItems.orb,
                PixelmonItems.waterStone });

        // The three numbered orbs each pair the orb base with a different evolution stone: water,
        // thunder and fire.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.dosOrb, 1), new Object[] { PixelmonItems.orb,
                PixelmonItems.thunderStone });

        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.tresOrb, 1), new Object[] { PixelmonItems.orb,
                PixelmonItems.fireStone });

        // The experience value is drawn once, at registration, from nextInt(3). It is therefore a
        // fixed 0, 1 or 2 for every bauxite smelt until recipes are registered again, not a new
        // value per smelt.
        GameRegistry.addSmelting(PixelmonBlocks.bauxite, new ItemStack(PixelmonItems.aluminiumIngot),
                RandomHelper.rand.nextInt(3));

        // Holds the enum values for the loop below.
        EnumApricorns[] apricornValues;
        // Visits every EnumApricorns value once, in declaration order.
        for(int length = (apricornValues = EnumApricorns.values()).length, i = 0; i < length; ++i)
        {
            final EnumApricorns a = apricornValues[i];

            // A raw apricorn smelts into one cooked apricorn of the same kind, giving 1.0
            // experience. Both items come from PixelmonItemsApricorns lookups, so each enum value
            // needs both a raw and a cooked item.
            GameRegistry.addSmelting(PixelmonItemsApricorns.getApricorn(a),
                    new ItemStack(PixelmonItemsApricorns.getCookedApricorn(a), 1), 1.0f);
        }

        // Three Items.field_151042_j in a row give 5 iron discs, while three aluminium ingots
        // below give only 3 aluminium discs; a one-row pattern fits in any row.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsPokeballs.ironDisc, 5), new Object[] { "XXX", 'X',
                Items.field_151042_j });

        GameRegistry.addRecipe(new ItemStack(PixelmonItemsPokeballs.aluDisc, 3), new Object[] { "XXX", 'X',
                PixelmonItems.aluminiumIngot });

        EnumPokeballs[] values;
        // Each EnumPokeballs value is tested against four excluded balls, and the excluded ones
        // get none of the three recipes below.
        for(int length2 = (values = EnumPokeballs.values()).length, j = 0; j < length2; ++j)
        {
            final EnumPokeballs p = values[j];

            // The non-short-circuit & evaluates all four comparisons for every value, which gives
            // the same result as &&. Example: for MasterBall the first term is false, so the whole
            // test is false and that ball is skipped.
            if((p != EnumPokeballs.MasterBall) & (p != EnumPokeballs.ParkBall) & (p != EnumPokeballs.CherishBall) & (p != EnumPokeballs.GSBall))
            {

                // A row of three cooked apricorns, in the order given by p.recipe, produces
                // p.quantityMade of p.getDisc(). p.recipe must hold at least three entries, or the
                // indexing throws. Swapping the first and third apricorns changes the pattern, so
                // the order matters.
                GameRegistry.addRecipe(new ItemStack(p.getDisc(), p.quantityMade), new Object[] { "XYZ", 'X',
                        PixelmonItemsApricorns.getCookedApricorn(p.recipe[0]), 'Y',
                        PixelmonItemsApricorns.getCookedApricorn(p.recipe[1]), 'Z',
                        PixelmonItemsApricorns.getCookedApricorn(p.recipe[2]) });

                // Pokeball Smithing
                GameRegistry.addShapelessRecipe(new ItemStack(p.getItem(), 1), new Object[] { Blocks.field_150430_aB,
                        PixelmonItemsPokeballs.ironBase, p.getLid() });

                // Together with the recipe above, this gives every included ball two shapeless
                // forms, one with an iron base and one with an aluminium base; each also needs
                // Blocks.field_150430_aB and the ball's lid.
                GameRegistry.addShapelessRecipe(new ItemStack(p.getItem(), 1), new Object[] { Blocks.field_150430_aB,
                        PixelmonItemsPokeballs.aluBase, p.getLid() });
            }
        }

        // Eight Items.field_151042_j surround one Items.field_151137_ax.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.elevator), new Object[] { "XXX", "XYX", "XXX", 'X',
                Items.field_151042_j, 'Y', Items.field_151137_ax });

        // Blocks.field_150411_aY frames Blocks.field_150320_F above Blocks.field_150460_al in the
        // centre column.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.mechanicalAnvil), new Object[] { "XXX", "XPX", "XFX",
                'X', Blocks.field_150411_aY, 'P', Blocks.field_150320_F, 'F', Blocks.field_150460_al });

        // A 2x2 square of Items.field_151159_an.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.pixelmonPaintingItem), new Object[] { "XX", "XX", 'X',
                Items.field_151159_an });

        // Shapeless film recipe, with damage-0 Items.field_151100_aR as one of its three items.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.filmItem), new Object[] {
                new ItemStack(Items.field_151100_aR, 1, 0), Items.field_151121_aF, Items.field_151137_ax });
        // Consumes a cell battery made earlier; the top row's first two slots stay empty.
        GameRegistry.addRecipe(new ItemStack(PixelmonItems.cameraItem), new Object[] { "  A", "BCB", "BDB", 'A',
                Blocks.field_150430_aB, 'B', PixelmonItems.aluminiumPlate, 'C', Blocks.field_150410_aZ, 'D',
                PixelmonItemsHeld.cellBattery });

        // Each of the five ores smelts into its item with 10.0 experience. The ruby, sapphire,
        // amethyst and crystal items feed the block, tool and armour recipes below, and silicon
        // also feeds several held items and armour sets.
        GameRegistry.addSmelting(PixelmonBlocks.amethystOre, new ItemStack(PixelmonItems.amethyst), 10.0f);
        GameRegistry.addSmelting(PixelmonBlocks.crystalOre, new ItemStack(PixelmonItems.crystal), 10.0f);
        GameRegistry.addSmelting(PixelmonBlocks.rubyOre, new ItemStack(PixelmonItems.ruby), 10.0f);
        GameRegistry.addSmelting(PixelmonBlocks.sapphireOre, new ItemStack(PixelmonItems.sapphire), 10.0f);
        GameRegistry.addSmelting(PixelmonBlocks.siliconOre, new ItemStack(PixelmonItems.siliconItem), 10.0f);

        // Gem Items
        RecipeHelper.makeItemToBlockRecipe(PixelmonBlocks.rubyBlock, PixelmonItems.ruby);
        // RecipeHelper supplies the patterns for the block, tool, armour and furniture groups and
        // is passed the output and the material; within each group only the material changes.
        RecipeHelper.makeItemToBlockRecipe(PixelmonBlocks.sapphireBlock, PixelmonItems.sapphire);
        RecipeHelper.makeItemToBlockRecipe(PixelmonBlocks.amethystBlock, PixelmonItems.amethyst);
        RecipeHelper.makeItemToBlockRecipe(PixelmonBlocks.crystalBlock, PixelmonItems.crystal);

        // Swap Gem/Gem Block
        RecipeHelper.makeItemsFromBlock(PixelmonItems.ruby, PixelmonBlocks.rubyBlock);
        // Reverses the four calls above, turning each gem block back into gem items.
        RecipeHelper.makeItemsFromBlock(PixelmonItems.sapphire, PixelmonBlocks.sapphireBlock);
        RecipeHelper.makeItemsFromBlock(PixelmonItems.amethyst, PixelmonBlocks.amethystBlock);
        RecipeHelper.makeItemsFromBlock(PixelmonItems.crystal, PixelmonBlocks.crystalBlock);

        // Each gem material gets six tool recipes: pickaxe, hammer, axe, shovel, hoe and sword.
        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.rubyPickaxeItem, PixelmonItems.ruby);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.rubyHammerItem, PixelmonItems.ruby);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.rubyAxeItem, PixelmonItems.ruby);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.rubyShovelItem, PixelmonItems.ruby);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.rubyHoeItem, PixelmonItems.ruby);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.rubySwordItem, PixelmonItems.ruby);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.sapphirePickaxeItem, PixelmonItems.sapphire);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.sapphireHammerItem, PixelmonItems.sapphire);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.sapphireAxeItem, PixelmonItems.sapphire);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.sapphireShovelItem, PixelmonItems.sapphire);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.sapphireHoeItem, PixelmonItems.sapphire);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.sapphireSwordItem, PixelmonItems.sapphire);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.amethystPickaxeItem, PixelmonItems.amethyst);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.amethystHammerItem, PixelmonItems.amethyst);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.amethystAxeItem, PixelmonItems.amethyst);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.amethystShovelItem, PixelmonItems.amethyst);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.amethystHoeItem, PixelmonItems.amethyst);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.amethystSwordItem, PixelmonItems.amethyst);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.crystalPickaxeItem, PixelmonItems.crystal);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.crystalHammerItem, PixelmonItems.crystal);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.crystalAxeItem, PixelmonItems.crystal);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.crystalShovelItem, PixelmonItems.crystal);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.crystalHoeItem, PixelmonItems.crystal);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.crystalSwordItem, PixelmonItems.crystal);

        // Gemstone Items
        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.firestonePickaxeItem, PixelmonItems.fireStone);
        // Evolution stones, each built from nine shards, back the same six-tool set for all eight
        // stone types.
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.firestoneHammerItem, PixelmonItems.fireStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.firestoneAxeItem, PixelmonItems.fireStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.firestoneShovelItem, PixelmonItems.fireStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.firestoneHoeItem, PixelmonItems.fireStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.firestoneSwordItem, PixelmonItems.fireStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.waterstonePickaxeItem, PixelmonItems.waterStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.waterstoneHammerItem, PixelmonItems.waterStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.waterstoneAxeItem, PixelmonItems.waterStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.waterstoneShovelItem, PixelmonItems.waterStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.waterstoneHoeItem, PixelmonItems.waterStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.waterstoneSwordItem, PixelmonItems.waterStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.leafstonePickaxeItem, PixelmonItems.leafStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.leafstoneHammerItem, PixelmonItems.leafStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.leafstoneAxeItem, PixelmonItems.leafStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.leafstoneShovelItem, PixelmonItems.leafStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.leafstoneHoeItem, PixelmonItems.leafStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.leafstoneSwordItem, PixelmonItems.leafStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.thunderstonePickaxeItem, PixelmonItems.thunderStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.thunderstoneHammerItem, PixelmonItems.thunderStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.thunderstoneAxeItem, PixelmonItems.thunderStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.thunderstoneShovelItem, PixelmonItems.thunderStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.thunderstoneHoeItem, PixelmonItems.thunderStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.thunderstoneSwordItem, PixelmonItems.thunderStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.sunstonePickaxeItem, PixelmonItems.sunStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.sunstoneHammerItem, PixelmonItems.sunStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.sunstoneAxeItem, PixelmonItems.sunStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.sunstoneShovelItem, PixelmonItems.sunStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.sunstoneHoeItem, PixelmonItems.sunStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.sunstoneSwordItem, PixelmonItems.sunStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.moonstonePickaxeItem, PixelmonItems.moonStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.moonstoneHammerItem, PixelmonItems.moonStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.moonstoneAxeItem, PixelmonItems.moonStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.moonstoneShovelItem, PixelmonItems.moonStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.moonstoneHoeItem, PixelmonItems.moonStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.moonstoneSwordItem, PixelmonItems.moonStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.dawnstonePickaxeItem, PixelmonItems.dawnStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.dawnstoneHammerItem, PixelmonItems.dawnStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.dawnstoneAxeItem, PixelmonItems.dawnStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.dawnstoneShovelItem, PixelmonItems.dawnStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.dawnstoneHoeItem, PixelmonItems.dawnStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.dawnstoneSwordItem, PixelmonItems.dawnStone);

        RecipeHelper.makePickaxeRecipe(PixelmonItemsTools.duskstonePickaxeItem, PixelmonItems.duskStone);
        RecipeHelper.makeHammerRecipe(PixelmonItemsTools.duskstoneHammerItem, PixelmonItems.duskStone);
        RecipeHelper.makeAxeRecipe(PixelmonItemsTools.duskstoneAxeItem, PixelmonItems.duskStone);
        RecipeHelper.makeShovelRecipe(PixelmonItemsTools.duskstoneShovelItem, PixelmonItems.duskStone);
        RecipeHelper.makeHoeRecipe(PixelmonItemsTools.duskstoneHoeItem, PixelmonItems.duskStone);
        RecipeHelper.makeSwordRecipe(PixelmonItemsTools.duskstoneSwordItem, PixelmonItems.duskStone);

        // Armour for each of the eight evolution stones uses the four RecipeHelper calls for helm,
        // plate, legs and boots.
        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.firestoneHelm, PixelmonItems.fireStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.firestonePlate, PixelmonItems.fireStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.firestoneLegs, PixelmonItems.fireStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.firestoneBoots, PixelmonItems.fireStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.waterstoneHelm, PixelmonItems.waterStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.waterstonePlate, PixelmonItems.waterStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.waterstoneLegs, PixelmonItems.waterStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.waterstoneBoots, PixelmonItems.waterStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.leafstoneHelm, PixelmonItems.leafStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.leafstonePlate, PixelmonItems.leafStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.leafstoneLegs, PixelmonItems.leafStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.leafstoneBoots, PixelmonItems.leafStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.thunderstoneHelm, PixelmonItems.thunderStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.thunderstonePlate, PixelmonItems.thunderStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.thunderstoneLegs, PixelmonItems.thunderStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.thunderstoneBoots, PixelmonItems.thunderStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.sunstoneHelm, PixelmonItems.sunStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.sunstonePlate, PixelmonItems.sunStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.sunstoneLegs, PixelmonItems.sunStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.sunstoneBoots, PixelmonItems.sunStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.moonstoneHelm, PixelmonItems.moonStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.moonstonePlate, PixelmonItems.moonStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.moonstoneLegs, PixelmonItems.moonStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.moonstoneBoots, PixelmonItems.moonStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.dawnstoneHelm, PixelmonItems.dawnStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.dawnstonePlate, PixelmonItems.dawnStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.dawnstoneLegs, PixelmonItems.dawnStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.dawnstoneBoots, PixelmonItems.dawnStone);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.duskstoneHelm, PixelmonItems.duskStone);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.duskstonePlate, PixelmonItems.duskStone);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.duskstoneLegs, PixelmonItems.duskStone);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.duskstoneBoots, PixelmonItems.duskStone);

        // -----------------------------------------------------------------//
        // -------------------------- Decoratives --------------------------//
        // -----------------------------------------------------------------//
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.pokegiftBlock, 4), new Object[] { " B ", "B B", " B ", 'B',
                        new ItemStack(PixelmonItemsPokeballs.cherishBall, 1)
                });

        // Ruby and sapphire armour are registered here, after the decorative gift block, with the
        // same four calls.
        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.rubyHelm, PixelmonItems.ruby);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.rubyPlate, PixelmonItems.ruby);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.rubyLegs, PixelmonItems.ruby);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.rubyBoots, PixelmonItems.ruby);

        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.sapphireHelm, PixelmonItems.sapphire);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.sapphirePlate, PixelmonItems.sapphire);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.sapphireLegs, PixelmonItems.sapphire);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.sapphireBoots, PixelmonItems.sapphire);

        // Galactic armour uses silicon as its single material.
        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.galacticHelm, PixelmonItems.siliconItem);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.galacticPlate, PixelmonItems.siliconItem);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.galacticLegs, PixelmonItems.siliconItem);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.galacticBoots, PixelmonItems.siliconItem);

        // Plasma armour uses crystal as its single material.
        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.plasmaHelm, PixelmonItems.crystal);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.plasmaPlate, PixelmonItems.crystal);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.plasmaLegs, PixelmonItems.crystal);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.plasmaBoots, PixelmonItems.crystal);

        // Neo armour is written out by hand because it mixes crystal 'x' and silicon 'y', and the
        // RecipeHelper armour calls used here take only one material. The helm needs 3 crystal and
        // 2 silicon.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.neoHelm, 1), new Object[] { "xxx", "y y", 'x',
                new ItemStack(PixelmonItems.crystal), 'y', new ItemStack(PixelmonItems.siliconItem) });

        // The neo plate takes 5 crystal over a bottom row of 3 silicon.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.neoPlate, 1), new Object[] { "x x", "xxx", "yyy",
                'x', new ItemStack(PixelmonItems.crystal), 'y', new ItemStack(PixelmonItems.siliconItem) });

        // Neo legs take 5 crystal and 2 silicon in the bottom corners.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.neoLegs, 1), new Object[] { "xxx", "x x", "y y",
                'x', new ItemStack(PixelmonItems.crystal), 'y', new ItemStack(PixelmonItems.siliconItem) });

        // Neo boots take 2 crystal over 2 silicon in two rows, so they fit in either row pair.
        GameRegistry.addRecipe(new ItemStack(PixelmonItemsTools.neoBoots, 1), new Object[] { "x x", "y y",
                'x', new ItemStack(PixelmonItems.crystal), 'y', new ItemStack(PixelmonItems.siliconItem) });

        // Rocket armour uses amethyst as its single material.
        RecipeHelper.makeHelmRecipe(PixelmonItemsTools.rocketHelm, PixelmonItems.amethyst);
        RecipeHelper.makePlateRecipe(PixelmonItemsTools.rocketPlate, PixelmonItems.amethyst);
        RecipeHelper.makeLegsRecipe(PixelmonItemsTools.rocketLegs, PixelmonItems.amethyst);
        RecipeHelper.makeBootsRecipe(PixelmonItemsTools.rocketBoots, PixelmonItems.amethyst);

        // The two rows of spaces make this a full 3x3, so the two Blocks.field_150348_b must sit
        // in the top-left pair and every other slot must be empty.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.bolderBlock), new Object[] { "xx ", "   ", "   ", 'x', Blocks.field_150348_b });

        // Eight Items.field_151121_aF ring an empty centre slot.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.boxBlock), new Object[] { "xxx", "x x", "xxx", 'x', Items.field_151121_aF });

        // The cushion chair, clock, rug and umbrella calls pass a coloured apricorn as the
        // material that sets each variant.
        RecipeHelper.makeCushionChairRecipe(PixelmonBlocks.redCushionChairBlock, PixelmonItemsApricorns.apricornRed);
        RecipeHelper.makeCushionChairRecipe(PixelmonBlocks.yellowCushionChairBlock, PixelmonItemsApricorns.apricornYellow);

        // Blue and pink clocks take the matching apricorn.
        RecipeHelper.makeClockRecipe(PixelmonBlocks.blueClockBlock, PixelmonItemsApricorns.apricornBlue);
        RecipeHelper.makeClockRecipe(PixelmonBlocks.pinkClockBlock, PixelmonItemsApricorns.apricornPink);

        // Wrapped in ShapedOreRecipe so that the strings "treeLeaves" and "stickWood" resolve
        // through Forge's ore dictionary, letting any item registered under those names match.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(PixelmonItems.treeItem), new Object[] {
                "x", "x", "y", 'x', "treeLeaves", 'y', "stickWood" }));

        // Mixes the ore name "plankWood" with a plain block in the centre of the top row; the
        // middle slots of the lower two rows stay empty.
        GameRegistry.addRecipe(new ShapedOreRecipe(new ItemStack(PixelmonBlocks.endTableBlock), new Object[] {
                "xyx", "x x", "x x", 'x', "plankWood", 'y', Blocks.field_150462_ai }));

        // The rug outputs are passed as Item.func_150898_a of each rug block rather than as the
        // block itself.
        RecipeHelper.makeRugRecipe(Item.func_150898_a(PixelmonBlocks.blueRugBlock), PixelmonItemsApricorns.apricornBlue);
        RecipeHelper.makeRugRecipe(Item.func_150898_a(PixelmonBlocks.greenRugBlock), PixelmonItemsApricorns.apricornGreen);
        RecipeHelper.makeRugRecipe(Item.func_150898_a(PixelmonBlocks.redRugBlock), PixelmonItemsApricorns.apricornRed);
        RecipeHelper
                .makeRugRecipe(Item.func_150898_a(PixelmonBlocks.yellowRugBlock), PixelmonItemsApricorns.apricornYellow);

        // The stack named bonemeal carries damage value 15; it is built once and used in the
        // picket fence recipe below.
        ItemStack bonemeal = new ItemStack(Items.field_151100_aR, 1, 15);
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonItems.picketFenceItem), new Object[] {
                Blocks.field_180407_aO, bonemeal });

        // Four umbrella colours, each paired with the matching apricorn.
        RecipeHelper.makeUmbrellaRecipe(PixelmonBlocks.blueUmbrellaBlock, PixelmonItemsApricorns.apricornBlue);
        RecipeHelper.makeUmbrellaRecipe(PixelmonBlocks.greenUmbrellaBlock, PixelmonItemsApricorns.apricornGreen);
        RecipeHelper.makeUmbrellaRecipe(PixelmonBlocks.redUmbrellaBlock, PixelmonItemsApricorns.apricornRed);
        RecipeHelper.makeUmbrellaRecipe(PixelmonBlocks.yellowUmbrellaBlock, PixelmonItemsApricorns.apricornYellow);

        // Two of each ingredient in a 2x2 checker yield 4 temple blocks.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.templeBlock, 4), new Object[] { "BS", "SB", 'B', Blocks.field_150417_aV, 'S',
                        Blocks.field_150322_A
                });
        // Four temple blocks give four temple bricks, one for one.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.templeBrick, 4), new Object[] { "BB", "BB", 'B', PixelmonBlocks.templeBlock });
        // Six temple blocks in a stair shape give 4 stairs, and the brick stairs below use the
        // same shape with bricks.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.templeStairs, 4), new Object[] { "  B", " BB", "BBB", 'B',
                        PixelmonBlocks.templeBlock
                });
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.templeBrickStairs, 4), new Object[] { "  B", " BB", "BBB", 'B',
                        PixelmonBlocks.templeBrick
                });
        // Pillar with damage 0, the default of this ItemStack constructor: temple block, brick,
        // temple block in one column.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.fancyPillar), new Object[] { "T", "B", "T", 'T',
                PixelmonBlocks.templeBlock, 'B', PixelmonBlocks.templeBrick });
        // The damage-1 pillar is two tall with the brick on top, and the different height keeps it
        // apart from the three-tall recipe above.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.fancyPillar, 1, 1), new Object[] { "B", "T", 'T',
                PixelmonBlocks.templeBlock, 'B', PixelmonBlocks.templeBrick });

        // Nine temple blocks make nine blank Unown blocks on blockUnown2, at the damage value
        // returned by BlockUnown.getBlankUnownBlockIndex().
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.blockUnown2, 9, BlockUnown.getBlankUnownBlockIndex()), new Object[] {
                    "TTT", "TTT", "TTT", 'T', PixelmonBlocks.templeBlock });

        // Registers UnownBlockRecipe with Forge's RecipeSorter as a shapeless-category recipe
        // ordered after the vanilla shapeless ones, so the sorter knows where to place instances
        // of this custom class.
        RecipeSorter.register("pixelmon:unown_block", UnownBlockRecipe.class, RecipeSorter.Category.SHAPELESS,
                "after:minecraft:shapeless");

        // Adds one UnownBlockRecipe for each index from 0 up to BlockUnown.getNumUnownBlocks()
        // minus 1; a count of zero adds none.
        for(int i = 0; i < BlockUnown.getNumUnownBlocks(); ++i)
        {
            GameRegistry.addRecipe(new UnownBlockRecipe(i));
        }

        // Braille
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.blockBraille2, 6, BlockBraille.getSpaceBrailleBlockIndex()), new Object[] {
                    "TT", "TT", "TT", 'T', PixelmonBlocks.templeBlock });

        // Indices 0 to 27 each get a distinct dot pattern, with 'B' marking a dot in a two-column,
        // three-row cell. Indices 0 to 15 land on blockBraille and 16 to 27 on blockBraille2.
        // Every one also consumes a space block made by the recipe above.
        addBrailleBlockRecipe(0, "B ", "  ", "  ");
        addBrailleBlockRecipe(1, "B ", "B ", "  ");
        addBrailleBlockRecipe(2, "BB", "  ", "  ");
        addBrailleBlockRecipe(3, "BB", " B", "  ");
        addBrailleBlockRecipe(4, "B ", " B", "  ");
        addBrailleBlockRecipe(5, "BB", "B ", "  ");
        addBrailleBlockRecipe(6, "BB", "BB", "  ");
        addBrailleBlockRecipe(7, "B ", "BB", "  ");
        addBrailleBlockRecipe(8, " B", "B ", "  ");
        addBrailleBlockRecipe(9, " B", "BB", "  ");
        addBrailleBlockRecipe(10, "B ", "  ", "B ");
        addBrailleBlockRecipe(11, "B ", "B ", "B ");
        addBrailleBlockRecipe(12, "BB", "  ", "B ");
        addBrailleBlockRecipe(13, "BB", " B", "B ");
        addBrailleBlockRecipe(14, "B ", " B", "B ");
        addBrailleBlockRecipe(15, "BB", "B ", "B ");
        addBrailleBlockRecipe(16, "BB", "BB", "B ");
        addBrailleBlockRecipe(17, "B ", "BB", "B ");
        addBrailleBlockRecipe(18, " B", "B ", "B ");
        addBrailleBlockRecipe(19, " B", "BB", "B ");
        addBrailleBlockRecipe(20, "B ", "  ", "BB");
        addBrailleBlockRecipe(21, "B ", "B ", "BB");
        addBrailleBlockRecipe(22, " B", "BB", " B");
        addBrailleBlockRecipe(23, "BB", "  ", "BB");
        addBrailleBlockRecipe(24, "BB", " B", "BB");
        addBrailleBlockRecipe(25, "B ", " B", "BB");
        addBrailleBlockRecipe(26, "  ", "BB", " B");
        // Index 27 has a single dot at the middle left and maps to damage 11 on blockBraille2.
        addBrailleBlockRecipe(27, "  ", "B ", "  ");

        // Trap Blocks
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.movementPlate), new Object[] { " D ", "RLR", " A ",
                'D', new ItemStack(Items.field_151100_aR, 1, 10), 'R', Items.field_151137_ax, 'L', Blocks.field_150379_bu, 'A', PixelmonItems.aluminiumPlate });

        // Builds on the movement plate's lower layout, adding Blocks.field_150425_aM and damage-4
        // Items.field_151100_aR on top.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.stickPlate),
                new Object[] { "SBS", "RLR", " A ", 'S', Blocks.field_150425_aM, 'B', new ItemStack(Items.field_151100_aR, 1, 4), 'R', Items.field_151137_ax,
                        'L', Blocks.field_150379_bu, 'A', PixelmonItems.aluminiumPlate });

        // Four pokeSand blocks made elsewhere in this method surround one Items.field_151079_bi.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.timedFall), new Object[] { " S ", "SES", " S ", 'S',
                    PixelmonBlocks.pokeSandBlock, 'E', Items.field_151079_bi });

        // Decorative Blocks
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.redWaterFloatBlock, 1);
        // RecipeHelper receives each float block together with an int, and each colour gets a
        // different int: 1, 2, 4, 14, 11, 9 and 5.
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.greenWaterFloatBlock, 2);
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.blueWaterFloatBlock, 4);
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.orangeWaterFloatBlock, 14);
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.yellowWaterFloatBlock, 11);
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.pinkWaterFloatBlock, 9);
        RecipeHelper.makeWaterFloatRecipe(PixelmonBlocks.purpleWaterFloatBlock, 5);

        // The vending machine calls follow the same block-and-int form, again with a different int
        // per colour.
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.blueVendingMachineBlock, 4);
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.greenVendingMachineBlock, 2);
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.orangeVendingMachineBlock, 14);
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.pinkVendingMachineBlock, 9);
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.redVendingMachineBlock, 1);
        RecipeHelper.makeVendingMachineRecipe(PixelmonBlocks.yellowVendingMachineBlock, 11);

        // Three Blocks.field_150344_f in an L above two Items.field_151055_y legs.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.chairBlock), new Object[] { "W  ", "WWW", "S S", 'W',
                Blocks.field_150344_f, 'S', Items.field_151055_y });

        // The seat row needs Blocks.field_150325_L with damage value 5.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.greenFoldingChairBlock), new Object[] { "GGG", " S ", "S S", 'G',
                new ItemStack(Blocks.field_150325_L, 1, 5), 'S', Items.field_151055_y });

        // A damage-4 Blocks.field_150325_L row tops the planks and legs.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.clothedTableBlock), new Object[] { "YYY", "WWW", "S S", 'Y',
                        new ItemStack(Blocks.field_150325_L, 1, 4), 'W', Blocks.field_150344_f, 'S', Items.field_151055_y
                });

        // The centre slot needs Blocks.field_150325_L with damage value 10.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.fossilDisplayBlock), new Object[] { "GGG", "GPG", "WWW", 'G',
                        Blocks.field_150410_aZ, 'P', new ItemStack(Blocks.field_150325_L, 1, 10), 'W', Blocks.field_150344_f
                });

        // A Blocks.field_150432_aD and an Items.field_151137_ax run down the centre column inside
        // an aluminium frame.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.fridgeBlock), new Object[] { "AAA", "AIA", "ARA", 'A',
                        PixelmonItems.aluminiumIngot, 'I', Blocks.field_150432_aD, 'R', Items.field_151137_ax });

        // Two rows: two Items.field_151042_j over a centred Items.field_151133_ar.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.trashcanBlock), new Object[] { "I I", " B ", 'I', Items.field_151042_j, 'B', Items.field_151133_ar });

        // Mixes four ingredients across the full grid, with Blocks.field_150379_bu in the centre.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.tvBlock), new Object[] { "SSS", "GLG", "SRS", 'S', Blocks.field_150348_b, 'G', Blocks.field_150410_aZ, 'L',
                        Blocks.field_150379_bu, 'R', Items.field_151137_ax });

        // A row of three Blocks.field_150364_r yields 3 bridge blocks.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.bridgeBlockBlock, 3), new Object[] { "WWW", 'W', Blocks.field_150364_r });

        // A 2x2 checker of two blocks that yields 4 cave rock.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.caveRockBlock, 4), new Object[] { "CS", "SC", 'C', Blocks.field_150435_aG, 'S', Blocks.field_150348_b });

        // Uses damage variants 1 and 0 of the same Blocks.field_150348_b in a 2x2 checker, so four
        // variant-0 blocks alone will not match.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.rockBlock, 4), new Object[] { "GS", "SG", 'G',
                new ItemStack(Blocks.field_150348_b, 1, 1), 'S', new ItemStack(Blocks.field_150348_b, 1, 0) });

        // The inside and outside walls differ only in the damage value of the
        // Items.field_151100_aR ingredient, 11 here versus 15 below.
        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonBlocks.outsideWallBlock), new Object[] {
                Blocks.field_150348_b, new ItemStack(Items.field_151100_aR, 1, 11) });

        GameRegistry.addShapelessRecipe(new ItemStack(PixelmonBlocks.insideWallBlock), new Object[] {
                Blocks.field_150348_b, new ItemStack(Items.field_151100_aR, 1, 15) });

        // Two inside wall blocks stacked in a column give 2 moldings.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.insideWallMoldingBlock, 2), new Object[] { "I", "I", 'I',
                PixelmonBlocks.insideWallBlock });

        // pokeCenterSignBlock's second row is "R R" with a gap, while pokeMartSignBlock's below is
        // "RRR", which keeps the two recipes apart.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.pokeCenterSignBlock), new Object[] { " I ", "R R", 'I', Blocks.field_150339_S, 'R',
                        new ItemStack(Items.field_151100_aR, 1, 1)
                });

        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.pokeMartSignBlock), new Object[] { " I ", "RRR", 'I', Blocks.field_150339_S, 'R',
                        new ItemStack(Items.field_151100_aR, 1, 1)
                });

        // Same two-row form as the signs above, with plates in place of Blocks.field_150339_S.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.gymSignBlock), new Object[] { " A ", "ARA", 'A', PixelmonItems.aluminiumPlate, 'R',
                        new ItemStack(Items.field_151100_aR, 1, 1)
                });

        // Four Blocks.field_150346_d give four pokeDirt blocks.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.pokeDirtBlock, 4), new Object[] { "DD", "DD", 'D', Blocks.field_150346_d });

        // Two Blocks.field_150354_m over two Blocks.field_150322_A yield 4 pokeSand blocks.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandBlock, 4), new Object[] { "SS", "BB", 'S',
                Blocks.field_150354_m, 'B', Blocks.field_150322_A });
        // The eight corner and side variants each pair pokeSandBlock with Blocks.field_150329_H in
        // a 3x2 pattern, and only the slot positions tell them apart. Corners use one 'G' and one
        // 'S'; sides use two 'G' and one 'S'.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandCorner1Block), new Object[] { " G ", "S  ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandCorner2Block), new Object[] { "G  ", " S ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandCorner3Block), new Object[] { " S ", "G  ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandCorner4Block), new Object[] { "S  ", " G ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        // Side variant one puts both 'G' down the left column, with the sand beside the lower one.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandSide1Block), new Object[] { "G  ", "GS ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandSide2Block), new Object[] { " S ", "GG ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandSide3Block), new Object[] { "GG ", "S  ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.pokeSandSide4Block), new Object[] { "SG ", " G ", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });

        // Eight Blocks.field_150329_H surround one pokeSand block.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.sandyGrassBlock), new Object[] { "GGG", "GSG", "GGG", 'G',
                Blocks.field_150329_H, 'S', PixelmonBlocks.pokeSandBlock });

        // A checker of Blocks.field_150351_n and damage-0 Items.field_151100_aR yields 5 shingles.
        GameRegistry.addRecipe(
                new ItemStack(PixelmonBlocks.shinglesBlock, 5), new Object[] { "GIG", "IGI", "GIG", 'G', Blocks.field_150351_n, 'I',
                        new ItemStack(Items.field_151100_aR, 1, 0)
                });
        // Corner one puts the 'B' stack alone in the top right, with the shingles block centred
        // and three 'I' stacks across the bottom.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.shinglesCorner1Block, 1), new Object[] { "  B", " S ",
                "III", 'B', new ItemStack(Items.field_151100_aR, 0, 15), 'S', PixelmonBlocks.shinglesBlock, 'I',
                new ItemStack(Items.field_151100_aR, 0, 0) });
        // Corner two drops the 'B' and the top row, leaving a two-row pattern.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.shinglesCorner2Block, 1), new Object[] { " S ", "III", 'S',
                PixelmonBlocks.shinglesBlock, 'I', new ItemStack(Items.field_151100_aR, 0, 0) });

        // Three Blocks.field_150362_t over one centred Blocks.field_150364_r.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.treeBottomBlock), new Object[] { "LLL", " W ", 'L',
                Blocks.field_150362_t, 'W', Blocks.field_150364_r });

        // Two columns of Blocks.field_150362_t flank two Items.field_151055_y in the centre.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.treeTopBlock), new Object[] { "LSL", "LSL", 'L',
                Blocks.field_150362_t, 'S', Items.field_151055_y });

        // One row, so it fits in any grid row.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.window1Block), new Object[] { "IGI", 'I',
                Blocks.field_150411_aY, 'G', Blocks.field_150359_w });
        // Adds damage-5 Items.field_151100_aR above and below the window1 row.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.window2Block), new Object[] { " P ", "IGI", " P ", 'P',
                new ItemStack(Items.field_151100_aR, 1, 5), 'I', Blocks.field_150411_aY, 'G', Blocks.field_150359_w });

        // A row of three Blocks.field_150376_bx gives one flooring block.
        GameRegistry.addRecipe(new ItemStack(PixelmonBlocks.woodenFlooringBlock), new Object[] { "WWW", 'W',
                Blocks.field_150376_bx });
    }

    /**
     * Registers a shapeless recipe that turns one Items.field_151045_i plus the given type item
     * into one gem; the caller decides whether it runs at all.
     */
    private static void addGemRecipe(final Item gem, final Item other)
    {
        GameRegistry.addShapelessRecipe(new ItemStack(gem, 1), new Object[] { Items.field_151045_i, other });
    }

    /**
     * Builds one braille recipe from a two-column dot pattern and a braille index. The output
     * block and damage are chosen from the index, and a space block column is appended to the
     * pattern.
     */
    private static void addBrailleBlockRecipe(int damage, String topRow, String middleRow, String bottomRow)
    {
        // Starts on the first braille block and switches to blockBraille2 only for indices of 16
        // or more.
        Block block = PixelmonBlocks.blockBraille;

        // Braille indices past 15 live on the second block's metadata
        if(damage >= 16)
        {
            // Example: index 20 becomes damage 4 on blockBraille2, while index 15 stays damage 15
            // on blockBraille.
            damage -= 16;
            block = PixelmonBlocks.blockBraille2;
        }

        // Appends a third column that is empty at the top and bottom and holds 'S' in the middle.
        // Each recipe is then 3x3, with only one place it can sit in the grid, and each consumes
        // one space block. Example: index 0 becomes "B  ", "  S", "   ".
        topRow = topRow + " ";
        middleRow = middleRow + "S";
        bottomRow = bottomRow + " ";

        // Outputs one block at the adjusted damage; 'B' is Blocks.field_150430_aB, and 'S' is the
        // blockBraille2 stack at BlockBraille.getSpaceBrailleBlockIndex().
        GameRegistry.addRecipe(
                new ItemStack(block, 1, damage), new Object[] { topRow, middleRow, bottomRow, 'B', Blocks.field_150430_aB,
                        'S', new ItemStack(PixelmonBlocks.blockBraille2, 1, BlockBraille.getSpaceBrailleBlockIndex())
                });
    }
}
