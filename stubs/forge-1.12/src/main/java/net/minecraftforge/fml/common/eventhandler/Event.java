// Stand-in for Forge 1.12's Event: the base of everything posted on an EventBus.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean isCanceled;

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean cancel) {
        this.isCanceled = cancel;
    }
}
