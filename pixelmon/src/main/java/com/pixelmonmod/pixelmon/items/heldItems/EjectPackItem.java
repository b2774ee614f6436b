/*
 * Lets the holder switch out after one of its stats is lowered. onStatDecrease only records
 * eligibility in the wrapper's ejectPackCanActivate flag. The start-of-turn, after-move-effects
 * and repeated-after-status hooks all call checkIfCanSwitchAndThenSwitch, which settles between
 * several flagged holders on the same side. It then announces the switch, consumes the item and
 * hands the choice to the player or the battle AI.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public class EjectPackItem extends HeldItem {

    public EjectPackItem() {
        super(EnumHeldItems.ejectPack, new Item.Properties());
    }

    @Override
    public void onStatDecrease(PixelmonWrapper pw, PixelmonWrapper effectPWrapper, PixelmonWrapper opponent, int stages, BattleStatsType stat) {
        if (pw.bc.simulateMode()) {
            return;
        }
        // The flag is set only when at least one stage was lowered, the holder has not fainted and
        // the holder is the Pokémon passed as opponent.
        if (stages > 0 && !pw.isFainted() && pw == opponent) {
            // A null attack passes this check; only Parting Shot is excluded.
            if (effectPWrapper.attack == null || !effectPWrapper.attack.isAttack(AttackRegistry.PARTING_SHOT)) {
                if (!pw.stopsForcedSwitches(pw)) {
                    BattleParticipant opPart = pw.getParticipant();
                    // Wild participants and sides with no reserve Pokémon can never get the flag.
                    if (!opPart.isWild() && opPart.hasMorePokemonReserve()) {
                        // The flag is skipped if someone on this side is already switching out or
                        // a switch has already happened during the current move.
                        if (opPart.switchingOut.size() <= 0 && !pw.bc.hasSwitchedDuringThisMove()) {
                            pw.ejectPackCanActivate = true;
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs before the switch itself, so the message and item consumption come first.
     */
    private void setUpSwitch(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.helditems.ejectpack", pw.getNickname());
        pw.consumeItem();
        pw.setUpSwitchMove();
    }

    private void handleSwitching(PixelmonWrapper pw, BattleParticipant opPart) {
        this.setUpSwitch(pw);
        if (opPart.isPlayer()) {
            // A player picks the replacement through an enforced-switch packet keyed by the
            // holder's position; other participants ask the AI for the next switch.
            NetworkHelper.sendPacket(new EnforcedSwitchTask(pw.bc.getPositionOfPokemon(pw, opPart), true), pw.getPlayerOwner());
        } else {
            pw.bc.switchPokemon(pw.getPokemonUUID(), pw.getBattleAI().value().getNextSwitch(pw), true);
        }
        // Later checks during this move see this mark and clear their own flags instead of
        // switching.
        pw.bc.hasSwitchedDuringThisMove(true);
    }

    // Only the fastest of several activated Eject Pack holders switches; an activated Eject Button takes precedence.
    private boolean isFastestPokemonWhenThereAreMultipleEjectPacks(PixelmonWrapper pw) {
        List<PixelmonWrapper> ejectPackWrappers = new ArrayList<>();
        for (PixelmonWrapper pw1 : pw.getParticipant().getActiveUnfaintedPokemon()) {
            if (pw1.getUsableHeldItem() instanceof EjectPackItem ejectPack && pw1.ejectPackCanActivate) {
                ejectPackWrappers.add(pw1);
            }

            // An activated Eject Button on any active teammate clears this holder's flag and
            // blocks the switch.
            if (pw1.getUsableHeldItem() instanceof EjectButtonItem && pw1.getEjectButtonCanActivate()) {
                pw.ejectPackCanActivate = false;
                return false;
            }
        }

        if (!ejectPackWrappers.contains(pw)) {
            return false;
        } else if (ejectPackWrappers.size() == 1) {
            return true;
        } else {
            int pwSpeedStat = pw.getBattleStats().speedStat;

            for (PixelmonWrapper pw2 : ejectPackWrappers) {
                // With speeds 90 and 120, the 90 holder clears its own flag and returns false, and
                // the 120 holder wins. On equal speeds neither is strictly slower, so whichever
                // holder is checked first wins.
                if (pwSpeedStat < pw2.getBattleStats().speedStat) {
                    pw.ejectPackCanActivate = false;
                    return false;
                }
            }

            // The winner clears every collected flag so the other holders do not switch later.
            for (PixelmonWrapper pw2 : ejectPackWrappers) {
                pw2.ejectPackCanActivate = false;
            }

            return true;
        }
    }

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        this.checkIfCanSwitchAndThenSwitch(pw);
    }

    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        this.checkIfCanSwitchAndThenSwitch(target);
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        this.checkIfCanSwitchAndThenSwitch(pw);
    }

    public void checkIfCanSwitchAndThenSwitch(PixelmonWrapper pw) {
        // Once a switch has happened during this move, the pending flag is dropped rather than
        // kept for a later hook.
        if (pw.bc.hasSwitchedDuringThisMove()) {
            pw.ejectPackCanActivate = false;
        } else if (this.isFastestPokemonWhenThereAreMultipleEjectPacks(pw)) {
            this.handleSwitching(pw, pw.getParticipant());
        }
    }
}
