// Stand-in for the coroutine runtime's buffered channel (shrunk name g4.b_2): unlimited buffer a, close/cancel
// with a close handler run once.
package g4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class b_2 {
    public static final AtomicReferenceFieldUpdater<b_2, Object> n =
            AtomicReferenceFieldUpdater.newUpdater(b_2.class, Object.class, "o");
    private volatile Object o;
    public final List<Object> a = new ArrayList<>();
    private boolean closed;
    private Throwable cause;

    // Close (or cancel, which also drops the buffer); false if already closed.
    public synchronized boolean h(Throwable cause, boolean cancel) {
        if (closed) return false;
        closed = true;
        this.cause = cause;
        if (cancel) a.clear();
        Object hd;
        do {
            hd = n.get(this);
        } while (!n.compareAndSet(this, hd, hd == null ? d_2.q : d_2.r));
        if (hd != null) ((I3.N_2) hd).j(cause);
        return true;
    }

    // send: never suspends; throws when closed.
    public Object c(N3.d_2 continuation, Object value) {
        if (closed) throw closedError();
        a.add(value);
        return null;
    }

    // trySend: null on success, the failure when closed.
    public Object d(Object value) {
        if (closed) return closedError();
        a.add(value);
        return null;
    }

    public Throwable m() {
        return cause;
    }

    private IllegalStateException closedError() {
        return new IllegalStateException("Channel was closed", cause);
    }
}
