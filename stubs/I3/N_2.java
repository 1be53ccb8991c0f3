// Stand-in for the coroutine runtime's Function1 (shrunk name I3.N_2): the close handler.
package I3;

public interface N_2 {
    Object j(Object arg);
}
