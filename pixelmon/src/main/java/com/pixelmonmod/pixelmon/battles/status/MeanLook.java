package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Mean Look (Block, Spider Web): the target cannot switch out while the user stays in.
 */
public class MeanLook extends StatusBase {

    protected final PixelmonWrapper user;

    public MeanLook() {
        this(null);
    }

    public MeanLook(PixelmonWrapper user) {
        super(StatusType.MeanLook);
        this.user = user;
    }

    /**
     * The lock of this kind that the user puts on the target.
     */
    protected MeanLook lock(PixelmonWrapper user) {
        return new MeanLook(user);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasStatus(StatusType.MeanLook) || !target.addStatus(lock(user), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.meanlook", target.getNickname());
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (this.user != null && (!pw.bc.onBattlefield(this.user) || this.user.isFainted())) {
            pw.removeStatus(this, false);
        }
    }
}
