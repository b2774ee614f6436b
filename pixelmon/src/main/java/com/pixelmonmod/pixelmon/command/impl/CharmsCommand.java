/*
 * Registers a "charms" command, which needs permission level 2, with give and take branches. Each
 * branch takes a player selector and then either one charm key from the charm registry or the
 * literal "all". Both branches resolve their targets and keys, then call a helper that sets each
 * target's charm state in their party storage to AVAILABLE (give) or DISABLED (take) and returns
 * how many parties it updated. For "all", the helper runs once per registered charm key and the
 * counts are summed, so 3 players and 4 charms give a result of 12 if every party is loaded.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceKeyArgument;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

public class CharmsCommand {
    /**
     * Error raised when the charm argument cannot be resolved; the rejected input is inserted into
     * the translated message.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID_CHARM =
            new DynamicCommandExceptionType(
                    input -> Component.translatableEscape("commands.charm.invalid", input));

    /**
     * Registration happens in the constructor, and the executes lambdas capture this instance so
     * they can call giveCharm and takeCharm.
     */
    public CharmsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("charms")
                        .requires(commandSourceStack -> commandSourceStack.hasPermission(2))
                        .then(Commands.literal("give")
                                .then(
                                        Commands.argument("players", EntityArgument.players())
                                                .then(
                                                        Commands.argument(
                                                                        "charm",
                                                                        ResourceKeyArgument.key(Charm.REGISTRY_KEY))
                                                                .executes(
                                                                        context -> {
                                                                            Collection<ServerPlayer> players =
                                                                                    EntityArgument.getPlayers(context, "players");
                                                                            // ERROR_INVALID_CHARM is handed to resolveKey as the
                                                                            // error to raise when the parsed key does not
                                                                            // resolve against Charm.REGISTRY_KEY.
                                                                            Holder.Reference<Charm> charmKey =
                                                                                    CommandHelper.resolveKey(
                                                                                            context, "charm", Charm.REGISTRY_KEY, ERROR_INVALID_CHARM);
                                                                            // Only the resource key is passed on, because the
                                                                            // helpers address storage by key rather than by
                                                                            // holder.
                                                                            return this.giveCharm(context.getSource(), charmKey.getKey(), players);
                                                                        }))
                                                .then(
                                                        Commands.literal("all")
                                                                .executes(
                                                                        context -> {
                                                                            Collection<ServerPlayer> players =
                                                                                    EntityArgument.getPlayers(context, "players");
                                                                            // Takes every key currently in the server's charm
                                                                            // registry; registryOrThrow fails the command if
                                                                            // that registry is not present.
                                                                            Set<ResourceKey<Charm>> charmKeys =
                                                                                    context.getSource().getServer().registryAccess().registryOrThrow(Charm.REGISTRY_KEY).registryKeySet();
                                                                            // Running total across charms; with an empty
                                                                            // registry the loop never runs and the command
                                                                            // returns 0.
                                                                            AtomicInteger successCount = new AtomicInteger(0);
                                                                            // Each giveCharm call sends its own success message,
                                                                            // so "all" produces one feedback line per registered
                                                                            // charm.
                                                                            for(ResourceKey<Charm> charmKey : charmKeys)
                                                                                successCount.addAndGet(this.giveCharm(context.getSource(), charmKey, players));

                                                                            // Brigadier uses this sum as the command result, one
                                                                            // unit per player-and-charm pair that was updated.
                                                                            return successCount.get();
                                                                        })))
                        )
                        .then(Commands.literal("take")
                                .then(
                                        Commands.argument("players", EntityArgument.players())
                                                .then(
                                                        Commands.argument(
                                                                        "charm",
                                                                        ResourceKeyArgument.key(Charm.REGISTRY_KEY))
                                                                .executes(
                                                                        context -> {
                                                                            Collection<ServerPlayer> players =
                                                                                    EntityArgument.getPlayers(context, "players");
                                                                            Holder.Reference<Charm> charmKey =
                                                                                    CommandHelper.resolveKey(
                                                                                            context, "charm", Charm.REGISTRY_KEY, ERROR_INVALID_CHARM);
                                                                            // Same flow as the give branch, but the state is set
                                                                            // to DISABLED through takeCharm.
                                                                            return this.takeCharm(context.getSource(), charmKey.getKey(), players);
                                                                        }))
                                                .then(
                                                        Commands.literal("all")
                                                                .executes(
                                                                        context -> {
                                                                            Collection<ServerPlayer> players =
                                                                                    EntityArgument.getPlayers(context, "players");
                                                                            // Charm keys are looked up again here because this
                                                                            // lambda runs on its own for the "take all" path.
                                                                            Set<ResourceKey<Charm>> charmKeys =
                                                                                    context.getSource().getServer().registryAccess().registryOrThrow(Charm.REGISTRY_KEY).registryKeySet();
                                                                            AtomicInteger successCount = new AtomicInteger(0);
                                                                            // As with "give all", each call reports separately
                                                                            // and the totals are added together.
                                                                            for(ResourceKey<Charm> charmKey : charmKeys)
                                                                                successCount.addAndGet(this.takeCharm(context.getSource(), charmKey, players));

                                                                            return successCount.get();
                                                                        })))
                        )

        );
    }

    /**
     * Marks the charm AVAILABLE for every target whose party storage getPartyNow returns, and
     * returns that count. A player whose lookup yields null is skipped without an error and is not
     * counted, so two selected players with one unloaded party return 1.
     */
    private int giveCharm(CommandSourceStack source, ResourceKey<Charm> charmKey, Collection<ServerPlayer> players) {
        // An AtomicInteger is used because a plain local int cannot be incremented inside the
        // forEach lambda.
        AtomicInteger successCount = new AtomicInteger(0);
        players.forEach(player -> {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player.getUUID());
            if (storage != null) {
                storage.setCharmState(charmKey, CharmState.AVAILABLE);
                successCount.getAndIncrement();
            }
        });
        // Sent even when the count is 0. The charm's display name is a translation key derived
        // from the key's location, and the false flag keeps the message to the sender instead of
        // broadcasting it to operators.
        source.sendSuccess(() -> Component.translatable("pixelmon.command.charm.give.success", successCount.get(), Component.translatable(charmKey.location().toLanguageKey())), false);
        return successCount.get();
    }

    /**
     * Mirror of giveCharm. It sets DISABLED rather than removing the entry, with the same
     * null-skip and counting rules.
     */
    private int takeCharm(CommandSourceStack source, ResourceKey<Charm> charmKey, Collection<ServerPlayer> players) {
        AtomicInteger successCount = new AtomicInteger(0);
        players.forEach(player -> {
            PlayerPartyStorage storage = StorageProxy.getPartyNow(player.getUUID());
            if (storage != null) {
                storage.setCharmState(charmKey, CharmState.DISABLED);
                successCount.getAndIncrement();
            }
        });
        // Uses the take translation key, but the arguments are the same as in the give message:
        // the count and the charm name.
        source.sendSuccess(() -> Component.translatable("pixelmon.command.charm.take.success", successCount.get(), Component.translatable(charmKey.location().toLanguageKey())), false);
        return successCount.get();
    }
}
