/*
 * Drives a wild battle in the running game from the console and checks what the player sees: the
 * screen view as quoted text, and the chat lines the server sends. The helper battle() stores each
 * battle's controller in the static field battle, which tests use to reach the wild side. fight()
 * clicks through the Fight menu. waitFor then blocks until the turn has finished on both client
 * and server. After each test, endTheBattle ends any battle and locks every gimmick again, so a
 * test that unlocks Mega, Dynamax or Terastallization does not change what the next test sees.
 */
package com.pixelmonmod.pixelmon.battles;

import static com.pixelmonmod.TestBattles.click;
import static com.pixelmonmod.TestBattles.text;
import static com.pixelmonmod.TestBattles.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.megaitem.MegaItemScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * What a wild battle shows and offers the player at the console: the health of the Pokémon out, the worn
 * item's choice and the gimmicks on the move panel, a lost battle, and the stage-limit message.
 */
class BattleViewTest {
    private static Launcher game;
    private static ServerPlayer player;
    private static PlayerPartyStorage party;
    /**
     * Controller of the battle most recently started through battle(). It is overwritten by each
     * call and read by tests that need the wild side or the end of the battle.
     */
    private static BattleController battle;

    @BeforeAll
    static void start() throws Exception {
        // The game, its player and that player's party are fetched once for the whole class and
        // shared by every test.
        game = TestGame.get();
        player = game.getPlayer();
        party = StorageProxy.getPartyNow(player);
    }

    /** The player's party is the Pokémon given; a wild one of the species and move is sent out at. */
    private static BattleParticipant battle(RegistryValue<Species> foe, int level, RegistryValue<ImmutableAttack> move, Pokemon... mine) {
        // The returned side is the player's: tests read their own Pokémon from
        // side.controlledPokemon. The controller is kept in the battle field so that
        // participants().get(1) can reach the wild Pokémon.
        BattleParticipant side = TestBattles.battle(-700, false, foe, level, move, mine);
        battle = side.bc;
        return side;
    }

    private static Pokemon pokemon(RegistryValue<Species> species, int level, RegistryValue<ImmutableAttack> move) {
        // A Pokémon with exactly one move, which makes the move panel predictable when it is
        // clicked by name.
        return PokemonBuilder.builder().species(species).level(level).moves(move).build();
    }

    /** Clicks Fight, the gimmick toggles given, then the move. */
    private static void fight(RegistryValue<ImmutableAttack> move, String... toggles) {
        // The order of clicks matters: Fight opens the move panel, the gimmick toggles must be set
        // while it is open, and clicking the move ends the choice.
        click(text("gui.mainmenu.fight"));
        for (String toggle : toggles) {
            click(text(toggle));
        }
        // The move button is found by the move's translated display name, not by a translation
        // key, so text() is not used here.
        click(move.getValueUnsafe().getTranslatedName().getString());
    }

    @AfterEach
    void endTheBattle() {
        TestBattles.endBattle();
        // the other tests' player has no gimmick unlocked
        party.unlockMega(false);
        party.unlockDynamax(false);
        party.lockTerastal();
        // Both the Mega and Dynamax tests set a worn item (MegaBracelet, DynamaxBand), so it is
        // put back to None along with the unlocks.
        party.setMegaItem(EnumMegaItem.None, false);
    }

    @Test
    void theOverlayAndThePokemonPanelShowTheHealthAfterAHit() {
        Pokemon charmander = pokemon(PixelmonSpecies.CHARMANDER, 10, AttackRegistry.GROWL);
        BattleParticipant side = battle(PixelmonSpecies.RATTATA, 10, AttackRegistry.TACKLE, charmander);
        // The screen view quotes each shown text, so full health for a Pokémon with, say, 30 max
        // HP appears as "30/30" with the quotes included.
        String full = "\"" + charmander.getMaxHealth() + "/" + charmander.getMaxHealth() + "\"";
        assertTrue(game.screenView().contains(full));

        fight(AttackRegistry.GROWL);
        // Back on the main menu and with the player's side waiting again means the whole turn,
        // including the foe's Tackle, has been resolved.
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // the stat by its name
        assertTrue(player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Rattata's Attack was decreased!")), player.getReceivedMessages().toString());
        String hurt = "\"" + charmander.getHealth() + "/" + charmander.getMaxHealth() + "\"";
        // Rattata's Tackle lands during the Growl turn, so health has dropped. The overlay must
        // now show the lowered value, not the starting one.
        assertTrue(charmander.getHealth() < charmander.getMaxHealth());
        assertTrue(game.screenView().contains(hurt), game.screenView());
        click(text("gui.mainmenu.pokemon"));
        // With the Pokémon panel open, the overlay line is still listed and the party entry adds a
        // second line ending in the same health text.
        assertTrue(game.screenView().lines().filter(line -> line.endsWith(hurt)).count() >= 2, game.screenView());
    }

    /** Whether the move panel offers one of the gimmicks. */
    private static boolean gimmickOffered() {
        click(text("gui.mainmenu.fight"));
        // Leaves the move panel open as a side effect. The answer is true if any of the four
        // gimmick toggle texts appears quoted on the screen.
        return Stream.of("megaevolve", "dynamax", "terastallize", "zmove").anyMatch(key -> game.screenView().contains("\"" + text("gui.battle." + key) + "\""));
    }

    @Test
    void aNewPlayerIsOfferedNoGimmick() {
        // Locks everything again before the battle starts, so the result does not depend on which
        // test ran before. The point of the test is that holding Charizardite X alone brings no
        // Mega toggle.
        endTheBattle();
        battle(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH, PokemonBuilder.builder().species(PixelmonSpecies.CHARIZARD).level(50)
                .moves(AttackRegistry.GROWL).heldItem(ItemRegistration.CHARIZARDITE_X.get()).build());
        assertFalse(gimmickOffered(), game.screenView());
    }

    @Test
    void theKeyStonesWornItemIsChosenAndItsPokemonMegaEvolvesFromTheMovePanel() {
        party.unlockMega(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.KEY_STONE.get()));
        // Using the Key Stone in the main hand opens the screen for choosing the worn item.
        // Picking the bracelet there is what sets the party's Mega item.
        game.playerAction("use");
        assertInstanceOf(MegaItemScreen.class, Minecraft.getInstance().screen);
        click(text("gui.megaitem.megabracelet"));
        assertEquals(EnumMegaItem.MegaBracelet, party.getMegaItem());

        Pokemon charizard = PokemonBuilder.builder().species(PixelmonSpecies.CHARIZARD).level(50).moves(AttackRegistry.GROWL)
                .heldItem(ItemRegistration.CHARIZARDITE_X.get()).build();
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH, charizard);
        // a move that does no damage, so the battle goes on after it
        fight(AttackRegistry.GROWL, "gui.battle.megaevolve");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertTrue(side.controlledPokemon.getFirst().isMega());
        // Charizardite X is the held item, so the form it evolves into is the "megax" one.
        assertEquals("megax", side.controlledPokemon.getFirst().getForm().getName());
        // once a battle, and a Mega Evolved Pokémon is not Dynamaxed
        assertFalse(gimmickOffered(), game.screenView());
    }

    @Test
    void dynamaxAndTerastallizationAreOfferedAndDone() {
        party.unlockDynamax(true);
        party.setMegaItem(EnumMegaItem.DynamaxBand, true);
        party.unlockTerastal(false);
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 30, AttackRegistry.SPLASH, pokemon(PixelmonSpecies.CHARMANDER, 30, AttackRegistry.GROWL));
        fight(AttackRegistry.GROWL, "gui.battle.dynamax");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // side.controlledPokemon gives the server-side wrapper, whose health and maximum reflect
        // the Dynamax and are compared with the overlay.
        PixelmonWrapper charmander = side.controlledPokemon.getFirst();
        assertTrue(charmander.isDynamax());
        // the overlay shows the Dynamax's maximum
        waitFor(() -> game.screenView().contains("\"" + charmander.getHealth() + "/" + charmander.getMaxHealth() + "\""));
        // once a battle: the next turn offers Terastallization only
        click(text("gui.mainmenu.fight"));
        // The Dynamax toggle must be gone on the second turn even though the Terastallize toggle
        // is still clicked next.
        assertFalse(game.screenView().contains("\"" + text("gui.battle.dynamax") + "\""));
        click(text("gui.battle.terastallize"));
        click(AttackRegistry.GROWL.getValueUnsafe().getTranslatedName().getString());
        // Terastallization happens while the turn is being processed, so the test polls for it
        // instead of checking right away.
        waitFor(() -> side.controlledPokemon.getFirst().isTerastallized());
        assertTrue(player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Charmander Terastallized into the Fire type!")));
    }

    @Test
    void aPokemonHoldingAZCrystalUsesItsZMoveOnceToggled() {
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU)
                .level(30).moves(AttackRegistry.QUICK_ATTACK).heldItem(ItemRegistration.NORMALIUM_Z.get()).build());
        fight(AttackRegistry.QUICK_ATTACK, "gui.battle.zmove");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertTrue(player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Pikachu used Breakneck Blitz!")), player.getReceivedMessages().toString());
        // Index 1 of the participants is the wild side. Its Magikarp losing health shows the
        // Z-Move hit.
        PixelmonWrapper magikarp = battle.participants().get(1).controlledPokemon.getFirst();
        assertTrue(magikarp.getHealth() < magikarp.getMaxHealth());
        // the toggle was cleared: the next turn's move is the plain one
        int before = player.getReceivedMessages().size();
        fight(AttackRegistry.QUICK_ATTACK);
        waitFor(() -> player.getReceivedMessages().size() > before);
        // The first line after the count taken before the turn is the move announcement, so it
        // must name the plain move.
        assertEquals("Pikachu used Quick Attack!", player.getReceivedMessages().get(before).getString());
    }

    @Test
    void losingWithTheWholePartyFaintedSendsThePlayerBackHealed() {
        Pokemon charmander = pokemon(PixelmonSpecies.CHARMANDER, 10, AttackRegistry.GROWL);
        // At 1 HP, the level 10 Charmander faints to the level 30 Rattata's Tackle. As the only
        // party member, that leaves the whole party fainted.
        charmander.setHealth(1);
        List<PartyFaintRespawnEvent> events = new ArrayList<>();
        // Pre and Post each add one entry to the list, so a single blackout gives exactly two
        // events.
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Pre.class, events::add);
        Pixelmon.EVENT_BUS.addListener(PartyFaintRespawnEvent.Post.class, events::add);
        battle(PixelmonSpecies.RATTATA, 30, AttackRegistry.TACKLE, charmander);

        fight(AttackRegistry.GROWL);
        waitFor(battle::battleEnded);
        assertEquals(2, events.size());
        // The respawn heals the party, so the Pokémon that fainted is back at full health both on
        // the server and in the client's copy.
        assertEquals(charmander.getMaxHealth(), charmander.getHealth());
        // the client's party is the healed one
        assertEquals(charmander.getMaxHealth(), ClientStorageManager.party().get(0).getHealth());
        BlockPos spawn = player.serverLevel().getSharedSpawnPos();
        // The player is put on the centre of the world spawn block, hence the +0.5 on X and Z.
        assertEquals(spawn.getX() + 0.5, player.getX());
        assertEquals(spawn.getZ() + 0.5, player.getZ());
        // The blackout line names the player and must be the last message sent.
        assertEquals(Component.translatable("pixelmon.battletext.blackout", player.getDisplayName()).getString(), player.getReceivedMessages().getLast().getString());
    }

    @Test
    void aFaintedPokemonOutIsCalledBack() {
        Pokemon charmander = pokemon(PixelmonSpecies.CHARMANDER, 10, AttackRegistry.GROWL);
        party.set(0, charmander);
        // Only Charmander is left in the party, so the send-out key has exactly one Pokémon to act
        // on.
        for (int slot = 1; slot < 6; slot++) {
            party.set(slot, null);
        }
        PixelmonEntity out = charmander.getOrSpawnPixelmon(player);
        charmander.setHealth(0);
        // With the sent-out Pokémon at 0 HP, the send-out key recalls it instead of doing anything
        // else.
        game.playerAction("key key.sendpokemon");
        assertTrue(out.isRemoved());
        // fainted, it is not sent out again
        game.playerAction("key key.sendpokemon");
        assertTrue(charmander.getPixelmonEntity().isEmpty());
    }

    @Test
    void aClickOnTheLogWithNoMessageWaitingLeavesThePromptOutOfTheLog() {
        battle(PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH, pokemon(PixelmonSpecies.CHARMANDER, 10, AttackRegistry.GROWL));
        // the choice is made and the menu waits for the server (nothing was queued here, so no message comes)
        ClientProxy.battleManager.selectedMove();
        // A click with no message queued must not copy the "What will … do?" prompt into the
        // battle log's history.
        game.playerAction("click 400 510");
        List<Component> log = ((BattleScreen) Minecraft.getInstance().screen).battleLog.getHistory();
        assertTrue(log.stream().noneMatch(line -> line.getString().equals("What will Charmander do?")), log.toString());
    }

    @Test
    void theMovePanelShowsTheBattlesPPAndWithNoneLeftThePokemonStruggles() {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(30).moves(AttackRegistry.SCRATCH, AttackRegistry.GROWL).build();
        // Setting every move's PP to 1 means one use of Scratch and one of Growl use up the whole
        // moveset within two turns.
        charmander.getMoveset().forEach(move -> move.pp = 1);
        BattleParticipant side = battle(PixelmonSpecies.MAGIKARP, 30, AttackRegistry.SPLASH, charmander);
        fight(AttackRegistry.SCRATCH);
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // Scratch has no PP left: the panel says so (the pointer on it) and it is not picked
        fight(AttackRegistry.SCRATCH);
        // Clicking a move with 0 PP is refused: the mode stays on choosing an attack, and the
        // panel shows the battle's count against Scratch's maximum, 0 of 35.
        assertEquals(BattleMode.CHOOSE_ATTACK, ClientProxy.battleManager.getMode());
        assertTrue(game.screenView().contains("\"PP 0/35\""), game.screenView());
        click(AttackRegistry.GROWL.getValueUnsafe().getTranslatedName().getString());
        // Growl spends its only PP here, leaving no move with PP for the next turn.
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        // no move has PP left: Fight struggles
        click(text("gui.mainmenu.fight"));
        waitFor(() -> player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Charmander used Struggle!")));
    }

    @Test
    void aStatAtItsLimitIsToldOnce() {
        battle(PixelmonSpecies.MAGIKARP, 30, AttackRegistry.SPLASH, pokemon(PixelmonSpecies.CHARMANDER, 30, AttackRegistry.GROWL));
        PixelmonWrapper magikarp = battle.participants().get(1).controlledPokemon.getFirst();
        // A drop of 6 stages puts Magikarp's Attack at its lowest, so Growl cannot lower it
        // further.
        magikarp.getBattleStats().modifyStat(-6, BattleStatsType.ATTACK, magikarp, false);
        int before = player.getReceivedMessages().size();
        fight(AttackRegistry.GROWL);
        // Waits for at least two new lines, the move announcement and the outcome, before counting
        // the limit message, which must appear exactly once.
        waitFor(() -> player.getReceivedMessages().size() > before + 1);
        assertEquals(1, player.getReceivedMessages().subList(before, player.getReceivedMessages().size()).stream()
                .filter(line -> line.getString().equals("Magikarp's Attack won't go any lower!")).count());
    }
}
