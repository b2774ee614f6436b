/*
 * Checks that the AI named in a wild Pokémon's spec picks its move, and compares two memory modes.
 * wildChoosing builds the wild Pokémon from its spec and narrows its moves to Splash, Tackle and
 * Ember. It then pits it against the player's level-50 Ferroseed and steps the battle once, so the
 * wild side's choice lands in its attack field. The memory test plays one full turn in which the
 * player's Buizel uses Water Gun. It then asks each mode which of Buizel's attacks the wild side
 * knows.
 */
package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleStage;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.MemoryMode;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The battle AI a wild Pokémon's spec names (ai:...) picks its moves.
 */
class BattleAITest {
    /**
     * The test game's one player, fetched once and shared by every test as the team-one trainer.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        player = TestGame.get().getPlayer();
    }

    /** Lets the wild side choose: the battle steps once from picking actions. */
    private static PixelmonWrapper wildChoosing(String spec) {
        Pokemon wild = PokemonSpecificationProxy.create(spec).get().create();
        // Clearing first leaves exactly these three moves to choose from, whatever moves the spec
        // gave.
        wild.getMoveset().clear();
        wild.getMoveset().add(AttackRegistry.SPLASH.get().ofMutable());
        wild.getMoveset().add(AttackRegistry.TACKLE.get().ofMutable());
        wild.getMoveset().add(AttackRegistry.EMBER.get().ofMutable());
        Pokemon ferroseed = PokemonBuilder.builder().species(PixelmonSpecies.FERROSEED).level(50).moves(AttackRegistry.TACKLE).build();
        // join() waits for the battle to start; after that the battle is stepped by hand rather
        // than by a running turn loop.
        BattleController battle = BattleBuilder.builder().frozen().noRegisterBattle().teamOne(new PlayerParticipant(player, ferroseed))
                .teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), wild))).start(player.getServer().registryAccess()).join();
        // A single step from picking actions lets the wild side's AI make its choice.
        battle.doTurnLogic();
        // Participant 1 is team two, the wild side; its first controlled Pokémon is the one whose
        // choice is read.
        return battle.participants().get(1).controlledPokemon.getFirst();
    }

    @Test
    void kingfisherPicksTheMoveThatHitsHardest() {
        // Ember is four times as effective on the grass and steel Ferroseed
        PixelmonWrapper wild = wildChoosing("mewtwo lvl:50 ai:kingfisher");
        // The move names are compared through getActualMove, so the assert checks the move that
        // will actually be used.
        assertEquals(AttackRegistry.EMBER.get().getAttackName(), wild.attack.getActualMove().getAttackName());
    }

    @Test
    void noOpLeavesTheChoiceToSomeoneElse() {
        PixelmonWrapper wild = wildChoosing("mewtwo lvl:50 ai:no_op");
        // With no_op, no attack is set and the battle stays in PICKACTION waiting for a choice.
        assertNull(wild.attack);
        assertEquals(BattleStage.PICKACTION, wild.bc.getStage());
    }

    @Test
    void theStandardMemoryKnowsOnlyTheMovesSeenTheCheatOneAll() {
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(50).moves(AttackRegistry.WATER_GUN, AttackRegistry.TACKLE).build();
        BattleController battle = BattleBuilder.builder().frozen().noRegisterBattle().teamOne(new PlayerParticipant(player, buizel))
                .teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(50).moves(AttackRegistry.SPLASH).build())))
                .start(player.getServer().registryAccess()).join();
        BattleParticipant mine = battle.participants().getFirst();
        PixelmonWrapper seen = mine.controlledPokemon.getFirst();
        // Moveset index 0 is Water Gun, and the target grid marks the single slot in its second
        // row.
        battle.takeFullTurn(() -> new AttackBattleAction(seen.getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, false, false).execute(battle, mine));

        BattleParticipant wild = battle.participants().get(1);
        // The standard memory lists only Water Gun, because Buizel's Tackle was never used in
        // front of the wild side.
        assertEquals(List.of("Water Gun"), MemoryMode.standard().getAttacks(wild, seen).stream().map(attack -> attack.getActualMove().getAttackName()).toList());
        // The cheat memory returns both of Buizel's moves, seen or not.
        assertEquals(2, MemoryMode.cheat().getAttacks(wild, seen).size());
    }
}
