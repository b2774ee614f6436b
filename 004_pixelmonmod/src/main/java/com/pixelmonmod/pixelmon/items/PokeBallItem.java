/*
 * Implements the Poké Ball item, whose ball type is stored in a data component on each stack.
 * Stacks are built by of and given defaults on load by verifyComponentsAfterLoad. The other
 * methods read the ball back through PokeBallPart.getPokeBall. A hand throw and a throw from the
 * battle bag each post a ThrowPokeballEvent first, stop if it is cancelled, and then spawn an
 * EmptyPokeBallEntity. Name and tooltip text come from the ball's translation data, and explicit
 * stack data takes priority.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PokeBallItem extends PixelmonItem implements PokeBallPart {
    private static final MutableComponent UNKNOWN_BALL = Component.translatable("item.pixelmon.unknown_poke_ball");

    public PokeBallItem() {
        super(new Properties().rarity(Rarity.COMMON));
    }

    /**
     * Fills in defaults for stacks that lack data. A missing ball component becomes the standard
     * ball. A missing rarity is then taken from the resolved ball, or set to COMMON if the ball
     * still cannot be resolved. An existing rarity is never overwritten, and the ball step runs
     * first so the rarity step can read it.
     */
    @Override
    public void verifyComponentsAfterLoad(ItemStack itemStack) {
        super.verifyComponentsAfterLoad(itemStack);
        if (!itemStack.has(PixelmonDataComponents.POKE_BALL.get())) {
            itemStack.set(PixelmonDataComponents.POKE_BALL.get(), PokeBallRegistry.POKE_BALL);
        }
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        if (!itemStack.has(DataComponents.RARITY))
            itemStack.set(DataComponents.RARITY, pokeBall.isEmpty() ? Rarity.COMMON : pokeBall.get().getRarity());
    }

    public static ItemStack of(PokeBall pokeBall) {
        return of(pokeBall, 1);
    }

    public static ItemStack of(PokeBall pokeBall, int count) {
        ItemStack stack = new ItemStack(ItemRegistration.POKE_BALL.value(), count);
        // The registry value is keyed by the ball's name and also holds the ball instance itself.
        stack.set(PixelmonDataComponents.POKE_BALL.get(), RegistryValue.of(PokeBall.class, pokeBall.getName(), pokeBall));
        return stack;
    }

    @Override
    public Component getName(ItemStack stack) {
        // A stack whose ball cannot be resolved shows the generic unknown-ball name instead.
        return PokeBallPart.getPokeBall(stack).map(ITranslatable::getTranslatedName).orElse(UNKNOWN_BALL);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entityPlayer, InteractionHand handIn) {
        ItemStack itemStack = entityPlayer.getItemInHand(handIn);
        Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(itemStack);
        if (pokeBall.isPresent()) {
            ThrowPokeballEvent throwPokeBallEvent = new ThrowPokeballEvent(entityPlayer, itemStack, pokeBall.get(), false);
            // A cancelled event returns FAIL and leaves the stack untouched.
            if (Pixelmon.EVENT_BUS.post(throwPokeBallEvent).isCanceled()) {
                return new InteractionResultHolder<>(InteractionResult.FAIL, itemStack);
            }
            // A ball is only thrown outside battle when the current dimension's id string, such as
            // minecraft:overworld, is listed in the config.
            if (PixelmonServerConfig.allowCapturingOutsideBattle.contains(world.dimension().location().toString())) {
                world.playSound(null, entityPlayer.blockPosition(), SoundRegistration.POKEBALL_THROW.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
                // The sound is played on both sides. Spawning the entity and consuming the ball
                // happen only on the server, and creative players keep their ball.
                if (!world.isClientSide) {
                    world.addFreshEntity(new EmptyPokeBallEntity(world, entityPlayer, pokeBall.get(), !entityPlayer.isCreative()));
                    if (!entityPlayer.isCreative()) {
                        itemStack.shrink(1);
                        entityPlayer.getInventory().setChanged();
                    }
                }
            }
        }
        // Also reached when the stack has no ball or the dimension is not listed, so those cases
        // still report SUCCESS.
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, itemStack);
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        Player thrower = userWrapper.getPlayerOwner();
        // Only wild Pokémon can be targeted. Any other target returns false before an event is
        // posted.
        if (!(targetWrapper.getParticipant() instanceof WildPixelmonParticipant)) {
            return false;
        } else {
            Optional<PokeBall> pokeBall = PokeBallPart.getPokeBall(stack);
            if (!pokeBall.isPresent()) {
                return false;
            }
            // The event carries no stack. A cancelled throw returns false.
            ThrowPokeballEvent throwPokeballEvent = new ThrowPokeballEvent(thrower, null, pokeBall.get(), true);
            if (Pixelmon.EVENT_BUS.post(throwPokeballEvent).isCanceled()) {
                return false;
            }
            Level world = thrower.level;
            // This constructor aims the ball at the battle target and passes the thrower's current
            // battle.
            PokeBallEntity pokeBallEntity = new EmptyPokeBallEntity(world, thrower, targetWrapper, pokeBall.get(), BattleRegistry.getBattle(thrower));
            world.addFreshEntity(pokeBallEntity);
            // The new entity's id is sent to the battle's participants through the battle
            // controller.
            userWrapper.bc.broadcastPacket(new SetPokeBallIdPacket(pokeBallEntity.getId()));
            // Once the ball is spawned, the superclass decides the final result.
            return super.useFromBag(userWrapper, targetWrapper, stack);
        }
    }

    @Override
    public String getTooltipText(ItemStack stack) {
        // Lookup order: an explicit tooltip component, then the superclass text if it is
        // non-empty, then a translation of the ball's key plus ".tooltip".
        if (stack.has(PixelmonDataComponents.TOOLTIP))
            return stack.get(PixelmonDataComponents.TOOLTIP);

        String tooltip = super.getTooltipText(stack);
        if (!tooltip.isEmpty())
            return tooltip;

        // For a ball with key k the lookup key is k.tooltip. An unresolved ball gives an empty
        // key, which the overload turns into no text.
        return getTooltipText(PokeBallPart.getPokeBall(stack).map(pokeBall -> pokeBall.getTranslationKey() + ".tooltip").orElse(""));
    }

    public String getTooltipText(String key) {
        // Returns an empty string rather than the raw key when no translation exists. I18n reads
        // the client's language table.
        if (key.isEmpty() || !I18n.exists(key)) return "";
        return I18n.get(key);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext world, List<Component> tooltip, TooltipFlag flagIn) {
        // This line is added before the superclass lines, so it is the first entry of the hover
        // text.
        tooltip.add(Component.literal("[\u2c10\u2517\u2739\u2ae2\u2175\u2cb5\u227c\u2d64\u2363\u2810\u21c6]" + " Poke Ball"));
        super.appendHoverText(stack, world, tooltip, flagIn);
    }
}
