/*
 * Exercises the TCG content through the started game. Covered are /tcg give, pack opening through
 * the client's confirm screen, card tooltips and the card screen, the essence jar's item, block,
 * tick and drop cycle, and the card trader's listings. start registers the /tcg commands on the
 * server's dispatcher once for the class. All tests share one launcher and player, so most tests
 * clear the inventory first and do not rely on items left by another test. console runs commands
 * as the player and collects the replies, which the tests check as text.
 */
package com.pixelmonmod.tcg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.client.gui.PackConfirmScreen;
import com.pixelmonmod.tcg.commands.TCGCommands;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGCardSets;
import com.pixelmonmod.tcg.init.registry.TCGImmutableCards;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;
import com.pixelmonmod.tcg.init.registry.TCGStatisticsRegistry;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The TCG started through the stand-in's launcher (the "tcg" mod and its data pack registries),
 * with the /tcg commands registered as PixelmonCommands registers them.
 */
class TCGTest {
    private static Launcher launcher;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        // Constructing TCGCommands against the server's dispatcher is what registers the /tcg
        // commands.
        new TCGCommands(launcher.getServer().getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED, null);
    }

    /** Runs each line as the console runs a typed command of the player; returns what the player was told. */
    private static String console(String lines) {
        // Messages are cleared first so the returned text holds only the replies to these lines.
        player.getReceivedMessages().clear();
        // split drops the trailing empty string that the final newline would make, so a line
        // ending in a newline runs no empty command.
        for (String line : lines.split("\n")) {
            launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
        StringBuilder out = new StringBuilder();
        // Each message is followed by a newline, so the tests can search the joined text with
        // contains.
        player.getReceivedMessages().forEach(message -> out.append(message.getString()).append('\n'));
        return out.toString();
    }

    /**
     * Returns the matching stacks in slot order from the main inventory only.
     */
    private static List<ItemStack> inventory(Item item) {
        List<ItemStack> found = new ArrayList<>();
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(item)) found.add(stack);
        }
        return found;
    }

    private static void clearInventory() {
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
    }

    @Test
    void giveCommandsHandOutRegisteredCardsPacksCoinsAndReportErrors() throws Exception {
        clearInventory();
        // Every line runs on its own, so the failing lines at the end do not stop the valid gives
        // before them.
        String out = console("""
                tcg give card Player tcg:base1-1
                tcg give pack Player tcg:base1
                tcg give coin Player tcg:bulbasaur
                tcg give cardback Player tcg:black
                tcg give deck Player tcg:blackout
                tcg give card Player tcg:base9-9
                tcg give coin Player tcg:nope
                tcg give
                """);
        assertTrue(out.contains("You were given the card Alakazam."), out);
        assertTrue(out.contains("You were given a Base Set pack."), out);
        assertTrue(out.contains("You were given the coin Bulbasaur Coin."), out);
        assertTrue(out.contains("You were given the card back Black."), out);
        assertTrue(out.contains("You were given the theme deck Blackout."), out);
        assertTrue(out.contains("Unknown card: tcg:base9-9"), out);
        assertTrue(out.contains("Unknown coin: tcg:nope"), out);
        // A bare "tcg give" is rejected by the command parser and reports an incomplete command.
        assertTrue(out.contains("Unknown or incomplete command"), out);

        ItemStack card = inventory(ItemRegistration.CARD.get()).get(0);
        assertEquals("Alakazam", card.getHoverName().getString());
        assertEquals("Base Set Booster Pack", inventory(ItemRegistration.PACK.get()).get(0).getHoverName().getString());
        ItemStack coin = inventory(ItemRegistration.COIN.get()).get(0);
        // The first lore line of the coin names its artist.
        assertEquals("Artist: TCG Team", coin.get(DataComponents.LORE).lines().get(0).getString());
        // The deck records its theme deck as a data component holding the registry key.
        assertEquals("tcg:blackout", inventory(ItemRegistration.DECK.get()).get(0).get(PixelmonDataComponents.THEME_DECK).location().toString());

        // Giving needs permission level 3: below it, "give" is no argument of /tcg.
        player.getReceivedMessages().clear();
        // At permission level 2 the parser does not accept "give", and the check two lines down
        // shows that no second card was added.
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(2), "tcg give card Player tcg:base1-1");
        assertEquals("Incorrect argument for command", player.getReceivedMessages().get(0).getString());
        assertEquals(1, inventory(ItemRegistration.CARD.get()).size());
    }

    @Test
    void openingAPackGivesCardsOfItsSetOnlyWhenThereIsRoom() throws Exception {
        clearInventory();
        console("tcg give pack Player tcg:base1\n");
        ItemStack pack = inventory(ItemRegistration.PACK.get()).get(0);
        // Selects the pack's slot so that the main hand holds it for use.
        player.getInventory().selected = player.getInventory().items.indexOf(pack);

        // Using the pack on the client asks for confirmation; confirming opens it on the server.
        Minecraft.getInstance().level = new ClientLevel(launcher.getServer().registryAccess());
        // The client level runs the pack's client-side use, which opens the confirm screen instead
        // of opening the pack.
        ItemRegistration.PACK.get().use(Minecraft.getInstance().level, player, InteractionHand.MAIN_HAND);
        // assertInstanceOf returns the cast screen so it can be confirmed.
        PackConfirmScreen screen = assertInstanceOf(PackConfirmScreen.class, Minecraft.getInstance().screen);
        screen.confirm();

        List<ItemStack> cards = inventory(ItemRegistration.CARD.get());
        // One Base Set pack gives 11 cards, and the pack is used up.
        assertEquals(11, cards.size());
        assertTrue(inventory(ItemRegistration.PACK.get()).isEmpty());
        var cardRegistry = launcher.getServer().registryAccess().registryOrThrow(TCGRegistry.CARD_REGISTRY);
        for (ItemStack card : cards) {
            assertEquals(TCGCardSets.BASE1, cardRegistry.get(card.get(PixelmonDataComponents.CARD)).getSet());
            assertEquals(TCGCardSets.BASE1, card.get(PixelmonDataComponents.CARD_SET));
        }
        // Among the 11, base1-1 appears exactly once.
        assertEquals(1, cards.stream().filter(c -> c.get(PixelmonDataComponents.CARD).location().getPath().equals("base1-1")).count());

        // With the inventory full the pack stays closed and the player is told why.
        console("tcg give pack Player tcg:base1\n");
        pack = inventory(ItemRegistration.PACK.get()).get(0);
        player.getInventory().selected = player.getInventory().items.indexOf(pack);
        // Every empty slot is filled with a deck, leaving no room for the 11 cards.
        player.getInventory().items.replaceAll(stack -> stack.isEmpty() ? new ItemStack(ItemRegistration.DECK.get()) : stack);
        player.getReceivedMessages().clear();
        new PackConfirmScreen().init(Minecraft.getInstance(), 427, 240);
        Minecraft.getInstance().setScreen(new PackConfirmScreen());
        ((PackConfirmScreen) Minecraft.getInstance().screen).confirm();
        // Still one pack: the refused opening did not use it.
        assertEquals(1, inventory(ItemRegistration.PACK.get()).size());
        assertEquals("You need room for 11 cards to open this pack.", player.getReceivedMessages().get(0).getString());
    }

    @Test
    void cardTooltipNamesItsSetAndCard() {
        ItemStack card = new ItemStack(ItemRegistration.CARD.get());
        card.set(PixelmonDataComponents.CARD, TCGImmutableCards.BASE1_1);
        card.set(PixelmonDataComponents.CARD_SET, TCGCardSets.BASE1);
        List<Component> tooltip = new ArrayList<>();
        ItemRegistration.CARD.get().appendHoverText(card, Item.TooltipContext.of(player.registryAccess()), tooltip, TooltipFlag.NORMAL);
        assertEquals("Set: Base Set", tooltip.get(1).getString());
        assertEquals("Card: Alakazam", tooltip.get(3).getString());
    }

    @Test
    void essenceJarHoldsItsEssenceFromItemToBlockAndBack() throws Exception {
        clearInventory();
        // The first command gives a jar with 50 essence coloured by the red dye tag; the second
        // gives 30 essence and no colour, so its name is "unnamed".
        String out = console("tcg give jar Player 50 c:dyes/red\ntcg give jar Player 30\n");
        assertTrue(out.contains("You were given a Red essence jar."), out);
        assertTrue(out.contains("You were given a unnamed essence jar."), out);
        List<ItemStack> jars = inventory(ItemRegistration.ESSENCE_JAR.get());
        // The red jar comes first because it was given first into the emptied inventory.
        ItemStack red = jars.get(0);
        List<Component> tooltip = new ArrayList<>();
        BlockRegistration.ESSENCE_JAR.get().appendHoverText(red, Item.TooltipContext.of(player.registryAccess()), tooltip, TooltipFlag.NORMAL);
        assertEquals("Red", tooltip.get(0).getString());
        // 50 essence reads as 50%, since a full jar holds 100, as the drop check below shows.
        assertEquals("50% full", tooltip.get(1).getString());

        // Placed, the jar takes the item's essence; random ticks add to it up to the fill target.
        ServerLevel level = player.serverLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        // A cobblestone base is placed so the jar can be put on its top face at pos.
        level.setBlock(pos.below(), net.minecraft.world.level.block.Blocks.COBBLESTONE.defaultBlockState(), 3);
        player.getInventory().selected = player.getInventory().items.indexOf(red);
        // Using the jar on the top of the cobblestone places it at pos and moves the item's
        // essence and colour into the block entity.
        ItemRegistration.ESSENCE_JAR.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos.below()), Direction.UP, pos.below(), false)));
        BlockState state = level.getBlockState(pos);
        EssenceJarTileEntity jar = (EssenceJarTileEntity) level.getBlockEntity(pos);
        assertEquals(50, jar.getEssence());
        assertEquals("Red", jar.getColorName().getString());
        BlockRegistration.ESSENCE_JAR.get().randomTick(state, level, pos, level.getRandom());
        // One random tick adds one essence, going from 50 to 51.
        assertEquals(51, jar.getEssence());
        assertEquals(8, BlockRegistration.ESSENCE_JAR.get().getLightEmission(state, level, pos));
        // 51 + 48 = 99 fits, so nothing overflows and addEssence returns 0.
        assertEquals(0, jar.addEssence(48));
        // At 99 the jar is not yet full.
        assertFalse(jar.isFilled());
        // the random tick that fills the jar counts it, once
        BlockRegistration.ESSENCE_JAR.get().randomTick(state, level, pos, level.getRandom());
        assertTrue(jar.isFilled());
        // At 100, adding 2 returns the 2 that did not fit.
        assertEquals(2, jar.addEssence(2));
        BlockRegistration.ESSENCE_JAR.get().randomTick(state, level, pos, level.getRandom());
        // Two random ticks have run since the jar filled, yet the fill statistic counts it once.
        assertEquals(1, player.getStats().getValue(net.minecraft.stats.Stats.CUSTOM, TCGStatisticsRegistry.TCG_ESSENCE_JARS_FILLED.get()));

        // Broken, it drops one jar carrying the essence and colour.
        List<ItemStack> drops = BlockRegistration.ESSENCE_JAR.get().getDrops(state, new LootParams.Builder(level).withParameter(LootContextParams.BLOCK_ENTITY, jar));
        assertEquals(1, drops.size());
        var tag = drops.get(0).get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe();
        assertEquals(100, tag.getInt("EssenceJarCount"));
        // Red is compared as 255, the red part of the colour 0xFF0000.
        assertEquals(new java.awt.Color(0xFF0000).getRed(), tag.getInt("EssenceJarColorRed"));

        // A jar item without colour gets a random dye the first time essence goes in.
        ItemStack plain = EssenceJarBlock.createRandomColorJarItem(0.0, player.registryAccess());
        // 120 essence into the empty jar fills it to 100, and the returned 20 is the part that did
        // not fit.
        assertEquals(0, EssenceJarBlock.addEssence(plain, 120, player) - 20);
        assertTrue(plain.get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe().contains("EssenceJarColorRed"));
        // The red jar list from the start is still non-empty.
        assertFalse(jars.isEmpty());
    }

    @Test
    void aJarGivenToAPlayerWithAFullInventoryIsDroppedAtThePlayer() {
        // All main slots are filled with 64 apples, so the given jar cannot be stored.
        player.getInventory().items.replaceAll(stack -> new ItemStack(net.minecraft.world.item.Items.APPLE, 64));
        // The player's dropped list is cleared so the check below sees only this drop.
        player.dropped.clear();
        String out = console("tcg give jar Player 50 c:dyes/red\n");
        assertTrue(out.contains("You were given a Red essence jar."), out);
        // The give still reports success, and the jar shows up among the items the player dropped.
        assertTrue(player.dropped.stream().anyMatch(stack -> stack.is(ItemRegistration.ESSENCE_JAR.get())), player.dropped.toString());
        clearInventory();
        // Inventory and drops are cleared so later tests start from an empty state.
        player.dropped.clear();
    }

    @Test
    void cardShopSellsEachPackCardBackAndCoinForAFullJarOfEachColour() {
        // Level 1 trades of the card trader.
        var listings = com.pixelmonmod.tcg.entity.TCGTrades.TCG_TRADER_TRADES.get(1);
        // 16 × 3 = 48: one listing each for a pack, a card back and a coin per colour, as the test
        // name describes.
        assertEquals(16 * 3, listings.length);
        var offer = listings[0].getOffer(player, player.level().getRandom());
        assertEquals(TCGCardSets.BASE1, offer.getResult().get(PixelmonDataComponents.CARD_SET));
        // The cost is a full jar with 100 essence.
        assertEquals(100, offer.getCostA().get(DataComponents.BLOCK_ENTITY_DATA).getUnsafe().getInt("EssenceJarCount"));
        // the first listing asks for a full white jar: a jar of another colour does not pay
        assertTrue(offer.satisfiedBy(EssenceJarBlock.createFullJarItem(net.minecraft.world.item.DyeColor.WHITE, player.registryAccess())));
        // A full blue jar does not satisfy the first listing, which asks for white.
        assertFalse(offer.satisfiedBy(EssenceJarBlock.createFullJarItem(net.minecraft.world.item.DyeColor.BLUE, player.registryAccess())));
    }

    @Test
    void usingACardOnTheClientShowsItUpClose() throws Exception {
        clearInventory();
        console("tcg give card Player tcg:base1-1\n");
        ItemStack card = inventory(ItemRegistration.CARD.get()).get(0);
        // Selects the card's slot so the main hand holds the given Alakazam.
        player.getInventory().selected = player.getInventory().items.indexOf(card);
        Minecraft.getInstance().level = new ClientLevel(launcher.getServer().registryAccess());
        // The client level makes using the card open CardScreen.
        ItemRegistration.CARD.get().use(Minecraft.getInstance().level, player, InteractionHand.MAIN_HAND);
        com.pixelmonmod.tcg.client.gui.CardScreen screen = assertInstanceOf(com.pixelmonmod.tcg.client.gui.CardScreen.class, Minecraft.getInstance().screen);
        assertEquals("tcg:base1-1", screen.getCard().unwrapKey().orElseThrow().location().toString());
        assertEquals("Alakazam", screen.getTitle().getString());
        // The screen is closed so it does not carry over to other tests.
        Minecraft.getInstance().setScreen(null);
    }
}
