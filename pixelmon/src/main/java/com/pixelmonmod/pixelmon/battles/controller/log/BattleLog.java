package com.pixelmonmod.pixelmon.battles.controller.log;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Everything that happened in one battle, in order: turns, choices and the messages shown.
 */
public class BattleLog {

    private static final Logger LOGGER = LoggerFactory.getLogger("BattleLog");

    private final BattleController bc;
    private final List<BattleAction> actions = new ArrayList<>();
    private final List<Consumer<BattleAction>> mirrors = new ArrayList<>();

    public BattleLog(BattleController bc) {
        this.bc = bc;
    }

    /**
     * Records an action; the supplier is only called when the battle is not being simulated.
     */
    public void logEvent(Supplier<? extends BattleAction> action) {
        if (this.bc.simulateMode()) {
            return;
        }
        BattleAction built = action.get();
        this.actions.add(built);
        for (Consumer<BattleAction> mirror : this.mirrors) {
            mirror.accept(built);
        }
    }

    public void logMessage(String message) {
        logMessage(Component.literal(message));
    }

    public void logMessage(Component message) {
        logEvent(() -> new BattleMessageAction(this.bc.battleTurn(), message));
    }

    /**
     * Hands every action logged from now on to the consumer as well.
     */
    public void mirrorTo(Consumer<BattleAction> consumer) {
        this.mirrors.add(consumer);
    }

    /**
     * Logs every action logged here from now on into the other log as well, in the form the
     * mapping gives it (a lane's actions marked with their lane).
     */
    public void mirrorTo(BattleLog other, Function<BattleAction, ? extends BattleAction> mapping) {
        this.mirrors.add(action -> other.logEvent(() -> mapping.apply(action)));
    }

    public List<BattleAction> getAllActions() {
        return Collections.unmodifiableList(this.actions);
    }

    /**
     * Whether a logged message contains the text, ignoring case.
     */
    public boolean isMessagePresent(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (BattleAction action : this.actions) {
            if (action instanceof BattleMessageAction message && message.getMessage().toLowerCase(Locale.ROOT).contains(lower)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether messages containing each text (ignoring case) were logged in the given order.
     */
    public boolean areMessagesInOrder(String... texts) {
        int next = 0;
        for (BattleAction action : this.actions) {
            if (next >= texts.length) {
                break;
            }
            if (action instanceof BattleMessageAction message && message.getMessage().toLowerCase(Locale.ROOT).contains(texts[next].toLowerCase(Locale.ROOT))) {
                next++;
            }
        }
        return next >= texts.length;
    }

    /**
     * Records an error that happened in the battle without ending it.
     */
    public void onCrash(Exception e, String message) {
        LOGGER.error(message, e);
        logEvent(() -> new BattleMessageAction(this.bc.battleTurn(), "Error: " + message + " (" + e + ")"));
    }

    /**
     * The log as text, one action per line.
     */
    public String toLogString() {
        StringBuilder builder = new StringBuilder();
        for (BattleAction action : this.actions) {
            if (action.appendLog(builder)) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
