/*
 * Battle tests for Reflect Type, which sets the user's types from the target's. Each test pits
 * Latias (Levitate, holding Lagging Tail) against a Pokémon that uses Burn Up to drop its Fire
 * typing, and sometimes has Ghost added by Latias's Trick-or-Treat. The tests rely on Lagging Tail
 * making the holder move last, as it does in the games, so the opponent's type change is in place
 * before Reflect Type reads it. After each scripted turn, the types on both sides are checked, and
 * the first mismatch returns a failure.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ReflectTypeTests {

    /**
     * Arcanine is a pure Fire type, so Burn Up leaves it with only Mystery. Reflect Type against
     * it must not succeed, and Latias must keep Dragon/Psychic.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstPurelyTypelessTarget(BattleTestHelper helper) {
        TestParticipant arcanine = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.BURN_UP)
                .build());
        TestParticipant latias = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.REFLECT_TYPE)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(arcanine, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        latias.attackOpponent(1);
                    });
                    if (!arcanine.asWrapper().isSingleType(Type.MYSTERY)) {
                        return TestResult.failure("BurnUp did not make Arcanine typeless.");
                    }
                    // isSuccessOrProceed is used rather than isSuccess, so a result that merely
                    // proceeds also counts as Reflect Type having worked, and fails the test.
                    if (latias.asWrapper().lastAttack.moveResults.getAttackResult().isSuccessOrProceed()) {
                        return TestResult.failure("ReflectType should fail against Typeless targets.");
                    }
                    if (!latias.asWrapper().hasAllTypes(Type.DRAGON, Type.PSYCHIC)) {
                        return TestResult.failure("Latias should remain Dragon/Psychic after failing ReflectType.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Moltres is Fire/Flying and becomes Mystery/Flying after Burn Up, and Latias then copies only
     * Flying. In turn two, Latias uses Trick-or-Treat to add Ghost to Moltres. In turn three,
     * Reflect Type is expected to give Flying/Ghost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreMysteryTypeIfTargetIsMixedMysteryAndNonAddedType(BattleTestHelper helper) {
        TestParticipant moltres = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MOLTRES)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.BURN_UP)
                .build());
        TestParticipant latias = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.REFLECT_TYPE, AttackRegistry.TRICK_OR_TREAT)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(moltres, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        moltres.attackOpponent(1);
                        latias.attackOpponent(1);
                    });
                    if (!latias.asWrapper().isSingleType(Type.FLYING)) {
                        return TestResult.failure("ReflectType should turn Flying-type against Mystery/Flying target.");
                    }
                    controller.takeFullTurn(() -> {
                        // Moltres knows only Burn Up, so it repeats slot 1 every turn. Only the
                        // type checks below decide the outcome.
                        moltres.attackOpponent(1);
                        latias.attackOpponent(2);
                    });
                    // Moltres must now show all three types: Mystery and Flying plus the added
                    // Ghost.
                    if (!moltres.asWrapper().hasAllTypes(Type.MYSTERY, Type.FLYING, Type.GHOST)) {
                        return TestResult.failure("Trick-or-Treat should add a Tertiary Ghost type.");
                    }
                    if (!latias.asWrapper().isSingleType(Type.FLYING)) {
                        // Trick-or-Treat was aimed at Moltres, so Latias's copied single Flying
                        // typing must be unchanged.
                        return TestResult.failure("ReflectType should keep updating type.");
                    }
                    controller.takeFullTurn(() -> {
                        moltres.attackOpponent(1);
                        latias.attackOpponent(1);
                    });
                    // hasAllTypes is used alone here, unlike the size check in the next test.
                    if (!latias.asWrapper().hasAllTypes(Type.FLYING, Type.GHOST)) {
                        return TestResult.failure("ReflectType should turn Mystery/Flying/Ghost into Flying/Ghost.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Arcanine loses Fire to Burn Up in the same turn that Latias adds Ghost with Trick-or-Treat,
     * which leaves Mystery/Ghost. Reflect Type is then expected to give Latias Normal/Ghost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTurnMysteryTypeIntoNormalIfTargetIsMixedMysteryAndAddedType(BattleTestHelper helper) {
        TestParticipant arcanine = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.BURN_UP)
                .build());
        TestParticipant latias = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.REFLECT_TYPE, AttackRegistry.TRICK_OR_TREAT)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(arcanine, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        // Slot 2 is Trick-or-Treat, because moves() lists Reflect Type first.
                        latias.attackOpponent(2); // Trick or treat
                    });
                    if (!arcanine.asWrapper().hasAllTypes(Type.MYSTERY, Type.GHOST)) {
                        // The failure message includes the actual type list so a mismatch can be
                        // read directly.
                        return TestResult.failure("Arcanine should be Mystery/Ghost, not " + arcanine.asWrapper().getTypes());
                    }
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        latias.attackOpponent(1);
                    });
                    // The size()==2 check on getTypes() rules out any type beyond Normal and
                    // Ghost, such as a copied Mystery.
                    if (latias.asWrapper().hasAllTypes(Type.NORMAL, Type.GHOST) && latias.asWrapper().getTypes().size() == 2) {
                        return TestResult.success();
                    }
                    // This is reached when Normal or Ghost is missing, or when Latias holds more
                    // than two types.
                    return TestResult.failure("ReflectType should turn Mystery/null/Ghost into Normal/Ghost.");
                });
    }
}
