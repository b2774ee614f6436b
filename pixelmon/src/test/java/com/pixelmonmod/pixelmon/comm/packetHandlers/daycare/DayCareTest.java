/*
 * Drives day care packets through the running game. Each test sends a packet from the client with
 * PacketDistributor.sendToServer, then asserts on the server's party and day care, and sometimes
 * on the client's copy from ClientStorageManager. The asserts right after each send rely on the
 * packet having been handled by the time sendToServer returns. All tests share one ServerPlayer
 * fetched in start, and the two party tests clear all six slots first so that slot numbers mean
 * the same thing each time. Order within a test matters: a pair's child is requested before that
 * pair is added, and the egg fee is paid before hourglasses are used.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonExtendedScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The day care screen's requests, sent from the started game's client to its server as the screen sends them.
 */
class DayCareTest {
    /**
     * Set once in start and shared by every test, so party and day care changes made by one test
     * remain for the next.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        player = TestGame.get().getPlayer();
        // Runs once before any test builds a Pokémon from the PixelmonSpecies constants.
        PixelmonSpecies.loadFromClasspath();
    }

    @Test
    void twoPartyPokemonGoIntoADayCareBoxAndComeBackOut() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Empties all six slots so that slots 0, 1 and 2 hold exactly the Pokémon set below.
        for (int i = 0; i < 6; i++) party.set(i, null);
        Pokemon male = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.MALE).level(20).build();
        Pokemon female = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).gender(Gender.FEMALE).level(20).build();
        party.set(0, male);
        party.set(1, female);
        // A third party member gives slot 2 a real Pokémon that is not part of the pair asked
        // about, for the refused request below.
        party.set(2, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build());
        // Opens the day care screen on the client so the box update can later be checked against
        // the screen that is showing.
        Minecraft.getInstance().setScreen(new DayCareScreen(new DayCareContainer(0), Minecraft.getInstance().player.getInventory(), Component.literal("Day Care")));

        // Picking both parents asks for the child; the server remembers the pair.
        PacketDistributor.sendToServer(new RequestDayCareChildPacket(0, 1));
        // The Pokémon in slot 0 is recorded as parent one, matching the order of the slot numbers
        // sent.
        assertEquals(male.getUUID(), party.getDayCare().getParentOne());
        assertNotNull(party.getDayCare().getEgg());

        // A different pair than the one asked about is refused.
        PacketDistributor.sendToServer(new AddToDayCarePacket(0, 0, 2));
        // Slot 0 still holds the male, so nothing moved for the pair of slots 0 and 2.
        assertSame(male, party.get(0));

        // The arguments are box 0, then party slots 0 and 1, which is the same pair as the child
        // request.
        PacketDistributor.sendToServer(new AddToDayCarePacket(0, 0, 1));
        DayCareBox box = party.getDayCare().getBox(0).orElseThrow();
        assertSame(male, box.getParentOne());
        assertSame(female, box.getParentTwo());
        // Both parents have left the party, so their slots are now empty.
        assertNull(party.get(0));
        assertNull(party.get(1));
        // The client's screen shows the filled box.
        DayCareScreen screen = assertInstanceOf(DayCareScreen.class, Minecraft.getInstance().screen);
        // Reads the client's copy of the day care rather than the server's, so this checks that
        // the change reached the client.
        assertFalse(ClientStorageManager.party().getDayCare().getBox(0).orElseThrow().isEmpty());

        // Withdrawing before breeding has finished is ignored; cancelling gives both parents back.
        PacketDistributor.sendToServer(new WithdrawDayCareBoxPacket(0));
        assertFalse(box.isEmpty());
        PacketDistributor.sendToServer(new CancelDayCareBoxPacket(0));
        assertTrue(box.isEmpty());
        // A slot of 0 or more is taken here to mean the Pokémon is back in the party.
        assertTrue(party.getSlot(male.getUUID()) >= 0);
        assertTrue(party.getSlot(female.getUUID()) >= 0);
        assertTrue(ClientStorageManager.party().getDayCare().getBox(0).orElseThrow().isEmpty());
        assertNotNull(screen);
    }

    @Test
    void theEggFeeStartsBreedingAndAFinishedBoxIsWithdrawnWithTheEgg() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int i = 0; i < 6; i++) party.set(i, null);
        Pokemon male = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).gender(Gender.MALE).level(20).build();
        Pokemon female = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).gender(Gender.FEMALE).level(20).build();
        party.set(0, male);
        party.set(1, female);
        party.set(2, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build());
        // Boxes are numbered from 0, so allowing two boxes is what makes index 1 usable;
        // getBox(1).orElseThrow below depends on it.
        party.getDayCare().setAllowedBoxes(2); // box 1 is the second of two boxes
        PacketDistributor.sendToServer(new RequestDayCareChildPacket(0, 1));
        PacketDistributor.sendToServer(new AddToDayCarePacket(1, 0, 1));
        DayCareBox box = party.getDayCare().getBox(1).orElseThrow();
        assertFalse(box.hasBreedingBegun());

        // The fee is an egg: without one nothing happens, with one it is taken and breeding begins.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        // Sent with an emptied main inventory, so there is no egg to pay with and the box must
        // stay unstarted.
        PacketDistributor.sendToServer(new CompleteDayCareRequirementPacket(1));
        assertFalse(box.hasBreedingBegun());
        // One egg, so after it is paid the inventory should hold none, as checked two lines down.
        player.getInventory().add(new ItemStack(Items.EGG));
        PacketDistributor.sendToServer(new CompleteDayCareRequirementPacket(1));
        assertTrue(box.hasBreedingBegun());
        assertTrue(player.getInventory().items.stream().noneMatch(stack -> stack.is(Items.EGG)));

        // Four silver Isi hourglasses, used on the box from the cursor, finish the breeding; the parents and the egg come back.
        player.containerMenu.setCarried(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("silver_hourglass")), 4));
        // One packet per hourglass: four sends use up the four carried on the cursor, giving the
        // count of 4 checked below.
        for (int i = 0; i < 4; i++) {
            PacketDistributor.sendToServer(new DayCareHourglassUsedPacket(1, 0, 1, 2));
        }
        assertEquals(4, box.getHourglassesUsed());
        // The cursor stack is empty after four uses of a stack of four, so each packet took one
        // hourglass.
        assertTrue(player.containerMenu.getCarried().isEmpty());
        // This withdraw takes effect, unlike the early one in the first test, because the
        // hourglasses have finished breeding.
        PacketDistributor.sendToServer(new WithdrawDayCareBoxPacket(1));
        assertTrue(box.isEmpty());
        assertTrue(party.getSlot(male.getUUID()) >= 0);
        // Scans every slot for the egg, since its slot is not fixed; it must be an egg of the
        // parents' species.
        assertTrue(party.getAll().length > 0 && java.util.Arrays.stream(party.getAll()).anyMatch(p -> p != null && p.isEgg() && p.getSpecies().is(PixelmonSpecies.EEVEE)));
    }

    /** Boxes are numbered from 0, so the box numbered as many as are allowed is past the player's last one and is not made. */
    @Test
    void noBoxIsMadePastTheAllowedNumberOfBoxes() {
        PlayerDayCare dayCare = StorageProxy.getPartyNow(player).getDayCare();
        // isEmpty here is on the Optional, not on a box; for example, with 2 boxes allowed, boxes
        // 0 and 1 exist and index 2 gives an empty Optional.
        assertTrue(dayCare.getOrCreateBox(dayCare.getAllowedBoxes()).isEmpty());
    }

    /** A box given back by the screen's cancel has no conditions left, so asking for its errors finds none. */
    @Test
    void aCancelledBoxHasNoErrorsLeft() {
        // Cancels box 0 without filling it first, so box 0 must already exist for
        // getBox(0).orElseThrow below to pass.
        PacketDistributor.sendToServer(new CancelDayCareBoxPacket(0));
        DayCareBox box = StorageProxy.getPartyNow(player).getDayCare().getBox(0).orElseThrow();
        assertTrue(box.isEmpty());
        // The isEmpty check above is on the box itself, while this one is on the returned
        // collection of errors.
        assertTrue(box.calculateAllErrors().isEmpty());
    }

    @Test
    void theDayCareKeyOnTheInventoryOpensTheDayCareTabAndTheInventoryOpensItAgain() throws Exception {
        // Starts with no screen open, so the key presses below open screens rather than acting on
        // one left by another test.
        Minecraft.getInstance().setScreen(null);
        // Sets the extended inventory's tab override to 1 before any key press; the last inventory
        // key press is then expected to show the day care screen.
        InventoryPixelmonExtendedScreen.selectTabOverride(1);
        TestGame.get().playerAction("key key.inventory");
        TestGame.get().playerAction("key key.daycare");
        assertInstanceOf(DayCareScreen.class, Minecraft.getInstance().screen);
        TestGame.get().playerAction("close");
        TestGame.get().playerAction("key key.inventory");
        assertInstanceOf(DayCareScreen.class, Minecraft.getInstance().screen);
        // Clears the screen so later tests do not start with the day care screen open.
        Minecraft.getInstance().setScreen(null);
    }
}
