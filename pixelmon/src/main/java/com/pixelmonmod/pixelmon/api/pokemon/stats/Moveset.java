/*
 * Stores up to four attacks in a fixed slot array and exposes the known ones as a List. get reads
 * a raw slot, which may be null, while size, iteration and the hasAttack checks see only the
 * non-null attacks. Each method that changes the slots calls changed(), which marks the linked
 * Pokémon dirty once withPokemon has set it. Saving writes the attacks under consecutive numbered
 * keys with a count, and reading rebuilds them through add.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;

/**
 * The (up to) four attacks a Pokémon knows. Slots are filled from the front; {@link #attacks} may hold nulls
 * after the last attack.
 */
public class Moveset extends AbstractList<Attack> {

    /**
     * Bounds the slot array, every slot loop, and how many saved moves readFromNBT reads.
     */
    public static final int MAX_MOVES = 4;

    /**
     * Writes made straight to this array skip changed(), so the Pokémon is not marked dirty.
     */
    public Attack[] attacks = new Attack[MAX_MOVES];

    /**
     * Null until withPokemon is called; while it is null, changes mark nothing.
     */
    private transient Pokemon pokemon;

    public Moveset() {
    }

    public Moveset(Attack... attacks) {
        // add skips null arguments and returns false once four slots are full, so any attacks past
        // the fourth are dropped.
        for (Attack attack : attacks) {
            this.add(attack);
        }
    }

    /**
     * Ties the moveset to the Pokémon that knows it, so changes mark it for saving.
     */
    public Moveset withPokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
        return this;
    }

    private void changed() {
        if (this.pokemon != null) {
            this.pokemon.markDirty();
        }
    }

    @Override
    public Attack get(int index) {
        // An index outside 0 to 3 gives null instead of throwing.
        return index < 0 || index >= MAX_MOVES ? null : this.attacks[index];
    }

    public Attack getFirst() {
        return this.attacks[0];
    }

    /**
     * Puts the attack in the slot; returns the attack it replaced.
     */
    @Override
    public Attack set(int index, Attack attack) {
        if (index < 0 || index >= MAX_MOVES) {
            return null;
        }
        Attack old = this.attacks[index];
        // Null may be stored here, which empties the slot.
        this.attacks[index] = attack;
        this.changed();
        return old;
    }

    /**
     * Puts the attack in the first free slot; false when all four are taken.
     */
    @Override
    public boolean add(Attack attack) {
        if (attack == null) {
            return false;
        }
        for (int i = 0; i < MAX_MOVES; i++) {
            if (this.attacks[i] == null) {
                this.attacks[i] = attack;
                this.changed();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the attack in the slot and moves the later attacks forward.
     */
    @Override
    public Attack remove(int index) {
        if (index < 0 || index >= MAX_MOVES) {
            return null;
        }
        Attack removed = this.attacks[index];
        // Later slots move forward by one. Example: [A, B, C, D] with remove(1) becomes [A, C, D,
        // null].
        for (int i = index; i < MAX_MOVES - 1; i++) {
            this.attacks[i] = this.attacks[i + 1];
        }
        this.attacks[MAX_MOVES - 1] = null;
        this.changed();
        return removed;
    }

    /**
     * Replaces the known attack with the new one in the same slot; false when the attack is not known.
     */
    public boolean replaceMove(RegistryValue<ImmutableAttack> old, Attack newAttack) {
        for (int i = 0; i < MAX_MOVES; i++) {
            // Only the first matching slot is replaced.
            if (this.attacks[i] != null && this.attacks[i].isAttack(old)) {
                this.attacks[i] = newAttack;
                this.changed();
                return true;
            }
        }
        return false;
    }

    @Override
    public void clear() {
        for (int i = 0; i < MAX_MOVES; i++) {
            this.attacks[i] = null;
        }
        this.changed();
    }

    public void swap(int first, int second) {
        Attack temp = this.attacks[first];
        this.attacks[first] = this.attacks[second];
        this.attacks[second] = temp;
        this.changed();
    }

    /**
     * The number of attacks known.
     */
    @Override
    public int size() {
        int size = 0;
        for (Attack attack : this.attacks) {
            if (attack != null) {
                size++;
            }
        }
        return size;
    }

    @Override
    public boolean isEmpty() {
        return this.size() == 0;
    }

    public int indexOf(Attack attack) {
        for (int i = 0; i < MAX_MOVES; i++) {
            // Matches by the move returned from getMove, compared by reference, so two Attack
            // objects for the same move match even when their PP differs. A null argument gives
            // -1.
            if (this.attacks[i] != null && attack != null && this.attacks[i].getMove() == attack.getMove()) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasAttack(Attack attack) {
        return this.indexOf(attack) != -1;
    }

    public boolean hasAttack(ImmutableAttack... attacks) {
        // Iterates through iterator(), so empty slots never reach isAttack.
        for (Attack attack : this) {
            if (attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean hasAttack(RegistryValue<ImmutableAttack>... attacks) {
        for (Attack attack : this) {
            if (attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAttack(Predicate<Attack> test) {
        for (Attack attack : this) {
            if (test.test(attack)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAttackCategory(AttackCategory category) {
        return this.hasAttack(attack -> attack.getAttackCategory() == category);
    }

    /**
     * Whether any attack can be chosen: it has PP left and is not disabled.
     */
    public boolean hasUsableAttack() {
        return this.hasAttack(Attack::canUseMove);
    }

    public List<Attack> getAttacks() {
        // Returns a new list; changing it does not change the moveset.
        List<Attack> list = new ArrayList<>();
        for (Attack attack : this) {
            list.add(attack);
        }
        return list;
    }

    /**
     * Goes over the known attacks, skipping empty slots.
     */
    @Override
    public Iterator<Attack> iterator() {
        // Iterates a snapshot list, so removing through the iterator changes only the snapshot.
        return this.getAttackList().iterator();
    }

    private List<Attack> getAttackList() {
        List<Attack> list = new ArrayList<>(MAX_MOVES);
        for (Attack attack : this.attacks) {
            if (attack != null) {
                list.add(attack);
            }
        }
        return list;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        int count = 0;
        for (Attack attack : this.attacks) {
            if (attack != null) {
                // Keys are numbered by count, not by slot, so gaps close up. Example: slots [A,
                // null, C, null] save as Move0 = A and Move1 = C, with a count of 2.
                nbt.putString("Move" + count, attack.getMove().getAttackName());
                nbt.putInt("PP" + count, attack.pp);
                nbt.putInt("PPBase" + count, attack.ppLevel);
                count++;
            }
        }
        nbt.putInt("PixelmonNumberMoves", count);
        return nbt;
    }

    /**
     * Reads the attacks back; names the attack registry does not know are dropped.
     */
    public void readFromNBT(CompoundTag nbt) {
        // Clearing first drops any attacks already held; clear also calls changed().
        this.clear();
        int count = nbt.getInt("PixelmonNumberMoves");
        for (int i = 0; i < count && i < MAX_MOVES; i++) {
            // This copy of the loop counter lets the lambda read it, since the lambda needs an
            // effectively final value.
            int index = i;
            // An unknown name is skipped, and add puts the next known attack into the first free
            // slot, so later attacks move forward.
            AttackRegistry.getAttackBase(nbt.getString("Move" + i)).ifPresent(base -> {
                Attack attack = base.ofMutable();
                attack.ppLevel = nbt.getInt("PPBase" + index);
                attack.pp = nbt.getInt("PP" + index);
                this.add(attack);
            });
        }
    }

    public Moveset copy() {
        // The copy is not tied to any Pokémon, and each attack keeps its slot position, gaps
        // included.
        Moveset copy = new Moveset();
        for (int i = 0; i < MAX_MOVES; i++) {
            Attack attack = this.attacks[i];
            if (attack != null) {
                // A fresh mutable attack is built from the same move, and ppLevel and pp are
                // copied onto it.
                Attack attackCopy = attack.getMove().ofMutable();
                attackCopy.ppLevel = attack.ppLevel;
                attackCopy.pp = attack.pp;
                copy.attacks[i] = attackCopy;
            }
        }
        return copy;
    }
}
