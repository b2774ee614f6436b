package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.api.data.ToolEffectData;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;

/**
 * The right-click effect of the mod's tools. A tool of an evolution stone gives its user the potion
 * effect the item config sets for that stone, then waits out the stone's cooldown; other tools, and
 * stones the config leaves out, have none.
 */
public class ToolEffects {

    /**
     * Gives the effect of the stack's tool to the player; false when the tool has none or is
     * still cooling down.
     */
    public static boolean processEffect(ItemStack stack, Player player, Level world, BlockPos pos) {
        if (player == null || !(stack.getItem() instanceof TieredItem tool) || player.getCooldowns().isOnCooldown(tool)) {
            return false;
        }
        Optional<ToolEffectData> data = Optional.empty();
        for (EnumEvolutionStone stone : EnumEvolutionStone.values()) {
            if (stone.name().equalsIgnoreCase(tool.getTier().toString())) {
                data = PixelmonConfigProxy.getItems().getEvoStoneEffect(stone);
            }
        }
        if (data.isEmpty() || BuiltInRegistries.MOB_EFFECT.getHolder(data.get().effect()).isEmpty()) {
            return false;
        }
        if (!world.isClientSide) {
            int amplifier = data.get().minAmplifier() + world.random.nextInt(data.get().maxAmplifier() - data.get().minAmplifier() + 1);
            player.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.getHolder(data.get().effect()).get(), data.get().duration(), amplifier));
        }
        player.getCooldowns().addCooldown(tool, data.get().cooldown() * 20);
        return true;
    }
}
