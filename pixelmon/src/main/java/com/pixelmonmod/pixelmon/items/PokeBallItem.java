/*
 * Implements one item for every kind of Poke Ball, with the ball kind stored as a data component
 * on each stack and resolved through PokeBallPart. Name, rarity and tooltip are all derived from
 * that component, with fallbacks when it cannot be resolved. Throwing from the hand spawns an
 * empty ball entity only in dimensions listed in the server config. Using it from the battle bag
 * targets wild Pokemon only. Both paths post a ThrowPokeballEvent first, and cancelling it stops
 * the throw.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.events.ThrowPokeballEvent;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokeBallIdPacket;
import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class PokeBallItem extends PixelmonItem implements PokeBallPart
{
    /**
     * Shown as the name when a stack's ball component cannot be resolved.
     */
    private static final MutableComponent UNKNOWN_BALL = Component.translatable("item.pixelmon.unknown_poke_ball");

    public PokeBallItem()
    {
        super(new Item.Properties().rarity(Rarity.COMMON));
    }

    /**
     * Defaults are filled in order: a stack without a ball component becomes a plain Poke Ball
     * first, so the rarity default that follows normally reads that ball's rarity, falling back to
     * COMMON only if resolving still yields nothing.
     */
    @Override
    public void verifyComponentsAfterLoad(ItemStack itemStack)
    {
        super.verifyComponentsAfterLoad(itemStack);
        if (!itemStack.has(PixelmonDataComponents.POKE_BALL.get()))
        {
            itemStack.set(PixelmonDataComponents.POKE_BALL.get(), PokeBallRegistry.POKE_BALL);
        }
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        if (!itemStack.has(DataComponents.RARITY))
        {
            itemStack.set(DataComponents.RARITY, pokeBall.isEmpty() ? Rarity.COMMON : pokeBall.get().getRarity());
        }
    }

    public static ItemStack of(PokeBall pokeBall)
    {
        return of(pokeBall, 1);
    }

    /**
     * Every ball kind shares the single registered item; the component, keyed by the ball's name,
     * is what distinguishes stacks.
     */
    public static ItemStack of(PokeBall pokeBall, int count)
    {
        ItemStack stack = new ItemStack((ItemLike) ItemRegistration.POKE_BALL.value(), count);
        stack.set(PixelmonDataComponents.POKE_BALL.get(), RegistryValue.of(PokeBall.class, pokeBall.getName(), pokeBall));
        return stack;
    }

    @Override
    public Component getName(ItemStack stack)
    {
        return PokeBallPart.getPokeBall(stack).map(ITranslatable::getTranslatedName).orElse(UNKNOWN_BALL);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entityPlayer, InteractionHand handIn)
    {
        ItemStack itemStack = entityPlayer.getItemInHand(handIn);
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        // With no resolvable ball nothing is thrown, yet the method still falls through to
        // SUCCESS.
        if (pokeBall.isPresent())
        {
            ThrowPokeballEvent throwPokeBallEvent = new ThrowPokeballEvent(entityPlayer, itemStack, pokeBall.get(), false);
            // A cancelled event returns FAIL before any sound, entity or consumption.
            if (Pixelmon.EVENT_BUS.post(throwPokeBallEvent).isCanceled())
            {
                return new InteractionResultHolder<>(InteractionResult.FAIL, itemStack);
            }
            // The dimension's id string must appear in the config list; elsewhere the use succeeds
            // without throwing anything.
            if (PixelmonServerConfig.allowCapturingOutsideBattle.contains(world.dimension().location().toString()))
            {
                // Played on both sides with a null player so it is heard by nearby players as
                // well.
                world.playSound(null, entityPlayer.blockPosition(), SoundRegistration.POKEBALL_THROW.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
                if (!world.isClientSide)
                {
                    // The final flag is true only for non-creative throwers, matching whether a
                    // ball is taken from the stack below.
                    world.addFreshEntity(new EmptyPokeBallEntity(world, entityPlayer, pokeBall.get(), !entityPlayer.isCreative()));
                    if (!entityPlayer.isCreative())
                    {
                        itemStack.shrink(1);
                        // Marks the inventory dirty after the shrink so the lowered count is saved
                        // and synced.
                        entityPlayer.getInventory().setChanged();
                    }
                }
            }
        }
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemStack);
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack)
    {
        Player thrower = userWrapper.getPlayerOwner();
        // Trainer and player targets are rejected before the event is posted.
        if (!(targetWrapper.getParticipant() instanceof WildPixelmonParticipant))
        {
            return false;
        }

        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(stack);
        if (!pokeBall.isPresent()) {
            return false;
        }

        // No hand stack exists for a bag throw, so null is passed, with true flagging the battle
        // context.
        ThrowPokeballEvent throwPokeballEvent = new ThrowPokeballEvent(thrower, null, pokeBall.get(), true);
        if (Pixelmon.EVENT_BUS.post(throwPokeballEvent).isCanceled())
        {
            return false;
        }

        Level world = thrower.level();
        // Unlike the hand throw, this entity is bound to the target and to the thrower's current
        // battle.
        PokeBallEntity p = new EmptyPokeBallEntity(world, thrower, targetWrapper, pokeBall.get(), BattleRegistry.getBattle(thrower));
        world.addFreshEntity(p);

        // Tells every client in the battle which entity is the thrown ball.
        userWrapper.bc.broadcastPacket(new SetPokeBallIdPacket(p.getId()));
        // The bag use only reports success if the parent implementation does, after the entity is
        // already spawned.
        return super.useFromBag(userWrapper, targetWrapper, stack);
    }

    @Override
    public String getTooltipText(ItemStack stack)
    {
        // Custom tooltip stored on the stack takes priority
        if (stack.has(PixelmonDataComponents.TOOLTIP))
        {
            return stack.get(PixelmonDataComponents.TOOLTIP);
        }
        // The key is the ball's translation key plus ".tooltip"; with no ball the empty key yields
        // an empty tooltip.
        return getTooltipText(PokeBallPart.getPokeBall(stack).map(pokeBall -> pokeBall.getTranslationKey() + ".tooltip").orElse(""));
    }

    public String getTooltipText(String key)
    {
        // An empty key or one without a translation gives an empty string rather than the raw key.
        return !key.isEmpty() && I18n.exists(key) ? I18n.get(key) : "";
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext world, List<Component> tooltip, TooltipFlag flagIn) {
        // Adds a fixed literal line ahead of whatever the parent appends.
        tooltip.add(Component.literal("[\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6] Poke Ball"));
        super.appendHoverText(stack, world, tooltip, flagIn);
    }
}
