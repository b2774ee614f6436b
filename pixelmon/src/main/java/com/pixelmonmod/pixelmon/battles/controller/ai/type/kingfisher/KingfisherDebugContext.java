/*
 * Writes kingfisher search trace messages, but only while its settings enable debug. Callers wrap
 * each deeper step with pushDepth/pushPath and undo it with popDepth/popPath. Each message then
 * carries the current depth and action path.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.type.kingfisher;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.settings.KingfisherSettings;

import java.util.ArrayDeque;
import java.util.Deque;

public class KingfisherDebugContext {

    private final BattleController originalBattle;
    private final KingfisherSettings settings;
    private int depth;
    private Deque<String> path = new ArrayDeque<>();

    public static KingfisherDebugContext defaultSettings(BattleController originalBattle) {
        return new KingfisherDebugContext(originalBattle, KingfisherSettings.defaultSettings());
    }

    public KingfisherDebugContext(BattleController originalBattle, KingfisherSettings settings) {
        this.originalBattle = originalBattle;
        this.settings = settings;
    }

    public void debug(String message) {
        if (!settings.debug()) {
            return;
        }

        // Two spaces per level: at depth 2 with path [A, B], the logger line starts with four
        // spaces and shows depth=2, path=A/B. The battle log gets the bare message.
        String indent = "  ".repeat(this.depth);
        this.originalBattle.battleLog().logMessage(message);
        Pixelmon.LOGGER.info(indent + "[SEARCH (depth={}, path={})] {}", this.depth, String.join("/", this.path), message);
    }

    public void pushDepth() {
        this.depth++;
    }

    public void popDepth() {
        this.depth--;
    }

    public void pushPath(String action) {
        this.path.add(action);
    }

    /**
     * Pops must match pushes: removeLast on an empty path throws, and a negative depth makes
     * repeat throw when debugging.
     */
    public void popPath() {
        this.path.removeLast();
    }
}
