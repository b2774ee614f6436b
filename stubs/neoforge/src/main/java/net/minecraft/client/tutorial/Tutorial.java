// Stand-in for Minecraft's Tutorial: hands timed tutorial toasts to the toast queue and hides each
// once its time has run out (counted in client ticks).
package net.minecraft.client.tutorial;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.components.toasts.TutorialToast;

public class Tutorial {
    private final ToastComponent toasts;
    private final List<Timed> timed = new ArrayList<>();

    public Tutorial(ToastComponent toasts) {
        this.toasts = toasts;
    }

    public void addTimedToast(TutorialToast toast, int durationTicks) {
        timed.add(new Timed(toast, durationTicks));
        toasts.addToast(toast);
    }

    public void tick() {
        timed.removeIf(entry -> {
            if (--entry.ticksLeft <= 0) {
                entry.toast.hide();
                return true;
            }
            return false;
        });
    }

    private static final class Timed {
        private final TutorialToast toast;
        private int ticksLeft;

        private Timed(TutorialToast toast, int ticksLeft) {
            this.toast = toast;
            this.ticksLeft = ticksLeft;
        }
    }
}
