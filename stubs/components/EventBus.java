// Stand-in for Firebase's component event bus: keeps the listeners registered on it.
package components;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    public final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        listeners.add(listener);
    }
}
