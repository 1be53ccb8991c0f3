// Stand-in for the coroutine runtime's CompletedExceptionally (shrunk name e4.o_2): a = the cause.
package e4;

public final class o_2 {
    public final Throwable a;

    public o_2(Throwable cause) {
        a = cause;
    }
}
