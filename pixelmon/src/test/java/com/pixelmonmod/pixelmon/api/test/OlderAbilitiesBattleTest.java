/*
 * Checks older abilities inside real battles built by BattleTestHelper: a whole turn with
 * takeFullTurn, or a battle only started, with a single step called on a wrapper. Small helpers
 * build the participants and the battles and measure one result each: damage taken, a stat's
 * ratio, a move's power and accuracy, who got a status, and stat stages. Each helper starts a
 * fresh battle per call, so a test compares numbers from separate but identically built battles.
 * The field move carries the last move used in powerAccuracy over to the test that checks the
 * move's type.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OlderAbilitiesBattleTest {

    /** An ability that does nothing in battle, for the Pokémon beside the one tested. */
    private static final String PLAIN = "Illuminate";

    /**
     * Bound to the started game's server registries; every participant and battle in this class is
     * built through it.
     */
    private final BattleTestHelper helper;

    OlderAbilitiesBattleTest() throws Exception {
        this.helper = new BattleTestHelper(TestGame.get().getServer().registryAccess());
    }

    /**
     * Builds a single-Pokemon participant from the species' defaults, with the ability looked up
     * by name in the Ability registry and the given moves.
     */
    @SafeVarargs
    private TestParticipant mon(RegistryValue<Species> species, String ability, RegistryValue<ImmutableAttack>... moves) {
        return helper.createParticipant(helper.createDefaultPokemon(species).ability(RegistryValue.of(Ability.class, ability)).moves(moves).build());
    }

    /**
     * Every battle built here uses forceChance and noCrits, so the exact equalities between
     * separate battles in this class compare runs set up the same way.
     */
    private BattleController battle(TestParticipant one, TestParticipant two) throws Exception {
        return helper.setupSingleBattleBuilder(one, two).forceChance().noCrits().start().get();
    }

    /** The health the target loses when a Charmander uses the move on it. */
    private int damage(String attackerAbility, RegistryValue<ImmutableAttack> move, RegistryValue<Species> target, String targetAbility) throws Exception {
        // The defender only uses Splash on itself, so its lost health comes from the attacker's
        // single hit alone.
        TestParticipant attacker = mon(PixelmonSpecies.CHARMANDER, attackerAbility, move), defender = mon(target, targetAbility, AttackRegistry.SPLASH);
        // takeFullTurn runs the turn with the choices made inside the lambda; each side picks its
        // first move, index 1.
        battle(attacker, defender).takeFullTurn(() -> {
            attacker.attackOpponent(1);
            defender.attackSelf(1);
        });
        return defender.asWrapper().getMaxHealth() - defender.asWrapper().getHealth();
    }

    /** The joined 1.12 abilities in a battle: Sap Sipper takes in Vine Whip for an Attack stage, Speed Boost gains a Speed stage at the end of the turn. */
    @Test
    void sapSipperAndSpeedBoostActInBattle() throws Exception {
        TestParticipant bulbasaur = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(RegistryValue.of(Ability.class, "SpeedBoost")).moves(AttackRegistry.VINE_WHIP).build());
        TestParticipant magikarp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(RegistryValue.of(Ability.class, "SapSipper")).moves(AttackRegistry.SPLASH).build());
        BattleController controller = helper.setupSingleBattleBuilder(bulbasaur, magikarp).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            bulbasaur.attackOpponent(1);
            magikarp.attackSelf(1);
        });
        // Full health shows that Vine Whip did no damage to the Sap Sipper holder.
        assertEquals(magikarp.asWrapper().getMaxHealth(), magikarp.asWrapper().getHealth());
        // The stage count runs from 0, so 1 is exactly one raise from Sap Sipper and 1 Speed below
        // is one raise from Speed Boost.
        assertEquals(1, magikarp.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(1, bulbasaur.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED));
    }

    /** Gooey lowers the Speed of the Pokémon that hits it with a contact move; Zen Mode's end-of-turn hook runs beside it. */
    @Test
    void gooeyLowersTheAttackersSpeedOnContact() throws Exception {
        TestParticipant darmanitan = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DARMANITAN)
                .ability(RegistryValue.of(Ability.class, "ZenMode")).moves(AttackRegistry.TACKLE).build());
        TestParticipant magikarp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(RegistryValue.of(Ability.class, "Gooey")).moves(AttackRegistry.SPLASH).build());
        BattleController controller = helper.setupSingleBattleBuilder(darmanitan, magikarp).forceChance().noCrits().start().get();
        controller.takeFullTurn(() -> {
            darmanitan.attackOpponent(1);
            magikarp.attackSelf(1);
        });
        // The Gooey holder only used Splash, so the single Speed drop on the attacker comes from
        // its Tackle's contact.
        assertEquals(-1, darmanitan.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED));
    }

    /** Heatproof, Multiscale, Fluffy, Wonder Guard, Filter and Solid Rock change the damage their holder takes; Tinted Lens doubles its holder's resisted hits. */
    @Test
    void damageAbilitiesChangeTheDamageOfAHit() throws Exception {
        // Plain-ability baselines; each figure below is compared with a baseline that has the same
        // attacker, move and species.
        int tackle = damage(PLAIN, AttackRegistry.TACKLE, PixelmonSpecies.RATTATA, PLAIN);
        int fire = damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.RATTATA, PLAIN);
        // Integer halving truncates, so a baseline of 25 expects 12 with Heatproof.
        assertEquals(fire / 2, damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.RATTATA, "Heatproof"));
        assertEquals(tackle / 2, damage(PLAIN, AttackRegistry.TACKLE, PixelmonSpecies.RATTATA, "Multiscale"));
        assertEquals(tackle / 2, damage(PLAIN, AttackRegistry.TACKLE, PixelmonSpecies.RATTATA, "Fluffy"));
        // Tackle is not super-effective on Rattata, so Wonder Guard lets through no damage at all.
        assertEquals(0, damage(PLAIN, AttackRegistry.TACKLE, PixelmonSpecies.RATTATA, "WonderGuard"));
        int superEffective = damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.BULBASAUR, PLAIN);
        // Incinerate is super-effective on Bulbasaur. The expected value is cut by a quarter and
        // truncated, so 30 gives 22.
        assertEquals((int) (superEffective * 0.75), damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.BULBASAUR, "Filter"));
        assertEquals((int) (superEffective * 0.75), damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.BULBASAUR, "SolidRock"));
        int resisted = damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.MAGIKARP, PLAIN);
        // Incinerate is resisted by Magikarp, so the doubled figure checks Tinted Lens.
        assertEquals(resisted * 2, damage("TintedLens", AttackRegistry.INCINERATE, PixelmonSpecies.MAGIKARP, PLAIN));
        // The same Fluffy that halved Tackle's contact damage above doubles this fire hit.
        assertEquals(resisted * 2, damage(PLAIN, AttackRegistry.INCINERATE, PixelmonSpecies.MAGIKARP, "Fluffy"));
    }

    /** The stat a Rattata with the ability battles with, under the status, as a share of its own stat (150 for half again). */
    private int statPercent(String ability, StatusBase status, BattleStatsType stat) throws Exception {
        // The opponent only fills the other side; statPercent starts the battle and reads stats
        // without taking a turn.
        TestParticipant holder = mon(PixelmonSpecies.RATTATA, ability, AttackRegistry.SPLASH);
        battle(holder, mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.SPLASH));
        PixelmonWrapper pw = holder.asWrapper();
        if (status != null) {
            // The status is put on the holder by the holder itself, and the test fails right here
            // if the status was refused.
            assertTrue(pw.addStatus(status, pw));
        }
        // Runs after the status is added, so the modified stat read below takes the status into
        // account.
        pw.modifyStats();
        int own = pw.getBattleStats().getBaseBattleStats()[stat.getStatIndex()];
        // The ratio of the modified stat to the holder's own stat, as a rounded percentage: an own
        // stat of 40 raised to 60 gives 150, and one left alone gives 100.
        return Math.round(100f * pw.getBattleStats().getStatWithMod(stat) / own);
    }

    /** Guts, Toxic Boost, Marvel Scale and Quick Feet raise their stat by half under a status, Flare Boost when burned, Hustle always. */
    @Test
    void statAbilitiesRaiseTheirStatByHalf() throws Exception {
        assertEquals(150, statPercent("Guts", new Poison(), BattleStatsType.ATTACK));
        assertEquals(150, statPercent("ToxicBoost", new Poison(), BattleStatsType.ATTACK));
        assertEquals(150, statPercent("FlareBoost", new Burn(), BattleStatsType.SPECIAL_ATTACK));
        assertEquals(150, statPercent("MarvelScale", new Poison(), BattleStatsType.DEFENSE));
        assertEquals(150, statPercent("QuickFeet", new Poison(), BattleStatsType.SPEED));
        // Hustle needs no status, so null skips addStatus.
        assertEquals(150, statPercent("Hustle", null, BattleStatsType.ATTACK));
        // Guts without a status leaves Attack at 100, which shows the 150 above comes from the
        // status.
        assertEquals(100, statPercent("Guts", null, BattleStatsType.ATTACK));
    }

    /**
     * Set by each powerAccuracy call and read by the test afterwards to check the type of the move
     * just modified; it holds only the latest call's move.
     */
    private Attack move;

    /** Power and accuracy of a Rattata's first move on a Rattata, through the battle's move modifiers. */
    private int[] powerAccuracy(String ability, RegistryValue<ImmutableAttack> attack, int power, float health, Gender gender, Gender targetGender) throws Exception {
        // The holder's health percent and both genders are set, because Overgrow, Swarm and
        // Torrent depend on health and Rivalry on gender.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, ability))
                .healthPercent(health).gender(gender).moves(attack).build());
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, PLAIN))
                .gender(targetGender).moves(AttackRegistry.SPLASH).build());
        battle(holder, target);
        PixelmonWrapper user = holder.asWrapper();
        // The move is stored as the user's current attack before its modifiers run, since
        // modifyPowerAndAccuracy receives the user wrapper.
        this.move = user.attack = user.getMoveset().get(0);
        // Returns an array of two: the power after the abilities, starting from the power passed
        // in, then the accuracy.
        return this.move.modifyPowerAndAccuracy(user, target.asWrapper(), user.getBattleAbility(), target.asWrapper().getBattleAbility(), power);
    }

    /** Rivalry, Victory Star, Hustle, Overgrow, Swarm, Torrent and Galvanize change the power or accuracy of the holder's move; Galvanize and Liquid Voice its type. */
    @Test
    void moveAbilitiesChangePowerAccuracyAndType() throws Exception {
        // Rivalry raises power by a quarter against the same gender (40 to 50) and lowers it by a
        // quarter against the other (40 to 30).
        assertArrayEquals(new int[]{50, 100}, powerAccuracy("Rivalry", AttackRegistry.TACKLE, 40, 100, Gender.MALE, Gender.MALE));
        assertArrayEquals(new int[]{30, 100}, powerAccuracy("Rivalry", AttackRegistry.TACKLE, 40, 100, Gender.MALE, Gender.FEMALE));
        assertArrayEquals(new int[]{40, 110}, powerAccuracy("VictoryStar", AttackRegistry.TACKLE, 40, 100, Gender.MALE, Gender.MALE));
        // Hustle leaves power here but cuts accuracy from 100 to 80; Victory Star above raises it
        // to 110.
        assertArrayEquals(new int[]{40, 80}, powerAccuracy("Hustle", AttackRegistry.TACKLE, 40, 100, Gender.MALE, Gender.MALE));
        // At 30 percent health Overgrow raises Vine Whip from 45 to 67, half again truncated from
        // 67.5. At 50 percent, on the next line, it leaves 45 unchanged.
        assertArrayEquals(new int[]{67, 100}, powerAccuracy("Overgrow", AttackRegistry.VINE_WHIP, 45, 30, Gender.MALE, Gender.MALE));
        assertArrayEquals(new int[]{45, 100}, powerAccuracy("Overgrow", AttackRegistry.VINE_WHIP, 45, 50, Gender.MALE, Gender.MALE));
        assertArrayEquals(new int[]{90, 100}, powerAccuracy("Swarm", AttackRegistry.BUG_BITE, 60, 30, Gender.MALE, Gender.MALE));
        assertArrayEquals(new int[]{60, 100}, powerAccuracy("Torrent", AttackRegistry.WATER_GUN, 40, 30, Gender.MALE, Gender.MALE));
        // Galvanize raises Tackle from 40 to 48 and, as checked next through the stored move,
        // makes it Electric.
        assertArrayEquals(new int[]{48, 100}, powerAccuracy("Galvanize", AttackRegistry.TACKLE, 40, 100, Gender.MALE, Gender.MALE));
        assertTrue(this.move.getType().is(Type.ELECTRIC));
        // Only the type is checked for Liquid Voice, so the returned numbers are ignored.
        powerAccuracy("LiquidVoice", AttackRegistry.HYPER_VOICE, 90, 100, Gender.MALE, Gender.MALE);
        assertTrue(this.move.getType().is(Type.WATER));
    }

    /** Tangled Feet lowers the accuracy of moves at its holder while the holder is confused. */
    @Test
    void tangledFeetLowersAccuracyWhileConfused() throws Exception {
        TestParticipant holder = mon(PixelmonSpecies.RATTATA, "TangledFeet", AttackRegistry.SPLASH), other = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.TACKLE);
        battle(holder, other);
        // The roles are swapped: the plain Rattata is the user and the Tangled Feet holder is the
        // target.
        PixelmonWrapper user = other.asWrapper(), target = holder.asWrapper();
        Attack tackle = user.getMoveset().get(0);
        assertEquals(100, tackle.modifyPowerAndAccuracy(user, target, user.getBattleAbility(), target.getBattleAbility(), 40)[1]);
        assertTrue(target.addStatus(new Confusion(), user));
        // Once the target is confused, the accuracy of the same Tackle falls from 100 to 83.
        assertEquals(83, tackle.modifyPowerAndAccuracy(user, target, user.getBattleAbility(), target.getBattleAbility(), 40)[1]);
    }

    /** The Pokémon that gets the status when one of two Rattatas tackles the other: the attacker, or with the holder attacking, the target. */
    private PixelmonWrapper touched(String ability, boolean holderAttacks) throws Exception {
        // Only the side that attacks gets Tackle; the other has Splash, so one contact hit happens
        // per call.
        TestParticipant holder = mon(PixelmonSpecies.RATTATA, ability, holderAttacks ? AttackRegistry.TACKLE : AttackRegistry.SPLASH);
        TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, holderAttacks ? AttackRegistry.SPLASH : AttackRegistry.TACKLE);
        battle(holder, other).takeFullTurn(() -> {
            (holderAttacks ? holder : other).attackOpponent(1);
            (holderAttacks ? other : holder).attackSelf(1);
        });
        // other is the attacker when the holder does not attack, and the target when it does, so
        // it is the one that should end up with the status in both cases.
        return other.asWrapper();
    }

    /** Flame Body, Poison Point and Static give the Pokémon that touches the holder a status, Poison Touch the Pokémon the holder touches. */
    @Test
    void contactAbilitiesGiveAStatus() throws Exception {
        assertTrue(touched("FlameBody", false).hasStatus(StatusType.Burn));
        assertTrue(touched("PoisonPoint", false).hasStatus(StatusType.Poison));
        assertTrue(touched("Static", false).hasStatus(StatusType.Paralysis));
        assertTrue(touched("PoisonTouch", true).hasStatus(StatusType.Poison));
        // The control case: with a plain ability, being hit gives the attacker no non-volatile
        // status.
        assertFalse(touched(PLAIN, false).hasNonVolatileStatus());
    }

    /** Immunity, Limber, Water Veil, Magma Armor, Own Tempo and Inner Focus keep their status off the holder, which a Pokémon without them takes. */
    @Test
    void immunityAbilitiesKeepTheirStatusOff() throws Exception {
        // Suppliers give each addStatus a fresh status object. Map.of has no set order, so each
        // assertion names its ability.
        Map<String, Supplier<StatusBase>> statuses = Map.of("Immunity", Poison::new, "Limber", Paralysis::new, "WaterVeil", Burn::new,
                "MagmaArmor", Freeze::new, "OwnTempo", Confusion::new, "InnerFocus", Flinch::new);
        for (Map.Entry<String, Supplier<StatusBase>> entry : statuses.entrySet()) {
            TestParticipant holder = mon(PixelmonSpecies.RATTATA, entry.getKey(), AttackRegistry.SPLASH);
            TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.SPLASH);
            battle(holder, other);
            // The holder refuses its status while the plain Rattata in the same battle takes it,
            // which shows the refusal comes from the ability.
            assertFalse(holder.asWrapper().addStatus(entry.getValue().get(), other.asWrapper()), entry.getKey());
            assertTrue(other.asWrapper().addStatus(entry.getValue().get(), holder.asWrapper()), entry.getKey());
        }
    }

    /** The holder's stat stages after a Rattata uses the move on it and the turn ends. */
    private BattleStats stagesAfter(String ability, RegistryValue<ImmutableAttack> move) throws Exception {
        TestParticipant holder = mon(PixelmonSpecies.RATTATA, ability, AttackRegistry.SPLASH);
        TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, move);
        battle(holder, other).takeFullTurn(() -> {
            // The holder only uses Splash on itself, so every change to its stages comes from the
            // other's move or from its own ability.
            holder.attackSelf(1);
            other.attackOpponent(1);
        });
        return holder.asWrapper().getBattleStats();
    }

    /** Hyper Cutter keeps its Attack and Keen Eye its accuracy from dropping, Justified gains Attack from a Dark hit, Moody raises one stat by two and lowers another by one. */
    @Test
    void stageAbilitiesChangeOrKeepTheStages() throws Exception {
        assertEquals(0, stagesAfter("HyperCutter", AttackRegistry.GROWL).getStage(BattleStatsType.ATTACK));
        // The plain-ability control: Growl does lower Attack by one when nothing stops it.
        assertEquals(-1, stagesAfter(PLAIN, AttackRegistry.GROWL).getStage(BattleStatsType.ATTACK));
        assertEquals(0, stagesAfter("KeenEye", AttackRegistry.SMOKESCREEN).getStage(BattleStatsType.ACCURACY));
        assertEquals(1, stagesAfter("Justified", AttackRegistry.BITE).getStage(BattleStatsType.ATTACK));
        // Moody makes a random choice at turn end, so only the shape is checked: a +2 and a -1
        // give a sum of 1 and a highest stage of 2.
        int[] moody = stagesAfter("Moody", AttackRegistry.SPLASH).getStages();
        assertEquals(1, java.util.Arrays.stream(moody).sum());
        assertEquals(2, java.util.Arrays.stream(moody).max().getAsInt());
    }

    /** Moxie gains an Attack stage when the holder knocks out its target. */
    @Test
    void moxieGainsAttackOnAKnockOut() throws Exception {
        // A level 100 holder against a level 1 Magikarp makes the single Tackle a knockout.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "Moxie"))
                .level(100).moves(AttackRegistry.TACKLE).build());
        // The second Magikarp gives the other side a Pokemon to send in after the knockout.
        TestParticipant other = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).level(1).moves(AttackRegistry.SPLASH).build(),
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build());
        battle(holder, other).takeFullTurn(() -> {
            holder.attackOpponent(1);
            other.attackSelf(1);
        });
        assertEquals(1, holder.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
    }

    /** Stench makes the holder's first hit flinch the target, so the target's Growl never comes. */
    @Test
    void stenchFlinchesTheTarget() throws Exception {
        // Quick Attack lets the holder move before the other's Growl, so a flinch from Stench can
        // stop the Growl.
        TestParticipant holder = mon(PixelmonSpecies.RATTATA, "Stench", AttackRegistry.QUICK_ATTACK);
        TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.GROWL);
        battle(holder, other).takeFullTurn(() -> {
            holder.attackOpponent(1);
            other.attackOpponent(1);
        });
        // Attack stage 0 means Growl never landed, which shows the target flinched.
        assertEquals(0, holder.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
    }

    /** Regenerator heals a third and Natural Cure cures the holder as it leaves the field. */
    @Test
    void switchOutAbilitiesHealAndCure() throws Exception {
        var regenerator = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "Regenerator"))
                .healthPercent(40).moves(AttackRegistry.SPLASH).build();
        var naturalCure = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "NaturalCure"))
                .moves(AttackRegistry.SPLASH).build();
        TestParticipant team = helper.createParticipant(regenerator, naturalCure);
        TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.SPLASH);
        BattleController controller = battle(team, other);
        // The health read before the switch is the base the Regenerator heal is measured from.
        int health = team.asWrapper(regenerator).getHealth();
        controller.takeFullTurn(() -> {
            team.switchPokemon(regenerator, naturalCure);
            other.attackSelf(1);
        });
        // A third of max health is added, with a tolerance of 1 for rounding.
        assertEquals(health + team.asWrapper(regenerator).getMaxHealth() / 3, team.asWrapper(regenerator).getHealth(), 1);
        // Natural Cure's holder is poisoned while it is out, just before it is switched away.
        assertTrue(team.asWrapper(naturalCure).addStatus(new Poison(), other.asWrapper()));
        controller.takeFullTurn(() -> {
            // Switching back out takes Natural Cure's holder off the field, where its status
            // should be cured.
            team.switchPokemon(naturalCure, regenerator);
            other.attackSelf(1);
        });
        assertFalse(team.asWrapper(naturalCure).hasStatus(StatusType.Poison));
    }

    /** Shadow Tag keeps any foe in, Magnet Pull a Steel one; Teravolt and Turboblaze announce themselves as they come in. */
    @Test
    void entryAndTrappingAbilities() throws Exception {
        TestParticipant shadowTag = mon(PixelmonSpecies.RATTATA, "ShadowTag", AttackRegistry.SPLASH);
        TestParticipant teravolt = mon(PixelmonSpecies.RATTATA, "Teravolt", AttackRegistry.SPLASH);
        battle(shadowTag, teravolt);
        assertFalse(BattleParticipant.canSwitch(teravolt.asWrapper())[0]);
        assertTrue(teravolt.hasMessageContaining("abilities.teravolt"));
        TestParticipant magnetPull = mon(PixelmonSpecies.MAGNEMITE, "MagnetPull", AttackRegistry.SPLASH);
        TestParticipant steel = mon(PixelmonSpecies.MAGNEMITE, "Turboblaze", AttackRegistry.SPLASH);
        battle(magnetPull, steel);
        assertFalse(BattleParticipant.canSwitch(steel.asWrapper())[0]);
        assertTrue(BattleParticipant.canSwitch(magnetPull.asWrapper())[0]);
        assertTrue(steel.hasMessageContaining("abilities.turboblaze"));
    }

    /** Harvest gives back the berry the holder ate, Early Bird wakes the holder from a one-turn sleep at once. */
    @Test
    void harvestAndEarlyBird() throws Exception {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "Harvest"))
                .heldItem(ItemRegistration.LUM_BERRY.value()).moves(AttackRegistry.SPLASH).build());
        // Toxic's bad poison is cured by the Lum Berry, which Harvest should then restore.
        TestParticipant other = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.TOXIC);
        battle(holder, other).takeFullTurn(() -> {
            holder.attackSelf(1);
            other.attackOpponent(1);
        });
        assertFalse(holder.asWrapper().hasStatus(StatusType.PoisonBadly));
        // The holder ate its berry to cure the poison, so still holding an item means Harvest gave
        // the berry back.
        assertTrue(holder.asWrapper().hasHeldItem());
        TestParticipant earlyBird = mon(PixelmonSpecies.RATTATA, "EarlyBird", AttackRegistry.GROWL);
        TestParticipant target = mon(PixelmonSpecies.RATTATA, PLAIN, AttackRegistry.SPLASH);
        BattleController controller = battle(earlyBird, target);
        // A one-turn Sleep, so Early Bird should wake the holder in time to act this same turn.
        assertTrue(earlyBird.asWrapper().addStatus(new Sleep(1), target.asWrapper()));
        controller.takeFullTurn(() -> {
            earlyBird.attackOpponent(1);
            target.attackSelf(1);
        });
        // The Growl landing, shown by Attack -1, proves the holder woke and moved during the turn
        // it started asleep.
        assertEquals(-1, target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK));
    }

    /** In a double battle, Telepathy keeps its ally's Earthquake off the holder and Friend Guard cuts the damage to its ally by a quarter. */
    @Test
    void telepathyAndFriendGuardShieldAllies() throws Exception {
        var telepathy = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "Telepathy")).moves(AttackRegistry.SPLASH).build();
        var quaker = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, PLAIN)).moves(AttackRegistry.EARTHQUAKE).build();
        var friendGuard = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, "FriendGuard")).moves(AttackRegistry.SPLASH).build();
        var ally = helper.createDefaultPokemon(PixelmonSpecies.RATTATA).ability(RegistryValue.of(Ability.class, PLAIN)).moves(AttackRegistry.SPLASH).build();
        // The leading 2 gives each side two active Pokemon, so Earthquake reaches the ally and
        // both foes.
        TestParticipant one = helper.createParticipant(2, telepathy, quaker), two = helper.createParticipant(2, friendGuard, ally);
        helper.setupDoubleBattleBuilder(one, two).forceChance().noCrits().start().get().takeFullTurn(() -> {
            one.attackSelf(telepathy, 1);
            // Earthquake is aimed by the helper rather than at a single target, so it hits every
            // other Pokemon on the field.
            one.attackAutoTarget(quaker, AttackRegistry.EARTHQUAKE);
            two.attackSelf(friendGuard, 1);
            two.attackSelf(ally, 1);
        });
        assertTrue(one.asWrapper(telepathy).hasFullHealth());
        int holderDamage = two.asWrapper(friendGuard).getMaxHealth() - two.asWrapper(friendGuard).getHealth();
        // The two foes are the same species and build, so the Friend Guard holder's own damage is
        // the baseline. Its ally should take three quarters of it, truncated.
        assertEquals((int) (holderDamage * 0.75), two.asWrapper(ally).getMaxHealth() - two.asWrapper(ally).getHealth());
    }
}
