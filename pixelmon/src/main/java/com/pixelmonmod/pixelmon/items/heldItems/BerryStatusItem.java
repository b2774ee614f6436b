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

    private boolean canCure(PixelmonWrapper pw) {
        return pw.isAlive() && pw.hasStatus(this.statuses.toArray(new StatusType[0]));
    }

    /**
     * Eaten as soon as a move has given the holder one of its conditions.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        if (canCure(target)) {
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
            if (user.hasStatus(status)) {
                user.removeStatus(status, false);
                user.bc.sendToAll("pixelmon.helditems.berrystatus", user.getNickname(), getLocalizedName());
            }
        }
    }
}
