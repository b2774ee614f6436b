package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The effect of the evolution stone armour sets: the boots hand each tick to the effect of their stone. The ice and
 * shiny stone sets have none.
 */
public class EvolutionStoneEffect implements IArmorEffect {
    private static final Map<PixelmonItemTiers, IArmorEffect> EFFECTS = Map.of(
            PixelmonItemTiers.FIRESTONE_ARMOR, new FirestoneEffect(),
            PixelmonItemTiers.WATERSTONE_ARMOR, new WaterstoneEffect(),
            PixelmonItemTiers.LEAFSTONE_ARMOR, new LeafstoneEffect(),
            PixelmonItemTiers.THUNDERSTONE_ARMOR, new ThunderstoneEffect(),
            PixelmonItemTiers.SUNSTONE_ARMOR, new SunstoneEffect(),
            PixelmonItemTiers.MOONSTONE_ARMOR, new MoonstoneEffect(),
            PixelmonItemTiers.DAWNSTONE_ARMOR, new DawnstoneEffect(),
            PixelmonItemTiers.DUSKSTONE_ARMOR, new DuskstoneEffect());

    @Override
    public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) {
        IArmorEffect effect = EFFECTS.get(armor.tier);
        if (effect != null) effect.onArmorTick(world, player, itemStack, armor);
    }
}
