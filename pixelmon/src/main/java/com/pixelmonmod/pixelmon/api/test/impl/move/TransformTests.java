/*
 * Runs battle scenarios that check how the Transform move behaves. Each one is a static method
 * that builds its Pokémon with BattleTestHelper, wraps them in TestParticipant teams and starts a
 * single, double or triple battle with forceChance() and noCrits(). The future from start() yields
 * a controller. Inside thenApply, each test queues choices with takeFullTurn, then reads statuses,
 * stat stages, types, moves, health or weight through asWrapper() and maps them to
 * TestResult.success() or a failure message. No fields are shared, and every method creates its
 * own Pokémon and battle. Move indices passed to the attack calls are 1-based positions in the
 * moveset given to the builder.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TransformTests {

    /**
     * Hoopa-Unbound raises Protect while Ditto uses Transform in the same turn. The test passes
     * only when Ditto ends with a Transformed status naming Hoopa in its "unbound" form, so
     * Protect must not stop Transform here.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransformsIntoTheOppositePokemonFacingIt(BattleTestHelper helper) {
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HOOPA).form("unbound").ability(AbilityRegistry.MAGICIAN).moves(AttackRegistry.PROTECT).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            // Both choices are queued inside the lambda and resolved as one turn; index 1 picks
            // each Pokémon's only move, Protect and Transform.
            controller.takeFullTurn(() -> {
                target.attackSelf(1);
                ditto.attackOpponent(1);
            });
            // getStatus hands back the general StatusBase. The instanceof test is also false for
            // null, so a Pokémon without the status falls through to the "did not transform"
            // failure.
            StatusBase statusEffect = ditto.asWrapper().getStatus(StatusType.Transformed);
            if (statusEffect instanceof Transformed) {
                Transformed status = (Transformed)statusEffect;
                // Both species and form are checked, so copying Hoopa in another form still fails.
                // The form compare ignores case and matches "unbound" as set on the builder.
                if (status.transformedPokemon.is(PixelmonSpecies.HOOPA) && status.transformedForm.equalsIgnoreCase("unbound")) {
                    return TestResult.success();
                }
                return TestResult.failure("Ditto did not become its opponent.");
            }
            return TestResult.failure("Ditto did not transform.");
        });
    }

    /**
     * Klefki with Prankster raises Crafty Shield, and Ditto, which carries Infiltrator, uses
     * Transform on it; the test passes only if Ditto has no Transformed status after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByCraftyShield(BattleTestHelper helper) {
    	TestParticipant klefki = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CRAFTY_SHIELD).build());
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.INFILTRATOR).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, klefki).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	klefki.attackSelf(1);
                ditto.attackOpponent(1);
            });
            // hasStatus is enough here: any Transformed status at all, whatever it copied, means
            // the shield did not hold.
            if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("CraftyShield should prevent Transform.");
            }
            return TestResult.success();
        });
    }

    /**
     * Accelgor puts up a Substitute, and an Infiltrator Ditto then uses Transform on it; the
     * expected outcome is that Ditto stays untransformed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedBySubstitute(BattleTestHelper helper) {
    	TestParticipant accelgor = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR).moves(AttackRegistry.SUBSTITUTE).build());
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.INFILTRATOR).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, accelgor).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	accelgor.attackSelf(1);
                ditto.attackOpponent(1);
            });
            // This guard runs first so the test cannot pass merely because the substitute never
            // appeared; without it, an untransformed Ditto would prove nothing about Substitute.
            if (!accelgor.asWrapper().hasStatus(StatusType.Substitute)) {
            	return TestResult.failure("Accelgor's substitute failed somehow.");
            }
            if (ditto.asWrapper().getStatus(StatusType.Transformed) instanceof Transformed) {
            	return TestResult.failure("Substitute should prevent Transform, even if bypassed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Charizard with the Gigantamax factor chooses Scratch and is sent through evolve() in the
     * same turn, then Ditto transforms into it. The test wants Ditto copying Charizard in its
     * "base" form with a Speed stage of 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCopyGmaxForm(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.SCRATCH).gigantamaxFactor().build());
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                target.attackOpponent(1);
                // evolve() is called after the Scratch choice inside the same turn. The check
                // below requires the target's form to be a Gigantamax form once the turn ends;
                // otherwise the later checks would not involve G-Max at all.
                target.evolve();
                ditto.attackOpponent(1);
            });
            // This precondition is checked before anything about Ditto, so a failed Gigantamax
            // reports as a setup failure instead of a misleading Transform result.
            if (!target.asWrapper().getForm().isGigantamaxForm()) {
                return TestResult.failure("Charizard did not Gigantamax.");
            }
            StatusBase statusEffect = ditto.asWrapper().getStatus(StatusType.Transformed);
            if (statusEffect instanceof Transformed) {
                Transformed status = (Transformed)statusEffect;
                // The checks nest from coarse to fine: transformed at all, then species, then
                // form, then Speed stage, each level with its own failure message.
                if (status.transformedPokemon.is(PixelmonSpecies.CHARIZARD)) {
                    if (status.transformedForm.equalsIgnoreCase("base")) {
                        // Only a stage of exactly 0 passes. Transform has to overwrite whatever
                        // Speed stage Ditto held with Charizard's, even when the copied value is
                        // 0.
                        if (ditto.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                            return TestResult.failure("Transforming should copy all stat stages, including 0s");
                        }
                        return TestResult.success();
                    }
                    return TestResult.failure("Ditto should not copy G-Max form.");
                }
                return TestResult.failure("Ditto did not become its opponent.");
            }
            return TestResult.failure("Ditto did not transform.");
        });
    }

    /**
     * Shedinja, holding a Choice Scarf, leads with Final Gambit while Shuckle waits on the bench
     * with U-turn, and Ditto then uses Transform. The test expects Transform to fail against a
     * fainted Pokémon, so Ditto must end without a Transformed status.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTransformIntoFaintedTarget(BattleTestHelper helper) {
        Pokemon faint = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.FINAL_GAMBIT).heldItem((HeldItem) ItemRegistration.CHOICE_SCARF.value()).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.U_TURN).build();
        TestParticipant goal = helper.createParticipant(faint, target);
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        // The Shedinja team is passed first here and Ditto second, the reverse of most tests in
        // this file.
        return helper.setupSingleBattleBuilder(goal, ditto).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                goal.attackOpponent(1);
                // The switch from Shedinja to Shuckle is queued inside the same turn lambda, right
                // after Shedinja's attack choice.
                goal.switchPokemon(faint, target);
                ditto.attackOpponent(1);
            });
            // A Transformed status of any kind fails the test, including one copied from Shuckle.
            if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("Transform should fail against fainted pokemon.");
            }
            return TestResult.success();
        });
    }

    /**
     * Mewtwo uses Focus Energy and Ditto transforms into it. Every battle stat with modifiers must
     * match, the Pumped status must be on both, and Ditto's current and maximum HP must both still
     * differ from Mewtwo's.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesAllStatsExceptHP(BattleTestHelper helper) {
    	TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).moves(AttackRegistry.FOCUS_ENERGY).build());
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                target.attackSelf(1);
                ditto.attackOpponent(1);
            });
            BattleStats dittoStats = ditto.asWrapper().getBattleStats();
            BattleStats mewtwoStats = target.asWrapper().getBattleStats();
            // Loops over every type in ALL_BATTLE_STATS and returns on the first mismatch, so the
            // message names only the earliest differing stat.
            for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
                int dittoStat = dittoStats.getStatWithMod(type);
                int mewtwoStat = mewtwoStats.getStatWithMod(type);
                if (dittoStat != mewtwoStat) {
                    return TestResult.failure("For " + type.getTranslatedName() + ", Ditto has " + dittoStat + " and Mewtwo has " + mewtwoStat);
                }
            }
            // Once the first clause is true, the equality clause holds only when Ditto also has
            // Pumped, so the whole condition means both have it. When Mewtwo itself lacks Pumped,
            // the test also ends in the Focus Energy failure at the end.
            if (target.asWrapper().hasStatus(StatusType.Pumped) && ditto.asWrapper().hasStatus(StatusType.Pumped) == target.asWrapper().hasStatus(StatusType.Pumped)) {
                // The && needs both values to differ. For example, if the two had different
                // current HP but equal maximum HP, the test would still fail with the HP message.
                if (ditto.asWrapper().getHealth() != target.asWrapper().getHealth() && ditto.asWrapper().getMaxHealth() != target.asWrapper().getMaxHealth()) {
                    return TestResult.success();
                }
                return TestResult.failure("Ditto should not have the same HP stat as what it transformed into.");
            }
            return TestResult.failure("Ditto did not copy Mewtwo's FocusEnergy status");
        });
    }

    /**
     * Mew, holding a Lagging Tail, spends two turns on Calm Mind and Agility while Scolipede uses
     * Hone Claws and Iron Defense. On the third turn Scolipede uses Double Team and Mew transforms
     * into it. Every stat stage of Mew must then equal Scolipede's, so Mew's own boosts have to be
     * replaced, not added to.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesAllStatsChanges(BattleTestHelper helper) {
        TestParticipant transform = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.SYNCHRONIZE).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.CALM_MIND, AttackRegistry.AGILITY, AttackRegistry.TRANSFORM).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCOLIPEDE)
                .moves(AttackRegistry.HONE_CLAWS, AttackRegistry.IRON_DEFENSE, AttackRegistry.DOUBLE_TEAM).ability(AbilityRegistry.POISON_POINT).build());
        return helper.setupSingleBattleBuilder(transform, target).forceChance().noCrits().start().thenApply(controller -> {
            // Indices 1 to 3 follow the order of the moves given to the builders, so on this turn
            // Mew picks Calm Mind and Scolipede picks Hone Claws.
            controller.takeFullTurn(() -> {
                target.attackSelf(1);
                transform.attackSelf(1);
            });
            controller.takeFullTurn(() -> {
                target.attackSelf(2);
                transform.attackSelf(2);
            });
            // Transform comes last in Mew's moveset, hence index 3, and it is the only one of
            // Mew's choices aimed at the opponent.
            controller.takeFullTurn(() -> {
                target.attackSelf(3);
                transform.attackOpponent(3);
            });
            BattleStats dittoStats = transform.asWrapper().getBattleStats();
            BattleStats mewtwoStats = target.asWrapper().getBattleStats();
            // Worked case: Calm Mind leaves Mew at +1 Special Attack while Scolipede has no
            // Special Attack boost, so a correct copy turns that +1 into 0. A stage left at +1
            // fails, with both numbers in the message.
            for (BattleStatsType type : BattleStatsType.ALL_BATTLE_STATS) {
                int dittoStat = dittoStats.getStage(type);
                int mewtwoStat = mewtwoStats.getStage(type);
                if (dittoStat != mewtwoStat) {
                    return TestResult.failure("For " + type.getTranslatedName() + ", Ditto has " + dittoStat + " and Mewtwo has " + mewtwoStat);
                }
            }
            return TestResult.success();
        });
    }

    /**
     * Ditto with Limber transforms into an Intimidate Arcanine, whose Sleep Talk is aimed at
     * itself. Arcanine's own Intimidate lowers its opponent's Attack, not its own, so a -1 Attack
     * stage on Arcanine can only come from Ditto's copied Intimidate firing after Transform.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTriggersCopiedAbility(BattleTestHelper helper) {
        TestParticipant transform = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(transform, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                target.attackSelf(1);
                transform.attackOpponent(1);
            });
            // Exactly -1 is required: 0 means the copied ability never fired, and a lower value
            // means more than one drop.
            if (target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == -1) {
                return TestResult.success();
            }
            return TestResult.failure("Ditto's copied Intimidate did not trigger.");
        });
    }

    /**
     * Both Ditto and Arcanine start with Intimidate, and Arcanine uses Haze, which resets stat
     * stages, in the same turn as Ditto's Transform. The test wants Arcanine's Attack stage at
     * exactly 0 afterwards, meaning that taking on an ability Ditto already had must not fire it
     * again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotTriggerCopiedAbilityIfSameAbility(BattleTestHelper helper) {
    	TestParticipant transform = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.TRANSFORM).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.HAZE).build());
        return helper.setupSingleBattleBuilder(transform, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	target.attackAutoTarget(1);
                transform.attackOpponent(1);
            });
            // Worked case: each start-of-battle Intimidate leaves the other side at -1 Attack, and
            // Haze brings Arcanine back to 0. A trigger from Ditto's Transform after that reset
            // would push it to -1 and fail.
            if (target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0) {
                return TestResult.success();
            }
            return TestResult.failure("Ditto's copied Intimidate should not trigger if it already had Intimidate.");
        });
    }

    /**
     * Mew carries four moves with hand-set PP values and Ditto transforms into it. Every copied
     * move must then have current and maximum PP of 5, except Revival Blessing, which must have 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesMovesAt5PPMax(BattleTestHelper helper) {
        TestParticipant transform = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        // ofMutable() gives Attack objects whose pp and ppLevel fields the test sets before the
        // moves go to the builder.
        Attack rest = AttackRegistry.REST.getValueUnsafe().ofMutable();
        Attack psychic = AttackRegistry.PSYCHIC.getValueUnsafe().ofMutable();
        Attack hyperbeam = AttackRegistry.HYPER_BEAM.getValueUnsafe().ofMutable();
        Attack revivalblessing = AttackRegistry.REVIVAL_BLESSING.getValueUnsafe().ofMutable();
        // The starting values cover a partly used move with ppLevel 3, a move at 0 PP, a raised
        // ppLevel on Revival Blessing and an untouched Rest; none of them may carry over into
        // Ditto's copies.
        psychic.pp = 16;
        psychic.ppLevel = 3;
        hyperbeam.pp = 0;
        hyperbeam.ppLevel = 1;
        revivalblessing.ppLevel = 3;
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(rest, psychic, hyperbeam, revivalblessing).ability(AbilityRegistry.SYNCHRONIZE).build());
        return helper.setupSingleBattleBuilder(transform, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	target.attackSelf(1);
                transform.attackOpponent(1);
            });
            if (transform.asWrapper().hasStatus(StatusType.Transformed)) {
                Moveset transformedSet = transform.asWrapper().getMoveset();
                // Iterates over Ditto's moveset after Transform, so it checks the copies,
                // including the Rest that Mew just used. For example, Psychic set at 16 PP with
                // ppLevel 3 must come out as 5 current and 5 maximum.
                for (Attack move : transformedSet.attacks) {
                    boolean blessing = move.isAttack(AttackRegistry.REVIVAL_BLESSING);
                    // Current pp and getMaxPP are compared against the same expected value, so a
                    // copy with the right current PP but an unreduced maximum still fails.
                    if (move.pp != (blessing ? 1 : 5)) {
                        return TestResult.failure("Transform copied " + move.getActualMove().getAttackName() + " at " + move.pp);
                    }
                    if (move.getMaxPP() != (blessing ? 1 : 5)) {
                        return TestResult.failure("Transform copied " + move.getActualMove().getAttackName() + " maxPP at " + move.getMaxPP());
                    }
                }
                return TestResult.success();
            }
            return TestResult.failure("Ditto failed to transform.");
        });
    }

    /**
     * Hitmonlee with Unburden holds a Normal Gem and uses Feint on Ditto, and Ditto then
     * transforms into it. Hitmonlee's Speed must end up exactly twice Ditto's, meaning Ditto takes
     * Hitmonlee's Speed but not the Unburden doubling.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotCopySpeedBoostFromUnburden(BattleTestHelper helper) {
    	TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
    			.ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
    	TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
    			.ability(AbilityRegistry.UNBURDEN).moves(AttackRegistry.FEINT)
                .heldItem((HeldItem) ItemRegistration.NORMAL_GEM.value()).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	target.attackOpponent(1);
                ditto.attackOpponent(1);
            });
            // The held item must be gone first; otherwise Unburden would not be active and the
            // Speed comparison below would show nothing.
            if (target.asWrapper().hasHeldItem()) {
            	return TestResult.failure("Hitmonlee did not use its Normal Gem.");
            }
            StatusBase statusEffect = ditto.asWrapper().getStatus(StatusType.Transformed);
            if (statusEffect instanceof Transformed) {
                int dittoSpeed = ditto.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                int hitmonleeSpeed = target.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                // Worked case: if Ditto's modified Speed is 130, Hitmonlee's must be exactly 260.
                // The check is integer multiplication, so any rounding difference in the doubled
                // value also fails.
                if (dittoSpeed * 2 != hitmonleeSpeed) {
                	return TestResult.failure("Hitmonlee's speed (" + hitmonleeSpeed + ") is not twice Ditto's (" + dittoSpeed + ") after Unburden.");
                }
                return TestResult.success();
            }
            return TestResult.failure("Ditto did not transform.");
        });
    }

    /**
     * Zoroark leads with Transform, with Mewtwo behind it as the Pokémon it can disguise as. Ditto
     * aims Transform at Zoroark while Zoroark aims Transform at Ditto, and both must end
     * untransformed, covering Illusion on the target and on the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByIllusionOnUserOrTarget(BattleTestHelper helper) {
    	Pokemon zoroark = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).moves(AttackRegistry.TRANSFORM).build();
    	Pokemon mewtwo = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).moves(AttackRegistry.REST).build(); // Make sure Zoroark can disguise as Mewtwo
        TestParticipant target = helper.createParticipant(zoroark, mewtwo);
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	target.attackOpponent(1);
                ditto.attackOpponent(1);
            });
            // Zoroark is checked first, through the participant's active wrapper, then Ditto, so
            // the message says which side transformed.
            if (target.asWrapper().hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("Zoroark transformed despite being Illusion'd.");
            }
            if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("Ditto transformed despite the target being Illusion'd.");
            }
            return TestResult.success();
        });
    }

    /**
     * A lone Zoroark has no teammate to disguise as, so its Illusion should hold no disguised
     * Pokémon and Ditto's Transform should go through. A non-Illusion battle ability fails
     * outright, a non-null disguisedPokemon fails, and an untransformed Ditto fails.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyBlockedByActiveIllusionOnUserOrTarget(BattleTestHelper helper) {
        TestParticipant targetTeam = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).moves(AttackRegistry.GROWL).build());
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(ditto, targetTeam).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	targetTeam.attackOpponent(1);
                ditto.attackOpponent(1);
            });
            Ability battleAbility = targetTeam.asWrapper().getBattleAbility();
            if (battleAbility instanceof Illusion) {
                Illusion illusion = (Illusion)battleAbility;
                if (illusion.disguisedPokemon != null) {
                	return TestResult.failure("Zoroark is Illusion'd as " + illusion.disguisedPokemon.getName() + " despite being the only member of its team.");
                }
                if (!ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                	return TestResult.failure("Ditto did not transform despite the target not being Illusion'd.");
                }
                return TestResult.success();
            }
            return TestResult.failure("Zoroark has the wrong ability.");
        });
    }

    /**
     * Ditto leads a team with Magikarp behind it, facing a Mew that knows only Transform. On the
     * first turn Mew transforms into Ditto, and Ditto's own Transform must then fail because Mew
     * is already transformed. On the second turn the target team switches Ditto out for Magikarp
     * while Mew uses move 1 again, and Mew's status must still name Ditto.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByTransformStatus(BattleTestHelper helper) {
    	Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build();
    	Pokemon karp = helper.createMagikarp().build();
        TestParticipant target = helper.createParticipant(ditto, karp);
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.TRANSFORM).build());
        return helper.setupSingleBattleBuilder(mew, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	mew.attackOpponent(1);
                target.attackOpponent(1);
            });
            if (!mew.asWrapper().hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("Mew did not transform despite the target not being Transform'd.");
            }
            // asWrapper(ditto) reads Ditto's wrapper directly by Pokémon, rather than through the
            // participant's default wrapper.
            if (target.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
            	return TestResult.failure("Ditto transformed despite the target being Transform'd.");
            }
            // After the first turn, Mew's move 1 is what it copied from Ditto. With Ditto switched
            // out, that move meets Magikarp, and the check below requires the earlier Transformed
            // status to stay in place rather than be replaced by one naming Magikarp.
            controller.takeFullTurn(() -> {
            	mew.attackOpponent(1);
                target.switchPokemon(ditto, karp);
            });
            StatusBase statusEffect = mew.asWrapper().getStatus(StatusType.Transformed);
            if (statusEffect instanceof Transformed) {
            	Transformed status = (Transformed)statusEffect;
                if (status.transformedPokemon.is(PixelmonSpecies.DITTO)) {
                	return TestResult.success();
                }
            }
        	// This failure is also reached when Mew has no Transformed status at all after the
        	// second turn.
        	return TestResult.failure("Mew transformed despite already being Transform'd.");
        });
    }

    /**
     * Ditto holds a Flame Plate and transforms into a Steel-form Arceus holding an Iron Plate.
     * Ditto must then be single Steel type, so its own plate must not decide the copied type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldCopyRealTypeOfOpponent(BattleTestHelper helper) {
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).heldItem((HeldItem) ItemRegistration.FLAME_PLATE.value()).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).form("steel")
                .moves(AttackRegistry.REST).heldItem((HeldItem) ItemRegistration.IRON_PLATE.value()).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                target.attackSelf(1);
                ditto.attackOpponent(1);
            });
            if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
            	if (!ditto.asWrapper().isSingleType(Type.STEEL)) {
                    return TestResult.failure("Ditto's type did not match the opposing Arceus-Steel");
            	}
                return TestResult.success();
            }
            return TestResult.failure("Ditto did not transform.");
        });
    }

    /**
     * Charizard at 75% health uses Roost, which leaves it HP to restore, and Ditto transforms into
     * it in the same turn. Ditto must come out with both Fire and Flying, so any type change Roost
     * made to Charizard is not copied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreEffectOfRoost(BattleTestHelper helper) {
    	TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).healthPercent(75).moves(AttackRegistry.ROOST).build());
        return helper.setupSingleBattleBuilder(ditto, target).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
            	target.attackSelf(1);
                ditto.attackOpponent(1);
            });
            if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                if (ditto.asWrapper().hasType(Type.FIRE) && ditto.asWrapper().hasType(Type.FLYING)) {
                	return TestResult.success();
                }
                return TestResult.failure("Ditto's type did not ignore the opposing Charizard's Roost.");
            }
        	return TestResult.failure("Ditto did not transform.");
        });
    }

    /**
     * Dragapult, Kingdra and Ditto fight side by side against a lone Magikarp in a triple battle.
     * After turn one, Dragon Cheer must have left Kingdra at crit stage 2 and Ditto at crit stage
     * 1, both with Pumped. After Ditto transforms into Kingdra on turn two, Ditto's crit stage
     * must become 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReplaceBoostFromDragonCheer(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_CHEER, AttackRegistry.SPLASH).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.SPLASH).build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).moves(AttackRegistry.SPLASH, AttackRegistry.TRANSFORM).ability(AbilityRegistry.LIMBER).build();
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, ditto);
        TestParticipant opponent = helper.createParticipant(helper.createMagikarp().build());
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Dragapult picks Dragon Cheer with attackAutoTarget, and the checks after this
                // turn expect both Kingdra and Ditto to receive it.
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackSelf(dragon, 1);
                attacker.attackSelf(ditto, 1);
                opponent.attackSelf(1);
            });
            if (attacker.asWrapper(dragon).getCritStage() != 2 || !attacker.asWrapper(dragon).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
            }
            if (attacker.asWrapper(ditto).getCritStage() != 1 || !attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
            }
            controller.takeFullTurn(() -> {
                // Index 2 is Splash for Dragapult and Transform for Ditto, following the order
                // given to their builders; attackTarget aims Ditto's Transform at Kingdra.
                attacker.attackSelf(dragapult, 2);
                attacker.attackSelf(dragon, 1);
                attacker.attackTarget(ditto, 2, dragon);
                opponent.attackSelf(1);
            });
            if (attacker.asWrapper(dragon).getCritStage() != 2 || !attacker.asWrapper(dragon).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
            }
            // Worked case: Ditto starts the turn at crit stage 1 from its own boost, and copying
            // Kingdra's Pumped must leave 2, not 1 and not a sum of 3.
            if (attacker.asWrapper(ditto).getCritStage() != 2 || !attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should be copied at the same strength as the target.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same opening as the Dragon Cheer test above, but Ditto transforms into Magikarp, which has
     * no Pumped status. Ditto must then drop to crit stage 0 and lose Pumped, so a boost the
     * target lacks is cleared rather than kept.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldLosePumpedBoostIfTargetDoesNotHaveIt(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_CHEER, AttackRegistry.SPLASH).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.SPLASH).build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).moves(AttackRegistry.SPLASH, AttackRegistry.TRANSFORM).ability(AbilityRegistry.LIMBER).build();
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, ditto);
        TestParticipant opponent = helper.createParticipant(helper.createMagikarp().build());
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackSelf(dragon, 1);
                attacker.attackSelf(ditto, 1);
                opponent.attackSelf(1);
            });
            if (attacker.asWrapper(dragon).getCritStage() != 2 || !attacker.asWrapper(dragon).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
            }
            if (attacker.asWrapper(ditto).getCritStage() != 1 || !attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
            }
            controller.takeFullTurn(() -> {
                attacker.attackSelf(dragapult, 2);
                attacker.attackSelf(dragon, 1);
                // The target is passed as opponent.asWrapper(), the Magikarp, rather than one of
                // Ditto's own teammates.
                attacker.attackTarget(ditto, 2, opponent.asWrapper());
                opponent.attackSelf(1);
            });
            // Either a leftover crit stage or a leftover Pumped status fails the test; for
            // example, stage 0 with Pumped still present fails too.
            if (attacker.asWrapper(ditto).getCritStage() != 0 || attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
            	return TestResult.failure("DragonCheer should be copied at the same strength as the target.");
            }
            return TestResult.success();
        });
    }

    /**
     * In a double battle, Mew transforms into Hisuian Zoroark and Ditto into the standard Zoroark.
     * Each transformed Pokémon's weight must then equal the weight of the Zoroark it copied, and
     * each is compared only with its own target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldModifyWeight(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.TRANSFORM).build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM).build();
        TestParticipant attacker = helper.createParticipant(2, mew, ditto);
        Pokemon hisuian = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).form("hisuian").moves(AttackRegistry.AQUA_JET).build();
        Pokemon standard = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant opponent = helper.createParticipant(2, hisuian, standard);
        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackTarget(mew, 1, hisuian);
                attacker.attackTarget(ditto, 1, standard);
                // The two Zoroark aim their Aqua Jet at each other rather than at Mew or Ditto.
                opponent.attackTarget(hisuian, 1, standard);
                opponent.attackTarget(standard, 1, hisuian);
            });
            // getWeight(false) is called the same way on both sides, so copier and target are
            // compared under one weight mode.
            if (attacker.asWrapper(ditto).getWeight(false) != opponent.asWrapper(standard).getWeight(false)) {
            	return TestResult.failure("Ditto did not change weight to match Zoroark.");
            }
            if (attacker.asWrapper(mew).getWeight(false) != opponent.asWrapper(hisuian).getWeight(false)) {
            	return TestResult.failure("Mew did not change weight to match H-Zoroark.");
            }
            return TestResult.success();
        });
    }
}
