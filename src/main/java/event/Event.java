/*
 * Holds one Payload in a final field; toString prints the Payload class and the payload.
 */
package event;

import core.Payload;

public final class Event {

    public Event(Payload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "Event{type: " + Payload.class + ", payload: " + this.payload + '}';
    }
    public final Payload payload;

}
