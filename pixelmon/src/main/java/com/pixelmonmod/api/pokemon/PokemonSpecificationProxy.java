/*
 * Keeps a global registry of spec requirements and turns spec text into a PokemonSpecification.
 * The whole normalised string is offered to each registered requirement in registration order. A
 * requirement that fits parses its own tokens, and the tokens it fits are marked taken. Any token
 * left unmarked fails the parse, so requirements must be registered before the specs that use them
 * are parsed.
 */
package com.pixelmonmod.api.pokemon;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Parses spec strings into {@link PokemonSpecification}s with the registered requirements.
 */
public class PokemonSpecificationProxy {

    /**
     * Copy-on-write, so a register call during a parse does not disturb the loop in create, which
     * walks the list as it stood when the loop began.
     */
    private static final List<Requirement<Pokemon, PixelmonEntity, ?>> REQUIREMENTS = new CopyOnWriteArrayList<>();

    public static void register(Requirement<Pokemon, PixelmonEntity, ?> requirement) {
        REQUIREMENTS.add(requirement);
    }

    public static List<Requirement<Pokemon, PixelmonEntity, ?>> getRequirements() {
        return List.copyOf(REQUIREMENTS);
    }

    /**
     * Parses the spec (several arguments are joined with spaces). Every token must belong to a registered
     * requirement; the first requirement that fails to parse, or a token no requirement takes, makes the whole
     * parse fail with its message.
     */
    public static ParseAttempt<PokemonSpecification> create(String... args) {
        // Joins, trims and collapses runs of whitespace. For example ("pikachu  lvl:5", " shiny")
        // becomes "pikachu lvl:5 shiny", so splitting on one space gives clean tokens and the
        // stored raw text is tidy.
        String spec = String.join(" ", args).trim().replaceAll("\\s+", " ");
        List<Requirement<Pokemon, PixelmonEntity, ?>> parsed = new ArrayList<>();
        if (spec.isEmpty()) {
            return ParseAttempt.success(new PokemonSpecification(spec, parsed));
        }
        // One flag per token, indexed like the splits done below; a token may be marked by more
        // than one requirement.
        boolean[] taken = new boolean[spec.split(" ").length];
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : REQUIREMENTS) {
            if (!requirement.fits(spec)) {
                continue;
            }
            ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> attempt = requirement.create(spec);
            if (!attempt.wasSuccess()) {
                return ParseAttempt.error(attempt.getError());
            }
            // Parsed requirements pile up in registration order; PokemonSpecification re-sorts
            // them by priority only when applying.
            parsed.addAll(attempt.get());
            String[] tokens = spec.split(" ");
            for (int i = 0; i < tokens.length; i++) {
                if (requirement.fits(tokens[i])) {
                    taken[i] = true;
                }
            }
        }
        String[] tokens = spec.split(" ");
        for (int i = 0; i < tokens.length; i++) {
            if (!taken[i]) {
                return ParseAttempt.error("Unknown spec key: \"" + tokens[i].toLowerCase(Locale.ROOT) + "\"");
            }
        }
        return ParseAttempt.success(new PokemonSpecification(spec, parsed));
    }

    public static <T> RequirementBuilder<T> requirementBuilder(Class<T> type) {
        return new RequirementBuilder<>(type);
    }
}
