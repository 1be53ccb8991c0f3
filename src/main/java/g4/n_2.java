/*
 * Coroutine body that forwards its work to the b_2 object in g. Completion and failure call g.h
 * with a cause, and cancellation calls g.h with the flag set to true. Both c (with a continuation)
 * and d go straight to g. X sets one handler on g through the static updater b_2.n. The handler is
 * run at once if the field already holds d_2.q, and a second registration throws. The two close
 * paths differ only in the flag passed to g.h and in whether an unhandled failure is passed on to
 * w_2.f.
 */
package g4;

import I3.N_2;

import e4.T_2;
import e4.Z_2;
import e4.w_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class n_2 extends e4.a_2 implements o_2, f_2 {
    public final b_2 g;

    public n_2(N3.i_2 context, b_2 channel) {
        super(context, true);
        this.g = channel;
    }

    @Override
    public final void U(Throwable cause, boolean handled) {
        // g.h returning false means the cause was not taken by g; only then, and only if the
        // caller has not already handled it, is it passed to w_2.f with f.
        if (!g.h(cause, false) && !handled) {
            w_2.f(f, cause);
        }
    }

    @Override
    public final void V(Object value) {
        g.h(null, false);
    }

    // Installs the handler once; if the close marker is already set, swaps it for the
    // invoked marker and runs the handler right away.
    public final void X(N_2 handler) {
        b_2 channel = this.g;
        AtomicReferenceFieldUpdater updater;
        // Retries the null-to-handler swap only while the field is still null; once any other
        // value is seen, control falls through to inspect it.
        do {
            updater = b_2.n;
            if (updater.compareAndSet(channel, null, handler)) {
                return;
            }
        } while (updater.get(channel) == null);
        Object current;
        while (true) {
            current = updater.get(channel);
            l3.h_2 closed = d_2.q;
            if (current != closed) {
                break;
            }
            l3.h_2 invoked = d_2.r;
            // Another thread may change the field between the read and the swap, so the swap is
            // retried while it still holds d_2.q; if it changed, the outer loop reads it again.
            do {
                if (updater.compareAndSet(channel, closed, invoked)) {
                    handler.j(channel.m());
                    return;
                }
            } while (updater.get(channel) == closed);
        }
        // d_2.r means an earlier handler already ran; any other non-null value is reported as a
        // different registered handler.
        if (current == d_2.r) {
            throw new IllegalStateException("Another handler was already registered and successfully invoked");
        }
        throw new IllegalStateException(("Another handler is already registered: " + current).toString());
    }

    @Override
    public final void a(CancellationException cause) {
        Object state = E();
        // Cancels only when the state is neither an e4.o_2 nor a Z_2 whose d() is true; with a
        // null cause it builds a T_2 from v() and this.
        if (!(state instanceof e4.o_2) && (!(state instanceof Z_2) || !((Z_2) state).d())) {
            t(cause == null ? new T_2(v(), null, this) : cause);
        }
    }

    @Override
    public final Object c(N3.d_2 continuation, Object value) {
        return g.c(continuation, value);
    }

    @Override
    public final Object d(Object value) {
        return g.d(value);
    }

    @Override
    public final void t(CancellationException cause) {
        // g is closed with the flag true before s(cause) runs, so g already holds the cause when s
        // runs.
        g.h(cause, true);
        s(cause);
    }
}
