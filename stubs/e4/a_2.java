// Stand-in for the coroutine runtime's AbstractCoroutine (shrunk name e4.a_2): job state, cancel, and the
// completion (k) that calls U or V once; a result of type e4.o_2 means the body failed.
package e4;

import java.util.concurrent.CancellationException;

public abstract class a_2 implements N3.d_2 {
    public final N3.i_2 f;
    private Object state = new Z_2(null);

    public a_2(N3.i_2 context, boolean active) {
        // The active flag is ignored here; in kotlinx.coroutines a coroutine made inactive (lazy)
        // starts only when asked.
        f = context;
    }

    public final Object E() {
        return state;
    }

    public final void s(Throwable cause) {
        if (state instanceof Z_2 && !((Z_2) state).d()) state = new Z_2(cause);
    }

    public void t(CancellationException cause) {
        s(cause);
    }

    public final String v() {
        return "Job was cancelled";
    }

    public abstract void U(Throwable cause, boolean handled);

    public abstract void V(Object value);

    @Override
    public final void k(Object result) {
        if (!(state instanceof Z_2)) return;
        Throwable cause = ((Z_2) state).rootCause;
        if (cause == null && result instanceof o_2) cause = ((o_2) result).cause;
        if (cause == null) {
            state = result;
            V(result);
        } else {
            state = new o_2(cause);
            U(cause, cause instanceof CancellationException);
        }
    }
}
