// Stand-in for the coroutine runtime's buffered channel (shrunk name g4.b_2): unlimited buffer, close/cancel
// with a close handler run once.
package g4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class b_2 {
    public static final AtomicReferenceFieldUpdater<b_2, Object> n =
            AtomicReferenceFieldUpdater.newUpdater(b_2.class, Object.class, "closeHandler");
    private volatile Object closeHandler;
    public final List<Object> buffer = new ArrayList<>();
    private boolean closed;
    private Throwable cause;

    // Close (or cancel, which also drops the buffer); false if already closed.
    public synchronized boolean h(Throwable cause, boolean cancel) {
        if (closed) return false;
        closed = true;
        this.cause = cause;
        if (cancel) buffer.clear();
        Object handler;
        do {
            handler = n.get(this);
        } while (!n.compareAndSet(this, handler, handler == null ? d_2.q : d_2.r));
        if (handler != null) ((I3.N_2) handler).j(cause);
        return true;
    }

    // send: never suspends; throws when closed.
    public Object c(N3.d_2 continuation, Object value) {
        // Throws an IllegalStateException wrapping the cause; kotlinx.coroutines throws the close
        // cause itself, or ClosedSendChannelException when there is none.
        if (closed) throw closedError();
        buffer.add(value);
        return null;
    }

    // trySend: null on success, the failure when closed.
    public Object d(Object value) {
        if (closed) return closedError();
        buffer.add(value);
        return null;
    }

    public Throwable m() {
        return cause;
    }

    private IllegalStateException closedError() {
        return new IllegalStateException("Channel was closed", cause);
    }
}
