/*
 * Defines four team supplier types as constants, each built around the codec of the supplier class
 * it stands for, so stored data can be decoded into the matching supplier.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.storage.supplier.EmptyTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.PokePasteTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.RandomCombinationTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.SpecTeamSupplier;
import com.pixelmonmod.pixelmon.api.storage.supplier.TeamSupplierType;

/**
 * The team supplier types the mod registers.
 */
public class TeamSuppliers {
    /**
     * These are built when the class loads, not through a deferred register, so each CODEC field
     * is read and its class initialized at that moment.
     */
    public static final TeamSupplierType<PokePasteTeamSupplier> POKE_PASTE = new TeamSupplierType<>(PokePasteTeamSupplier.CODEC);
    public static final TeamSupplierType<SpecTeamSupplier> POKEMON_SPEC = new TeamSupplierType<>(SpecTeamSupplier.CODEC);
    public static final TeamSupplierType<EmptyTeamSupplier> EMPTY = new TeamSupplierType<>(EmptyTeamSupplier.CODEC);
    public static final TeamSupplierType<RandomCombinationTeamSupplier> RANDOM_COMBINATION = new TeamSupplierType<>(RandomCombinationTeamSupplier.CODEC);
}
