package com.pixelmonmod.pixelmon.battles.controller.ai.memory;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.ArrayList;
import java.util.List;

/**
 * What a participant has seen of one opposing Pokémon: the moves it used, by name.
 */
public record PokemonMemory(List<String> attacks) {

    public static final Codec<PokemonMemory> CODEC = Codec.STRING.listOf().xmap(list -> new PokemonMemory(new ArrayList<>(list)), PokemonMemory::attacks);

    public PokemonMemory() {
        this(new ArrayList<>());
    }

    /**
     * Remembers a move the Pokémon used (once).
     */
    public void remember(ImmutableAttack attack) {
        if (!this.attacks.contains(attack.getAttackName())) {
            this.attacks.add(attack.getAttackName());
        }
    }

    /**
     * The remembered moves, in the order they were seen.
     */
    public List<Attack> getAttacks() {
        List<Attack> known = new ArrayList<>();
        for (String name : this.attacks) {
            AttackRegistry.getAttackBase(name).ifPresent(attack -> known.add(new Attack(attack)));
        }
        return known;
    }
}
