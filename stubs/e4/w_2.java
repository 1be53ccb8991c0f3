// Stand-in for the coroutine runtime's CoroutineExceptionHandler helpers (shrunk name e4.w_2).
package e4;

public final class w_2 {
    public static void f(N3.i_2 context, Throwable t) {
        // The context is ignored, where kotlinx.coroutines first tries a CoroutineExceptionHandler
        // in it.
        Thread th = Thread.currentThread();
        th.getUncaughtExceptionHandler().uncaughtException(th, t);
    }
}
