/*
 * Battle tests check that a holder of the Mimicry ability, always a Galarian STUNFISK, takes its
 * type from the active terrain. Each test builds participants with the BattleTestHelper, starts a
 * single battle and inspects the battle controller inside a thenApply callback. That callback
 * scripts turns with takeFullTurn, reads terrains from the global status controller and reads
 * types through asWrapper. Checks run in a fixed order and return the first failure, so a later
 * turn runs only when every earlier check has passed. The cases cover each terrain, an airborne
 * holder, types added by moves, an overriding move and a terrain that ends while a transformed
 * copy is on the field.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MimicryTests {
   /**
    * Azumarill's ELECTRIC_SURGE lays Electric terrain when the battle starts, so the first check
    * runs before any turn. Its three terrain moves then replace the terrain one at a time, and the
    * holder must follow Electric, Fairy, Grass, Psychic as a single type each time.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryChangesTypeOfPokemonBasedOnTerrain(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK)
            .form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .build()
      );
      TestParticipant azumarill = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.MISTY_TERRAIN, AttackRegistry.GRASSY_TERRAIN, AttackRegistry.PSYCHIC_TERRAIN)
            .build()
      );
      return helper.setupSingleBattleBuilder(mimicry, azumarill)
         .forceChance()
         .start()
         .thenApply(
            controller -> {
               // The test expects the entry surge to have resolved by the time start() completes.
               if (!controller.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
                  return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
               } else if (!mimicry.asWrapper().isSingleType(Type.ELECTRIC)) {
                  return TestResult.failure("Mimicry did not change Stunfisk into Electric type on ElectricTerrain.");
               } else {
                  // Move indices are 1-based and follow the order given to moves(), so index 1
                  // here is MISTY_TERRAIN, 2 is GRASSY_TERRAIN and 3 is PSYCHIC_TERRAIN. The
                  // holder's only move is SLEEP_TALK, used on itself, which gives it an action
                  // without touching the terrain.
                  controller.takeFullTurn(() -> {
                     mimicry.attackSelf(1);
                     azumarill.attackAutoTarget(1);
                  });
                  if (!controller.globalStatusController().hasStatus(StatusType.MistyTerrain)) {
                     return TestResult.failure("MistyTerrain did not get placed.");
                  } else if (!mimicry.asWrapper().isSingleType(Type.FAIRY)) {
                     return TestResult.failure("Mimicry did not change Stunfisk into Fairy type on MistyTerrain.");
                  } else {
                     // Grassy terrain must replace the Misty terrain placed on the previous turn,
                     // not stack with it.
                     controller.takeFullTurn(() -> {
                        mimicry.attackSelf(1);
                        azumarill.attackAutoTarget(2);
                     });
                     if (!controller.globalStatusController().hasStatus(StatusType.GrassyTerrain)) {
                        return TestResult.failure("GrassyTerrain did not get placed.");
                     } else if (!mimicry.asWrapper().isSingleType(Type.GRASS)) {
                        return TestResult.failure("Mimicry did not change Stunfisk into Grass type on GrassyTerrain.");
                     } else {
                        controller.takeFullTurn(() -> {
                           mimicry.attackSelf(1);
                           azumarill.attackAutoTarget(3);
                        });
                        // This is the last terrain in the chain, so passing both checks here ends
                        // the test in success.
                        if (!controller.globalStatusController().hasStatus(StatusType.PsychicTerrain)) {
                           return TestResult.failure("PsychicTerrain did not get placed.");
                        } else {
                           return !mimicry.asWrapper().isSingleType(Type.PSYCHIC)
                              ? TestResult.failure("Mimicry did not change Stunfisk into Psychic type on PsychicTerrain.")
                              : TestResult.success();
                        }
                     }
                  }
               }
            }
         );
   }

   /**
    * This is the first test with an AIR_BALLOON added, which makes the holder airborne; the
    * terrain must still set its type even though it is not grounded. Only the Electric terrain
    * from the entry surge is checked.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryChangesTypeOfPokemonBasedOnTerrainEvenIfAirborne(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK)
            .form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .heldItem((HeldItem)ItemRegistration.AIR_BALLOON.value())
            .build()
      );
      TestParticipant azumarill = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.MISTY_TERRAIN, AttackRegistry.GRASSY_TERRAIN, AttackRegistry.PSYCHIC_TERRAIN)
            .build()
      );
      return helper.setupSingleBattleBuilder(mimicry, azumarill)
         .forceChance()
         .start()
         .thenApply(
            controller -> {
               if (!controller.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
                  return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
               } else {
                  return !mimicry.asWrapper().isSingleType(Type.ELECTRIC)
                     ? TestResult.failure("Mimicry did not change airborne Stunfisk into Electric type on ElectricTerrain.")
                     : TestResult.success();
               }
            }
         );
   }

   /**
    * TREVENANT leads the opposing team and uses FORESTS_CURSE to add Grass, while the holder's
    * ROAR drags out the only other member, Azumarill. The Electric terrain check can pass only if
    * Azumarill entered and its ELECTRIC_SURGE fired during this turn.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryMaintainsAddedTypes(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian").ability(AbilityRegistry.MIMICRY).moves(AttackRegistry.ROAR).build()
      );
      Pokemon trevenant = helper.createDefaultPokemon(PixelmonSpecies.TREVENANT).moves(AttackRegistry.FORESTS_CURSE).build();
      Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.ELECTRIC_SURGE).moves(AttackRegistry.SPLASH).build();
      TestParticipant team = helper.createParticipant(trevenant, azumarill);
      return helper.setupSingleBattleBuilder(mimicry, team).forceChance().start().thenApply(controller -> {
         controller.takeFullTurn(() -> {
            mimicry.attackOpponent(1);
            // TestParticipant made from two Pokemon acts with whichever one is on the field, here
            // the lead TREVENANT.
            team.attackOpponent(1);
         });
         if (!controller.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
            return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
         } else {
            // Mimicry replaces the base types with Electric, but the Grass added by the curse must
            // remain, giving Electric plus Grass.
            return !mimicry.asWrapper().hasAllTypes(Type.ELECTRIC, Type.GRASS)
               ? TestResult.failure("Mimicry did not change ForestCurse!Stunfisk into Electric/Grass type on ElectricTerrain.")
               : TestResult.success();
         }
      });
   }

   /**
    * This is the same setup as the previous test, but with GRASSY_SURGE, so the terrain type
    * equals the Grass that the curse added.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryMaintainsAddedTypesUnlessTypeMatches(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian").ability(AbilityRegistry.MIMICRY).moves(AttackRegistry.ROAR).build()
      );
      Pokemon trevenant = helper.createDefaultPokemon(PixelmonSpecies.TREVENANT).moves(AttackRegistry.FORESTS_CURSE).build();
      Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.GRASSY_SURGE).moves(AttackRegistry.SPLASH).build();
      TestParticipant team = helper.createParticipant(trevenant, azumarill);
      return helper.setupSingleBattleBuilder(mimicry, team).forceChance().start().thenApply(controller -> {
         controller.takeFullTurn(() -> {
            mimicry.attackOpponent(1);
            team.attackOpponent(1);
         });
         if (!controller.globalStatusController().hasStatus(StatusType.GrassyTerrain)) {
            return TestResult.failure("GrassySurge did not place GrassyTerrain.");
         } else {
            // Both conditions must hold. The holder must be pure Grass, and getAddedType() must
            // return null, meaning the matching added type is dropped rather than kept as a
            // duplicate of the new base type.
            return !mimicry.asWrapper().isSingleType(Type.GRASS) || mimicry.asWrapper().getAddedType() != null
               ? TestResult.failure("Mimicry did not change ForestCurse!Stunfisk into pure Grass type on GrassyTerrain.")
               : TestResult.success();
         }
      });
   }

   /**
    * SOAK makes its target pure Water. The test expects a later type-setting move to win over
    * Mimicry even while the terrain that set the type is still active.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryOverriddenByOtherEffects(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK)
            .form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .build()
      );
      TestParticipant azumarill = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.ELECTRIC_SURGE).moves(AttackRegistry.SOAK).build()
      );
      return helper.setupSingleBattleBuilder(mimicry, azumarill).forceChance().start().thenApply(controller -> {
         if (!controller.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
            return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
         } else if (!mimicry.asWrapper().isSingleType(Type.ELECTRIC)) {
            return TestResult.failure("Mimicry did not change Stunfisk into Electric type on ElectricTerrain.");
         } else {
            controller.takeFullTurn(() -> {
               mimicry.attackSelf(1);
               azumarill.attackOpponent(1);
            });
            // The terrain check comes first, so a Water result can't come from the terrain ending.
            if (!controller.globalStatusController().hasStatus(StatusType.ElectricTerrain)) {
               return TestResult.failure("ElectricTerrain should not have disappeared.");
            } else {
               return !mimicry.asWrapper().isSingleType(Type.WATER)
                  ? TestResult.failure("Mimicry should not maintain typing.")
                  : TestResult.success();
            }
         }
      });
   }

   /**
    * The holder sets Electric terrain itself with move 1 and ends it with DEFOG, move 2. MEW adds
    * Ghost with TRICK_OR_TREAT, then copies the holder with TRANSFORM. Once the terrain is gone,
    * the holder must return to Ground/Steel and the transformed copy must fall back to Psychic.
    */
   @BattleTest
   public static CompletableFuture<TestResult> testMimicryRevertsToInitialTypeWhenTerrainEnds(BattleTestHelper helper) {
      TestParticipant mimicry = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.STUNFISK)
            .form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.ELECTRIC_TERRAIN, AttackRegistry.DEFOG)
            .build()
      );
      TestParticipant mew = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.TRANSFORM).build()
      );
      return helper.setupSingleBattleBuilder(mimicry, mew).forceChance().start().thenApply(controller -> {
         controller.takeFullTurn(() -> {
            mew.attackOpponent(1);
            // On the first turn, Mew's Trick-or-Treat adds Ghost while the holder lays Electric
            // terrain, so it should end up Electric with Ghost added.
            mimicry.attackAutoTarget(1);
         });
         if (!mimicry.asWrapper().hasAllTypes(Type.GHOST, Type.ELECTRIC)) {
            return TestResult.failure("Mimicry did not change to Electric, or maintain added Ghost.");
         } else {
            // On the second turn, Mew transforms while the holder uses Electric Terrain again. The
            // types must survive both actions unchanged.
            controller.takeFullTurn(() -> {
               mew.attackOpponent(2);
               mimicry.attackAutoTarget(1);
            });
            if (!mimicry.asWrapper().hasAllTypes(Type.GHOST, Type.ELECTRIC)) {
               return TestResult.failure("Mimicry did maintain change to Electric or added Ghost.");
            } else {
               // getStatus returns the base type, and the instanceof test is false both for null
               // and for any other status class, so the cast below is guarded.
               StatusBase transformedStatus = mew.asWrapper().getStatus(StatusType.Transformed);
               if (!(transformedStatus instanceof Transformed)) {
                  return TestResult.failure("Mew did not transform.");
               } else {
                  Transformed transformed = (Transformed)transformedStatus;
                  // The copy must record both the species and the "galarian" form, since Mew's
                  // types come from that form.
                  if (!transformed.transformedPokemon.is(PixelmonSpecies.STUNFISK)
                     || !transformed.transformedForm.equals("galarian")) {
                     return TestResult.failure("Mew did not transform into Galarian Stunfisk.");
                  } else if (!mew.asWrapper().hasAllTypes(Type.GHOST, Type.ELECTRIC)) {
                     return TestResult.failure("Mew did not become Electric/Ghost.");
                  } else {
                     // On the third turn the holder uses Defog to end the terrain. Mew uses its
                     // move at index 2 again.
                     controller.takeFullTurn(() -> {
                        mew.attackOpponent(2);
                        mimicry.attackOpponent(2);
                     });
                     // Reverting means Ground and Steel are both present, and the hasType query
                     // for Electric and Grass must also be false.
                     if (mimicry.asWrapper().hasAllTypes(Type.GROUND, Type.STEEL)
                        && !mimicry.asWrapper().hasType(Type.ELECTRIC, Type.GRASS)) {
                        // The status is read again because the reference held from before this
                        // turn may no longer match Mew's current state.
                        transformedStatus = mew.asWrapper().getStatus(StatusType.Transformed);
                        if (!(transformedStatus instanceof Transformed)) {
                           return TestResult.failure("Mew lost its transformation.");
                        } else {
                           transformed = (Transformed)transformedStatus;
                           if (!transformed.transformedPokemon.is(PixelmonSpecies.STUNFISK)
                              || !transformed.transformedForm.equals("galarian")) {
                              return TestResult.failure("Mew did maintain transformation into Galarian Stunfisk.");
                           } else {
                              // After the terrain ends, the copy is expected to be pure Psychic
                              // rather than the holder's Ground/Steel, with the added Ghost gone
                              // as well.
                              return !mew.asWrapper().isSingleType(Type.PSYCHIC)
                                 ? TestResult.failure("Mew did not revert to Psychic.")
                                 : TestResult.success();
                           }
                        }
                     } else {
                        // This branch is reached when the holder kept a terrain type or lost one
                        // of Ground and Steel after Defog.
                        return TestResult.failure("Mimicry did not revert to Ground/Steel.");
                     }
                  }
               }
            }
         }
      });
   }
}
