// Stand-in for the coroutine runtime's JobCancellationException (shrunk name e4.T_2).
package e4;

import java.util.concurrent.CancellationException;

public final class T_2 extends CancellationException {
    public T_2(String message, Throwable cause, a_2 job) {
        super(message);
        if (cause != null) initCause(cause);
    }
}
