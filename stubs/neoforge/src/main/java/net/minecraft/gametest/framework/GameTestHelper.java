// Stand-in for Minecraft's net.minecraft.gametest.framework.GameTestHelper: what a running game test is handed,
// its level and the calls that end it (succeed, fail); the runner reads the outcome back.
package net.minecraft.gametest.framework;

import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
    private final ServerLevel level;
    private boolean done;
    private String error;

    public GameTestHelper(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public void succeed() {
        if (!this.done) this.done = true;
    }

    /** Ends the test as failed (the first outcome counts) and throws, as the game's helper does. */
    public void fail(String message) {
        if (!this.done) {
            this.done = true;
            this.error = message;
        }
        throw new GameTestAssertException(message);
    }

    public boolean isDone() {
        return this.done;
    }

    /** The failure message, or null while the test has not failed. */
    public String getError() {
        return this.error;
    }
}
