// Stand-in for the coroutine runtime's CompletedExceptionally (shrunk name e4.o_2).
package e4;

public final class o_2 {
    public final Throwable cause;

    public o_2(Throwable cause) {
        this.cause = cause;
    }
}
