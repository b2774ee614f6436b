/*
 * Formats Pokémon details into chat components for commands and resolves registry-key command
 * arguments. getHoverTextPokemon starts with the species name, in gold for shiny Pokémon and green
 * otherwise. Bracketed labels follow, and the private helpers build their hover text: a stats
 * summary, EVs, IVs and moves, with an optional box/slot label placed first. resolveKey turns a
 * parsed ResourceKey argument into a holder from the server's registries. It raises the supplied
 * exception when the key belongs to another registry or names no entry. MINECRAFT_DYE_COLORS
 * offers each dye's tag location as a suggestion.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IStatStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

public class CommandHelper {
    /**
     * When args is non-empty, args[0] is shown as the box and args[1] as the slot, so callers must
     * pass both or none.
     */
    public static MutableComponent getHoverTextPokemon(Pokemon pokemon, int ...args) {
        MutableComponent boxString = null;
        if (args.length > 0) {
            boxString = TextHelper.textWithShowTextHover(
                TextHelper.color(ChatFormatting.YELLOW, "[")
                    .append(TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.boxinfo"))
                    .append(TextHelper.color(ChatFormatting.YELLOW, "]")),
                TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.box").append(": " + args[0])
                    .append(" ")
                    .append(TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.slot")
                        .append(": " + args[1])));
        }
        // Each label is a coloured bracketed translation whose hover shows the matching detail
        // block; the colours of EV, IV and move labels match the styles their hover blocks use.
        MutableComponent statString = TextHelper.textWithShowTextHover(
                TextHelper.color(ChatFormatting.RED, "[")
                    .append(TextHelper.translate(ChatFormatting.RED, "pixelmon.command.pokemoninfo.stats"))
                    .append(TextHelper.color(ChatFormatting.RED, "]")),
                getPokemonStatsHover(pokemon));
        MutableComponent evString = TextHelper.textWithShowTextHover(
                TextHelper.color(ChatFormatting.GOLD, "[")
                    .append(TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.evs"))
                    .append(TextHelper.color(ChatFormatting.GOLD, "]")),
                getStatHover(pokemon.getEVs()));
        MutableComponent ivString = TextHelper.textWithShowTextHover(
                TextHelper.color(ChatFormatting.LIGHT_PURPLE, "[")
                    .append(TextHelper.translate(ChatFormatting.LIGHT_PURPLE, "pixelmon.command.pokemoninfo.ivs"))
                    .append(TextHelper.color(ChatFormatting.LIGHT_PURPLE, "]")),
                getStatHover(pokemon.getIVs()));
        MutableComponent movesString = TextHelper.textWithShowTextHover(
                TextHelper.color(ChatFormatting.BLUE, "[")
                    .append(TextHelper.translate(ChatFormatting.BLUE, "pixelmon.command.pokemoninfo.moves"))
                    .append(TextHelper.color(ChatFormatting.BLUE, "]")),
                getMovesetHover(pokemon.getMoveset()));

        MutableComponent result = TextHelper.translate(pokemon.isShiny() ? ChatFormatting.GOLD : ChatFormatting.GREEN,
                pokemon.getSpecies().getTranslationKey());
        // The box label is present only when args were given, and it sits directly after the
        // species name, before the fixed four labels.
        if (boxString != null) {
            result.append(" ").append(boxString);
        }
        return result.append(" ")
                .append(statString)
                .append(" ")
                .append(evString)
                .append(" ")
                .append(ivString)
                .append(" ")
                .append(movesString);
    }

    private static MutableComponent getStatHover(IStatStore iStatStore) {
        // Only IVStore instances get the IV heading and hyper-training markers; any other store is
        // labelled and styled as EVs.
        if (iStatStore instanceof IVStore) {
            return TextHelper.translate(ChatFormatting.DARK_PURPLE, "pixelmon.command.pokemoninfo.ivs")
                .append("\n")
                .append(getBattleStatsFormatted(iStatStore, true));
        }
        return TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.evs")
                .append("\n")
                .append(getBattleStatsFormatted(iStatStore, false));
    }

    private static MutableComponent getBattleStatsFormatted(IStatStore iStatStore, boolean isIVs) {
        StringBuilder builder = new StringBuilder();
        BattleStatsType[] statValues = BattleStatsType.getEVIVStatValues();
        for (int i = 0; i < statValues.length; ++i) {
            BattleStatsType stat = statValues[i];
            // The cast is reached only when isIVs is true, and getStatHover passes true only for
            // an IVStore.
            boolean hyperTrained = isIVs && ((IVStore)iStatStore).isHyperTrained(stat);
            // Each line reads "<stat name>: <stored value>", followed for hyper-trained IVs by an
            // extra note with 31 and the hypertrained label. Pieces are flattened to plain text
            // with getString, so the whole block takes the single style applied when the literal
            // is built.
            builder.append(stat.getTranslatedName().getString())
                .append(": ")
                .append(iStatStore.getStat(stat))
                .append(hyperTrained ? TextHelper.color(ChatFormatting.AQUA, "(31 ")
                    .append(TextHelper.translate(ChatFormatting.AQUA, "pixelmon.command.pokemoninfo.hypertrained").append(")")).getString()
                    : "");
            // The newline goes only between entries, so the hover text ends without a blank line.
            if (i != statValues.length - 1) {
                builder.append("\n");
            }
        }
        return Component.literal(builder.toString()).withStyle(isIVs ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.GOLD);
    }

    private static MutableComponent getMovesetHover(Moveset moveset) {
        StringBuilder builder = new StringBuilder();
        Attack[] attacks = moveset.attacks;
        // Slots are numbered from 1, and a null slot shows the translated none key. Example: with
        // four slots and the third empty, the third line shows 3 followed by the none text.
        for (int i = 0; i < attacks.length; ++i) {
            Attack attack = attacks[i];
            builder.append(Component.translatable("pixelmon.command.pokemoninfo.move").getString()).append(" ")
                    .append(i + 1)
                    .append(": ")
                    .append(Component.translatable(attack != null ? attack.getMove().getTranslationKey() : "pixelmon.command.pokemoninfo.none")
                            .getString());
            if (i != attacks.length - 1) {
                builder.append("\n");
            }
        }
        return Component.literal(builder.toString()).withStyle(ChatFormatting.BLUE);
    }

    /**
     * Builds a multi-line block: species, level, nature, growth, ability, gender, original trainer
     * and held item. Growth shows the size to two decimals (1.2345 becomes 1.23) followed by the
     * growth name in parentheses. The held item shows the none text when the stack is the
     * ItemStack.EMPTY instance, otherwise its display name.
     */
    private static MutableComponent getPokemonStatsHover(Pokemon pokemon) {

        return TextHelper.translate(ChatFormatting.AQUA, pokemon.getSpecies().getTranslationKey())
                .append("\n")
                .append(TextHelper.translate(ChatFormatting.AQUA, "pixelmon.command.pokemoninfo.level"))
                .append(": ")
                .append(pokemon.getPokemonLevel() + "\n")
                .append(TextHelper.translate(ChatFormatting.DARK_AQUA, "pixelmon.command.pokemoninfo.nature"))
                .append(": ")
                .append(pokemon.getNature().getTranslatedName().getString() + "\n")
                .append(TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.growth"))
                .append(": ")
                .append(String.format("%.2f", pokemon.getSize()) + " (" + ((Growth) pokemon.getGrowth().value()).getName().getString() + ")\n")
                .append(TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.ability"))
                .append(": ")
                .append(pokemon.getAbility().getTranslatedName().getString() + "\n")
                .append(TextHelper.translate(ChatFormatting.LIGHT_PURPLE, "pixelmon.command.pokemoninfo.gender"))
                .append(": ")
                .append(pokemon.getGender().getTranslatedName().getString() + "\n")
                .append(TextHelper.translate(ChatFormatting.DARK_PURPLE, "pixelmon.command.pokemoninfo.originaltrainer"))
                .append(": ")
                .append(pokemon.getOriginalTrainer() + "\n")
                .append(TextHelper.translate(ChatFormatting.RED, "pixelmon.command.pokemoninfo.item"))
                .append(": ")
                .append(pokemon.getHeldItem() == ItemStack.EMPTY ? Component.translatable("pixelmon.command.pokemoninfo.none")
                        : pokemon.getHeldItem().getDisplayName());
    }

    /**
     * Two steps share one exception type: a key from the wrong registry fails with the key itself,
     * and a key with no entry fails with its location.
     */
    public static <T> Holder.Reference<T> resolveKey(CommandContext<CommandSourceStack> context, String argument, ResourceKey<Registry<T>> registryKey, DynamicCommandExceptionType exception) throws CommandSyntaxException {
        ResourceKey<T> resourcekey = getRegistryKey(context, argument, registryKey, exception);
        return getRegistry(context, registryKey).getHolder(resourcekey).orElseThrow(() -> exception.create(resourcekey.location()));
    }

    private static <T> ResourceKey<T> getRegistryKey(CommandContext<CommandSourceStack> context, String argument, ResourceKey<Registry<T>> registryKey, DynamicCommandExceptionType exception) throws CommandSyntaxException {
        // The argument is fetched as an untyped ResourceKey; cast yields empty when the key's
        // registry differs from registryKey.
        ResourceKey<?> resourcekey = context.getArgument(argument, ResourceKey.class);
        Optional<ResourceKey<T>> optional = resourcekey.cast(registryKey);
        return optional.orElseThrow(() -> exception.create(resourcekey));
    }

    private static <T> Registry<T> getRegistry(CommandContext<CommandSourceStack> context, ResourceKey<? extends Registry<T>> registryKey) {
        // Looks the registry up in the running server's registry access; registryOrThrow throws
        // when no registry is registered under that key.
        return context.getSource().getServer().registryAccess().registryOrThrow(registryKey);
    }

    /**
     * The suggestions are the dye tag locations rather than the plain dye names, one for each
     * DyeColor value.
     */
    public static final SuggestionProvider<CommandSourceStack> MINECRAFT_DYE_COLORS = (context, suggestionsBuilder) -> {
        List<ResourceLocation> suggestions = new ArrayList<>();
        for (DyeColor dye : DyeColor.values()) {
            suggestions.add(dye.getTag().location());
        }
        return SharedSuggestionProvider.suggestResource(suggestions, suggestionsBuilder);
    };
}
