// Stand-in for Minecraft's ToastComponent: the queue of toasts on the screen (kept, not drawn).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastComponent {
    private final List<Toast> queued = new ArrayList<>();

    public void addToast(Toast toast) {
        queued.add(toast);
    }

    public List<Toast> queued() {
        return queued;
    }
}
