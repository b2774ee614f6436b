/*
 * Runs a battle against a trainer NPC spawned by command next to the player, and checks the
 * server-side BattleRegistry together with the client's battleManager and screen. spawnTrainer
 * first sets the player's party to the Pokémon given, then stores the new NPC in the static
 * trainer field. removeTheTrainer discards that NPC after each test, so every test has to call
 * spawnTrainer. Battles start from an "interact" action and are played by clicking Fight and the
 * first listed move. The local waitFor polls with wider spacing because the battle starts with a
 * delay.
 */
package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The shipped trainer preset at the console: its party, a battle started by its right click and won
 * or lost with its end events, and its next Pokémon shown on the client when one faints.
 */
class NPCTrainerTest {
    private static Launcher game;
    private static ServerPlayer player;
    private static PlayerPartyStorage party;
    /**
     * Set by spawnTrainer and discarded after each test. If a test never spawned one, the previous
     * test's NPC or null would be here.
     */
    private static NPC trainer;

    @BeforeAll
    static void start() throws Exception {
        game = TestGame.get();
        player = game.getPlayer();
        party = StorageProxy.getPartyNow(player);
    }

    /** `npc spawn pixelmon:trainer` beside the player, whose party is the Pokémon given. */
    private static NPC spawnTrainer(Pokemon... mine) {
        for (int slot = 0; slot < 6; slot++) {
            // Slots beyond the Pokémon given are cleared, so the party is exactly the arguments:
            // none for an empty call, one for a single Pokémon.
            party.set(slot, slot < mine.length ? mine[slot] : null);
        }
        // A screen left open from an earlier test is closed before the trainer is spawned.
        Minecraft.getInstance().setScreen(null);
        player.teleportTo(-900, 70, -900);
        // "~ ~ ~2" is relative command syntax: the trainer appears two blocks along Z from the
        // player, well inside the 3-block search box on the next line.
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "npc spawn pixelmon:trainer ~ ~ ~2");
        List<NPC> npcs = player.level().getEntitiesOfClass(NPC.class, player.getBoundingBox().inflate(3));
        // The last NPC found in the box is taken as the trainer just spawned.
        trainer = npcs.getLast();
        return trainer;
    }

    /** Ticks (a little apart: the battle starts half a second after the right click) until done. */
    private static void waitFor(BooleanSupplier done) {
        TestBattles.waitFor(400, 2, done);
    }

    /** The player clicks Fight and the first move each turn until the battle ends. */
    private static void fightToTheEnd(BattleController battle) {
        BattleParticipant side = battle.getParticipantForEntity(player);
        // Capped at 30 turns so that a battle that never ends cannot loop forever. The check on
        // the ended battle stops the loop early otherwise.
        for (int turn = 0; turn < 30 && !battle.battleEnded(); turn++) {
            waitFor(() -> battle.battleEnded() || ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
            if (!battle.battleEnded()) {
                TestBattles.click(TestBattles.text("gui.mainmenu.fight"));
                game.playerAction("click 1");
            }
        }
    }

    private static String lastMessage() {
        return player.getReceivedMessages().getLast().getString();
    }

    @AfterEach
    void removeTheTrainer() {
        TestBattles.endBattle();
        trainer.discard();
    }

    @Test
    void theTrainerPresetHasItsParty() {
        NPC npc = spawnTrainer();
        // The preset's party is checked from the NPC's own storage: two able Pokémon, a level 5
        // Magikarp first and a Pidgey second.
        assertEquals(2, npc.getParty().countAblePokemon());
        assertTrue(npc.getParty().get(0).getSpecies().is(PixelmonSpecies.MAGIKARP));
        assertEquals(5, npc.getParty().get(0).getPokemonLevel());
        assertTrue(npc.getParty().get(1).getSpecies().is(PixelmonSpecies.PIDGEY));
    }

    @Test
    void beatingTheTrainerRunsItsWinEventAndShowsItsNextPokemon() {
        // A level 60 Charizard against the preset's level 5 Magikarp, so Scratch knocks out each
        // foe quickly.
        spawnTrainer(PokemonBuilder.builder().species(PixelmonSpecies.CHARIZARD).level(60).moves(AttackRegistry.SCRATCH).build());
        game.playerAction("interact " + trainer.getId());
        // The greeting arrives straight away on interaction, while the battle itself only appears
        // in the registry later.
        assertEquals("Let's battle!", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
        waitFor(() -> BattleRegistry.getBattle(player) != null);
        BattleController battle = BattleRegistry.getBattle(player);
        BattleParticipant side = battle.getParticipantForEntity(player);
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertTrue(game.screenView().contains("\"Magikarp\""));
        // Run shows the trainer line in the log, the prompt stays; a right click now starts no second battle
        TestBattles.click(TestBattles.text("gui.mainmenu.run"));
        assertTrue(game.screenView().contains("You can't run from this") && game.screenView().contains("\"What will Charizard do?\""), game.screenView());
        game.playerAction("interact " + trainer.getId());
        // Waits 700 ms of real time, longer than the half-second start delay, so a second battle
        // from this click would exist by now.
        long later = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > later);
        // Counts every registered battle that includes the player; only the first may exist.
        assertEquals(1, BattleRegistry.getBattles().stream().filter(each -> each.getPlayerEntities().contains(player)).count());

        // Magikarp faints: the trainer sends Pidgey in, and the client shows it
        game.playerAction("click 1");
        game.playerAction("click 1");
        waitFor(() -> battle.battleEnded() || ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        assertTrue(player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Go! Pidgey!")));
        // displayedEnemyPokemon[0] is the client's current foe, which must have switched to Pidgey
        // once the server sent it in.
        assertEquals("Pidgey", ClientProxy.battleManager.displayedEnemyPokemon[0].getDisplayName().getString());
        assertTrue(game.screenView().contains("\"Pidgey\""), game.screenView());

        fightToTheEnd(battle);
        // The trainer's win line comes at the end of the battle, so the test polls the last chat
        // message.
        waitFor(() -> lastMessage().equals("You beat me!"));
    }

    @Test
    void aLevelUpShowsTheNewLevelAndMaximumHpOnTheOverlayAsTheBattleGoesOn() {
        Pokemon charizard = PokemonBuilder.builder().species(PixelmonSpecies.CHARIZARD).level(40).moves(AttackRegistry.SCRATCH).build();
        // One experience point short of the next level, so the first foe knocked out raises
        // Charizard from 40 to 41.
        charizard.setExperience(charizard.getExperienceToLevelUp() - 1);
        spawnTrainer(charizard);
        game.playerAction("interact " + trainer.getId());
        waitFor(() -> BattleRegistry.getBattle(player) != null);
        BattleParticipant side = BattleRegistry.getBattle(player).getParticipantForEntity(player);
        // Ends as soon as the level changes, with 10 turns as a limit.
        for (int turn = 0; turn < 10 && charizard.getPokemonLevel() == 40; turn++) {
            waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
            TestBattles.click(TestBattles.text("gui.mainmenu.fight"));
            game.playerAction("click 1");
            waitFor(() -> charizard.getPokemonLevel() > 40 || ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        }
        // Magikarp fainted and Pidgey is in: Charizard's own panel shows level 41 and its new maximum HP
        waitFor(side::getWait);
        // The overlay must show the new level and the maximum HP recomputed for level 41.
        assertTrue(game.screenView().contains("\"Lv. 41\"") && game.screenView().contains("/" + charizard.getMaxHealth() + "\""), game.screenView());
    }

    @Test
    void aLevelUpShowsItsPanelBeforeTheNextTurnsMenuAndASecondOneStartsOnItsOldValues() {
        Pokemon charizard = PokemonBuilder.builder().species(PixelmonSpecies.CHARIZARD).level(40).moves(AttackRegistry.SCRATCH).build();
        charizard.setExperience(charizard.getExperienceToLevelUp() - 1);
        spawnTrainer(charizard);
        game.playerAction("interact " + trainer.getId());
        waitFor(() -> BattleRegistry.getBattle(player) != null);
        BattleController battle = BattleRegistry.getBattle(player);
        BattleParticipant side = battle.getParticipantForEntity(player);
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        TestBattles.click(TestBattles.text("gui.mainmenu.fight"));
        game.playerAction("click 1");
        // Magikarp fainted and the next turn is asked: the panel comes first (old values, "+1"), then the menu
        waitFor(() -> charizard.getPokemonLevel() == 41 && side.getWait());
        // Before the next menu, the client is in LEVEL_UP mode and the panel shows the gain as
        // "+1" next to the old values.
        assertTrue(ClientProxy.battleManager.getMode() == BattleMode.LEVEL_UP && game.screenView().contains("\"+1\""), game.screenView());
        TestBattles.click(TestBattles.text("gui.pokemoneditor.level"));
        TestBattles.click(TestBattles.text("gui.pokemoneditor.level"));
        // After two clicks on the level label, the client is past the level-up panel, back on the
        // main menu, and the level message has been shown.
        assertTrue(ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && game.screenView().contains("Charizard grew to level"), game.screenView());
        // the next level-up (Pidgey's, at the battle's end) starts on its old values too
        charizard.setExperience(charizard.getExperienceToLevelUp() - 1);
        fightToTheEnd(battle);
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.LEVEL_UP);
        assertTrue(game.screenView().contains("\"+1\""), game.screenView());
    }

    @Test
    void runFromTheReplacementPanelIsRefusedInATrainerBattle() {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(5).moves(AttackRegistry.GROWL).build();
        charmander.setHealth(1);
        spawnTrainer(charmander, PokemonBuilder.builder().species(PixelmonSpecies.PIDGEY).level(5).moves(AttackRegistry.TACKLE).build());
        // Swapping the trainer's first Pokémon for a level 30 Rattata makes sure its Tackle knocks
        // out the 1 HP Charmander, forcing a replacement.
        trainer.getParty().set(0, PokemonBuilder.builder().species(PixelmonSpecies.RATTATA).level(30).moves(AttackRegistry.TACKLE).build());
        game.playerAction("interact " + trainer.getId());
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU);
        BattleController battle = BattleRegistry.getBattle(player);
        TestBattles.click(TestBattles.text("gui.mainmenu.fight"));
        game.playerAction("click 1");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.ENFORCED_SWITCH);
        TestBattles.click(TestBattles.text("gui.fainterChoice.run"));
        // told as the main menu tells it; the replacement is asked again and the battle goes on
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.ENFORCED_SWITCH);
        // The refusal uses the same text as Run on the main menu against a trainer.
        assertEquals(TestBattles.text("gui.mainmenu.trainer"), lastMessage());
        TestBattles.click("Pidgey");
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU);
        assertFalse(battle.battleEnded());
    }

    @Test
    void losingToTheTrainerRunsItsLoseEvent() {
        Pokemon charmander = PokemonBuilder.builder().species(PixelmonSpecies.CHARMANDER).level(5).moves(AttackRegistry.GROWL).build();
        charmander.setHealth(1);
        spawnTrainer(charmander);
        // The same level 30 Rattata knocks out the player's only Pokémon, which has 1 HP, so the
        // trainer wins and says its lose line.
        trainer.getParty().set(0, PokemonBuilder.builder().species(PixelmonSpecies.RATTATA).level(30).moves(AttackRegistry.TACKLE).build());
        game.playerAction("interact " + trainer.getId());
        waitFor(() -> BattleRegistry.getBattle(player) != null);
        fightToTheEnd(BattleRegistry.getBattle(player));
        waitFor(() -> player.getReceivedMessages().stream().anyMatch(line -> line.getString().equals("Better luck next time!")));
    }
}
