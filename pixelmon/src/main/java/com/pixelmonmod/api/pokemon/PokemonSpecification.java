package com.pixelmonmod.api.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

/**
 * A parsed spec string ("pikachu lvl:5 shiny"): a list of requirements that can test a Pokémon (all must
 * match), change one, or make a new one. Made by {@link PokemonSpecificationProxy#create(String...)}.
 */
public class PokemonSpecification {
    /**
     * Writes a spec as the text it was parsed from; text that does not parse does not decode.
     */
    public static final Codec<PokemonSpecification> CODEC = Codec.STRING.comapFlatMap(text -> {
        ParseAttempt<PokemonSpecification> attempt = PokemonSpecificationProxy.create(text);
        return attempt.wasSuccess() ? DataResult.success(attempt.get()) : DataResult.error(attempt::getError);
    }, PokemonSpecification::toString);

    private final String raw;
    private final List<Requirement<Pokemon, PixelmonEntity, ?>> requirements;

    public PokemonSpecification(String raw, List<Requirement<Pokemon, PixelmonEntity, ?>> requirements) {
        this.raw = raw;
        this.requirements = new ArrayList<>(requirements);
    }

    public List<Requirement<Pokemon, PixelmonEntity, ?>> getRequirements() {
        return Collections.unmodifiableList(this.requirements);
    }

    public boolean matches(Pokemon pokemon) {
        if (pokemon == null) {
            return false;
        }
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (!requirement.isDataMatch(pokemon)) {
                return false;
            }
        }
        return true;
    }

    public boolean matches(PixelmonEntity entity) {
        if (entity == null) {
            return false;
        }
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (!requirement.isMinecraftMatch(entity)) {
                return false;
            }
        }
        return true;
    }

    private List<Requirement<Pokemon, PixelmonEntity, ?>> inApplyOrder() {
        List<Requirement<Pokemon, PixelmonEntity, ?>> ordered = new ArrayList<>(this.requirements);
        ordered.sort(Comparator.comparingInt(Requirement::getPriority));
        return ordered;
    }

    /**
     * Applies every requirement to the Pokémon, species first.
     */
    public void apply(Pokemon pokemon) {
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.inApplyOrder()) {
            if (!requirement.shouldNotApply()) {
                requirement.applyData(pokemon);
            }
        }
    }

    public void apply(PixelmonEntity entity) {
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.inApplyOrder()) {
            if (!requirement.shouldNotApply()) {
                requirement.applyMinecraft(entity);
            }
        }
    }

    /**
     * A new Pokémon of the spec's species (a random one when the spec names none), level and form, with the spec applied.
     */
    public Pokemon create() {
        PokemonBuilder builder = PokemonBuilder.builder();
        Optional<Species> species = this.getValue(SpeciesRequirement.class);
        species.ifPresent(builder::species);
        // built at the spec's level and in its form, so it knows the moves and has the ability of that form and level
        this.getValue(LevelRequirement.class).ifPresent(builder::level);
        this.getValue(FormRequirement.class).ifPresent(builder::form);
        Pokemon pokemon = builder.build();
        this.apply(pokemon);
        return pokemon;
    }

    /**
     * A new entity of the created Pokémon in the level, with the spec's world requirements applied.
     */
    public PixelmonEntity create(Level level) {
        PixelmonEntity entity = new PixelmonEntity(level, this.create());
        this.apply(entity);
        return entity;
    }

    /**
     * The value of the first requirement of the given class.
     */
    @SuppressWarnings("unchecked")
    public <T> Optional<T> getValue(Class<? extends Requirement<Pokemon, PixelmonEntity, T>> type) {
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (type.isInstance(requirement)) {
                return Optional.ofNullable((T) requirement.getValue());
            }
        }
        return Optional.empty();
    }

    public <T extends Requirement<Pokemon, PixelmonEntity, ?>> List<T> getRequirements(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Requirement<Pokemon, PixelmonEntity, ?> requirement : this.requirements) {
            if (type.isInstance(requirement)) {
                found.add(type.cast(requirement));
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return this.raw;
    }
}
