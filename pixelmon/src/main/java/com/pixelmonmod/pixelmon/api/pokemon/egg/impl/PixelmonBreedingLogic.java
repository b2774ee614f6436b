package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

/**
 * The standard rules: a male and a female sharing an egg group, or any breedable Pokémon with a
 * Ditto. The egg is the base evolution of the mother, or of the non-Ditto parent; it takes its
 * form, nature, IVs, ball, ability and moves from its parents by the games' rules.
 */
public class PixelmonBreedingLogic implements BreedingLogicFactory {

    @Override
    public Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo) {
        if (!canBreed(parentOne, parentTwo)) {
            return Optional.empty();
        }
        return Optional.of(makeRandomEgg(parentOne, parentTwo));
    }

    @Override
    public Pokemon makeRandomEgg(Pokemon parentOne, Pokemon parentTwo) {
        Species species = calculateSpecies(parentOne, parentTwo);
        Pokemon egg = PokemonFactory.create(species);
        Stats form = calculateForm(parentOne, parentTwo, species);
        egg.setForm(form);
        egg.getIVs().copyFrom(getIVsForEgg(parentOne, parentTwo));
        egg.setNature(getNatureForEgg(parentOne, parentTwo));
        egg.setBall(getPokeBall(parentOne, parentTwo));
        egg.setGrowth(getEggGrowth(parentOne, parentTwo));
        egg.setAbility(getEggAbility(form, parentOne, parentTwo));
        String palette = calculatePalette(parentOne, parentTwo, species);
        if (shouldEggBeShiny(parentOne, parentTwo)) {
            egg.setShiny();
        } else if (palette != null) {
            egg.setPalette(palette);
        }
        Moveset moveset = getEggMoveset(form, parentOne, parentTwo);
        for (int i = 0; i < Moveset.MAX_MOVES; i++) {
            egg.getMoveset().set(i, moveset.get(i));
        }
        egg.makeEgg();
        return egg;
    }

    /**
     * The mother's form when the egg's species has it, else the species' default form.
     */
    @Override
    public Stats calculateForm(Pokemon parentOne, Pokemon parentTwo, Species species) {
        Stats form = species.getForm(findMother(parentOne, parentTwo).getForm().getName());
        return form != null ? form : species.getDefaultForm();
    }

    /**
     * The mother's palette, unless it is the shiny one (null: the form's default palette).
     */
    @Override
    public String calculatePalette(Pokemon parentOne, Pokemon parentTwo, Species species) {
        Pokemon mother = findMother(parentOne, parentTwo);
        return mother.getPalette() == null || mother.isShiny() ? null : mother.getPalette().getName();
    }

    @Override
    public boolean canBreed(Pokemon parentOne, Pokemon parentTwo) {
        if (parentOne == null || parentTwo == null || parentOne.isEgg() || parentTwo.isEgg()
                || parentOne.isUnbreedable() || parentTwo.isUnbreedable()) {
            return false;
        }
        boolean dittoOne = parentOne.getSpecies().is(PixelmonSpecies.DITTO);
        boolean dittoTwo = parentTwo.getSpecies().is(PixelmonSpecies.DITTO);
        if (!dittoOne && !dittoTwo) {
            Gender one = parentOne.getGender();
            Gender two = parentTwo.getGender();
            if (one == Gender.NONE || two == Gender.NONE || one == two) {
                return false;
            }
        }
        for (EggGroup groupOne : parentOne.getForm().getEggGroups()) {
            for (EggGroup groupTwo : parentTwo.getForm().getEggGroups()) {
                if (groupOne.canBreedWith(groupTwo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The base evolution of the mother's form; a baby that hatches only when a parent holds its
     * incense gives way, without it, to the species it evolves into.
     */
    @Override
    public Species calculateSpecies(Pokemon parentOne, Pokemon parentTwo) {
        Pokemon mother = findMother(parentOne, parentTwo);
        Item one = parentOne.getHeldItem().getItem();
        Item two = parentTwo.getHeldItem().getItem();
        Object[][] incenses = {
                {ItemRegistration.SEA_INCENSE, "azurill", "marill", "azumarill"},
                {ItemRegistration.LAX_INCENSE, "wynaut", "wobbuffet"},
                {ItemRegistration.ROSE_INCENSE, "budew", "roselia", "roserade"},
                {ItemRegistration.PURE_INCENSE, "chingling", "chimecho"},
                {ItemRegistration.ROCK_INCENSE, "bonsly", "sudowoodo"},
                {ItemRegistration.ODD_INCENSE, "mimejr", "mrmime"},
                {ItemRegistration.LUCK_INCENSE, "happiny", "chansey", "blissey"},
                {ItemRegistration.WAVE_INCENSE, "mantyke", "mantine"},
                {ItemRegistration.FULL_INCENSE, "munchlax", "snorlax"}};
        for (Object[] incense : incenses) {
            RegistryValue<Species>[] parents = Arrays.stream(incense, 2, incense.length).map(name -> PixelmonSpecies.fromName((String) name)).toArray(RegistryValue[]::new);
            if (checkIncense(one, two, mother, ((Holder<Item>) incense[0]).value(), PixelmonSpecies.fromName((String) incense[1]), parents)) {
                return parents[0].getValueUnsafe();
            }
        }
        return mother.getForm().getBaseEvolution();
    }

    /**
     * Three stats (five with a Destiny Knot) each from one parent at random, the rest random.
     */
    @Override
    public IVStore getIVsForEgg(Pokemon parentOne, Pokemon parentTwo) {
        IVStore ivs = IVStore.createNewIVs();
        boolean knot = holds(parentOne, ItemRegistration.DESTINY_KNOT.value()) || holds(parentTwo, ItemRegistration.DESTINY_KNOT.value());
        List<BattleStatsType> stats = Lists.newArrayList(BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
                BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
        for (int i = knot ? 5 : 3; i > 0; i--) {
            BattleStatsType stat = stats.remove(RandomHelper.getRandomNumberBetween(0, stats.size() - 1));
            ivs.setStat(stat, (RandomHelper.getRandomChance(0.5F) ? parentOne : parentTwo).getIVs().getStat(stat));
        }
        return ivs;
    }

    /**
     * The nature of a parent holding an Everstone (of one of them at random when both do), else a
     * random nature.
     */
    @Override
    public Nature getNatureForEgg(Pokemon parentOne, Pokemon parentTwo) {
        boolean one = holds(parentOne, ItemRegistration.EVER_STONE.value());
        boolean two = holds(parentTwo, ItemRegistration.EVER_STONE.value());
        if (one && two) {
            return (RandomHelper.getRandomChance(0.5F) ? parentOne : parentTwo).getNature();
        }
        return one ? parentOne.getNature() : two ? parentTwo.getNature() : Nature.getRandomNature();
    }

    /**
     * The mother's ball.
     */
    @Override
    public PokeBall getPokeBall(Pokemon parentOne, Pokemon parentTwo) {
        return findMother(parentOne, parentTwo).getBall();
    }

    /**
     * The size class of one parent at random.
     */
    @Override
    public Holder<Growth> getEggGrowth(Pokemon parentOne, Pokemon parentTwo) {
        return (RandomHelper.getRandomChance(0.5F) ? parentOne : parentTwo).getGrowth();
    }

    /**
     * A mother with a hidden ability passes it on three times in five; otherwise a normal ability
     * of the egg's form at random.
     */
    @Override
    public Ability getEggAbility(Stats form, Pokemon parentOne, Pokemon parentTwo) {
        if (findMother(parentOne, parentTwo).hasHiddenAbility() && form.getAbilities().hasHiddenAbilities() && RandomHelper.getRandomChance(0.6F)) {
            return RandomHelper.getRandomElementFromArray(form.getAbilities().getHiddenAbilities());
        }
        return form.getAbilities().getRandomAbility();
    }

    @Override
    public boolean shouldEggBeShiny(Pokemon parentOne, Pokemon parentTwo) {
        return RandomHelper.getRandomChance(1F / PixelmonConfigProxy.getSpawning().getShinyRate());
    }

    /**
     * The egg's level 1 moves, then the level-up moves both parents know, the father's TM, HM and
     * tutor moves, the egg moves either parent knows and Volt Tackle; the last four of them.
     */
    @Override
    public Moveset getEggMoveset(Stats egg, Pokemon parentOne, Pokemon parentTwo) {
        Set<ImmutableAttack> master = new LinkedHashSet<>(egg.getMoves().getPokemonLevelUpMoves().getOrDefault(1, Set.of()));
        master.addAll(getPokemonLevelupMoves(egg, parentOne, parentTwo));
        master.addAll(getFathersTMHMTutorMoves(egg, findFather(parentOne, parentTwo)));
        Set<ImmutableAttack> eggMoves = new LinkedHashSet<>(egg.getMoves().getEggMoves());
        master.addAll(getEggMoves(egg, parentOne, eggMoves));
        master.addAll(getEggMoves(egg, parentTwo, eggMoves));
        if (canLearnVoltTackle(egg.getParentSpecies(), parentOne, parentTwo)) {
            AttackRegistry.VOLT_TACKLE.getValue().ifPresent(master::add);
        }
        return getFirstFourMoves(Lists.newArrayList(master));
    }

    /**
     * The egg's level-up moves that both parents know.
     */
    @Override
    public List<ImmutableAttack> getPokemonLevelupMoves(Stats egg, Pokemon parentOne, Pokemon parentTwo) {
        List<ImmutableAttack> moves = Lists.newArrayList();
        for (Set<ImmutableAttack> level : egg.getMoves().getPokemonLevelUpMoves().values()) {
            for (ImmutableAttack attack : level) {
                if (knows(parentOne, attack) && knows(parentTwo, attack) && !moves.contains(attack)) {
                    moves.add(attack);
                }
            }
        }
        return moves;
    }

    /**
     * The last four moves of the list, the latest one in the last slot.
     */
    @Override
    public Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList) {
        Moveset moveset = new Moveset();
        for (ImmutableAttack attack : masterAttackList.subList(Math.max(0, masterAttackList.size() - Moveset.MAX_MOVES), masterAttackList.size())) {
            moveset.add(new Attack(attack));
        }
        return moveset;
    }

    @Override
    public List<ImmutableAttack> getEggMoves(Stats egg, Pokemon parent, Set<ImmutableAttack> allEggMoves) {
        return allEggMoves.stream().filter(attack -> knows(parent, attack)).toList();
    }

    /**
     * A Pichu egg of a parent holding a Light Ball.
     */
    @Override
    public boolean canLearnVoltTackle(Species species, Pokemon parentOne, Pokemon parentTwo) {
        return species.is(PixelmonSpecies.PICHU) && (holds(parentOne, ItemRegistration.LIGHT_BALL.value()) || holds(parentTwo, ItemRegistration.LIGHT_BALL.value()));
    }

    @Override
    public List<ImmutableAttack> getFathersTMHMTutorMoves(Stats egg, Pokemon father) {
        return father.getMoveset().stream().filter(attack -> attack != null && (egg.getMoves().canLearnTMTRHM(attack.getMove())
                || egg.getMoves().getTutorMoves().contains(attack.getMove()))).map(Attack::getMove).toList();
    }

    /**
     * The male parent, or the Ditto.
     */
    @Override
    public Pokemon findFather(Pokemon parentOne, Pokemon parentTwo) {
        return findMother(parentOne, parentTwo) == parentOne ? parentTwo : parentOne;
    }

    /**
     * The female parent; with a Ditto, the other parent whatever its gender.
     */
    @Override
    public Pokemon findMother(Pokemon parentOne, Pokemon parentTwo) {
        if (parentOne.getSpecies().is(PixelmonSpecies.DITTO)) {
            return parentTwo;
        }
        if (parentTwo.getSpecies().is(PixelmonSpecies.DITTO)) {
            return parentOne;
        }
        return parentOne.getGender() == Gender.FEMALE ? parentOne : parentTwo;
    }

    /**
     * Whether the egg line parent is one of the parents' species and neither holds the incense that
     * makes the baby hatch.
     */
    @SafeVarargs
    @Override
    public final boolean checkIncense(Item itemTypeParent, Item itemTypeOther, Pokemon parentForEggLine, Item neededItem, RegistryValue<Species> baby, RegistryValue<Species>... parents) {
        return baby.getValue().isPresent() && itemTypeParent != neededItem && itemTypeOther != neededItem
                && Arrays.stream(parents).anyMatch(parent -> parent.getValue().filter(parentForEggLine.getSpecies()::equals).isPresent());
    }

    private static boolean holds(Pokemon pokemon, Item item) {
        return pokemon.getHeldItem().getItem() == item;
    }

    private static boolean knows(Pokemon pokemon, ImmutableAttack attack) {
        return pokemon.getMoveset().stream().anyMatch(known -> known != null && known.getMove() == attack);
    }
}
