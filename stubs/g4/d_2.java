// Stand-in for the coroutine runtime's channel symbols (shrunk name g4.d_2): q = close handler closed, r = invoked.
package g4;

public final class d_2 {
    public static final l3.h_2 q = new l3.h_2("CLOSE_HANDLER_CLOSED");
    public static final l3.h_2 r = new l3.h_2("CLOSE_HANDLER_INVOKED");
}
