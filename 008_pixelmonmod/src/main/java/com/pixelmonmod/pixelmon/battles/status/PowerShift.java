/*
 * Power Shift status that toggles on each use and, while held, swaps the user's Attack with
 * Defense and Special Attack with Special Defense in its base stats. applyEffect adds or removes
 * the status. modifyBaseStats does the swap. weightEffect lets the battle AI score the move by
 * briefly applying the toggle, recomputing stats, comparing best attack choices before and after,
 * then restoring the prior status.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

public class PowerShift extends StatusBase {
  public PowerShift() {
    super(StatusType.PowerShift);
  }
  
  @Override
  public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    user.bc.sendToAll("pixelmon.status.powerswitch", new Object[] { user.getNickname() });
    // Acts as a toggle: when removeStatus reports nothing removed, a fresh instance is added, so
    // using the move again switches the swap back off.
    if (!user.removeStatus(this.type))
      user.addStatus(new PowerShift(), user); 
  }
  
  @Override
  public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
    int ogAttack = stats[BattleStatsType.ATTACK.getStatIndex()];
    int ogSpecialAttack = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
    stats[BattleStatsType.ATTACK.getStatIndex()] = stats[BattleStatsType.DEFENSE.getStatIndex()];
    stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
    stats[BattleStatsType.DEFENSE.getStatIndex()] = ogAttack;
    stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = ogSpecialAttack;
    return stats;
  }
  
  @Override
  public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
    StatusBase prevStatus = pw.getStatus(this.type);
    List<PixelmonWrapper> opponents = pw.getOpponentPokemon();
    Holder<BattleAI> ai = pw.getBattleAI();
    try {
      // The real effect runs with simulation off and messages muted, then stats are recomputed in
      // simulate mode so the AI sees post-toggle values.
      pw.bc.simulateMode = false;
      pw.bc.sendMessages = false;
      applyEffect(pw, pw);
      pw.bc.simulateMode = true;
      pw.bc.modifyStats();
      pw.bc.modifyStatsCancellable(pw);
      List<MoveChoice> bestUserChoicesAfter = ai.value().getBestAttackChoices(pw);
      List<List<MoveChoice>> bestOpponentChoicesAfter = ai.value().getBestAttackChoices(opponents);
      ai.value().weightFromUserOptions(pw, userChoice, bestUserChoices, bestUserChoicesAfter);
      ai.value().weightFromOpponentOptions(pw, userChoice, MoveChoice.splitChoices(opponents, bestOpponentChoices), bestOpponentChoicesAfter);
    } finally {
      // The finally block undoes the trial toggle and recomputes stats even if an AI call throws,
      // leaving the battle as before.
      pw.bc.simulateMode = false;
      pw.removeStatus(this.type);
      if (prevStatus != null)
        pw.addStatus(prevStatus, pw); 
      pw.bc.simulateMode = true;
      pw.bc.sendMessages = true;
      pw.bc.modifyStats();
      pw.bc.modifyStatsCancellable(pw);
    } 
  }
}
