/*
 * Checks two evolution conditions against Pokémon built in code. The party condition looks at the
 * party its Pokémon sits in, and the friendship condition compares friendship with its own
 * threshold or, when given -1, the game's threshold. The test game and the species data are loaded
 * once, before any test runs.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.FriendshipCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.PartyCondition;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The conditions an evolution checks (Evolution.passesConditions), on Pokémon in a party.
 */
class EvolutionConditionTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
    }

    @Test
    void partyConditionLooksAtTheOtherTeamMembersTypesAndPalettes() {
        PlayerPartyStorage party = new PlayerPartyStorage(UUID.randomUUID());
        Pokemon pikachu = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(20).build();
        PartyCondition darkType = new PartyCondition(Type.DARK);
        PartyCondition shinyPalette = new PartyCondition("shiny");
        // outside a party no condition on the party holds
        assertFalse(darkType.passes(pikachu));

        party.add(pikachu);
        // With only Pikachu itself in the party, the Dark-type condition still fails.
        assertFalse(darkType.passes(pikachu));
        party.add(PokemonBuilder.builder().species(PixelmonSpecies.HONCHKROW).level(40).build());
        // Honchkrow is Dark/Flying, so the Dark condition now holds, but no member has the shiny
        // palette yet.
        assertTrue(darkType.passes(pikachu));
        assertFalse(shinyPalette.passes(pikachu));
        // A shiny Magikarp brings the "shiny" palette, so that condition now holds for Pikachu.
        party.add(PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).shiny().level(5).build());
        assertTrue(shinyPalette.passes(pikachu));
    }

    @Test
    void friendshipConditionTakesItsOwnThresholdOrTheGamesWhenMinusOne() {
        Pokemon pokemon = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).friendship(159).build();
        // The threshold is inclusive: 159 fails against 160, and the next step shows that 160
        // passes.
        assertFalse(new FriendshipCondition(160).passes(pokemon));
        pokemon.setFriendship(160);
        assertTrue(new FriendshipCondition(160).passes(pokemon));
        pokemon.setFriendship(0);
        // At -1 the game's threshold applies. Friendship 0 fails and 255, the highest friendship,
        // passes, so the test holds whatever the exact default is.
        assertFalse(new FriendshipCondition(-1).passes(pokemon));
        pokemon.setFriendship(255);
        assertTrue(new FriendshipCondition(-1).passes(pokemon));
    }
}
