// Stand-in for JourneyMap's event channel: plugins subscribe by mod id, and each posted event goes to every subscriber in order.
package journeymap.api.v2.common.event.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<Consumer<T>> listeners = new ArrayList<>();

    public void subscribe(String modId, Consumer<T> listener) {
        this.listeners.add(listener);
    }

    public void invoke(T event) {
        for (Consumer<T> listener : this.listeners) {
            listener.accept(event);
        }
    }
}
