/*
 * Tests battle mechanics on battles built by one helper: the shared test player's party on team
 * one against a wild Pokémon on team two, with critical hits off and the highest damage roll, so
 * the worked figures in the comments come out exact. Most tests pass the player's move to
 * takeFullTurn as the action to execute, then read the wild Pokémon's lost health, stat stages,
 * statuses or terrain. Tests of move order call attack and then doTurnLogic on their own, so
 * turnList can be read before any move resolves. The player is static and shared by all the tests,
 * so a test that changes the party sets it back at its end.
 */
package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.SwitchBattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.UseBagItemBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleStage;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MoveOrderModifier;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FleePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules a battle runs by: the player's side picks its moves through the calls BattleActionPacket makes, the
 * wild side through its battle AI.
 */
class BattleRulesTest {
    /**
     * Set once for the whole class, so party and inventory changes carry from one test to the next
     * unless a test undoes them.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        player = TestGame.get().getPlayer();
    }

    /**
     * A neutral nature and 31 IVs in every stat keep the stats at the values the expected damage
     * figures use, and the Pokémon knows only the given move.
     */
    private static Pokemon pokemon(RegistryValue<Species> species, int level, RegistryValue<ImmutableAttack> move) {
        return PokemonBuilder.builder().species(species).level(level).nature(Nature.HARDY).ivs(31, 31, 31, 31, 31, 31).moves(move).build();
    }

    private static BattleController battle(Pokemon wild, Pokemon... mine) {
        // The battle is not registered, and the tests advance it only through takeFullTurn and
        // doTurnLogic. With no crits and the maximum damage calculator every hit is deterministic;
        // join waits until the battle has started.
        return BattleBuilder.builder().frozen().noRegisterBattle().noCrits().attackDamageCalculator(AttackDamageCalculator.maximum())
                .teamOne(new PlayerParticipant(player, mine)).teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), wild)))
                .start(player.getServer().registryAccess()).join();
    }

    private static void attack(BattleController battle) {
        attack(battle, 0);
    }

    private static void attack(BattleController battle, int move) {
        // The first participant is the player's side, and its first controlled Pokémon is the one
        // out.
        PixelmonWrapper pw = battle.participants().getFirst().controlledPokemon.getFirst();
        // The target grid has one row per side in participant order, so {{false}, {true}} aims at
        // the single wild slot and not at the user. The fourth argument is the Dynamax choice;
        // execute must return true for the action to be taken.
        assertTrue(new AttackBattleAction(pw.getPokemonUUID(), move, new boolean[][]{{false}, {true}}, false, false).execute(battle, battle.participants().getFirst()));
    }

    /**
     * The loss is counted from max health, so it totals all damage since the battle began, across
     * turns and from any source.
     */
    private static int damageTaken(BattleController battle) {
        PixelmonWrapper wild = battle.participants().get(1).controlledPokemon.getFirst();
        return wild.getMaxHealth() - wild.getHealth();
    }

    @Test
    void damageFollowsTheTypeChart() {
        // Level 50 Buizel's Water Gun (Sp. Atk 80, power 40, same type), highest roll
        BattleController grassSteel = battle(pokemon(PixelmonSpecies.FERROSEED, 50, AttackRegistry.SPLASH), pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN));
        grassSteel.takeFullTurn(() -> attack(grassSteel));
        // Ferroseed (Sp. Def 106): 15 * 1.5 = 22, not very effective: 11
        assertEquals(11, damageTaken(grassSteel));

        // A fresh battle for the second case, so the damage from the first is not counted.
        BattleController fireFlying = battle(pokemon(PixelmonSpecies.HOOH, 50, AttackRegistry.SPLASH), pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN));
        fireFlying.takeFullTurn(() -> attack(fireFlying));
        // Ho-Oh (Sp. Def 174): 10 * 1.5 = 15, super effective: 30
        assertEquals(30, damageTaken(fireFlying));
    }

    @Test
    void freezeDryIsSuperEffectiveAgainstWater() {
        BattleController battle = battle(pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH),
                pokemon(RegistryValue.of(Species.class, "lapras"), 50, AttackRegistry.FREEZE_DRY));
        // Effectiveness is read straight from the move, with no turn taken.
        PixelmonWrapper user = battle.participants().getFirst().controlledPokemon.getFirst();
        PixelmonWrapper foe = battle.participants().get(1).controlledPokemon.getFirst();
        // an Ice move is resisted by Water, but Freeze-Dry hits Water for double
        assertEquals(2.0, user.getMoveset().getFirst().getTypeEffectiveness(user, foe));
    }

    @Test
    void poisonHurtsAtTheEndOfEachTurnAndRainStrengthensWaterMoves() {
        // The Poison is set on the Pokémon before the battle starts, so it takes damage from the
        // end of the first turn.
        Pokemon mewtwo = PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(50).nature(Nature.HARDY).ivs(31, 31, 31, 31, 31, 31)
                .moves(AttackRegistry.SPLASH).status(new Poison()).build();
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(50).nature(Nature.HARDY).ivs(31, 31, 31, 31, 31, 31)
                .moves(AttackRegistry.RAIN_DANCE, AttackRegistry.WATER_GUN).build();
        BattleController battle = battle(mewtwo, buizel);

        // Turn one uses Rain Dance, so the only damage is the poison.
        battle.takeFullTurn(() -> attack(battle, 0));
        // an eighth of Mewtwo's 181 HP
        assertEquals(22, damageTaken(battle));

        battle.takeFullTurn(() -> attack(battle, 1));
        // Water Gun in the rain (power 60): 21 * 1.5 = 31, and the poison again
        assertEquals(22 + 31 + 22, damageTaken(battle));
    }

    @Test
    void torrentStrengthensWaterMovesAtLowHealth() {
        // Level 50 Squirtle's Water Gun (Sp. Atk 70, power 40, same type) into Mewtwo (Sp. Def 110): 13 * 1.5 = 19
        BattleController healthy = battle(pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.SPLASH), pokemon(RegistryValue.of(Species.class, "squirtle"), 50, AttackRegistry.WATER_GUN));
        healthy.takeFullTurn(() -> attack(healthy));
        assertEquals(19, damageTaken(healthy));

        // at a third of its health or less the power is 60: 18 * 1.5 = 27
        Pokemon weak = pokemon(RegistryValue.of(Species.class, "squirtle"), 50, AttackRegistry.WATER_GUN);
        // Integer division rounds down, so health lands at or below a third whatever the max; for
        // a max of 100 it would be 33.
        weak.setHealth(weak.getMaxHealth() / 3);
        BattleController torrent = battle(pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.SPLASH), weak);
        torrent.takeFullTurn(() -> attack(torrent));
        assertEquals(27, damageTaken(torrent));
    }

    @Test
    void knockOffIsHalfAsStrongAgainAgainstAnItemItKnocksAway() {
        // Level 50 Buizel's Knock Off (Attack 85, power 65 * 1.5 = 97) into Magikarp (Defense 75) holding an item: 50
        Pokemon magikarp = pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH);
        // The held item is what makes Knock Off stronger here.
        magikarp.setHeldItem(new ItemStack(ItemRegistration.SMOKE_BALL.value()));
        BattleController battle = battle(magikarp, pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.KNOCK_OFF));
        battle.takeFullTurn(() -> attack(battle));
        assertEquals(50, damageTaken(battle));
    }

    @Test
    void aChoiceItemLocksTheMoveThatCalledAnother() {
        Pokemon buizel = pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.ASSIST);
        buizel.setHeldItem(new ItemStack(ItemRegistration.CHOICE_SCARF.value()));
        // The third party member's Tackle gives Assist a move to call, since the Buizel itself
        // knows only Assist.
        BattleController battle = battle(pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH), buizel, pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.TACKLE));
        battle.takeFullTurn(() -> attack(battle));
        // Assist called the party's Tackle; the scarf keeps Buizel to Assist, which it may use again
        PixelmonWrapper out = battle.participants().getFirst().controlledPokemon.getFirst();
        // The legal moves, mapped to their attacks, must be exactly the first moveset slot,
        // Assist, and not the Tackle it called.
        assertEquals(List.of(out.getMoveset().getFirst()), out.getLegalMoves().stream().map(choice -> choice.attack).toList());
    }

    @Test
    void priorityGoesBeforeSpeedAndSpeedDecidesWithinAPriority() {
        BattleController quick = battle(pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.TACKLE), pokemon(PixelmonSpecies.QUAGSIRE, 50, AttackRegistry.QUICK_ATTACK));
        attack(quick);
        // One step of turn logic sorts the turn, and the first entry is read before anything
        // moves.
        quick.doTurnLogic();
        // The player's Quagsire goes first with Quick Attack, ahead of the wild Buizel, which the
        // second case shows is the faster of the two.
        assertSame(quick.participants().getFirst().controlledPokemon.getFirst(), quick.turnList().getFirst());

        BattleController tackle = battle(pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.TACKLE), pokemon(PixelmonSpecies.QUAGSIRE, 50, AttackRegistry.TACKLE));
        attack(tackle);
        tackle.doTurnLogic();
        // With equal priority the faster wild Buizel leads.
        assertSame(tackle.participants().get(1).controlledPokemon.getFirst(), tackle.turnList().getFirst());
    }

    @Test
    void aSpeedChangeMidTurnReordersOnlyThoseStillToAct() {
        // Mewtwo's U-turn goes first; Politoed's Drizzle, as it comes in, sorts the turn again, and the faster Buizel still moves
        Pokemon mewtwo = pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.U_TURN);
        Pokemon politoed = PokemonBuilder.builder().species(RegistryValue.of(Species.class, "politoed")).level(50).nature(Nature.HARDY)
                .ivs(31, 31, 31, 31, 31, 31).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build();
        BattleController battle = battle(pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.TACKLE), mewtwo, politoed);
        attack(battle);
        // Two steps take the turn up to the point where U-turn has hit and the player's side must
        // send in a replacement.
        battle.doTurnLogic();
        battle.doTurnLogic();
        assertTrue(new SwitchBattleAction(politoed.getUUID(), mewtwo.getUUID(), true).execute(battle, battle.participants().getFirst()));
        // Steps continue until the battle asks for actions again, which means the rest of the turn
        // has run.
        while (battle.getStage() != BattleStage.PICKACTION) {
            battle.doTurnLogic();
        }
        // Politoed was hurt, so the wild Buizel's Tackle still went after the re-sort.
        assertTrue(politoed.getHealth() < politoed.getMaxHealth());
    }

    @Test
    void twoPokemonBothQuashedMoveInSpeedOrder() {
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.TACKLE), pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.TACKLE));
        PixelmonWrapper buizel = battle.participants().getFirst().controlledPokemon.getFirst();
        PixelmonWrapper mewtwo = battle.participants().get(1).controlledPokemon.getFirst();
        buizel.addStatus(new MoveOrderModifier(false), buizel);
        // Both Pokémon get the same move-order status, so speed alone must decide between them.
        mewtwo.addStatus(new MoveOrderModifier(false), mewtwo);
        // Twenty calls, so a random order among the two would very likely put Buizel first at
        // least once.
        for (int i = 0; i < 20; i++) {
            assertSame(mewtwo, BattlePriorityHelper.getTurnOrder(List.of(buizel, mewtwo)).getFirst());
        }
    }

    @Test
    void psychicTerrainStopsAFoesPriorityMoveOnAPokemonOnTheGround() {
        BattleController battle = battle(pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH), pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.QUICK_ATTACK));
        // Psychic Terrain is added straight to the battle with no source Pokémon.
        battle.globalStatusController().addGlobalStatus(null, new PsychicTerrain());
        battle.takeFullTurn(() -> attack(battle));
        // The player's Quick Attack, a priority move, must do no damage to the wild Magikarp under
        // the terrain.
        assertEquals(0, damageTaken(battle));
    }

    @Test
    void heavyMetalDoublesTheWeightThatHeavySlamWeighs() {
        // Aggron (360 kg) against Tyranitar (202 kg): under twice the weight, power 40; with Heavy Metal over three times, power 80,
        // same type and super effective (with 40 the damage would be about half)
        Pokemon aggron = PokemonBuilder.builder().species(PixelmonSpecies.AGGRON).level(50).nature(Nature.HARDY).ivs(31, 31, 31, 31, 31, 31)
                .ability(RegistryValue.of(Ability.class, "HeavyMetal")).moves(AttackRegistry.HEAVY_SLAM).build();
        BattleController battle = battle(pokemon(PixelmonSpecies.TYRANITAR, 50, AttackRegistry.SPLASH), aggron);
        battle.takeFullTurn(() -> attack(battle));
        assertEquals(111, damageTaken(battle));
    }

    @Test
    void aFigyBerryConfusesAHolderWhoseNatureLowersAttack() {
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(50).nature(Nature.MODEST).moves(AttackRegistry.SPLASH)
                .heldItem(ItemRegistration.FIGY_BERRY.get()).healthPercent(20).build();
        BattleController battle = battle(pokemon(PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH), buizel);
        battle.takeFullTurn(() -> attack(battle));
        PixelmonWrapper holder = battle.participants().getFirst().controlledPokemon.getFirst();
        // Health above 20 percent shows the berry was eaten, and confusion is what the nature
        // adds.
        assertTrue(holder.getHealthPercent() > 20);
        assertTrue(holder.hasStatus(StatusType.Confusion));
    }

    @Test
    void aMoveThatHitsNoFoeIsNotUsedOnTheChosenFoe() {
        // the client chooses the foe for every move in a single battle
        Pokemon arcanine = PokemonBuilder.builder().species(PixelmonSpecies.ARCANINE).level(50).moves(RegistryValue.of(ImmutableAttack.class, "Howl"),
                AttackRegistry.HELPING_HAND, AttackRegistry.GROWL).build();
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.SPLASH), arcanine);
        PixelmonWrapper user = battle.participants().getFirst().controlledPokemon.getFirst();
        PixelmonWrapper foe = battle.participants().get(1).controlledPokemon.getFirst();
        // The foe's starting stage is kept so the checks hold whether or not an ability lowered it
        // on entry.
        int foeAttack = foe.getBattleStats().getStage(BattleStatsType.ATTACK); // -1 when Arcanine has Intimidate

        // Howl raises only the user's Attack; the foe's stage stays as it was.
        battle.takeFullTurn(() -> attack(battle, 0));
        assertEquals(1, user.getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(foeAttack, foe.getBattleStats().getStage(BattleStatsType.ATTACK));

        // an ally-only move with no ally fails rather than falling back on the foe
        battle.takeFullTurn(() -> attack(battle, 1));
        assertEquals(AttackResult.notarget, user.lastAttack.moveResults.getAttackResult());

        // Growl lowers the foe's Attack by one from its starting stage.
        battle.takeFullTurn(() -> attack(battle, 2));
        assertEquals(foeAttack - 1, foe.getBattleStats().getStage(BattleStatsType.ATTACK));
    }

    @Test
    void aDynamaxedPokemonUsesTheMaxMoveOfEachMovesType() {
        Pokemon conkeldurr = PokemonBuilder.builder().species(RegistryValue.of(Species.class, "conkeldurr")).level(30).nature(Nature.HARDY)
                .moves(AttackRegistry.TACKLE, AttackRegistry.HAMMER_ARM, AttackRegistry.VINE_WHIP).build();
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 70, AttackRegistry.SPLASH), conkeldurr);
        PixelmonWrapper user = battle.participants().getFirst().controlledPokemon.getFirst();
        PixelmonWrapper foe = battle.participants().get(1).controlledPokemon.getFirst();
        // Setting the Dynamax turns directly makes the three moves act as Max Moves without a
        // Dynamax action.
        user.dynamaxTurns = 3;

        // Max Strike, Max Knuckle, Max Overgrowth
        battle.takeFullTurn(() -> attack(battle, 0));
        // Max Strike lowers the foe's Speed by one stage.
        assertEquals(-1, foe.getBattleStats().getStage(BattleStatsType.SPEED));
        battle.takeFullTurn(() -> attack(battle, 1));
        // Max Knuckle raises the user's Attack by one stage, and the user's Speed is unchanged.
        assertEquals(1, user.getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(0, user.getBattleStats().getStage(BattleStatsType.SPEED));
        battle.takeFullTurn(() -> attack(battle, 2));
        // Max Overgrowth sets Grassy Terrain.
        assertTrue(battle.globalStatusController().getTerrain() instanceof GrassyTerrain);
    }

    @Test
    void maxGuardGoesAheadOfAFasterFoeAndThePlainMoveAfterTheDynamaxDoesNot() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party needs Dynamax unlocked and a Dynamax Band to Dynamax; both are undone at the
        // end because the player is shared.
        party.unlockDynamax(true);
        party.setMegaItem(EnumMegaItem.DynamaxBand, true);
        Pokemon conkeldurr = pokemon(RegistryValue.of(Species.class, "conkeldurr"), 30, AttackRegistry.CURSE);
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 70, AttackRegistry.SPLASH), conkeldurr);
        PixelmonWrapper user = battle.participants().getFirst().controlledPokemon.getFirst();

        // the turn it Dynamaxes, Max Guard (+4) goes first; after the three turns, Curse comes after the faster Mewtwo
        assertTrue(new AttackBattleAction(user.getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, true, false).execute(battle, battle.participants().getFirst()));
        battle.doTurnLogic();
        assertSame(user, battle.turnList().getFirst());
        // Called with no action, takeFullTurn completes the turn already chosen above.
        battle.takeFullTurn();
        // Two more turns use up the three Dynamax turns.
        battle.takeFullTurn(() -> attack(battle));
        battle.takeFullTurn(() -> attack(battle));
        attack(battle);
        battle.doTurnLogic();
        // Curse is now a plain move, so the faster wild Mewtwo leads.
        assertSame(battle.participants().get(1).controlledPokemon.getFirst(), battle.turnList().getFirst());
        party.unlockDynamax(false);
        party.setMegaItem(EnumMegaItem.None, false);
    }

    @Test
    void aFaintedPokemonIsReplacedAndTheBattleGoesOn() {
        Pokemon magikarp = pokemon(PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH);
        Pokemon buizel = pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN);
        // A level 70 Mewtwo's Tackle faints the level 5 Magikarp in one turn, with Buizel left in
        // the party to replace it.
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 70, AttackRegistry.TACKLE), magikarp, buizel);
        battle.takeFullTurn(() -> attack(battle));

        // allPokemon keeps party order, so index 0 is the fainted Magikarp.
        assertTrue(battle.participants().getFirst().allPokemon[0].isFainted());
        assertFalse(battle.battleEnded());
        // the player is asked for the replacement, and the battle waits for it
        assertTrue(battle.participants().getFirst().getWait());
        // Sending Buizel in for the fainted Magikarp is the answer the side is waiting for, after
        // which it no longer waits.
        assertTrue(new SwitchBattleAction(buizel.getUUID(), magikarp.getUUID(), true).execute(battle, battle.participants().getFirst()));
        assertEquals(buizel.getUUID(), battle.participants().getFirst().controlledPokemon.getFirst().getPokemonUUID());
        assertFalse(battle.participants().getFirst().getWait());
    }

    @Test
    void aBagItemComesBeforeTheOpponentsMoveAndAnEnergyPowderLowersFriendship() {
        Pokemon buizel = pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN);
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 50, AttackRegistry.TACKLE), buizel);
        BattleParticipant mine = battle.participants().getFirst();

        battle.takeFullTurn(() -> attack(battle));
        PixelmonWrapper out = mine.controlledPokemon.getFirst();
        // The deficit after one Tackle is kept, since the later turns expect the same damage
        // again.
        int tackle = out.getHealthDeficit();
        assertTrue(tackle > 0);

        // The inventory is cleared so the only Potion the bag action can find is the one added
        // here.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().add(new ItemStack(ItemRegistration.POTION.value()));
        battle.takeFullTurn(() -> assertTrue(new UseBagItemBattleAction(out.getPokemonUUID(), out.getPokemonUUID(), new ItemStack(ItemRegistration.POTION.value())).execute(battle, mine)));
        // the Potion's 20 HP first, then the same Tackle again
        assertEquals(tackle - Math.min(20, tackle) + tackle, out.getHealthDeficit());
        // No Potion is left in the inventory, so the one used was taken from it.
        assertEquals(null, BattleItemScanner.findMatchingItem(new ItemStack(ItemRegistration.POTION.value()), player));

        // an Energy Powder heals 50 and costs friendship
        buizel.setFriendship(100);
        player.getInventory().add(new ItemStack(ItemRegistration.ENERGY_POWDER.value()));
        int deficit = out.getHealthDeficit();
        battle.takeFullTurn(() -> assertTrue(new UseBagItemBattleAction(out.getPokemonUUID(), out.getPokemonUUID(), new ItemStack(ItemRegistration.ENERGY_POWDER.value())).execute(battle, mine)));
        // The Energy Powder heals at most 50 of the current deficit, and another Tackle is added
        // after it.
        assertEquals(deficit - Math.min(50, deficit) + tackle, out.getHealthDeficit());
        assertEquals(95, buizel.getFriendship());
    }

    @Test
    void aRevivalHerbFromTheBagRevivesAFaintedPokemonAndLowersFriendship() {
        Pokemon magikarp = pokemon(PixelmonSpecies.MAGIKARP, 20, AttackRegistry.SPLASH);
        // Zero health means the Magikarp starts fainted in the party; the level 5 wild Mewtwo
        // cannot knock out the Buizel that is out.
        magikarp.setHealth(0);
        magikarp.setFriendship(100);
        BattleController battle = battle(pokemon(PixelmonSpecies.MEWTWO, 5, AttackRegistry.TACKLE), pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN), magikarp);
        BattleParticipant mine = battle.participants().getFirst();
        PixelmonWrapper out = mine.controlledPokemon.getFirst();

        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().add(new ItemStack(ItemRegistration.REVIVAL_HERB.value()));
        // The user is the Pokémon out and the target is the fainted Magikarp in the party, by
        // UUID.
        battle.takeFullTurn(() -> assertTrue(new UseBagItemBattleAction(out.getPokemonUUID(), magikarp.getUUID(), new ItemStack(ItemRegistration.REVIVAL_HERB.value())).execute(battle, mine)));
        assertEquals(magikarp.getMaxHealth(), magikarp.getHealth());
        // 100 down to 85 is a friendship loss of 15.
        assertEquals(85, magikarp.getFriendship());
    }

    @Test
    void fleeingEndsAWildBattle() {
        Pokemon buizel = pokemon(PixelmonSpecies.BUIZEL, 50, AttackRegistry.WATER_GUN);
        // This battle is neither frozen nor kept out of the registry, so the flee goes through the
        // real packet path and the registry.
        BattleController battle = BattleBuilder.builder().teamOne(new PlayerParticipant(player, buizel))
                .teamTwo(new WildPixelmonParticipant(new PixelmonEntity(player.level(), pokemon(PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH))))
                .start(player.getServer().registryAccess()).join();

        PacketDistributor.sendToServer(new FleePacket(buizel.getUUID()));

        assertEquals(BattleEndCause.FLEE, battle.outcome().cause());
        assertEquals(BattleResults.FLEE, battle.outcome().participantResults().get(battle.participants().getFirst()));
        // After fleeing, the registry holds no battle for the player.
        assertEquals(null, BattleRegistry.getBattle(player));
    }
}
