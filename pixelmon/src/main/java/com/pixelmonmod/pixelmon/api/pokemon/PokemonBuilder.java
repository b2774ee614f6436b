/*
 * Gathers optional Pokémon attributes through chained setters, then turns them into a Pokemon in
 * build(). Each setter stores its value in a nullable field or map and returns the builder, so
 * calls can be chained in any order; a repeated call overwrites the earlier value, except for
 * moves, which accumulate. build() starts from either a copy of a source Pokémon or a fresh one
 * with a given or random species. It then applies each attribute that was set in a fixed order:
 * form before gender, gender before palette, and health after stats are recomputed. That order
 * lets each later step see the earlier results.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Builds a Pokémon step by step; what is not given gets the species' defaults (default form, a random gender,
 * the default palette, a random nature, random IVs, a normal ability and the level-up moves of its level).
 */
public class PokemonBuilder {

    private Species species;
    private String form;
    private Gender gender;
    private String palette;
    /**
     * Null means unset; build clamps any given level to between 1 and Pokemon.MAX_LEVEL.
     */
    private Integer level;
    private Nature nature;
    /**
     * The varargs array is stored by reference, so changes the caller makes to it before build
     * show up in the result.
     */
    private int[] ivs;
    private int[] evs;
    private Integer friendship;
    private PokeBall ball;
    private Ability ability;
    /**
     * Filled by every moves overload across calls; at build a non-empty list replaces the whole
     * moveset.
     */
    private final List<Attack> moves = new ArrayList<>();
    private ItemStack heldItem;
    private ResourceKey<Type> teraType;
    private Double size;
    private UUID uuid;
    private String nickname;
    /**
     * When set, build starts from a copy of this Pokémon, and the new-Pokémon defaults such as
     * random nature, IVs and moveset are not applied.
     */
    private Pokemon copyOf;
    /**
     * One entry per stat; these are applied after the whole-array IVs or EVs, so they override
     * single entries of that array.
     */
    private final Map<BattleStatsType, Integer> singleIVs = new EnumMap<>(BattleStatsType.class);
    private final Map<BattleStatsType, Integer> singleEVs = new EnumMap<>(BattleStatsType.class);
    private Integer experience;
    /**
     * Can only be switched on; leaving it false keeps whatever value a copied Pokémon already had.
     */
    private boolean gigantamaxFactor;
    private Float healthPercent;
    private StatusPersist status;

    public static PokemonBuilder builder() {
        return new PokemonBuilder();
    }

    /**
     * A builder whose build gives a copy of the Pokémon with whatever else was set applied on top.
     */
    public static PokemonBuilder copy(Pokemon pokemon) {
        PokemonBuilder builder = new PokemonBuilder();
        builder.copyOf = pokemon;
        return builder;
    }

    public PokemonBuilder species(Species species) {
        this.species = species;
        return this;
    }

    public PokemonBuilder species(RegistryValue<Species> species) {
        return this.species(species.getOrThrow());
    }

    public PokemonBuilder species(String name) {
        return this.species(PixelmonSpecies.fromName(name).getOrThrow());
    }

    public PokemonBuilder form(String form) {
        this.form = form;
        return this;
    }

    public PokemonBuilder form(Stats form) {
        this.form = form.getName();
        return this;
    }

    public PokemonBuilder gender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public PokemonBuilder palette(String palette) {
        this.palette = palette;
        return this;
    }

    public PokemonBuilder shiny() {
        // The palette is only a request; build applies it only if the Pokémon's gender properties
        // define a palette with this name.
        return this.palette("shiny");
    }

    public PokemonBuilder level(int level) {
        this.level = level;
        return this;
    }

    public PokemonBuilder nature(Nature nature) {
        this.nature = nature;
        return this;
    }

    public PokemonBuilder ivs(int... ivs) {
        this.ivs = ivs;
        return this;
    }

    public PokemonBuilder evs(int... evs) {
        this.evs = evs;
        return this;
    }

    public PokemonBuilder iv(BattleStatsType stat, int value) {
        this.singleIVs.put(stat, value);
        return this;
    }

    public PokemonBuilder ev(BattleStatsType stat, int value) {
        this.singleEVs.put(stat, value);
        return this;
    }

    public PokemonBuilder experience(int experience) {
        this.experience = experience;
        return this;
    }

    public PokemonBuilder gigantamaxFactor() {
        this.gigantamaxFactor = true;
        return this;
    }

    /**
     * The health to start with, in percent of the maximum.
     */
    public PokemonBuilder healthPercent(float percent) {
        this.healthPercent = percent;
        return this;
    }

    public PokemonBuilder status(StatusPersist status) {
        this.status = status;
        return this;
    }

    public PokemonBuilder happiness(int friendship) {
        this.friendship = friendship;
        return this;
    }

    /**
     * Same effect as happiness; both set the one friendship field.
     */
    public PokemonBuilder friendship(int friendship) {
        return this.happiness(friendship);
    }

    public PokemonBuilder caughtBall(PokeBall ball) {
        this.ball = ball;
        return this;
    }

    public PokemonBuilder caughtBall(RegistryValue<PokeBall> ball) {
        return this.caughtBall(ball.getValueUnsafe());
    }

    public PokemonBuilder ability(Ability ability) {
        this.ability = ability;
        return this;
    }

    public PokemonBuilder ability(RegistryValue<Ability> ability) {
        return this.ability(ability.getOrThrow());
    }

    /**
     * The moves, in slot order; adding more than four keeps the first four.
     */
    @SafeVarargs
    public final PokemonBuilder moves(RegistryValue<ImmutableAttack>... attacks) {
        for (RegistryValue<ImmutableAttack> attack : attacks) {
            this.moves.add(attack.getOrThrow().ofMutable());
        }
        return this;
    }

    public PokemonBuilder moves(Attack... attacks) {
        for (Attack attack : attacks) {
            this.moves.add(attack);
        }
        return this;
    }

    public PokemonBuilder moves(ImmutableAttack... attacks) {
        for (ImmutableAttack attack : attacks) {
            this.moves.add(attack.ofMutable());
        }
        return this;
    }

    public PokemonBuilder heldItem(ItemStack heldItem) {
        this.heldItem = heldItem;
        return this;
    }

    public PokemonBuilder heldItem(Item heldItem) {
        // Wraps the item in a new stack built from the item alone.
        return this.heldItem(new ItemStack(heldItem));
    }

    public PokemonBuilder teraType(ResourceKey<Type> teraType) {
        this.teraType = teraType;
        return this;
    }

    public PokemonBuilder size(double size) {
        this.size = size;
        return this;
    }

    public PokemonBuilder uuid(UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public PokemonBuilder nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public Pokemon build() {
        Pokemon pokemon;
        // A copy keeps all of its source's attributes; setting a species here leaves the other
        // fields to the checks below, which refit gender and palette.
        if (this.copyOf != null) {
            pokemon = PokemonFactory.copy(this.copyOf);
            if (this.species != null) {
                pokemon.setSpecies(this.species, false);
            }
        } else {
            pokemon = new Pokemon();
            // The fields set here are the defaults that the later steps override, so every build
            // of a new Pokémon has a species, form, nature, IVs and level.
            Species chosen = this.species != null ? this.species : PixelmonSpecies.getRandomSpecies();
            pokemon.setDex(chosen.getDex());
            pokemon.setFormName(chosen.getDefaultForm().getName());
            pokemon.nature = Nature.getRandomNature();
            pokemon.getIVs().setIVsToRandomValues();
            // With no level given the Pokémon starts at 1; a given 0 or negative level also
            // becomes 1.
            pokemon.level = this.level == null ? 1 : Math.max(1, Math.min(Pokemon.MAX_LEVEL, this.level));
        }
        // A form name the species doesn't have is ignored, and the current form stays.
        if (this.form != null) {
            Stats form = pokemon.getSpecies().getForm(this.form);
            if (form != null) {
                pokemon.setFormName(form.getName());
            }
        }
        // An explicit gender is used without checking it against the form; otherwise a gender the
        // form still allows is kept, and a missing or now-invalid one is drawn at random for the
        // form.
        if (this.gender != null) {
            pokemon.gender = this.gender;
        } else if (pokemon.gender == null || !pokemon.getForm().getPossibleGenders().contains(pokemon.gender)) {
            pokemon.gender = Gender.getRandomGender(pokemon.getForm());
        }
        // If the requested palette is missing, a new Pokémon gets the default palette or null,
        // while a copy keeps its own palette unless it has none.
        if (this.palette != null && pokemon.getGenderProperties() != null && pokemon.getGenderProperties().getPalette(this.palette) != null) {
            pokemon.setPaletteName(pokemon.getGenderProperties().getPalette(this.palette).getName());
        } else if (this.copyOf == null || pokemon.getPalette() == null) {
            pokemon.setPaletteName(pokemon.getGenderProperties() == null || pokemon.getGenderProperties().getDefaultPalette() == null ? null
                    : pokemon.getGenderProperties().getDefaultPalette().getName());
        }
        // Repeated for copies, whose level was not set above; for new Pokémon it gives the same
        // clamped value again.
        if (this.level != null) {
            pokemon.level = Math.max(1, Math.min(Pokemon.MAX_LEVEL, this.level));
        }
        if (this.nature != null) {
            pokemon.nature = this.nature;
        }
        // Whole arrays first, so the single-stat values below can override individual entries.
        if (this.ivs != null) {
            pokemon.getIVs().fillFromArray(this.ivs);
        }
        if (this.evs != null) {
            pokemon.getEVs().fillFromArray(this.evs);
        }
        this.singleIVs.forEach((stat, value) -> pokemon.getIVs().setStat(stat, value));
        this.singleEVs.forEach((stat, value) -> pokemon.getEVs().setStat(stat, value));
        if (this.experience != null) {
            pokemon.experience = this.experience;
        }
        if (this.gigantamaxFactor) {
            pokemon.gigantamaxFactor = true;
        }
        if (this.status != null) {
            pokemon.status = this.status;
        }
        if (this.friendship != null) {
            pokemon.setFriendship(this.friendship);
        }
        if (this.ball != null) {
            pokemon.ball = this.ball;
        }
        // A copy keeps its existing ability, and only a Pokémon with no ability gets one from
        // resetAbility.
        if (this.ability != null) {
            pokemon.ability = this.ability;
        } else if (pokemon.ability == null) {
            pokemon.resetAbility();
        }
        // Given moves replace the moveset entirely; with none given, a new Pokémon rerolls its
        // moves while a copy keeps its own.
        if (!this.moves.isEmpty()) {
            pokemon.getMoveset().clear();
            for (Attack attack : this.moves) {
                pokemon.getMoveset().add(attack);
            }
        } else if (this.copyOf == null) {
            pokemon.rerollMoveset();
        }
        if (this.heldItem != null) {
            pokemon.setHeldItem(this.heldItem);
        }
        if (this.teraType != null) {
            pokemon.teraType = this.teraType;
        }
        if (this.size != null) {
            pokemon.size = this.size;
        }
        if (this.uuid != null) {
            pokemon.uuid = this.uuid;
        }
        if (this.nickname != null) {
            pokemon.nickname = this.nickname;
        }
        // Health is discarded before the stats are recomputed, so any health carried over from a
        // copy only comes back through the restore below.
        pokemon.health = -1;
        pokemon.updateStats();
        // A copy's health is restored only when level, species and form were all left unset. It is
        // still capped, because IV or EV changes can lower the maximum: a copy at 30 health whose
        // new maximum is 25 ends at 25.
        if (this.copyOf != null && this.level == null && this.species == null && this.form == null) {
            pokemon.health = Math.min(this.copyOf.getHealth(), pokemon.getMaxHealth());
        }
        // Applied last, after updateStats, so the percentage is taken of the final maximum health
        // and overrides the restored copy health.
        if (this.healthPercent != null) {
            pokemon.setHealthPercentage(this.healthPercent);
        }
        return pokemon;
    }
}
