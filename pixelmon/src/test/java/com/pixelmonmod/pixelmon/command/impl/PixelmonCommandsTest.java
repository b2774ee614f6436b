/*
 * Feeds scripts of /research and /npc command lines to the dispatcher through the started player's
 * command source and compares every reply. console runs the lines in order and returns each
 * message received on a line of its own, so a text block can be compared directly. The research
 * test alters storage directly between commands, setting progress and claiming a reward, and then
 * round-trips it through the save adapter. The NPC test counts the level's entities before and
 * after.
 */
package com.pixelmonmod.pixelmon.command.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The /research and /npc commands typed at the started game's console, with their replies.
 */
class PixelmonCommandsTest {
    private static Launcher launcher;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
    }

    /**
     * Runs each line as its own command, in order. String.split drops the trailing empty string
     * left by a text block's final newline, so no blank command is run.
     */
    private static String console(String lines) {
        player.getReceivedMessages().clear();
        for (String line : lines.split("\n")) {
            launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
        StringBuilder out = new StringBuilder();
        // Each message ends with '\n', so any non-empty result ends in a newline, and no messages
        // gives "".
        player.getReceivedMessages().forEach(message -> out.append(message.getString()).append('\n'));
        return out.toString();
    }

    @Test
    void researchIsGivenProgressedReportedAndSavedWithItsProgress() {
        // A failing line does not stop the lines after it; clear comes first so First Battles is
        // the only active research.
        String out = console("""
                research clear @s
                research give @s pixelmon:first_battles
                research give @s pixelmon:nothing
                research complete @s pixelmon:first_battles stage
                research complete @s pixelmon:first_battles 2
                """);
        // "stage" completes the current stage; 2 names an objective the current stage does not
        // have, and that is reported rather than thrown.
        assertEquals("""
                Cleared the research of Player
                Gave the research First Battles to Player
                Unknown ID: pixelmon:nothing
                Completed the current stage of First Battles for Player
                The current stage of First Battles has no objective 2
                """, out);

        // Claiming the completed stage's reward moves on to the second stage (three battles to finish).
        ResearchStorage research = ResearchStorageProxy.getStorageNow(player);
        // iterator().next() takes the only active research, First Battles; claiming the completed
        // first stage's reward moves it on to stage two.
        research.activeResearch().iterator().next().currentStage().claimReward();
        CompoundTag oneBattle = new CompoundTag();
        oneBattle.putInt("times", 1);
        // Sets the first objective's progress to 1 of the three battles: 1 / 3 is reported as
        // 33.33333333333333%.
        research.activeResearch().iterator().next().currentStage().currentObjectives().get(0).deserialize(oneBattle);
        assertEquals("""
                Research of Player:
                First Battles: stage 2 of 2
                  Finish three battles: 33.33333333333333%
                """, console("research get @s pixelmon:first_battles"));

        ResearchStorageProxy.getSaveAdapter().save(research);
        // Loads by the player's UUID, so the save and the load meet on the same record.
        ResearchStorage loaded = ResearchStorageProxy.getSaveAdapter().load(player.getUUID());
        assertEquals(1, loaded.activeResearch().iterator().next().currentStage().currentObjectives().get(0).getProgress());
        // Index 1 in the type's stage list is the second stage, matching "stage 2 of 2" above.
        assertEquals(1, loaded.activeResearch().iterator().next().type().stages().indexOf(loaded.activeResearch().iterator().next().currentStage().stage()));

        // Completing the whole research removes it from the active list, and "all" then reports
        // that nothing is active.
        assertEquals("Completed the research First Battles for Player\nResearch of Player:\nPlayer has no active First Battles research\n",
                console("research complete @s pixelmon:first_battles research\nresearch get @s all"));
    }

    @Test
    void npcSpawnsFromAShippedPresetAndRejectsUnknownOnesAndBadPositions() {
        // Entity count before the spawns; only one line below succeeds, so it should grow by
        // exactly one.
        int before = player.serverLevel().getAllEntities().size();
        assertEquals("""
                Spawned an NPC from the preset pixelmon:steve
                Unknown NPC preset: pixelmon:nobody
                Invalid position for summon
                """, console("""
                npc spawnlinked pixelmon:steve 3 64 5
                npc spawn pixelmon:nobody
                npc spawn pixelmon:steve 0 -30000000 0
                """));
        assertEquals(before + 1, player.serverLevel().getAllEntities().size());
        // reduce((a, b) -> b) keeps the last NPC in the level's entity list; the assertions then
        // check that it is the one spawned here.
        NPC npc = (NPC) player.serverLevel().getAllEntities().stream().filter(e -> e instanceof NPC).reduce((a, b) -> b).orElseThrow();
        assertEquals("Steve", npc.getName().getString());
        // The whole-number x of 3 becomes 3.5, the centre of that block.
        assertEquals(3.5, npc.getX());
        // spawnlinked keeps the preset's key on the NPC.
        assertEquals("pixelmon:steve", npc.getLinkedPresetKey().toString());
    }
}
