/*
 * Turns fossils held by a player into newly created level-1 Pokémon added to that player's party.
 * The command reads the main-hand item and, for generation-8 fossils, also the off-hand item, then
 * maps them to a species. With the "all" argument it redeems as many fossils as the held stacks
 * allow. The Pokémon are created and added on a shared thread pool, with a PokemonReceivedEvent
 * posted for each one. Meanwhile the command sends a message and shrinks the held stacks on the
 * calling thread. Species lookup sends its own error message and returns null, so the caller
 * simply stops.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RedeemFossilCommand extends PixelCommand {

    /**
     * Extra names under which the same command can be typed.
     */
    private static final List<String> ALIASES = Lists.newArrayList("restorefossil", "fossil");

    public RedeemFossilCommand(CommandDispatcher<CommandSourceStack> dispatcher){
        super(dispatcher, "redeemfossil", "/redeemfossil [all]", 2);
    }

    @Override
    public List<String> getAliases(){
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandSyntaxException {
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        // An empty main hand cannot hold a fossil, so the command reports invalid usage here.
        if (held.isEmpty() || held.getItem().equals(Items.AIR)) {
            sender.sendSuccess(
                    () -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ItemStack heldOffHand = player.getItemInHand(InteractionHand.OFF_HAND);
        Item itemInHand = held.getItem();
        Item itemInOffHand = heldOffHand.getItem();
        Species species = getFossilSpecies(sender, itemInHand, itemInOffHand);
        // A null species has already been reported by getFossilSpecies, or it comes from an
        // off-hand pair with no matching species, so the method returns without a further message.
        if (species == null) return;

        // Generation-8 fossils are redeemed in pairs, one in each hand, so both stacks are spent
        // together.
        boolean isGen8Fossil = species.getGeneration() == 8;
        int decreaseCount = 1;
        // With "all", a pair is limited by the smaller stack; for example, 5 in the main hand and
        // 3 in the off hand give 3. Other fossils use the whole main-hand stack.
        if (args.length > 0 && args[0].equalsIgnoreCase("all")) {
            decreaseCount = isGen8Fossil ? Math.min(held.getCount(), heldOffHand.getCount()) : held.getCount();
        }

        // The lambda below needs an effectively final copy of the count.
        final int finalDecreaseCount = decreaseCount;
        // The party storage is looked up on the calling thread before the work is handed to the
        // pool.
        PlayerPartyStorage pps = StorageProxy.getPartyNow(player);
        // Creation runs on the thread pool, so the Pokémon may be added after this method has
        // returned and after the stacks have been shrunk below.
        PixelmonCommandUtils.THREAD_POOL.submit(() -> {
            for (int i = 0; i < finalDecreaseCount; i++) {
                Pokemon pokemon = PokemonFactory.create(species);
                pokemon.setLevel(1);
                // Each redeemed Pokémon is given a standard Poké Ball.
                pokemon.setBall(PokeBallRegistry.POKE_BALL.getValueUnsafe());
                pps.add(pokemon);
                Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, "Fossil"));
            }
        });

        // The main-hand count is read before the shrink below, so the message shows the stack size
        // from before redemption.
        int count = held.getCount();
        sender.sendSuccess(
                () -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.redeemfossil.recoveredall", count, species.getLocalizedName()),
                false);
        held.shrink(decreaseCount);
        if (isGen8Fossil) {
            // Only generation-8 redemption also consumes the off-hand half, by the same amount.
            heldOffHand.shrink(decreaseCount);
        }
    }

    /**
     * Resolves the species from the held items, checking plain fossils first and then covered
     * fossils. A generation-8 main-hand fossil needs an off-hand fossil of the same item class;
     * otherwise the empty-off-hand message is sent. For other generations the off hand is ignored
     * and the fossil's own species is returned. Any main-hand item that is neither class gets the
     * not-a-fossil message.
     */
    private Species getFossilSpecies(CommandSourceStack sender, Item itemInHand, Item itemInOffHand) {
        if (itemInHand instanceof FossilItem) {
            FossilItem fossil = (FossilItem)itemInHand;
            if (fossil.getFossil().getGeneration() == 8) {
                if (itemInOffHand instanceof FossilItem) {
                    FossilItem fossil2 = (FossilItem)itemInOffHand;
                    return getGen8FossilSpecies(fossil.getFossil(), fossil2.getFossil());
                }
                sender.sendSuccess(
                        () -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.emptyoffhand"),
                        false);
                return null;
            }
            return fossil.getFossil().getPokemon();
        }
        if (itemInHand instanceof CoveredFossilItem) {
            CoveredFossilItem fossil = (CoveredFossilItem) itemInHand;
            if (fossil.getFossil().getGeneration() == 8) {
                if (itemInOffHand instanceof CoveredFossilItem) {
                    CoveredFossilItem fossil2 = (CoveredFossilItem)itemInOffHand;
                    return getGen8FossilSpecies(fossil.getFossil(), fossil2.getFossil());
                }
                sender.sendSuccess(
                        () -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.emptyoffhand"),
                        false);
                return null;
            }

            return fossil.getFossil().getPokemon();
        }
        sender.sendSuccess(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.redeemfossil.notfossil"), false);
        return null;
    }

    /**
     * Maps an unordered pair of fossil halves to a species, so BIRD with DRAKE in either hand
     * gives Dracozolt. Pairs with no entry here, such as BIRD with BIRD, return null without
     * sending a message.
     */
    private Species getGen8FossilSpecies(EnumFossils fossil1, EnumFossils fossil2) {
        if ((fossil1.equals(EnumFossils.BIRD) && fossil2.equals(EnumFossils.DRAKE))
                || (fossil1.equals(EnumFossils.DRAKE) && fossil2.equals(EnumFossils.BIRD))) {
            return PixelmonSpecies.DRACOZOLT.getValueUnsafe();
        }
        if ((fossil1.equals(EnumFossils.BIRD) && fossil2.equals(EnumFossils.DINO))
                || (fossil1.equals(EnumFossils.DINO) && fossil2.equals(EnumFossils.BIRD))) {
            return PixelmonSpecies.ARCTOZOLT.getValueUnsafe();
        }
        if ((fossil1.equals(EnumFossils.FISH) && fossil2.equals(EnumFossils.DRAKE))
                || (fossil1.equals(EnumFossils.DRAKE) && fossil2.equals(EnumFossils.FISH))) {
            return PixelmonSpecies.DRACOVISH.getValueUnsafe();
        }
        if ((fossil1.equals(EnumFossils.FISH) && fossil2.equals(EnumFossils.DINO))
                || (fossil1.equals(EnumFossils.DINO) && fossil2.equals(EnumFossils.FISH))) {
            return PixelmonSpecies.ARCTOVISH.getValueUnsafe();
        }
        return null;
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, @Nullable BlockPos targetPos) throws CommandSyntaxException {
        // "all" is the only argument the command reads, so it is suggested while the first token
        // is being typed.
        if (args.length <= 1) {
            return Collections.singletonList("all");
        }
        return super.getTabCompletions(server, sender, args, targetPos);
    }
}
