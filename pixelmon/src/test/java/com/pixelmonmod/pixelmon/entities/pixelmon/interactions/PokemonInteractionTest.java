/*
 * Checks what happens when a player right-clicks their own sent-out Pokémon while holding an item,
 * using the launcher's interact. Each test reads the Pokémon's changed state, the stack left in
 * hand, player statistics and the events posted. Listeners registered once in start read static
 * flags, so a test can cancel one kind of event for a single click; each test sets a flag inside
 * try and clears it in finally so later clicks are not cancelled. Evolution Post events are
 * collected in evolutions. Tests put their Pokémon in different party slots, apart from the last
 * test, which reuses slot 5.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.HeldItemChangedEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.ShearInteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.EventPriority;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A player right-clicks their own Pokémon out in the world holding an item, as the launcher's "interact" does;
 * the Pokémon's interactions (held item, evolution, rainbow wing) act on it and post their events.
 */
class PokemonInteractionTest {
    private static Launcher launcher;
    private static ServerPlayer player;
    /**
     * Filled by the EvolveEvent.Post listener; cleared right before the click whose evolution is
     * checked.
     */
    private static final List<EvolveEvent> evolutions = new ArrayList<>();
    /**
     * The four flags are read when each event fires; false lets the event go ahead.
     */
    private static boolean cancelEvolution;
    private static boolean cancelFormChange;
    private static boolean cancelHeldItem;
    private static boolean cancelShear;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        PixelmonSpecies.loadFromClasspath();
        // Each listener sets the event's cancelled state to its flag, so it is set to false
        // whenever the flag is off.
        Pixelmon.EVENT_BUS.addListener(EvolveEvent.Pre.class, event -> event.setCanceled(cancelEvolution));
        Pixelmon.EVENT_BUS.addListener(EvolveEvent.Post.class, evolutions::add);
        Pixelmon.EVENT_BUS.addListener(ItemFormChangeEvent.Pre.class, event -> event.setCanceled(cancelFormChange));
        Pixelmon.EVENT_BUS.addListener(HeldItemChangedEvent.Pre.class, event -> event.setCanceled(cancelHeldItem));
        // Registered at HIGHEST priority, so this listener runs before listeners of lower
        // priority.
        Pixelmon.EVENT_BUS.addListener(EventPriority.HIGHEST, ShearInteractionEvent.class, event -> event.setCanceled(cancelShear));
    }

    /**
     * Puts the Pokémon in the given party slot and returns its entity in the world for the player,
     * so the click acts on a party member.
     */
    private static PixelmonEntity sendOut(int slot, Pokemon pokemon) {
        player.getPartyNow().set(slot, pokemon);
        return pokemon.getOrSpawnPixelmon(player);
    }

    private static InteractionResult interactHolding(PixelmonEntity entity, ItemLike item) {
        // Two items are put in hand so a use shows as a count of 1, and a refused click as a count
        // still at 2.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        return launcher.interact(entity, InteractionHand.MAIN_HAND);
    }

    @Test
    void heldItemIsGivenAndTheOldOneReturned() {
        // Empties the inventory so the later search for Leftovers finds only the item handed back
        // from the Pokémon.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        PixelmonEntity entity = sendOut(0, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(10).build());
        assertTrue(interactHolding(entity, ItemRegistration.LEFTOVERS.get()).consumesAction());
        assertTrue(entity.getPokemon().getHeldItem().is(ItemRegistration.LEFTOVERS.get()));
        // the owner's client is told (its move panel offers what the item allows)
        assertTrue(ClientStorageManager.party().find(entity.getPokemon().getUUID()).getHeldItem().is(ItemRegistration.LEFTOVERS.get()));
        // Giving the held item used one of the two in hand.
        assertEquals(1, player.getMainHandItem().getCount());

        // Giving a second item swaps it in, and the old Leftovers go back to the player's
        // inventory.
        interactHolding(entity, ItemRegistration.LIFE_ORB.get());
        assertTrue(entity.getPokemon().getHeldItem().is(ItemRegistration.LIFE_ORB.get()));
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(ItemRegistration.LEFTOVERS.get())));

        // A cancelled change keeps the item; the click is not handled.
        cancelHeldItem = true;
        try {
            assertFalse(interactHolding(entity, ItemRegistration.LEFTOVERS.get()).consumesAction());
        } finally {
            cancelHeldItem = false;
        }
        assertTrue(entity.getPokemon().getHeldItem().is(ItemRegistration.LIFE_ORB.get()));
        // Nothing is taken from hand when the change is cancelled.
        assertEquals(2, player.getMainHandItem().getCount());

        // The last item in hand is given: the "used" statistic counts that item, not the emptied stack.
        int used = player.getStats().getValue(Stats.ITEM_USED, ItemRegistration.LEFTOVERS.get());
        // A stack of one, so the hand is empty once the item is given.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.LEFTOVERS.get()));
        assertTrue(launcher.interact(entity, InteractionHand.MAIN_HAND).consumesAction());
        assertEquals(used + 1, player.getStats().getValue(Stats.ITEM_USED, ItemRegistration.LEFTOVERS.get()));
    }

    @Test
    void thunderStoneEvolvesPikachuUnlessTheEventIsCancelled() {
        PixelmonEntity entity = sendOut(1, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(20).build());
        // Baseline of the evolved statistic; one successful evolution should add exactly one.
        int evolved = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_EVOLVED.get());

        cancelEvolution = true;
        try {
            interactHolding(entity, ItemRegistration.THUNDER_STONE.get());
        } finally {
            cancelEvolution = false;
        }
        assertTrue(entity.getPokemon().getSpecies().is(PixelmonSpecies.PIKACHU));
        // With the evolution cancelled, Pikachu stays as it is and keeps the stone in hand.
        assertEquals(2, player.getMainHandItem().getCount());

        evolutions.clear();
        interactHolding(entity, ItemRegistration.THUNDER_STONE.get());
        assertTrue(entity.getPokemon().getSpecies().is(PixelmonSpecies.RAICHU));
        // The successful evolution used one stone of the two.
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(1, evolutions.size());
        // The Post event records the interaction as the cause and names the player.
        assertEquals(EvolveEvent.Constants.INTERACTION, evolutions.get(0).getCause());
        assertEquals(player, evolutions.get(0).getPlayer());
        assertEquals(evolved + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_EVOLVED.get()));

        // Raichu has no thunder stone evolution: the stone is no use on it.
        assertFalse(interactHolding(entity, ItemRegistration.THUNDER_STONE.get()).consumesAction());
    }

    @Test
    void rainbowWingGivesTheRainbowPaletteWhereTheSpeciesHasIt() {
        PixelmonEntity beautifly = sendOut(2, PokemonBuilder.builder().species(PixelmonSpecies.BEAUTIFLY).gender(Gender.FEMALE).level(30).build());
        // Cancelling the form change makes the click unhandled and leaves the palette unchanged.
        cancelFormChange = true;
        try {
            assertFalse(interactHolding(beautifly, ItemRegistration.RAINBOW_WING.value()).consumesAction());
        } finally {
            cancelFormChange = false;
        }
        assertFalse(beautifly.getPokemon().isPalette("rainbow"));

        assertTrue(interactHolding(beautifly, ItemRegistration.RAINBOW_WING.value()).consumesAction());
        assertTrue(beautifly.getPokemon().isPalette("rainbow"));

        PixelmonEntity pikachu = sendOut(3, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(5).build());
        // Pikachu has no rainbow palette, so the wing is refused and its palette stays "none".
        assertFalse(interactHolding(pikachu, ItemRegistration.RAINBOW_WING.value()).consumesAction());
        assertTrue(pikachu.getPokemon().isPalette("none"));
    }

    @Test
    void aDyedWoolooIsShornOnceForItsWoolAndAGlassBottleTakesHoneyFromAVespiquen() {
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        // Clears the player's dropped list so the wool checked below comes only from these clicks.
        player.dropped.clear();
        PixelmonEntity wooloo = sendOut(4, PokemonBuilder.builder().species(PixelmonSpecies.WOOLOO).level(10).build());
        // Baseline of the shear statistic; one shearing should add exactly one.
        int sheared = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.SHEEP_PIXELMON_SHEARED.get());
        cancelShear = true;
        try {
            assertFalse(interactHolding(wooloo, Items.SHEARS).consumesAction());
        } finally {
            cancelShear = false;
        }
        // A cancelled shearing drops nothing.
        assertTrue(player.dropped.isEmpty());

        // a dye colours its wool
        assertTrue(interactHolding(wooloo, Items.RED_DYE).consumesAction());
        assertTrue(wooloo.getPokemon().isPalette("red"));
        // One dye of the two was used to colour the wool red.
        assertEquals(1, player.getMainHandItem().getCount());

        // Shearing sets the shorn form, adds one to the statistic and puts the shears on cooldown.
        assertTrue(interactHolding(wooloo, Items.SHEARS).consumesAction());
        assertTrue(wooloo.getPokemon().getForm().isForm("shorn"));
        assertEquals(sheared + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.SHEEP_PIXELMON_SHEARED.get()));
        assertTrue(player.getCooldowns().isOnCooldown(Items.SHEARS));
        ItemStack wool = player.dropped.get(0);
        // The first drop is wool in the dye's colour, between 6 and 8 blocks.
        assertTrue(wool.is(Blocks.RED_WOOL.asItem()) && wool.getCount() >= 6 && wool.getCount() <= 8);
        // a shorn Wooloo has no wool to give
        assertFalse(interactHolding(wooloo, Items.SHEARS).consumesAction());

        // A Vespiquen in slot 5, the only slot not used above.
        PixelmonEntity vespiquen = sendOut(5, PokemonBuilder.builder().species(PixelmonSpecies.VESPIQUEN).level(30).build());
        assertTrue(interactHolding(vespiquen, Items.GLASS_BOTTLE).consumesAction());
        // One bottle of the two was used; the honey bottle goes into the inventory and the bottle
        // item goes on cooldown.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(Items.HONEY_BOTTLE)));
        assertTrue(player.getCooldowns().isOnCooldown(Items.GLASS_BOTTLE));
        // The shorn Wooloo gives no honey for a glass bottle.
        assertFalse(interactHolding(wooloo, Items.GLASS_BOTTLE).consumesAction());
    }

    @Test
    void theLastGlassBottleInTheOffHandTakesHoneyThereAndTheMainHandKeepsItsItem() {
        // Slot 5 again: this replaces the earlier test's Vespiquen with a new one.
        PixelmonEntity vespiquen = sendOut(5, PokemonBuilder.builder().species(PixelmonSpecies.VESPIQUEN).level(30).build());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.GLASS_BOTTLE));
        // The click is made with the off hand, where the last glass bottle is held.
        assertTrue(launcher.interact(vespiquen, InteractionHand.OFF_HAND).consumesAction());
        // With a single bottle held, the honey bottle takes its place in the off hand itself, and
        // the shears in the main hand are left as they were.
        assertTrue(player.getOffhandItem().is(Items.HONEY_BOTTLE));
        assertTrue(player.getMainHandItem().is(Items.SHEARS));
    }
}
