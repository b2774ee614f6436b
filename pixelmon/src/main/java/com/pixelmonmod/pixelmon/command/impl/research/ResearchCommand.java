/*
 * Registers an operator-only "research" command tree whose give, discard, get, complete and clear
 * branches each resolve a player selector and act on each selected player's ResearchStorage,
 * fetched through ResearchStorageProxy.getStorageNow. Branches that name a research id look it up
 * in the research registry through requireResearch, which turns an unknown id into a command error
 * before any storage is touched. The "all" variants walk the whole registry instead of a single
 * id. Give, discard and complete report with sendSuccess, choosing a single-player or multi-player
 * translation key by target count, and return the number of targets. The get branch only sends
 * messages to the caller, and clear always returns 1.
 */
package com.pixelmonmod.pixelmon.command.impl.research;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class ResearchCommand {

    /**
     * Thrown by requireResearch when the typed id has no registry entry; the id itself becomes the
     * message argument.
     */
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_RESEARCH = new DynamicCommandExceptionType(id -> Component.translatable("argument.id.unknown", id));

    /**
     * Offers every key of the research registry, whatever the players already have. It is attached
     * only to the give branch, where any registered research may be started.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_RESEARCH = ((commandSourceStackCommandContext, suggestionsBuilder) -> {
        Collection<ResourceLocation> collection = commandSourceStackCommandContext.getSource().getServer().registryAccess().registryOrThrow(PixelmonRegistry.RESEARCH_REGISTRY).keySet();
        return SharedSuggestionProvider.suggestResource(collection.stream(), suggestionsBuilder);
    });

    /**
     * Reads the already parsed "targets" argument, so it only works on nodes below that argument.
     * It gathers the ids of every selected player's active research. The same id is added once per
     * player who has it active, so the list can hold repeats.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_TARGET_RESEARCH = ((commandSourceStackCommandContext, suggestionsBuilder) -> {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandSourceStackCommandContext, "targets");
        List<ResourceLocation> suggestions = new ArrayList<>();
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            Collection<PlayerResearch> activeResearch = researchStorage.activeResearch();
            for (PlayerResearch research : activeResearch) {
                suggestions.add(research.type().id());
            }
        }
        return SharedSuggestionProvider.suggestResource(suggestions.stream(), suggestionsBuilder);
    });

    /**
     * Builds and registers the whole tree as soon as the object is constructed. The requires check
     * at the root demands permission level 2 for every subcommand.
     */
    public ResearchCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("research").requires((commandSourceStack) -> commandSourceStack.hasPermission(2))
                .then(Commands.literal("give").then(Commands.argument("targets", EntityArgument.players()).then(Commands.argument("research", ResourceLocationArgument.id()).suggests(SUGGEST_RESEARCH).executes((commandContext) -> {
                    // EntityArgument.getPlayers fails on an empty selection, so later code can
                    // rely on at least one target and the else branches can safely call
                    // iterator().next().
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    Research research = requireResearch(commandContext);
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        // Calls startResearch once per player with no prior check; whatever it
                        // does for research the player already has is left to the storage.
                        researchStorage.startResearch(research);
                    }
                    // The message key depends only on target count, e.g. two players gives
                    // "multiple" with the count 2, and one player gives "single" with that
                    // player's name.
                    if (targets.size() > 1) {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.give.success.multiple", research.name(), targets.size()), true);
                    } else {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.give.success.single", research.name(), targets.iterator().next().getName()), true);
                    }
                    return targets.size();
                })).then(Commands.literal("all").executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    // The registry is copied to a list once, before the player loop, so every
                    // target is given the same set of research.
                    List<Research> research = commandContext.getSource().registryAccess().registryOrThrow(PixelmonRegistry.RESEARCH_REGISTRY).stream().toList();
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        for (Research r : research) {
                            researchStorage.startResearch(r);
                        }
                    }
                    if (targets.size() > 1) {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.give.all.success.multiple", targets.size()), true);
                    } else {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.give.all.success.single", targets.iterator().next().getName()), true);
                    }
                    return targets.size();
                })))).then(Commands.literal("discard").then(Commands.argument("targets", EntityArgument.players()).then(Commands.argument("research", ResourceLocationArgument.id()).suggests(SUGGEST_TARGET_RESEARCH).executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    Research research = requireResearch(commandContext);
                    // Non-abandonable research is refused before any player is processed, and 0 is
                    // returned so the command counts as failed.
                    if (!research.abandonable()) {
                        commandContext.getSource().sendFailure(Component.translatable("commands.research.remove.failure.abandonable"));
                        return 0;
                    }
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        // One research type can yield several entries, and each one found is
                        // discarded. The success message and count below do not depend on whether
                        // anything was found.
                        List<PlayerResearch> researchData = researchStorage.findResearch(research);
                        for (PlayerResearch activeResearch : researchData) {
                            researchStorage.discardResearch(activeResearch);
                        }
                    }
                    if (targets.size() > 1) {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.remove.success.multiple", research.name(), targets.size()), true);
                    } else {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.remove.success.single", research.name(), targets.iterator().next().getName()), true);
                    }
                    return targets.size();
                })).then(Commands.literal("all").executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    List<Research> research = commandContext.getSource().registryAccess().registryOrThrow(PixelmonRegistry.RESEARCH_REGISTRY).stream().toList();
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        for (Research r : research) {
                            // Unlike the single-id form, research that cannot be abandoned is
                            // skipped quietly here instead of failing the whole command.
                            if (!r.abandonable()) {
                                continue;
                            }
                            List<PlayerResearch> researchData = researchStorage.findResearch(r);
                            for (PlayerResearch activeResearch : researchData) {
                                researchStorage.discardResearch(activeResearch);
                            }
                        }
                    }
                    if (targets.size() > 1) {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.remove.all.success.multiple", targets.size()), true);
                    } else {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.remove.all.success.single", targets.iterator().next().getName()), true);
                    }
                    return targets.size();
                })))).then(Commands.literal("get").then(Commands.argument("targets", EntityArgument.players()).then(Commands.argument("research", ResourceLocationArgument.id()).suggests(SUGGEST_TARGET_RESEARCH).executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    Research research = requireResearch(commandContext);
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        List<PlayerResearch> researchData = researchStorage.findResearch(research);
                        // A header line naming the player is sent before that player's results, so
                        // multi-target output is grouped per player.
                        commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.player", target.getName()));
                        if (researchData.isEmpty()) {
                            commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.none", target.getName(), research.name()));
                            continue;
                        }
                        for (PlayerResearch activeResearch : researchData) {
                            // The stage shown is 1-based: a current stage at index 1 of a
                            // five-stage list reads as 2 of 5. If the current stage is not in the
                            // type's list, indexOf yields -1 and the number shown is 0.
                            commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.research", activeResearch.type().name(), activeResearch.type().stages().indexOf(activeResearch.currentStage().stage()) + 1, activeResearch.type().stages().size()));
                            for (PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                                // The cast to double comes before the division, so 3 of 4 gives
                                // 0.75 * 100 = 75.0 rather than the integer result 0. The percent
                                // sign is passed as a separate format argument.
                                commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.objective", currentObjective.objective().name(), (double) currentObjective.getProgress() / currentObjective.getTarget() * 100.0, "%"));
                            }
                        }
                    }
                    return targets.size();
                })).then(Commands.literal("all").executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    List<Research> allResearch = commandContext.getSource().registryAccess().registryOrThrow(PixelmonRegistry.RESEARCH_REGISTRY).stream().toList();
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.player", target.getName()));
                        // Every registered research is listed, so research the player never
                        // started still prints its own "none" line.
                        for (Research research : allResearch) {
                            List<PlayerResearch> researchData = researchStorage.findResearch(research);
                            if (researchData.isEmpty()) {
                                commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.none", target.getName(), research.name()));
                                continue;
                            }
                            for (PlayerResearch activeResearch : researchData) {
                                commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.research", activeResearch.type().name(), activeResearch.type().stages().indexOf(activeResearch.currentStage().stage()) + 1, activeResearch.type().stages().size()));
                                for (PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                                    commandContext.getSource().sendSystemMessage(Component.translatable("commands.research.get.success.objective", currentObjective.objective().name(), (double) currentObjective.getProgress() / currentObjective.getTarget() * 100.0, "%"));
                                }
                            }
                        }
                    }
                    return targets.size();
                })))).then(Commands.literal("complete").then(Commands.argument("targets", EntityArgument.players()).then(Commands.argument("research", ResourceLocationArgument.id()).suggests(SUGGEST_TARGET_RESEARCH).then(Commands.literal("research").executes(this::completeResearch)).then(Commands.literal("stage").executes(this::completeStage)).then(Commands.argument("objective", IntegerArgumentType.integer(1)).executes(this::completeObjective)))))
                .then(Commands.literal("clear").then(Commands.argument("targets", EntityArgument.players()).executes((commandContext) -> {
                    Collection<ServerPlayer> targets = EntityArgument.getPlayers(commandContext, "targets");
                    for (ServerPlayer target : targets) {
                        ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
                        researchStorage.clear();
                    }
                    if (targets.size() > 1) {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.clear.success.multiple", targets.size()), true);
                    } else {
                        commandContext.getSource().sendSuccess(() -> Component.translatable("commands.research.clear.success.single", targets.iterator().next().getName()), true);
                    }
                    // Unlike the other mutating branches, clear returns 1 whatever the number of
                    // targets.
                    return 1;
                })))
        );
    }

    /**
     * Resolves the "research" argument against the server's research registry and returns null
     * when the id is not registered.
     */
    private static Research getResearch(CommandContext<CommandSourceStack> context) {
        ResourceLocation id = ResourceLocationArgument.getId(context, "research");
        return context.getSource().getServer().registryAccess().registryOrThrow(PixelmonRegistry.RESEARCH_REGISTRY).get(id);
    }

    /**
     * Turns a missing entry into a CommandSyntaxException, so Brigadier reports it to the sender
     * and the calling branch stops before changing any storage.
     */
    private static Research requireResearch(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Research research = getResearch(context);
        if (research == null) {
            throw ERROR_UNKNOWN_RESEARCH.create(ResourceLocationArgument.getId(context, "research"));
        }
        return research;
    }

    /**
     * Completes research outright for each matching entry. The stage loop runs from the current
     * stage index to the end: with four stages and the current one at index 1, it runs for i = 1,
     * 2 and 3, which is three passes. Each pass re-reads currentStage(), completes that stage's
     * objectives, then calls completeStage. After the loop, complete() is called on the research
     * itself.
     */
    private int completeResearch(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
        Research research = requireResearch(context);
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for (PlayerResearch activeResearch : researchData) {
                // Found by looking up the current stage's definition in the type's stage list; i
                // is only a pass counter and never indexes the list.
                int currentStageIndex = activeResearch.type().stages().indexOf(activeResearch.currentStage().stage());
                for (int i = currentStageIndex; i < activeResearch.type().stages().size(); i++) {
                    for (PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                        currentObjective.complete();
                    }
                    activeResearch.completeStage();
                }
                activeResearch.complete();
            }
        }
        if (targets.size() > 1) {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.success.single", research.name(), targets.iterator().next().getName()), true);
        }
        return targets.size();
    }

    /**
     * Finishes only the current stage of each matching entry: its objectives are completed first,
     * then the stage object's own complete(). This does not call PlayerResearch.completeStage,
     * which completeResearch uses.
     */
    private int completeStage(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
        Research research = requireResearch(context);
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for (PlayerResearch activeResearch : researchData) {
                for (PlayerResearchObjective currentObjective : activeResearch.currentStage().currentObjectives()) {
                    currentObjective.complete();
                }
                activeResearch.currentStage().complete();
            }
        }
        if (targets.size() > 1) {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.stage.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.stage.success.single", research.name(), targets.iterator().next().getName()), true);
        }
        return targets.size();
    }

    /**
     * Completes one objective of the current stage, chosen by a 1-based index.
     * IntegerArgumentType.integer(1) already rejects values below 1, so only the upper bound is
     * checked here.
     */
    private int completeObjective(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
        Research research = requireResearch(context);
        int objective = IntegerArgumentType.getInteger(context, "objective");
        for (ServerPlayer target : targets) {
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(target);
            List<PlayerResearch> researchData = researchStorage.findResearch(research);
            for (PlayerResearch activeResearch : researchData) {
                PlayerResearchStage currentStage = activeResearch.currentStage();
                // Checked per entry because each player's current stage can hold a different
                // number of objectives: with three objectives, input 3 is accepted and input 4
                // fails.
                if (objective > currentStage.currentObjectives().size()) {
                    context.getSource().sendFailure(Component.translatable("commands.research.complete.objective.invalid", research.name(), objective));
                    // Returns at the first entry that is too short. Objectives already completed
                    // for earlier players or entries stay completed, and no success message is
                    // sent.
                    return 0;
                }
                // Converts the 1-based input to a list index: input 1 selects element 0.
                PlayerResearchObjective currentObjective = currentStage.currentObjectives().get(objective - 1);
                currentObjective.complete();
            }
        }
        // Reached only if no entry failed the bound check; like the other branches, it reports by
        // target count, not by how many objectives were actually completed.
        if (targets.size() > 1) {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.objective.success.multiple", research.name(), targets.size()), true);
        } else {
            context.getSource().sendSuccess(() -> Component.translatable("commands.research.complete.objective.success.single", research.name(), targets.iterator().next().getName()), true);
        }
        return targets.size();
    }

}
