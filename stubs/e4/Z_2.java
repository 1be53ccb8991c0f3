// Stand-in for the coroutine runtime's incomplete/finishing job state (shrunk name e4.Z_2): a = root cause once cancelling.
package e4;

public final class Z_2 {
    public final Throwable a;

    public Z_2(Throwable cause) {
        a = cause;
    }

    public boolean d() {
        return a != null;
    }
}
