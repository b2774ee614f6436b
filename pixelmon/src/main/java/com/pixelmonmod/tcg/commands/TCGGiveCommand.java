/*
 * Builds the /tcg give command tree and runs each of its branches. A branch resolves its target
 * player and a registry key, builds an item stack for a card, theme deck, booster pack, card back,
 * coin or essence jar, hands it to the player and sends a chat line. Every subcommand needs
 * permission level 3 through the single requires check on the give node. Typed errors turn an
 * unknown registry key into a translated message, and each handler returns 1 as its Brigadier
 * success count.
 */
package com.pixelmonmod.tcg.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.block.EssenceJarBlock;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CoinItem;

import java.awt.Color;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceKeyArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

public class TCGGiveCommand {

    /**
     * Level checked on the give node. Sources below it can neither see nor run any give
     * subcommand.
     */
    public static final int ADMIN_PERMISSION_LEVEL = 3;
    public static final int OWNER_PERMISSION_LEVEL = 4;

    /**
     * Each error type puts the rejected id into a translatable message. The matching one is passed
     * to resolveKey so an unknown key is reported by its kind.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID_CARD = new DynamicCommandExceptionType((id) -> Component.translatableEscape("commands.tcg.invalid.card", id));
    private static final DynamicCommandExceptionType ERROR_INVALID_PACK = new DynamicCommandExceptionType((id) -> Component.translatableEscape("commands.tcg.invalid.pack", id));
    private static final DynamicCommandExceptionType ERROR_INVALID_DECK = new DynamicCommandExceptionType((id) -> Component.translatableEscape("commands.tcg.invalid.deck", id));
    private static final DynamicCommandExceptionType ERROR_INVALID_CARDBACK = new DynamicCommandExceptionType((id) -> Component.translatableEscape("commands.tcg.invalid.cardback", id));
    private static final DynamicCommandExceptionType ERROR_INVALID_COIN = new DynamicCommandExceptionType((id) -> Component.translatableEscape("commands.tcg.invalid.coin", id));

    /**
     * TCG main command<br><br>
     * <p>
     * Sub-commands: give
     */
    public TCGGiveCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each subcommand takes the player first, then an id parsed against its own registry, so
        // tab completion offers only keys of that registry. The jar branch attaches executes both
        // to percent_full and to color, which makes the color argument optional.
        dispatcher.register(Commands.literal("tcg")
                .then(Commands.literal("give").requires(commandSourceStack -> commandSourceStack.hasPermission(ADMIN_PERMISSION_LEVEL))
                        // /tcg give card <player> <card>
                        .then(Commands.literal("card")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("card_id", ResourceKeyArgument.key(TCGRegistry.CARD_REGISTRY))
                                        .executes(this::card))))
                        // /tcg give deck <player> <deck>
                        .then(Commands.literal("deck")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("deck_id", ResourceKeyArgument.key(TCGRegistry.THEME_DECK_REGISTRY))
                                        .executes(this::deck))))
                        // /tcg give pack <player> <pack>
                        .then(Commands.literal("pack")
                                .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("set_id", ResourceKeyArgument.key(TCGRegistry.CARD_SET_REGISTRY))
                                .executes(this::pack))))
                        // /tcg give cardback <player> <cardback>
                        .then(Commands.literal("cardback")
                                .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("cardback_id", ResourceKeyArgument.key(TCGRegistry.CARD_BACK_REGISTRY))
                                .executes(this::cardback))))
                        // /tcg give coin <player> <coin>
                        .then(Commands.literal("coin")
                                .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("coin_id", ResourceKeyArgument.key(TCGRegistry.COIN_REGISTRY))
                                .executes(this::coin))))
                        // /tcg give jar <player> <percentFull> <color>
                        .then(Commands.literal("jar")
                                .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("percent_full", IntegerArgumentType.integer())
                                .then(Commands.argument("color", ResourceLocationArgument.id())
                                .suggests(CommandHelper.MINECRAFT_DYE_COLORS).executes(this::jar))
                                        .executes(this::jar)))))
        );
    }

    /**
     * Shared by both jar forms, with and without a color. It builds the fill fraction and the
     * color, then the item.
     */
    private int jar(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Color color = new Color(DyeColor.BLACK.getTextColor()); // Default black
        double jarPercentFull = 0.0D;
        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");

        //get percent full
        int percentFull = IntegerArgumentType.getInteger(commandContext, "percent_full");
        // The percentage becomes a fraction, for example 50 gives 0.5. integer() takes any int, so
        // 150 gives 1.5 and -20 gives -0.2, and these reach createJarItem unchanged.
        jarPercentFull = (double) percentFull/100D;

        //get color
        String colorName = "unnamed";
        ResourceLocation colorResourceLocationArg = null;
        try {
            // Brigadier throws IllegalArgumentException when an argument was not given. The id
            // then stays null.
            colorResourceLocationArg = ResourceLocationArgument.getId(commandContext, "color");
        } catch (IllegalArgumentException e) {
            // color is optional; keep the default
        }
        // The id must equal the location of a dye's tag, not the dye's bare name. A null id equals
        // no location, so color stays black and the name stays "unnamed". A match also replaces
        // the name with the capitalized dye name.
        for (DyeColor dye : DyeColor.values()) {
            if (dye.getTag().location().equals(colorResourceLocationArg)) {
                color = new Color(dye.getTextColor());
                colorName = StringHelper.capitalizeString(dye.getName());
            }
        }

        //give the jar
        receiver.sendSystemMessage(Component.translatable("tcg.essence.given", colorName));
        // The jar item is built from the fraction, color and name chosen above. A stack the
        // inventory refuses is dropped at the player.
        ItemStack jarItem = EssenceJarBlock.createJarItem(jarPercentFull, color, colorName, commandContext.getSource().registryAccess());
        if (!receiver.addItem(jarItem)) {
            receiver.drop(jarItem, true);
        }
        return 1;
    }

    /**
     * Gives one card item that carries the card's registry key in its CARD component.
     */
    private int card(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Holder.Reference<ImmutableCard> card = CommandHelper.resolveKey(commandContext, "card_id", TCGRegistry.CARD_REGISTRY, ERROR_INVALID_CARD);

        ItemStack item = new ItemStack(ItemRegistration.CARD.get(), 1);
        // Only the resource key is stored on the stack, not the card data itself.
        item.set(PixelmonDataComponents.CARD.get(), card.key());

        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");
        // A stack the inventory refuses is dropped at the player, so the item is never lost. The
        // same pattern is used by every give subcommand.
        if (!receiver.addItem(item)) {
            receiver.drop(item, true);
        }

        // The name is resolved through its translation key and flattened to a plain string with
        // getString before it is put into the outer message.
        receiver.sendSystemMessage(Component.translatable("commands.tcg.give.card", Component.translatable(RegistryHelper.getTranslationKey(card)).getString()));

        return 1;
    }

    /**
     * Gives one booster pack item tied to the chosen set's key.
     */
    private int pack(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Holder.Reference<CardSet> set = CommandHelper.resolveKey(commandContext, "set_id", TCGRegistry.CARD_SET_REGISTRY, ERROR_INVALID_PACK);

        ItemStack item = new ItemStack(ItemRegistration.PACK.get(), 1);
        item.set(PixelmonDataComponents.CARD_SET, set.getKey());
        // Every pack from this command gets the same fixed PACK_WEIGHT of 0.5, whatever set is
        // chosen.
        item.set(PixelmonDataComponents.PACK_WEIGHT, .5f);

        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");
        if (!receiver.addItem(item)) {
            receiver.drop(item, true);
        }

        receiver.sendSystemMessage(Component.translatable("commands.tcg.give.pack", Component.translatable(RegistryHelper.getTranslationKey(set)).getString()));

        return 1;
    }

    /**
     * The theme deck builds its own item stack from its holder and the player's registry access.
     */
    private int deck(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Holder.Reference<ThemeDeck> deck = CommandHelper.resolveKey(commandContext, "deck_id", TCGRegistry.THEME_DECK_REGISTRY, ERROR_INVALID_DECK);

        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");
        if (!receiver.addItem(deck.value().getItemStack(deck, receiver.registryAccess()))) {
            // A second stack is built for the drop rather than reusing the one the inventory
            // refused.
            receiver.drop(deck.value().getItemStack(deck, receiver.registryAccess()), true);
        }

        // The deck's localized name fills the message.
        receiver.sendSystemMessage(Component.translatable("commands.tcg.give.deck", deck.value().getLocalizedName()));

        return 1;
    }

    /**
     * Gives a card back item holding the key in its CARD_BACK component, with lore set from the
     * holder.
     */
    private int cardback(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Holder.Reference<CardBack> cardBackHolder = CommandHelper.resolveKey(commandContext, "cardback_id", TCGRegistry.CARD_BACK_REGISTRY, ERROR_INVALID_CARDBACK);

        ItemStack item = new ItemStack(ItemRegistration.CARD_BACK.get(), 1);
        item.set(PixelmonDataComponents.CARD_BACK, cardBackHolder.getKey());
        CardBackItem.setLore(item, cardBackHolder);

        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");
        if (!receiver.addItem(item)) {
            receiver.drop(item, true);
        }

        // The message uses the card back's name directly, not a translation key.
        receiver.sendSystemMessage(Component.translatable("commands.tcg.give.cardback", cardBackHolder.value().getName()));

        return 1;
    }

    /**
     * Builds a coin stack with its key and lore, but hands the player a different stack.
     */
    private int coin(CommandContext<CommandSourceStack> commandContext) throws CommandSyntaxException {
        Holder.Reference<Coin> coinHolder = CommandHelper.resolveKey(commandContext, "coin_id", TCGRegistry.COIN_REGISTRY, ERROR_INVALID_COIN);
        Coin coin = coinHolder.value();

        ItemStack item = new ItemStack(ItemRegistration.COIN.get(), 1);
        item.set(PixelmonDataComponents.COIN, coinHolder.getKey());
        CoinItem.setLore(item, coinHolder);

        ServerPlayer receiver = EntityArgument.getPlayer(commandContext, "player");
        // The stack given, or dropped when refused, comes from coin.getItemStack(), called again
        // for the drop.
        if (!receiver.addItem(coin.getItemStack())) {
            receiver.drop(coin.getItemStack(), true);
        }

        // The locally built item serves only to supply its hover name for the message.
        receiver.sendSystemMessage(Component.translatable("commands.tcg.give.coin", item.getHoverName().getString()));

        return 1;
    }

}
