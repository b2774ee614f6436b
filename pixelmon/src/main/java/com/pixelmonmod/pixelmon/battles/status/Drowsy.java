package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.WakeUp;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

public class Drowsy extends StatusPersist {

  private static final transient float AI_WEIGHT = 25f;

  public Drowsy() {
    super(StatusType.Drowsy);
  }

  @Override
  public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    if (checkChance(this, user, target))
      drowsy(user, target, user.attack, true);
  }

  /**
   * canAttackThisTurn(PixelmonWrapper user, Attack a) method that controls whether
   * each Pokemon is able to attack AND allows Pokemon-specific actions for the
   * status effect.
   *
   * @param user The Pokemon with this status
   * @param a  The Attack the Pokemon is using.
   */
  @Override
  public boolean canAttackThisTurn(PixelmonWrapper user, Attack a) {
    // A move carrying a WakeUp effect clears the status and always acts, skipping both the drowsy
    // message and the roll to lose the turn.
    for (int i = 0; i < a.getMove().effects.size(); i++) {
      EffectBase e = a.getMove().effects.get(i);
      if (e instanceof WakeUp) {
        user.removeStatus(this);
        return true;
      }
    }
    user.bc.sendToAll("pixelmon.status.drowsy", user.getNickname());
    // Hail swaps in the higher chance of losing the turn.
    if (user.bc.random()
        .nextPercentageChance(user.bc.globalStatusController().hasStatus(StatusType.Hail) ? 0.5f : 0.33f)) {
      user.bc.sendToAll("pixelmon.status.drowsymiss", user.getNickname());
      return false;
    } else {
      return true;
    }

  }

  public static boolean drowsy(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
    boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;

    // A target that already has a non-volatile status is refused. The failure is only announced,
    // and the attack only marked failed, for status moves when showMessage is set.
    if (target.hasNonVolatileStatus()) {
      if (showMessage && isStatusMove) {
        user.bc.sendToAll("pixelmon.effect.effectfailed");
        user.setAttackFailed();
      }
      return false;
    }

    MutableComponent pokemonMsg = null;
    if (showMessage) {
      pokemonMsg = ChatHandler.getMessage("pixelmon.effect.drowsy", target.getNickname());
    }

    boolean result = target.addStatus(new Drowsy(), user, pokemonMsg);
    // A refusal from addStatus fails the attack only for status moves, even when showMessage is
    // false.
    if (!result && isStatusMove) {
      user.setAttackFailed();
    }
    return result;
  }

  @Override
  public StatusPersist restoreFromNBT(CompoundTag nbt) {
    // Drowsy holds no state, so the tag is not read.
    return new Drowsy();
  }

  /**
   * Raises the power of attacks against the Pokemon with this status.
   *
   * @param power The power of the attack
   * @param accuracy The accuracy of the attack
   * @param user The attacking Pokemon
   * @param target This Pokemon
   * @param a The attack being performed by the other Pokemon
   * @return the modified power and the unchanged accuracy.
   */
  @Override
  public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target,
      Attack a) {
    // Every attack on the holder gets its power divided by 0.75 and rounded up, whatever its
    // category: 60 becomes 80, and 100 becomes 134 (133.33 rounded up). Accuracy is passed through
    // unchanged.
    return new int[] { (int) Math.ceil(power / 0.75f), accuracy };
  }

  /**
   * The message that appears when the status is removed.
   */
  @Override
  public String getCureMessage() {
    return "pixelmon.status.drowsycure";
  }

  /**
   * The message that appears when the status is removed by an item.
   */
  @Override
  public String getCureMessageItem() {
    return "pixelmon.status.drowsycureitem";
  }

  @Override
  public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices,
      List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
    boolean offensive = userChoice.isOffensiveMove();
    float weight = getWeightWithChance(AI_WEIGHT);
    // Offensive moves are only weighted in the middle tier.
    if (offensive && !userChoice.isMiddleTier()) {
      return;
    }
    boolean hitsAlly = userChoice.hitsAlly();
    if (offensive && hitsAlly) {
      return;
    }
    List<PixelmonWrapper> opponents = pw.getOpponentPokemon();
    for (PixelmonWrapper target : userChoice.targets) {
      // Don't bother weighting if the drowsy effect won't actually be applied
      if (offensive && target.hasNonVolatileStatus()) {
        continue;
      }
      Ability ability = target.getBattleAbility();
      boolean beneficial = ability instanceof MarvelScale || ability instanceof QuickFeet;
      // This penalises giving the status to an opponent that has Marvel Scale or Quick Feet, or to
      // an ally that has neither. Every other case is rewarded.
      if (beneficial ^ hitsAlly) {
        userChoice.raiseWeight(-weight);
      } else if (!(ability instanceof Synchronize)) {// Synchronize targets are left unweighted
        ((BattleAI) pw.getBattleAI().value()).weightStatusOpponentOptions(pw, userChoice, target, new Drowsy(),
            opponents, bestOpponentChoices);
        userChoice.raiseWeight(weight);
      }
    }
  }
}
