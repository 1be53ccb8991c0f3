// Stand-in for the coroutine runtime's incomplete/finishing job state (shrunk name e4.Z_2): the root cause once cancelling.
package e4;

public final class Z_2 {
    public final Throwable rootCause;

    public Z_2(Throwable cause) {
        rootCause = cause;
    }

    public boolean d() {
        return rootCause != null;
    }
}
