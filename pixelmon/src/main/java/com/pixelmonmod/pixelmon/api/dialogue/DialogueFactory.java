package com.pixelmonmod.pixelmon.api.dialogue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Builds a one-page dialogue and opens it on a player's screen: the dialogue box, or with its input shown the
 * dialogue input prompt.
 */
public class DialogueFactory {

    private Component title = Component.empty();
    private Component description = Component.empty();
    private boolean closeOnEscape = false;
    private boolean showInput = true;

    public static DialogueFactory builder() {
        return new DialogueFactory();
    }

    public DialogueFactory title(Component title) {
        this.title = title;
        return this;
    }

    public DialogueFactory description(Component description) {
        this.description = description;
        return this;
    }

    /**
     * The input prompt closes on Escape (the dialogue box always does).
     */
    public DialogueFactory closeOnEscape() {
        this.closeOnEscape = true;
        return this;
    }

    public DialogueFactory hideInput() {
        this.showInput = false;
        return this;
    }

    public void sendTo(ServerPlayer player) {
        if (this.showInput) {
            NetworkHelper.sendPacket(player, new OpenDialogueInputPacket(this.title, this.description, "", this.closeOnEscape));
        } else {
            Dialogue.open(player, List.of(new Dialogue(this.title, this.description)));
        }
    }
}
