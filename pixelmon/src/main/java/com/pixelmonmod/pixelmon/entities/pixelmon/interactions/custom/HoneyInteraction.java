package com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom;

import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class HoneyInteraction extends PixelmonInteraction {

    public HoneyInteraction() {
        super(2);
    }

    @Override
    public boolean processInteract(
        AbstractBaseEntity pixelmon, Player player, InteractionHand hand, ItemStack stack
    ) {
        // A null or non-bottle stack declines without changing anything.
        if (stack != null && stack.getItem() == Items.GLASS_BOTTLE) {
            if (!player.level.isClientSide) {
                stack.shrink(1);
                // When the last bottle is used, the hand that was used is given a honey bottle.
                if (stack.getCount() <= 0) {
                    player.setItemInHand(hand, new ItemStack(Items.HONEY_BOTTLE));
                    // The cooldown goes on the item now in that hand. Otherwise it stays on the
                    // glass bottles that remain.
                    player.getCooldowns().addCooldown(Items.HONEY_BOTTLE, 10);
                    // the emptied stack no longer reports the bottle, so name it directly
                    player.awardStat(Stats.ITEM_USED.get(Items.GLASS_BOTTLE));
                } else {
                    DropItemHelper.giveItemStack(
                        player,
                        new ItemStack(Items.HONEY_BOTTLE),
                        false
                    );
                    player.getCooldowns().addCooldown(Items.GLASS_BOTTLE, 10);
                    player.awardStat(Stats.ITEM_USED.get(Items.GLASS_BOTTLE));
                }
            }
            // The client side skips the changes above but still defers to the parent result.
            return super.processInteract(pixelmon, player, hand, stack);
        }
        return false;
    }
}
