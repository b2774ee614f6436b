/*
 * Runs NPC interactions inside the shared test game: interaction JSON is decoded with
 * registry-aware ops, an NPC carrying it is built two blocks from the player and added to the
 * world, and the NPC is triggered by a packet or by the console's "interact" action. Each test
 * then checks the effects on the player's party, moves, inventory, battles and received messages.
 * rightClickAnNPC prepares the relearner and tutor tests, and the last test attaches a listener to
 * the pick-up event's logic through reflection. All tests use the same game and player, so each
 * resets the party, inventory or charm state it depends on before acting.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction;

import static com.pixelmonmod.TestBattles.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEventLogic;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.Test;

/**
 * Interaction events from the start. An NPC whose interaction (as a preset writes it) answers a right click: its condition is checked against
 * the player's party, and its results unlock a charm, unlock the Tera Orb after a delay and start a battle with a spawned Pokémon.
 */
class NPCInteractionTest {
    /**
     * One interaction for the right-click event: it runs only when the player's party holds an
     * Eevee, and its results run in order, unlocking the catching charm, scheduling the Tera
     * unlock five ticks later and spawning a level 5 Magikarp to battle.
     */
    private static final String INTERACTIONS = """
            [{"events": "pixelmon:right_click",
              "conditions": [{"type": "pixelmon:has_pokemon_in_party",
                              "player": {"type": "pixelmon:context_player", "key": "pixelmon:player"},
                              "spec": {"type": "pixelmon:constant_string", "value": "eevee"}}],
              "results": [{"type": "pixelmon:unlock_charm", "charm": "pixelmon:catching"},
                          {"type": "pixelmon:delay_results", "delay_ticks": 5, "results": [{"type": "pixelmon:unlock_tera"}]},
                          {"type": "pixelmon:spawn_and_enter_battle", "spec": "magikarp lvl:5"}]}]
            """;

    @Test
    void rightClickRunsTheResultsOnlyWhenThePartyMatches() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The shared game may carry state from earlier tests, so the charm is disabled, Terastal
        // locked and all six slots cleared before a lone Buizel is placed; with no Eevee the
        // condition must fail.
        party.setCharmState(Charm.CATCHING_CHARM, CharmState.DISABLED);
        party.lockTerastal();
        for (int i = 0; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(30).build());

        // RegistryOps over the server's registry access let the decoder resolve registry ids such
        // as the event name "pixelmon:right_click"; plain JsonOps has no registries to look them
        // up in.
        InteractionSet interactions = InteractionSet.CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, server.registryAccess()),
                JsonParser.parseString(INTERACTIONS)).getOrThrow();
        NPC npc = NPC.builder().name(Component.literal("Professor")).position(player.getX() + 2, player.getY(), player.getZ())
                .renderingHandler(RenderingHandler.player(false, TextureProvider.resource("pixelmon:textures/steve/professor.png")))
                .interactions(interactions).properties(EntityProperties.defaultProperties()).build(player.level());
        player.level().addFreshEntity(npc);

        // First click with only a Buizel: neither the charm nor the battle state may change.
        PacketDistributor.sendToServer(new InteractNPCPacket(npc));
        assertEquals(CharmState.DISABLED, party.getCharmState(Charm.CATCHING_CHARM));
        assertNull(BattleRegistry.getBattle(player));

        // An Eevee in slot 1 makes the party condition hold for the second click.
        party.set(1, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(30).build());
        PacketDistributor.sendToServer(new InteractNPCPacket(npc));
        // The charm and the battle appear right after the packet, while the Tera unlock still
        // waits on its delay.
        assertEquals(CharmState.AVAILABLE, party.getCharmState(Charm.CATCHING_CHARM));
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        // The battle is force-ended so it does not carry into later tests, and Terastal is checked
        // as still locked before any tick passes.
        battle.endBattle(BattleEndCause.FORCE);
        assertFalse(party.getMegaItemsUnlocked().canTerastallize());
        // Five server ticks match the delay_ticks of 5, after which the delayed result has run.
        for (int i = 0; i < 5; i++) server.tickServer();
        assertTrue(party.getMegaItemsUnlocked().canTerastallize());
    }

    /** The player's party is the Pokémon given, its inventory empty; an NPC of the interactions beside it is right-clicked at the console. */
    private static NPC rightClickAnNPC(String interactionsJson, Pokemon... mine) throws Exception {
        // Slots 0 to 5 take the given Pokémon in order and null beyond them; with one Pokémon,
        // slot 0 holds it and slots 1 to 5 are emptied.
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        for (int i = 0; i < 6; i++) StorageProxy.getPartyNow(player).set(i, i < mine.length ? mine[i] : null);
        // With the main inventory empty, a cost item is present only once a test adds it.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        InteractionSet interactions = InteractionSet.CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, game.getServer().registryAccess()),
                JsonParser.parseString(interactionsJson)).getOrThrow();
        NPC npc = NPC.builder().name(Component.literal("Teacher")).position(player.getX() + 2, player.getY(), player.getZ())
                .renderingHandler(RenderingHandler.player(false, TextureProvider.resource("pixelmon:textures/steve/professor.png")))
                .interactions(interactions).properties(EntityProperties.defaultProperties()).build(player.level());
        player.level().addFreshEntity(npc);
        // The console action clicks the NPC by entity id, and the tick that follows advances the
        // game once before the caller starts clicking buttons.
        game.playerAction("interact " + npc.getId());
        game.playerAction("tick");
        return npc;
    }

    @Test
    void theRelearnerTeachesAPassedMoveForItsCostThroughTheBattleScreen() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        // at 15 it knows its last four level-up moves; Tackle is passed
        Pokemon bulbasaur = PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(15).build();
        // A right click opens the relearner with a diamond as its cost; closing it fires
        // relearner_close, whose result messages the player.
        NPC npc = rightClickAnNPC("""
                [{"events": "pixelmon:right_click", "results": [{"type": "pixelmon:relearn_move", "cost": {"id": "minecraft:diamond"}}]},
                 {"events": "pixelmon:relearner_close", "results": [{"type": "pixelmon:message_player", "message": "Come back!"}]}]
                """, bulbasaur);

        // click presses the screen button with that label: first the Pokémon, then the move.
        click("Bulbasaur");
        click("Tackle");
        // it knows four: the slot is picked on the replace panel; without a diamond nothing is taught
        click("Leech Seed");
        // No diamond was held, so choosing the slot taught nothing.
        assertFalse(bulbasaur.getMoveset().hasAttack(AttackRegistry.TACKLE));
        // With a diamond in the inventory the same steps are repeated.
        player.getInventory().add(new ItemStack(Items.DIAMOND));
        click("Tackle");
        click("Leech Seed");
        // Tackle now fills slot 0, the slot Leech Seed held, and the diamond has been spent.
        assertEquals(AttackRegistry.TACKLE.getValueUnsafe(), bulbasaur.getMoveset().get(0).getMove());
        assertFalse(player.getInventory().contains(new ItemStack(Items.DIAMOND)));
        game.playerAction("tick");
        // After a tick the screen no longer shows Tackle as a quoted label, as Bulbasaur knows it
        // now; the screen dump is the failure message.
        assertFalse(game.screenView().contains("\"Tackle\""), game.screenView());
        // Back to the party, then Escape: the close event
        click("Back");
        game.playerAction("close");
        assertEquals("Come back!", player.getReceivedMessages().getLast().getString());
        // The NPC is removed so it does not stay beside the shared player for later tests.
        npc.discard();
    }

    @Test
    void theTutorTeachesATutorMoveOfTheSpecies() throws Exception {
        Launcher game = TestGame.get();
        // A level 5 Pidgey knowing only Tackle has free slots, so the tutored move lands in slot 1
        // without a replace step.
        Pokemon pidgey = PokemonBuilder.builder().species(PixelmonSpecies.PIDGEY).level(5).moves(AttackRegistry.TACKLE).build();
        NPC npc = rightClickAnNPC("""
                [{"events": "pixelmon:right_click", "results": [{"type": "pixelmon:tutor_move"}]},
                 {"events": "pixelmon:tutor_close", "results": [{"type": "pixelmon:message_player", "message": "Bye!"}]}]
                """, pidgey);
        click("Pidgey");
        // The button is found by the move's translated name, as the screen shows it.
        click(AttackRegistry.SNORE.getValueUnsafe().getTranslatedName().getString());
        assertEquals(AttackRegistry.SNORE.getValueUnsafe(), pidgey.getMoveset().get(1).getMove());
        // Closing the tutor screen fires tutor_close, whose result sends "Bye!".
        game.playerAction("close");
        assertEquals("Bye!", game.getPlayer().getReceivedMessages().getLast().getString());
        npc.discard();
    }

    @Test
    void pickingUpAnItemFiresThePickUpEventWithTheStack() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        // The pick-up event as the server's registry holds it.
        InteractionEvent pickUp = game.getServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.PICK_UP_ITEM).value();
        // The event's logic sits in the private field "type"; it is read by reflection to attach a
        // listener that records each context the event fires with.
        Field logic = InteractionEvent.class.getDeclaredField("type");
        logic.setAccessible(true);
        List<StoredContext> fired = new ArrayList<>();
        ((InteractionEventLogic) logic.get(pickUp)).addListener(fired::add);

        // An empty inventory leaves room for the whole stack.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        ItemEntity item = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), new ItemStack(Items.APPLE, 3));
        // With a pick-up delay of 2, the test expects no pick-up on the first server tick and one
        // on the second.
        item.setPickUpDelay(2);
        player.level().addFreshEntity(item);
        game.getServer().tickServer();
        assertTrue(fired.isEmpty());
        game.getServer().tickServer();

        // One firing whose context carries the picked-up stack of 3 apples and the player; the
        // item entity is gone because the whole stack was taken.
        assertEquals(1, fired.size());
        assertEquals(3, fired.getFirst().getNullableContext(ContextKeys.ITEM).getCount());
        assertEquals(player, fired.getFirst().getNullableContext(ContextKeys.PLAYER));
        assertTrue(item.isRemoved());
    }
}
