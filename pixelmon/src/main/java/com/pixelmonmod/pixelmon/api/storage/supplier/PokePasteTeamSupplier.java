package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.util.PokePasteReader;
import com.pixelmonmod.pixelmon.init.registry.TeamSuppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * The team written in a paste (pokepast.es): one Pokémon per block of lines, blocks split by
 * blank lines. A paste that cannot be fetched gives no Pokémon; a block that cannot be read is
 * left out.
 */
public record PokePasteTeamSupplier(String url) implements TeamSupplier {

    public static final MapCodec<PokePasteTeamSupplier> CODEC = Codec.STRING.fieldOf("url").xmap(PokePasteTeamSupplier::new, PokePasteTeamSupplier::url);

    @Override
    public TeamSupplierType<?> type() {
        return TeamSuppliers.POKE_PASTE;
    }

    @Override
    public List<Pokemon> supply() {
        List<Pokemon> team = new ArrayList<>();
        PokePasteReader reader = PokePasteReader.from(this.url);
        if (reader == null) {
            return team;
        }
        StringBuilder block = new StringBuilder();
        for (String line : reader.getLines()) {
            if (line.isBlank()) {
                read(block, team);
                block.setLength(0);
            } else {
                block.append(line).append('\n');
            }
        }
        read(block, team);
        return team;
    }

    private static void read(StringBuilder block, List<Pokemon> team) {
        if (block.isEmpty()) {
            return;
        }
        try {
            team.add(PokemonConverterFactory.importText(block.toString()));
        } catch (PokemonImportException e) {
            // A block that is not a Pokémon (a title, a note) is skipped.
        }
    }
}
