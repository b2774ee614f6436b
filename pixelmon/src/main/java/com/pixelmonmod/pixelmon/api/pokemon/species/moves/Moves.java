package com.pixelmonmod.pixelmon.api.pokemon.species.moves;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * The moves a form can learn: by level (level 0 holds the egg moves it hatches with), from tutors, and as egg
 * moves. Read from the species data by move name.
 */
public class Moves {

    protected Map<Integer, List<String>> levelUpMoves = new TreeMap<>();
    protected List<String> tutorMoves = new ArrayList<>();
    protected List<String> eggMoves = new ArrayList<>();
    protected List<String> tmMoves = new ArrayList<>();

    private transient Map<Integer, Set<ImmutableAttack>> resolvedLevelUpMoves;

    /**
     * The level-up moves by level, in level order; names the move registry does not know are left out.
     */
    public Map<Integer, Set<ImmutableAttack>> getPokemonLevelUpMoves() {
        if (this.resolvedLevelUpMoves == null) {
            Map<Integer, Set<ImmutableAttack>> resolved = new TreeMap<>();
            for (Map.Entry<Integer, List<String>> entry : this.levelUpMoves.entrySet()) {
                Set<ImmutableAttack> attacks = new LinkedHashSet<>();
                for (String name : entry.getValue()) {
                    AttackRegistry.getAttackBase(name).ifPresent(attacks::add);
                }
                resolved.put(entry.getKey(), attacks);
            }
            this.resolvedLevelUpMoves = resolved;
        }
        return this.resolvedLevelUpMoves;
    }

    /**
     * Every move learnt by level up to the level, in the order they are learnt (each once).
     */
    public List<Attack> getAllLevelUpMovesUpTo(int level) {
        Set<ImmutableAttack> known = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<ImmutableAttack>> entry : this.getPokemonLevelUpMoves().entrySet()) {
            if (entry.getKey() <= level) {
                known.removeAll(entry.getValue());
                known.addAll(entry.getValue());
            }
        }
        List<Attack> attacks = new ArrayList<>();
        for (ImmutableAttack attack : known) {
            attacks.add(attack.ofMutable());
        }
        return attacks;
    }

    /**
     * A wild Pokémon's moves at the level: the last four it learnt by level up.
     */
    public Moveset loadMoveset(int level) {
        List<Attack> attacks = this.getAllLevelUpMovesUpTo(level);
        Moveset moveset = new Moveset();
        for (int i = Math.max(0, attacks.size() - Moveset.MAX_MOVES); i < attacks.size(); i++) {
            moveset.add(attacks.get(i));
        }
        return moveset;
    }

    public List<ImmutableAttack> getTutorMoves() {
        return resolve(this.tutorMoves);
    }

    public List<ImmutableAttack> getEggMoves() {
        return resolve(this.eggMoves);
    }

    public List<ImmutableAttack> getTMMoves() {
        return resolve(this.tmMoves);
    }

    /**
     * The form's TM moves that a technical machine of one generation teaches, as those machines.
     */
    private <T extends ITechnicalMove> List<T> technicalMoves(Function<String, T> byName) {
        List<T> machines = new ArrayList<>();
        for (String name : this.tmMoves) {
            T machine = byName.apply(name);
            if (machine != null) {
                machines.add(machine);
            }
        }
        return machines;
    }

    public List<Gen1TechnicalMachines> getTMMoves1() {
        return technicalMoves(Gen1TechnicalMachines::getTm);
    }

    public List<Gen2TechnicalMachines> getTMMoves2() {
        return technicalMoves(Gen2TechnicalMachines::getTm);
    }

    public List<Gen3TechnicalMachines> getTMMoves3() {
        return technicalMoves(Gen3TechnicalMachines::getTm);
    }

    public List<Gen4TechnicalMachines> getTMMoves4() {
        return technicalMoves(Gen4TechnicalMachines::getTm);
    }

    public List<Gen5TechnicalMachines> getTMMoves5() {
        return technicalMoves(Gen5TechnicalMachines::getTm);
    }

    public List<Gen6TechnicalMachines> getTMMoves6() {
        return technicalMoves(Gen6TechnicalMachines::getTm);
    }

    public List<Gen7TechnicalMachines> getTMMoves7() {
        return technicalMoves(Gen7TechnicalMachines::getTm);
    }

    public List<Gen8TechnicalMachines> getTMMoves8() {
        return technicalMoves(Gen8TechnicalMachines::getTm);
    }

    public List<Gen9TechnicalMachines> getTMMoves9() {
        return technicalMoves(Gen9TechnicalMachines::getTm);
    }

    /**
     * The first level at which the form learns the move by level up, or null when it does not.
     */
    @Nullable
    public Integer getLevelMoveIsLearnedAt(ImmutableAttack attack) {
        for (Map.Entry<Integer, Set<ImmutableAttack>> entry : this.getPokemonLevelUpMoves().entrySet()) {
            if (entry.getValue().contains(attack)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Whether a technical machine, record or hidden machine teaches the form the move.
     */
    public boolean canLearnTMTRHM(ImmutableAttack attack) {
        return this.getTMMoves().contains(attack);
    }

    /**
     * Whether the form can learn the move in any way.
     */
    public boolean canLearn(ImmutableAttack attack) {
        for (Set<ImmutableAttack> attacks : this.getPokemonLevelUpMoves().values()) {
            if (attacks.contains(attack)) {
                return true;
            }
        }
        return this.getTutorMoves().contains(attack) || this.getEggMoves().contains(attack) || this.getTMMoves().contains(attack);
    }

    private static List<ImmutableAttack> resolve(List<String> names) {
        List<ImmutableAttack> attacks = new ArrayList<>();
        for (String name : names) {
            AttackRegistry.getAttackBase(name).ifPresent(attacks::add);
        }
        return attacks;
    }}
