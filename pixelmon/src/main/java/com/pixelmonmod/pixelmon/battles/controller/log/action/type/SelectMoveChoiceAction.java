/*
 * Logs a participant's weighing of move choices for one turn, keeping the display name and a
 * snapshot of the choices. Two conditions select one of four phrasings: whether this is the final
 * evaluation, and whether any choices exist.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class SelectMoveChoiceAction extends BattleAction {

    private final Component participantName;
    protected final List<MoveChoice> moveChoices;
    private final boolean finalEvaluation;

    public SelectMoveChoiceAction(int turn, PixelmonWrapper pokemon, List<MoveChoice> moveChoices, boolean finalEvaluation) {
        super(turn);
        this.participantName = pokemon.getParticipant().getDisplayName();
        // A new list is made so the caller can keep changing its own list without altering this
        // entry.
        this.moveChoices = new ArrayList<>(moveChoices);
        this.finalEvaluation = finalEvaluation;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append(this.participantName.getString());
        // Non-final entries list the weighted candidates, and final ones list the chosen best
        // choices. For example, an empty final list logs that no best choice was found.
        if (!this.finalEvaluation) {
            if (this.moveChoices.isEmpty()) {
                builder.append(" did not give weight to the possible actions they should take.");
            } else {
                builder.append(" weighted their choices as follows:");
                builder.append("  ");
                for (MoveChoice moveChoice : this.moveChoices) {
                    // Each choice is followed by a semicolon and two spaces, so the entry also
                    // ends with that separator.
                    builder.append(moveChoice.toString()).append(";  ");
                }
            }
        } else {
            if (this.moveChoices.isEmpty()) {
                builder.append(" couldn't decide if there was a best choice on which course of action to take.");
            } else {
                builder.append(" decided their best choices were:");
                builder.append("  ");
                for (MoveChoice moveChoice : this.moveChoices) {
                    builder.append(moveChoice.toString()).append(";  ");
                }
            }
        }
        return true;
    }
}
