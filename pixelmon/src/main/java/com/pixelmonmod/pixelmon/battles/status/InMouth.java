package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Commander, on the Dondozo: a Tatsugiri ally sits in its mouth and cannot be hit or act until
 * the Dondozo leaves or faints.
 */
public class InMouth extends StatusBase {

    private final PixelmonWrapper commanded;

    public InMouth(PixelmonWrapper commanded) {
        super(StatusType.InMouth);
        this.commanded = commanded;
    }

    public PixelmonWrapper getCommanded() {
        return this.commanded;
    }

    /**
     * Whether the Pokémon is the Dondozo whose mouth this Tatsugiri sits in.
     */
    public boolean isPartnerDondozo(PixelmonWrapper pw) {
        return pw != null && pw == this.commanded;
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return pokemon != user;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, com.pixelmonmod.pixelmon.battles.attacks.Attack attack) {
        return false;
    }
}
