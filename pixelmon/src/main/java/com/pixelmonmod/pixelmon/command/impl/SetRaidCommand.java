/*
 * Registers a "setraid" command, which needs permission level 3, that replaces the raid data on a
 * den entity. The argument tree has four executable shapes: with or without an explicit raid type,
 * and with or without a loot table before the trailing spec. When the type is omitted spawnRaid
 * receives null and uses the den's current raid type; when the loot table is omitted the empty
 * loot table's id is used. spawnRaid checks the den, parses the Pokémon spec, creates the Pokémon,
 * assigns a Tera type for Tera raids, syncs the den's raid type and stores a new RaidData on the
 * den.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceKeyArgument;
import net.minecraft.commands.arguments.ResourceOrIdArgument;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.LootCommand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootTable;

public class SetRaidCommand {
    /**
     * Thrown by spawnRaid when the selected entity is not a DenEntity.
     */
    public static final SimpleCommandExceptionType NOT_DEN_ENTITY = new SimpleCommandExceptionType(Component.translatable("argument.entity.not.den"));
    private static final DynamicCommandExceptionType INVALID_RAID_TYPE =
            new DynamicCommandExceptionType(input -> Component.literal("Unknown raid type: " + input));
    /**
     * ResourceOrIdArgument also accepts an inline loot table, which has no registry key to unwrap,
     * but RaidData stores only a ResourceLocation, so that form is rejected with this error.
     */
    private static final SimpleCommandExceptionType UNREGISTERED_LOOT_TABLE =
            new SimpleCommandExceptionType(Component.literal("Loot table must be a registered id"));

    public SetRaidCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(
                Commands.literal("setraid").requires(source -> source.hasPermission(3))
                        .then(Commands.argument("den", EntityArgument.entity())
                                .then(Commands.argument("type", ResourceKeyArgument.key(RaidType.REGISTRY))
                                        .then(Commands.argument("stars", IntegerArgumentType.integer(1, 7))
                                                .then(Commands.argument("loot_table", ResourceOrIdArgument.lootTable(context))
                                                        .suggests(LootCommand.SUGGEST_LOOT_TABLE)
                                                        .then(Commands.argument("spec", StringArgumentType.greedyString())
                                                                .executes(commandContext -> {
                                                                    Holder<LootTable> lootTable = ResourceOrIdArgument.getLootTable(commandContext, "loot_table");
                                                                    // An inline loot table makes unwrapKey empty, and
                                                                    // orElseThrow then fails the command with
                                                                    // UNREGISTERED_LOOT_TABLE.
                                                                    return this.spawnRaid(commandContext, SetRaidCommand.this.getRaidType(commandContext), lootTable.unwrapKey().orElseThrow(UNREGISTERED_LOOT_TABLE::create).location());
                                                                })
                                                        )
                                                )
                                                .then(Commands.argument("spec", StringArgumentType.greedyString())
                                                        .executes(commandContext -> this.spawnRaid(commandContext, SetRaidCommand.this.getRaidType(commandContext), LootTable.EMPTY.getLootTableId()))
                                                )
                                        )
                                )
                                .then(Commands.argument("stars", IntegerArgumentType.integer(1, 7))
                                        .then(Commands.argument("loot_table", ResourceOrIdArgument.lootTable(context))
                                                .suggests(LootCommand.SUGGEST_LOOT_TABLE)
                                                .then(Commands.argument("spec", StringArgumentType.greedyString())
                                                        .executes(commandContext -> {
                                                            Holder<LootTable> lootTable = ResourceOrIdArgument.getLootTable(commandContext, "loot_table");
                                                            // A null type tells spawnRaid to keep the den's
                                                            // existing raid type.
                                                            return this.spawnRaid(commandContext, null, lootTable.unwrapKey().orElseThrow(UNREGISTERED_LOOT_TABLE::create).location());
                                                        })
                                                )
                                        )
                                        .then(Commands.argument("spec", StringArgumentType.greedyString())
                                                .executes(commandContext -> this.spawnRaid(commandContext, null, LootTable.EMPTY.getLootTableId()))
                                        )
                                )
                        )
        );
    }


    /**
     * Resolves the "type" argument against the raid type registry; an unknown key produces
     * INVALID_RAID_TYPE, which echoes the input.
     */
    private Holder.Reference<RaidType> getRaidType(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        return CommandHelper.resolveKey(commandContext, "type", RaidType.REGISTRY, INVALID_RAID_TYPE);
    }

    /**
     * Returns 1 on success. Every failure (wrong entity, bad spec, unresolved type) is thrown as a
     * CommandSyntaxException, so the den is left unchanged in those cases.
     */
    private int spawnRaid(CommandContext<CommandSourceStack> commandContext, Holder<RaidType> type, ResourceLocation lootTable) throws CommandSyntaxException {
        Entity den = EntityArgument.getEntity(commandContext, "den");
        // EntityArgument.entity() selects exactly one entity of any type, so the den type has to
        // be checked here.
        if (!(den instanceof DenEntity denEntity)) {
            throw NOT_DEN_ENTITY.create();
        }
        int stars = IntegerArgumentType.getInteger(commandContext, "stars");
        String specString = StringArgumentType.getString(commandContext, "spec");
        // Parsing returns an attempt object rather than throwing, so success is checked explicitly
        // below.
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(specString);
        if (!spec.wasSuccess()) {
            MutableComponent message = Component.translatable("argument.species.notfound", specString);
            // Wraps the translated "species not found" message in a syntax exception so Brigadier
            // shows it to the sender.
            throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
        }
        // Explicit type if one was given, otherwise the den's current type.
        Holder<RaidType> raidType = type != null ? type : denEntity.getRaidType();
        PokemonSpecification pokemonSpec = spec.get();
        Pokemon pokemon = pokemonSpec.create();
        // A Tera type is rolled only for Tera raids, using the den level's registries and the
        // original spec.
        if (raidType.is(RaidType.TERA)) {
            RaidRandomizer.assignRandomTeraType(denEntity.level().registryAccess(), pokemon, pokemonSpec);
        }
        // Writes the den's raid type only when the chosen holder has a registry key that differs
        // from the den's current one. When the type was omitted, raidType is the den's own type,
        // so nothing is written.
        raidType.unwrapKey().filter(key -> !denEntity.getRaidType().is(key)).ifPresent(denEntity::setRaidType);
        RaidData raidData = new RaidData(denEntity, raidType, stars, lootTable, pokemon);
        // Replaces any raid data the den already holds.
        denEntity.setData(raidData);
        // The true flag broadcasts this feedback to operators as well as the sender.
        commandContext.getSource().sendSuccess(() -> Component.translatable("pixelmon.command.setraid", spec.get().toString(), stars), true);
        return 1;
    }
}
