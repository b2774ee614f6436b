/*
 * Converts a Pokémon to and from the plain-text team format shown in the class comment. Export
 * writes the Pokémon's fields in a fixed line order, leaves out lines that hold starting values
 * (maximum level, EVs of 0, IVs at the maximum) and can wrap the labels in chat colour codes.
 * Import removes those codes and splits the first line into nickname, species, gender and item. It
 * then reads the other lines in any order into a PokemonBuilder that starts at level MAX_LEVEL,
 * with IVs of 31 and EVs of 0. Both directions use STAT_NAMES for the stat labels.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Writes a Pokémon as team text in the common "paste" format and reads one back:
 * <pre>
 * Sparky (Pikachu) (F) @ Light Ball
 * Ability: Static
 * Level: 50
 * Shiny: Yes
 * EVs: 252 Atk / 4 SpD / 252 Spe
 * Jolly Nature
 * IVs: 0 SpA
 * - Volt Tackle
 * </pre>
 */
public class PokemonConverterFactory {

    /**
     * Stat labels in the order that statLine and readStats both use; readStats maps position i to
     * BattleStatsType.EV_IV_STATS[i], so reordering this array changes which stat each label sets.
     */
    private static final String[] STAT_NAMES = {"HP", "Atk", "Def", "SpA", "SpD", "Spe"};

    /**
     * The same text as the coloured form, but with no colour codes.
     */
    public static String getExportText(Pokemon pokemon) {
        return export(pokemon, false);
    }

    /**
     * The same text with the game's colour codes on the labels.
     */
    public static String getColorfulExportText(Pokemon pokemon) {
        return export(pokemon, true);
    }

    /**
     * The formatting code goes before the label and RESET after it, so the colour ends with the
     * label and does not spread into the value that follows.
     */
    private static String label(String text, boolean color, ChatFormatting formatting) {
        return color ? formatting + text + ChatFormatting.RESET : text;
    }

    /**
     * Lines come in this order: name line, ability, level, shiny, tera type, EVs, nature, IVs,
     * moves. Each line ends in a newline, the last one included.
     */
    private static String export(Pokemon pokemon, boolean color) {
        StringBuilder text = new StringBuilder();
        String species = pokemon.getSpecies().getName();
        // A nickname goes first with the species in parentheses, e.g. "Sparky (Pikachu)";
        // importText splits at the last '(' to get both back.
        text.append(pokemon.hasNickname() ? pokemon.getNickname().getString() + " (" + species + ")" : species);
        // Any gender other than male or female adds no marker.
        if (pokemon.getGender() == Gender.MALE) {
            text.append(" (M)");
        } else if (pokemon.getGender() == Gender.FEMALE) {
            text.append(" (F)");
        }
        // The item follows " @ ", and importText cuts the first line at the first " @ ".
        if (!pokemon.getHeldItem().isEmpty()) {
            text.append(" @ ").append(itemName(pokemon.getHeldItem().getItem()));
        }
        text.append('\n');
        if (pokemon.getAbility() != null) {
            text.append(label("Ability: ", color, ChatFormatting.GOLD)).append(pokemon.getAbility().getName()).append('\n');
        }
        // The level is written only when it differs from MAX_LEVEL, because importText starts
        // every Pokémon at MAX_LEVEL.
        if (pokemon.getPokemonLevel() != Pokemon.MAX_LEVEL) {
            text.append(label("Level: ", color, ChatFormatting.AQUA)).append(pokemon.getPokemonLevel()).append('\n');
        }
        if (pokemon.isShiny()) {
            text.append(label("Shiny: ", color, ChatFormatting.YELLOW)).append("Yes\n");
        }
        // The line appears only when the tera type holder has a registry key; the key's path,
        // capitalized, is the type name.
        pokemon.getTeraType().unwrapKey().ifPresent(key -> text.append(label("Tera Type: ", color, ChatFormatting.LIGHT_PURPLE))
                .append(StringHelper.capitalizeString(key.location().getPath())).append('\n'));
        // statLine returns an empty string when every EV is 0, and then the whole EVs line is
        // skipped.
        String evs = statLine(pokemon.getEVs().getArray(), 0);
        if (!evs.isEmpty()) {
            text.append(label("EVs: ", color, ChatFormatting.GREEN)).append(evs).append('\n');
        }
        // The nature is always written with no label in front; only the " Nature" suffix is
        // coloured, and importText finds it with endsWith.
        text.append(StringHelper.capitalizeString(pokemon.getNature().name())).append(label(" Nature", color, ChatFormatting.DARK_AQUA)).append('\n');
        // IVs equal to IVStore.MAX_IVS are left out, so a Pokémon at the maximum everywhere except
        // 0 Special Attack gives "IVs: 0 SpA".
        String ivs = statLine(pokemon.getIVs().getArray(), IVStore.MAX_IVS);
        if (!ivs.isEmpty()) {
            text.append(label("IVs: ", color, ChatFormatting.RED)).append(ivs).append('\n');
        }
        // One "- " line per move, in moveset order.
        for (Attack attack : pokemon.getMoveset()) {
            text.append(label("- ", color, ChatFormatting.BLUE)).append(attack.getMove().getAttackName()).append('\n');
        }
        return text.toString();
    }

    /**
     * "252 Atk / 4 SpD", leaving out the stats at the default value.
     */
    private static String statLine(int[] values, int defaultValue) {
        List<String> parts = new ArrayList<>();
        // The loop stops at the shorter of the two arrays. Example: EVs {0,252,0,0,4,252} with
        // default 0 give "252 Atk / 4 SpD / 252 Spe".
        for (int i = 0; i < values.length && i < STAT_NAMES.length; i++) {
            if (values[i] != defaultValue) {
                parts.add(values[i] + " " + STAT_NAMES[i]);
            }
        }
        return String.join(" / ", parts);
    }

    private static String itemName(Item item) {
        // Only the registry path is kept and its namespace is dropped, so importText first tries
        // the pixelmon namespace and then the default one.
        return StringHelper.capitalizeString(BuiltInRegistries.ITEM.getKey(item).getPath());
    }

    /**
     * Reads a Pokémon from the text; the first line names it, the lines after it set its details.
     */
    public static Pokemon importText(String text) throws PokemonImportException {
        List<String> lines = new ArrayList<>();
        // Colour codes are removed so that coloured exports read the same as plain ones; lines are
        // trimmed and blank ones dropped, so the first kept line is always the name line.
        for (String line : text.split("\n")) {
            String stripped = ChatFormatting.stripFormatting(line).trim();
            if (!stripped.isEmpty()) {
                lines.add(stripped);
            }
        }
        // Text that is empty or only whitespace leaves no lines.
        if (lines.isEmpty()) {
            throw new PokemonImportException("Nothing to import: ", text);
        }
        String first = lines.get(0);
        String item = null;
        // The item is cut off first because the gender marker comes before " @ "; after the cut,
        // "Sparky (Pikachu) (F) @ Light Ball" ends in "(F)".
        if (first.contains(" @ ")) {
            item = first.substring(first.indexOf(" @ ") + 3).trim();
            first = first.substring(0, first.indexOf(" @ ")).trim();
        }
        Gender gender = null;
        // For example "Sparky (Pikachu) (F)" becomes "Sparky (Pikachu)" with gender FEMALE.
        if (first.endsWith("(M)") || first.endsWith("(F)")) {
            gender = first.endsWith("(M)") ? Gender.MALE : Gender.FEMALE;
            first = first.substring(0, first.length() - 3).trim();
        }
        String nickname = null;
        String speciesName = first;
        // Parentheses still at the end mean "nickname (species)", split at the last '('. Without
        // them the whole line is the species.
        if (first.endsWith(")") && first.contains("(")) {
            nickname = first.substring(0, first.lastIndexOf('(')).trim();
            speciesName = first.substring(first.lastIndexOf('(') + 1, first.length() - 1).trim();
        }
        // The exact name is tried first; if it is not found, the part before the first '-' is
        // tried, so an unknown "X-Y" falls back to "X".
        Optional<Species> species = PixelmonSpecies.get(speciesName).map(value -> value.getValueUnsafe());
        if (species.isEmpty()) {
            species = PixelmonSpecies.get(speciesName.split("-")[0]).map(value -> value.getValueUnsafe());
        }
        if (species.isEmpty()) {
            throw new PokemonImportException("Unknown species: ", speciesName);
        }
        // These starting values hold unless a later line sets them.
        PokemonBuilder builder = PokemonBuilder.builder().species(species.get()).level(Pokemon.MAX_LEVEL).ivs(31, 31, 31, 31, 31, 31).evs(0, 0, 0, 0, 0, 0);
        if (gender != null) {
            builder.gender(gender);
        }
        // A line such as "(Pikachu)" gives an empty nickname, and none is set.
        if (nickname != null && !nickname.isEmpty()) {
            builder.nickname(nickname);
        }
        if (item != null) {
            // The name is lower-cased, spaces become underscores and apostrophes are removed, e.g.
            // "King's Rock" becomes "kings_rock"; tryBuild returns null if the path still has
            // characters a resource location forbids.
            ResourceLocation id = ResourceLocation.tryBuild("pixelmon", item.toLowerCase(Locale.ROOT).replace(' ', '_').replace("'", ""));
            if (id == null) {
                throw new PokemonImportException("Unknown item: ", item);
            }
            // If the pixelmon namespace has no such item, the same path is tried in the default
            // namespace.
            if (!BuiltInRegistries.ITEM.containsKey(id)) {
                id = ResourceLocation.withDefaultNamespace(id.getPath());
            }
            if (!BuiltInRegistries.ITEM.containsKey(id)) {
                throw new PokemonImportException("Unknown item: ", item);
            }
            builder.heldItem(new ItemStack(BuiltInRegistries.ITEM.get(id)));
        }
        List<ImmutableAttack> moves = new ArrayList<>();
        // Each later line is matched by its prefix and lines that match nothing are ignored; moves
        // collect in the order they appear.
        for (String line : lines.subList(1, lines.size())) {
            if (line.startsWith("- ")) {
                String move = line.substring(2).trim();
                moves.add(AttackRegistry.getAttackBase(move).orElseThrow(() -> new PokemonImportException("Unknown move: ", move)));
            } else if (line.startsWith("Ability:")) {
                String ability = value(line);
                builder.ability(AbilityRegistry.getAbility(ability).orElseThrow(() -> new PokemonImportException("Unknown ability: ", ability)));
            } else if (line.startsWith("Level:")) {
                // A level that is not a number throws with the text after the colon.
                builder.level(NumberHelper.parseInt(value(line)).orElseThrow(() -> new PokemonImportException("Invalid level: ", value(line))));
            } else if (line.startsWith("Shiny:")) {
                // Only "yes", in any case, makes the Pokémon shiny; any other value leaves it
                // unchanged.
                if (value(line).equalsIgnoreCase("yes")) {
                    builder.shiny();
                }
            } else if (line.startsWith("Tera Type:")) {
                // The type name is lower-cased before parsing.
                builder.teraType(Type.parseOrNull(value(line).toLowerCase(Locale.ROOT)));
            } else if (line.startsWith("EVs:")) {
                readStats(value(line), builder, false);
            } else if (line.startsWith("IVs:")) {
                readStats(value(line), builder, true);
            } else if (line.endsWith(" Nature")) {
                String natureName = line.substring(0, line.length() - " Nature".length()).trim();
                Nature nature = Nature.natureFromString(natureName);
                if (nature == null) {
                    throw new PokemonImportException("Unknown nature: ", natureName);
                }
                builder.nature(nature);
            }
        }
        // The builder is given moves only when at least one "- " line was found.
        if (!moves.isEmpty()) {
            builder.moves(moves.toArray(new ImmutableAttack[0]));
        }
        return builder.build();
    }

    /**
     * Returns the trimmed text after the first colon, e.g. "Level: 50" gives "50".
     */
    private static String value(String line) {
        return line.substring(line.indexOf(':') + 1).trim();
    }

    private static void readStats(String text, PokemonBuilder builder, boolean ivs) throws PokemonImportException {
        // Example: "252 Atk / 4 SpD" splits into "252 Atk" and "4 SpD". Two spaces between number
        // and name produce an empty piece, which fails the length check.
        for (String part : text.split("/")) {
            String[] pieces = part.trim().split(" ");
            if (pieces.length != 2) {
                throw new PokemonImportException("Invalid stat: ", part.trim());
            }
            int value = NumberHelper.parseInt(pieces[0]).orElseThrow(() -> new PokemonImportException("Invalid stat value: ", part.trim()));
            BattleStatsType stat = null;
            // Labels match in any case, e.g. "spe" matches index 5.
            for (int i = 0; i < STAT_NAMES.length; i++) {
                if (STAT_NAMES[i].equalsIgnoreCase(pieces[1])) {
                    stat = BattleStatsType.EV_IV_STATS[i];
                }
            }
            if (stat == null) {
                throw new PokemonImportException("Unknown stat: ", pieces[1]);
            }
            // Only this stat changes; the others keep the builder's starting IV of 31 or EV of 0.
            if (ivs) {
                builder.iv(stat, value);
            } else {
                builder.ev(stat, value);
            }
        }
    }
}
