package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * Cures its holder of the given status conditions.
 */
public class BerryStatusItem extends BerryItem {
    public final List<StatusType> statuses;

    public BerryStatusItem(Item.Properties properties, BerryType berry, StatusType... statuses) {
        super(properties, EnumHeldItems.berryStatus, berry);
        this.statuses = List.of(statuses);
    }

    /**
     * The holder eats the berry as soon as it has one of the conditions the berry cures: after a
     * move's effects, or at the end of the turn.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && target.hasStatus(this.statuses.toArray(new StatusType[0]))) {
            target.consumeItem();
            eatBerry(target);
        }
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        applyEffectAfterAllMoveEffects(pw, pw);
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        for (StatusType status : this.statuses) {
            user.removeStatus(status, false);
        }
        user.bc.sendToAll("pixelmon.helditems.berrystatus", user.getNickname(), getLocalizedName());
    }
}
